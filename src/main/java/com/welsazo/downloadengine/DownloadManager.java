/*
 * Runs downloads from a process-wide singleton. addTask gives each TaskInfo an id one above the
 * last and a file named after it in the app's external files directory, then start() launches a
 * worker thread that runs download(). The manager's monitor guards the task list, and each
 * TaskInfo's monitor guards that task's fields. Pause and delete release a worker by clearing
 * task.worker, and download() checks that it is still the worker before each write, so a released
 * thread stops without touching the file again.
 */
package com.welsazo.downloadengine;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the download tasks in memory and runs each on its own thread. A paused or failed task
 * resumes with a Range request from what it already holds.
 */
public final class DownloadManager {

	private static DownloadManager instance;
	private final File dir;
	private final List<TaskInfo> tasks = new ArrayList<TaskInfo>();
	private int lastId;

	private DownloadManager(Context context) {
		dir = context.getExternalFilesDir(null);
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null)
			instance = new DownloadManager(context.getApplicationContext());
		return instance;
	}

	public synchronized int addTask(String url, Object extra) {
		TaskInfo task = new TaskInfo();
		// Pre-increment makes the first id 1, so 0 is never a task id.
		task.mTaskId = ++lastId;
		task.url = url;
		task.extra = extra;
		task.file = new File(dir, task.mTaskId + ".apk");
		tasks.add(task);
		// The task is already in the list, but getTask is also synchronized on this manager, so no
		// other thread can reach it until addTask returns.
		start(task);
		return task.mTaskId;
	}

	public synchronized List<TaskInfo> getTasks() {
		// The copy lets callers iterate without the lock while addTask or deleteTask change the
		// list.
		return new ArrayList<TaskInfo>(tasks);
	}

	public synchronized TaskInfo getTask(int taskId) {
		for (TaskInfo task : tasks)
			if (task.mTaskId == taskId)
				return task;
		return null;
	}

	public int getTaskState(int taskId) {
		TaskInfo task = getTask(taskId);
		// An unknown id gives -1, which no task state uses.
		return task == null ? -1 : task.mTaskState;
	}

	public void pauseTask(int taskId) {
		TaskInfo task = getTask(taskId);
		if (task != null)
			synchronized (task) {
				// Only waiting (0) or downloading (1) tasks pause; a finished task keeps state 3.
				// The file and downloadedSize stay, so a resume can continue from them.
				if (task.mTaskState < 2) {
					task.mTaskState = 2;
					task.worker = null;
				}
			}
	}

	public void resumeTask(int taskId) {
		TaskInfo task = getTask(taskId);
		if (task != null)
			synchronized (task) {
				// start runs under the task's lock, so a pause racing this call cannot slip
				// between the state change and the new worker.
				if (task.mTaskState == 2)
					start(task);
			}
	}

	public void deleteTask(int taskId) {
		TaskInfo task = getTask(taskId);
		if (task == null)
			return;
		synchronized (this) {
			tasks.remove(task);
		}
		synchronized (task) {
			// Clearing the worker under the task lock means no further write lands once this block
			// is entered, and only then is the file removed.
			task.worker = null;
			task.file.delete();
		}
	}

	private void start(final TaskInfo task) {
		task.mTaskState = 0;
		// The thread passes itself to download(), which compares it with task.worker; any later
		// start, pause or delete replaces or clears that field.
		task.worker = new Thread() {
			@Override
			public void run() {
				download(task, this);
			}
		};
		task.worker.start();
	}

	/**
	 * Writes only while this thread is still the task's worker, so a pause or delete stops it.
	 */
	private void download(TaskInfo task, Thread worker) {
		InputStream in = null;
		OutputStream out = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// For example, 4096 bytes held gives "bytes=4096-".
			if (task.downloadedSize > 0)
				connection.setRequestProperty("Range", "bytes=" + task.downloadedSize + "-");
			in = connection.getInputStream();
			// Only 206 means the server honoured the Range. Any other answer is the whole body, so
			// the file is rewritten from the start.
			boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
			synchronized (task) {
				// The check repeats after connecting, since a pause can arrive while the
				// connection is opening.
				if (task.worker != worker)
					return;
				if (!append)
					task.downloadedSize = 0;
				// The total is what is held plus what remains: 4096 held and 2048 sent gives 6144.
				task.fileSize = task.downloadedSize + connection.getContentLengthLong();
				task.mTaskState = 1;
			}
			out = new FileOutputStream(task.file, append);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				// Writing and counting under the lock keep downloadedSize equal to the bytes in
				// the file, even when a pause falls between reads.
				synchronized (task) {
					if (task.worker != worker)
						return;
					out.write(buffer, 0, n);
					task.downloadedSize += n;
				}
			}
			synchronized (task) {
				if (task.worker == worker) {
					task.mTaskState = 3;
					task.worker = null;
				}
			}
		} catch (IOException e) {
			// A failed connection or read leaves state 2, the same as a pause, so resumeTask
			// retries from downloadedSize.
			synchronized (task) {
				if (task.worker == worker) {
					task.mTaskState = 2;
					task.worker = null;
				}
			}
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
}
