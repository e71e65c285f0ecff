/*
 * Binds each entry of the page's task list to a download_item row showing icon, game name, size,
 * progress and pause/start/delete buttons. Rows reuse a DownloadViewHolder stored as the view tag.
 * Button clicks become messages for this adapter's DownloadItemHandler, which acts on the page's
 * download manager. notifyDataSetChanged first reloads the task list from the download manager, so
 * calling it is how the list picks up new task states.
 */
package com.welsazo.simulator;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.droidfu.widgets.WebImageView;
import com.welsazo.downloadengine.TaskInfo;
import com.welsazo.simulator.protocol.GameTaskInfo;

final class DownloadListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
	
	final ActivityDownloadPage page;
	public DownloadListAdapter( ActivityDownloadPage paramActivityDownloadPage,Context paramContext)
	{
		super();
		page=paramActivityDownloadPage;
		inflater= LayoutInflater.from(paramContext);
	}
    @Override
    public int getCount() {
        // The count is zero until the page has a task list.
        return page.tasks != null ? page.tasks.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    /**
     * Shared by every row's listeners. Each click arrives here as a message carrying the row
     * position and the button id.
     */
    Handler handler = new DownloadItemHandler(this);
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        DownloadViewHolder holder = null;
        
        // New rows look up their child views once and keep them in a holder; recycled rows read
        // the holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_item, null);
            holder = new DownloadViewHolder();
            holder.icon = (WebImageView) convertView.findViewById(R.id.image_download_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_download_game_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.text_download_size);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progressText = (TextView) convertView.findViewById(R.id.text_download_progress);
            holder.pauseButton = (ImageButton) convertView.findViewById(R.id.button_download_pause);
            holder.startButton = (ImageButton) convertView.findViewById(R.id.button_download_start);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.button_download_delete);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag();
        }
        
        if (page.tasks != null) {
        	TaskInfo task = (TaskInfo) page.tasks.get(position);
        	if(task != null) {
        		String url = null;
        		GameTaskInfo gameTaskInfo = (GameTaskInfo) task.extra;
        		// Without game info, the name is cleared. Because url then stays null, the icon is
        		// cleared too, so a recycled row keeps nothing from its previous task.
        		if(gameTaskInfo != null) {
        			url = gameTaskInfo.mImageUrl;
        			holder.nameText.setText(gameTaskInfo.mGameName);
        		} else {
        			holder.nameText.setText("");
        		}
        		if(url != null) {
        			holder.icon.setImageUrl(url);
        			holder.icon.loadImage();
        		} else {
        			holder.icon.setImageUrl(null);
        			holder.icon.setImageDrawable(null);
        		}
        		// Sizes up to 1000 bytes print as bytes, sizes up to 1024000 as kilobytes, and
        		// larger ones as megabytes. For example, 2048 gives "2.0K" and 1048576 gives
        		// "1.0M".
        		if (task.fileSize <= 1000L ) {
        			holder.sizeText.setText(task.fileSize + "B");
        		}
        		else if(task.fileSize <= 1024000L)	
        		{
        			holder.sizeText.setText(String.format("%.1fK",task.fileSize/ 1024.0));
        		}
        		else
        		{
        			holder.sizeText.setText(String.format("%.1fM",task.fileSize/ 1024.0/1024.0));
        		}

        		// Progress is kept in tenths of a percent. For example, 512 of 2048 bytes gives
        		// 250 and the text "25.0%"; with a bar max of 100 the bar shows 25. A size of zero
        		// skips the division and shows the preparing text.
        		if (task.fileSize > 0L) {
        			int progress = (int) (task.downloadedSize * 1000L / task.fileSize);
        			int barProgress = (int) (holder.progressBar.getMax()*progress/1000.0);
        			holder.progressBar.setProgress(barProgress);
        			holder.progressText.setText(String.format("%.1f%%",progress/10.0));
        		} else {
        			holder.progressText.setText("准备中");
        			holder.progressBar.setProgress(0);
        		}
        		// State 0 shows the waiting text and an empty bar, replacing the progress set
        		// above. State 1 keeps the pause button and asks the page to start progress
        		// updates. State 2 swaps in the start button. Other states leave button visibility
        		// untouched.
        		switch (task.mTaskState) {
        			case 0:
        				holder.pauseButton.setVisibility(View.VISIBLE);
        				holder.startButton.setVisibility(View.INVISIBLE);
        				holder.progressText.setText("等待中");
        				holder.progressBar.setProgress(0);
        				break;
        			case 1:
        				holder.pauseButton.setVisibility(View.VISIBLE);
        				holder.startButton.setVisibility(View.INVISIBLE);
        				page.startProgressUpdate();
        				break;
        			case 2:
        				holder.pauseButton.setVisibility(View.INVISIBLE);
        				holder.startButton.setVisibility(View.VISIBLE);
        				break;
        			default:
        				break;
        			
        		}
        		// The listeners are recreated on each bind so that they carry this row's current
        		// position.
        		holder.pauseButton.setOnClickListener(new PauseClickListener(this,position));
        		holder.startButton.setOnClickListener(new StartClickListener(this,position));
        		holder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
        	}
        }
        return convertView;
    }
    
    /**
     * Reloads page.tasks from the download manager before telling the list to redraw.
     */
    public void notifyDataSetChanged() {
    	page.tasks = page.downloadManager.getTasks();
    	super.notifyDataSetChanged();
    }
    
}
