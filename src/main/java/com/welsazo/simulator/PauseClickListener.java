package com.welsazo.simulator;

import android.view.View;

/**
 * Posts the click to the adapter's handler instead of acting here. arg2 selects pause.
 */
final class PauseClickListener implements android.view.View.OnClickListener
{
	final DownloadListAdapter adapter;
	private final int position;
	PauseClickListener(DownloadListAdapter paramDownloadListAdapter,int paramInt)
	{
		adapter=paramDownloadListAdapter;
		position = paramInt;
	}
	 @Override
     public void onClick(View paramView)
     {
		 adapter.handler.obtainMessage(0, position, R.id.button_download_pause).sendToTarget();
     }
	
}
