/*
 * Handles row-button messages from the download list. arg1 selects the task in the page's task
 * list. arg2 is a button id and picks pause, resume or a delete confirmation dialog.
 */
package com.welsazo.simulator;

import android.os.Handler;
import android.os.Message;

import com.welsazo.downloadengine.TaskInfo;
import com.welsazo.simulator.protocol.GameTaskInfo;
import com.welsazo.simulator.util.NetUtil;

final class DownloadItemHandler extends Handler {
	final DownloadListAdapter adapter;
	public DownloadItemHandler( DownloadListAdapter paramDownloadListAdapter)
	{
		super();
		adapter=paramDownloadListAdapter;
	}
	 @Override
	        public void handleMessage(Message msg) {
	          super.handleMessage(msg);
	          // Called for every message, before the what code is checked.
	          NetUtil.onInteraction(adapter.page);
	          if(msg.what == 0) {
	            // arg1 is the position captured when the row was last bound, used as an index into
	            // the page's current task list.
	            TaskInfo task = (TaskInfo) adapter.page.tasks.get(msg.arg1);
	            
	            if(task != null) {
	            
	            	switch (msg.arg2) {
	            	case R.id.button_download_pause:
	            		adapter.page.downloadManager.pauseTask(task.mTaskId);
	            		break;	
	            	case R.id.button_download_start:
	            		adapter.page.downloadManager.resumeTask(task.mTaskId);
	            		break;
	            	case R.id.button_download_delete:
	            		GameTaskInfo gameTaskInfo = (GameTaskInfo) task.extra;
	            		// Nothing is deleted here. The positive button's
	            		// ConfirmDeleteClickListener receives the task, and the negative button
	            		// gets a CancelClickListener.
	            		new AlertDialogBuilder(adapter.page)
	            		.setTitle("删除确认")
	            		.setMessage("您确定删除'" + gameTaskInfo.mGameName + "'游戏？")
	            		.setNegativeButton("取消", new CancelClickListener(this))
	            		.setPositiveButton("确定", new ConfirmDeleteClickListener(this,task)).show();
	            		break;
	            	}
	            }
	            	
	            }
	        }
	}
