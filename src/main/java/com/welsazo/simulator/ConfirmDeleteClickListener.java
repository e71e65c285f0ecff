/*
 * Confirms a deletion. It reaches the DownloadManager through the handler's adapter and that
 * adapter's page, removes the task and its file, then redraws the list and closes the dialog.
 */
package com.welsazo.simulator;

import android.content.DialogInterface;

import com.welsazo.downloadengine.TaskInfo;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener
{
	final DownloadItemHandler handler;
	private final TaskInfo task;
	ConfirmDeleteClickListener(DownloadItemHandler paramHandler, TaskInfo paramTask)
	{
		handler = paramHandler;
		task = paramTask;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		handler.adapter.page.downloadManager.deleteTask(task.mTaskId);
		handler.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
