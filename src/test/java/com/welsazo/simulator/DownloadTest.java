/*
 * Tests DownloadManager directly and through ActivityDownloadPage, using SiteTest's server. add
 * registers a task and waits until bytes arrive or it fails, so a missing file cannot hang a test.
 */
package com.welsazo.simulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.welsazo.downloadengine.TaskInfo;
import com.welsazo.simulator.protocol.GameTaskInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends SiteTest {

	TaskInfo add(String url) throws Exception {
		TaskInfo task = downloads.getTask(downloads.addTask(url, new GameTaskInfo("街头格斗", null, "com.example.fighter")));
		await(() -> task.downloadedSize > 0 || task.mTaskState == 2);
		return task;
	}

	@Test
	public void pausesResumesAndDeletesDownloads() throws Exception {
		TaskInfo task = add(APK);
		downloads.pauseTask(task.mTaskId);
		// If downloadedSize stays the same 100 ms after pausing, the worker has stopped writing.
		long held = task.downloadedSize;
		Thread.sleep(100);
		assertEquals(2, task.mTaskState);
		assertTrue(held < task.fileSize && held == task.downloadedSize);
		downloads.resumeTask(task.mTaskId);
		await(() -> task.mTaskState == 3);
		// The resumed file must match the site's bytes whether the server answered 206 or sent
		// everything again.
		assertArrayEquals(Files.readAllBytes(new File(SITE, "emgame/apk/1001.apk").toPath()), Files.readAllBytes(task.file.toPath()));

		// A missing file makes the connection throw, which leaves state 2.
		TaskInfo failed = add("http://static.publisher.example/emgame/apk/none.apk");
		assertEquals(2, failed.mTaskState);
		downloads.deleteTask(task.mTaskId);
		assertFalse(task.file.exists());
		assertNull(downloads.getTask(task.mTaskId));
		assertEquals(1, downloads.getTasks().size());
	}

	@Test
	public void downloadPageListsAndControlsTasks() throws Exception {
		TaskInfo first = add(APK), second = add(APK);
		downloads.pauseTask(first.mTaskId);
		downloads.pauseTask(second.mTaskId);
		// Both tasks are paused first, so no worker overwrites these values. 2048 bytes shows as
		// "2.0K", 512 of 2048 as 25.0%, and 3145728 bytes (3 × 1048576) as "3.0M".
		first.fileSize = 2048;
		first.downloadedSize = 512;
		second.fileSize = 3145728;
		ActivityDownloadPage page = Robolectric.setupActivity(ActivityDownloadPage.class);
		View row = page.getListAdapter().getView(0, null, page.getListView());
		assertEquals("街头格斗 2.0K 25.0%", text(row, R.id.text_download_game_name) + " " + text(row, R.id.text_download_size) + " " + text(row, R.id.text_download_progress));
		assertEquals("3.0M", text(page.getListAdapter().getView(1, null, page.getListView()), R.id.text_download_size));

		row.findViewById(R.id.button_download_start).performClick();
		// Start resumes the task, so its state leaves 2, and pause returns it to 2.
		await(() -> first.mTaskState != 2);
		row.findViewById(R.id.button_download_pause).performClick();
		await(() -> first.mTaskState == 2);

		row.findViewById(R.id.button_download_delete).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
		// Cancelling the dialog keeps both tasks.
		assertEquals(2, downloads.getTasks().size());
		row.findViewById(R.id.button_download_delete).performClick();
		await(() -> ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		// Confirming removes the row and the task's file.
		assertEquals(1, page.getListAdapter().getCount());
		assertFalse(first.file.exists());
		// No toast has appeared so far, because the network was up.
		assertNull(ShadowToast.getTextOfLatestToast());
		// With no active network, the next button press must show the no-network toast.
		shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row.findViewById(R.id.button_download_pause).performClick();
		await(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
