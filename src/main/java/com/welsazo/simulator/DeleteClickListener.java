package com.welsazo.simulator;

import android.view.View;

/**
 * Posts the click to the adapter's handler. arg2 selects delete, which asks for confirmation
 * first.
 */
final class DeleteClickListener implements android.view.View.OnClickListener
{
	final DownloadListAdapter adapter;
	private final int position;
	DeleteClickListener(DownloadListAdapter paramDownloadListAdapter,int paramInt)
	{
		adapter=paramDownloadListAdapter;
		position = paramInt;
	}
	 @Override
     public void onClick(View paramView)
     {
		 adapter.handler.obtainMessage(0, position, R.id.button_download_delete).sendToTarget();
     }
}
