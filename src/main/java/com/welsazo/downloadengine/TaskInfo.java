/*
 * One download's mutable record, read by UI code and written by DownloadManager's workers under
 * the object's monitor.
 */
package com.welsazo.downloadengine;

import java.io.File;

/**
 * One download. mTaskState: 0 waiting, 1 downloading, 2 paused or failed, 3 finished.
 */
public final class TaskInfo {
	public int mTaskId, mTaskState;
	public long fileSize, downloadedSize;
	public Object extra;
	public String url;
	public File file;
	Thread worker;
}
