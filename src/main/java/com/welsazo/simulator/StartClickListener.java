/*
 * Start-button handler for one download row. It posts what 0, the row position as arg1 and the
 * start button id as arg2 to the adapter's DownloadItemHandler, which resumes the task.
 */
package com.welsazo.simulator;

import android.view.View;

final class StartClickListener implements android.view.View.OnClickListener
{
	final DownloadListAdapter adapter;
	private final int position;
	StartClickListener(DownloadListAdapter paramDownloadListAdapter,int position)
	{
		adapter=paramDownloadListAdapter;
		this.position = position;
	}
	 @Override
     public void onClick(View view)
     {
		 adapter.handler.obtainMessage(0, position, R.id.button_download_start).sendToTarget();
     }
}
