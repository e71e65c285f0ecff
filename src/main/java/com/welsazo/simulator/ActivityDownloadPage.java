/*
 * Shows a snapshot of the shared DownloadManager's tasks through DownloadListAdapter, which gets
 * this activity. When progressHandler's message fires, it redraws the list. startProgressUpdate
 * queues a one-second-delayed message only when none is pending, so repeated calls don't stack
 * redraws.
 */
package com.welsazo.simulator;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welsazo.downloadengine.DownloadManager;

import java.util.List;

/**
 * Lists the download tasks, refreshed every second while one downloads.
 */
public final class ActivityDownloadPage extends ListActivity
{
	DownloadManager downloadManager;
	List tasks;
	DownloadListAdapter adapter;
	final Handler progressHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		downloadManager = DownloadManager.getInstance(this);
		// The list is copied once here, so later tasks do not appear in it.
		tasks = downloadManager.getTasks();
		adapter = new DownloadListAdapter(this, this);
		setListAdapter(adapter);
	}

	void startProgressUpdate()
	{
		if (!progressHandler.hasMessages(0))
			progressHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
