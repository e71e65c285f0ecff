/*
 * Builds the game tabs of GameTabActivity from a parsed ChannelInfo, one tab per channel item.
 * Each tab launches ActivityGameListView with that item's title and URL. When a message with code
 * 101 carries no channel info, the activity's bundled raw resource is parsed instead, the result
 * goes to activity.channelHandler, and this call ends. Once the tabs exist, it swaps the tab
 * widget's strip drawables by reflection, calls initTabs and installs the tab change listener.
 */
package com.welsazo.simulator;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsazo.simulator.protocol.ChannelInfo;
import com.welsazo.simulator.protocol.ChannelInfoParser;
import com.welsazo.simulator.protocol.ChannelItemInfo;

final class GameTabHandler extends Handler
{
	GameTabHandler(GameTabActivity gametabactivity)
	{
		super();
		this.activity=gametabactivity;
	}
	final GameTabActivity	activity;
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		ChannelInfo channelInfo = (ChannelInfo) msg.obj;
		if (msg.what == 101)
		{
			if (channelInfo == null)
			{
				activity.requester.request(activity.getResources().openRawResource(activity.channelResId), new ChannelInfoParser(), activity.channelHandler);
				return;
			}
		}
		if (channelInfo == null)
			return;
		// count arrives as a string and sets how many items are read, so items must hold at least
		// that many entries.
		int i=Integer.parseInt(channelInfo.count);
		for (int j = 0;j < i;j++)
		{
			ChannelItemInfo itemInfo = channelInfo.items.get(j);
			Intent localIntent = new Intent();
			localIntent.setClass(activity, ActivityGameListView.class);
			localIntent.putExtra("TITLE", itemInfo.title);
			localIntent.putExtra("URL", itemInfo.url);
			View labelView = LayoutInflater.from(activity).inflate(R.layout.tab_label, null);
			((ImageView) labelView.findViewById(R.id.icon)).setVisibility(View.INVISIBLE);
			((TextView) labelView.findViewById(R.id.text)).setText(itemInfo.title);
			// The index is appended to the tag so that tabs with equal titles still get distinct
			// tags; two items titled "New" become "New0" and "New1".
			activity.tabHost.addTab(activity.tabHost.newTabSpec(itemInfo.title + j).setIndicator(labelView).setContent(localIntent));

		}
		// API levels 7 and below name the private strip fields differently, so the field names are
		// chosen by SDK level.
		int sdkLevel = Integer.parseInt(Build.VERSION.SDK);
		String strCurrentLeftStrip = "mLeftStrip";
		String strCurrentRightStrip = "mRightStrip";
		if ( sdkLevel <= 7 )
		{
			strCurrentLeftStrip = "mBottomLeftStrip";
			strCurrentRightStrip = "mBottomRightStrip";
		}
		try
		{
			activity.leftStripField = activity.tabWidget.getClass().getDeclaredField(strCurrentLeftStrip);
			activity.rightStripField = activity.tabWidget.getClass().getDeclaredField(strCurrentRightStrip);
			if (!activity.leftStripField.isAccessible())
			{
				activity.leftStripField.setAccessible(true);
			}
			if (!activity.rightStripField.isAccessible())
			{
				activity.rightStripField.setAccessible(true);
			}
			activity.leftStripField.set(activity.tabWidget, activity.getResources().getDrawable(R.drawable.tab_strip));
			activity.rightStripField.set(activity.tabWidget, activity.getResources().getDrawable(R.drawable.tab_strip));
		}
		catch(Exception e)
		{
			// If reflection fails, the default strips stay and tab setup continues below.
			e.printStackTrace();
		}
		activity.initTabs();
		activity.tabHost.setOnTabChangedListener(new TabChangedListener(this));
	}
}
