/*
 * Supplies gallery cells for a list of screenshot URL strings; each cell is a WebImageView, loaded
 * from its URL, inside a container. The cell at selectedPosition gets the selected background and
 * a larger image. Every other cell gets the plain background, a smaller image and different
 * margins. setSelectedPosition stores the index and triggers a redraw so the highlight moves.
 */
package com.welsazo.simulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.github.droidfu.widgets.WebImageView;
import com.welsazo.simulator.util.NetUtil;

import java.util.List;

final class ScreenshotGalleryAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  final ActivityGameDetail activity;
  public ScreenshotGalleryAdapter( ActivityGameDetail activitygamedetail,Context paramContext, List paramList)
  {
	  super();
	  activity=activitygamedetail;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
    this.list = paramList;
  }
  private List list = null;

  private Context context;

  /**
   * Starts at 0, so the first cell is highlighted until setSelectedPosition is called.
   */
  private int selectedPosition = 0;
  public void setSelectedPosition(int position)
  {
    this.selectedPosition = position;
    super.notifyDataSetChanged();
  }
  public int getCount()
  {
    return this.list.size();
  }

  /**
   * The item is its own position, boxed; the URL is read only in getView.
   */
  public Object getItem(int position)
  {
    return Integer.valueOf(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
		ScreenshotViewHolder holder=null;
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.screen_shot_item, null);
			holder=new ScreenshotViewHolder();
			holder.image=(WebImageView)convertView.findViewById(R.id.screen_shot_item_image);
			holder.container=(RelativeLayout)convertView.findViewById(R.id.container);
			convertView.setTag(holder);
		}
		else
		{
		holder =(ScreenshotViewHolder)convertView.getTag();
		}
		// Layout params are set in both branches because a recycled cell may come from the other
		// state. The selected image is 298 by 191 dp with even 13.4 dp margins; the others are
		// 273.33 by 176 dp with uneven margins.
		if(position==this.selectedPosition)
		{
			holder.container.setBackgroundResource(R.drawable.screen_shot_item_selected);
			RelativeLayout.LayoutParams localLayoutParams=new RelativeLayout.LayoutParams(NetUtil.dipToPx(activity, 298.0F),NetUtil.dipToPx(activity, 191.0F));
			localLayoutParams.setMargins(NetUtil.dipToPx(activity, 13.4F),NetUtil.dipToPx(activity, 13.4F),NetUtil.dipToPx(activity, 13.4F),NetUtil.dipToPx(activity, 13.4F));
			holder.image.setLayoutParams(localLayoutParams);
		}else{
			holder.container.setBackgroundResource(R.drawable.screen_shot_item);
			RelativeLayout.LayoutParams localLayoutParams=new RelativeLayout.LayoutParams(NetUtil.dipToPx(activity, 273.33334F),NetUtil.dipToPx(activity, 176.0F));
			localLayoutParams.setMargins(NetUtil.dipToPx(activity, 25.333334F),NetUtil.dipToPx(activity, 19.333334F),NetUtil.dipToPx(activity, 20.0F),NetUtil.dipToPx(activity, 28.0F));
			holder.image.setLayoutParams(localLayoutParams);
		}
		// Each list entry must be a String URL, and loadImage runs on every bind.
		holder.image.setImageUrl((String)this.list.get( position));
		holder.image.loadImage();
		return convertView;
  }
  
}
