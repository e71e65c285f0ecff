/*
 * Recolours the tab labels on every switch by calling initTabs on the handler's activity.
 */
package com.welsazo.simulator;

import android.widget.TabHost;

final class TabChangedListener implements TabHost.OnTabChangeListener
{
	final GameTabHandler handler;
	TabChangedListener(GameTabHandler paramHandler)
	{
		handler = paramHandler;
	}
	@Override
	public void onTabChanged(String tabId)
	{
		handler.activity.initTabs();
	}
}
