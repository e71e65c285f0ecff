/*
 * Main screen. onCreate requests the channel list for GameTabHandler, which holds this activity,
 * and starts DownloadService. TabChangedListener calls initTabs on every tab switch. The options
 * menu opens the download page.
 */
package com.welsazo.simulator;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.welsazo.simulator.net.ApiRequester;
import com.welsazo.simulator.protocol.ChannelInfoParser;
import com.welsazo.simulator.util.NetUtil;

import java.lang.reflect.Field;

/**
 * The main screen: one tab per channel, each showing that channel's game list.
 */
public final class GameTabActivity extends TabActivity
{
	int channelResId = R.raw.channel;
	ApiRequester requester = new ApiRequester();
	GameTabHandler channelHandler = new GameTabHandler(this);
	TabHost tabHost;
	TabWidget tabWidget;
	Field leftStripField, rightStripField;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_tab);
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		requester.request(NetUtil.buildUrl(getString(R.string.channel_request_url)), new ChannelInfoParser(), channelHandler);
		startService(new Intent(this, DownloadService.class));
	}

	/**
	 * Sets the current tab's label apart from the others.
	 */
	void initTabs()
	{
		for (int i = 0; i < tabWidget.getChildCount(); i++)
		{
			// Assumes every tab indicator holds a TextView with id text.
			TextView text = (TextView) tabWidget.getChildAt(i).findViewById(R.id.text);
			text.setTextColor(i == tabHost.getCurrentTab() ? Color.WHITE : Color.GRAY);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add("下载管理");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The menu has a single item, so the item is not checked.
		startActivity(new Intent(this, ActivityDownloadPage.class));
		return true;
	}
}
