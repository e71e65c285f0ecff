/*
 * Robolectric tests of the detail screen, using SiteTest's server, downloads and await. The tests
 * check the shown fields, size units, rating through the dialog, a download through to the install
 * intent, and the label chosen for a paused or installed game.
 */
package com.welsazo.simulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.droidfu.widgets.WebImageView;
import com.welsazo.downloadengine.TaskInfo;
import com.welsazo.simulator.protocol.GameDetailInfo;
import com.welsazo.simulator.protocol.GameTaskInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActivityGameDetailTest extends SiteTest {

	static ActivityGameDetail open(String gameId) throws Exception {
		ActivityGameDetail activity = Robolectric.buildActivity(ActivityGameDetail.class, new Intent().putExtra("GAMEID", gameId)).setup().get();
		// The detail arrives on ApiRequester's thread, so the test waits until gameDetailInfo is
		// stored.
		await(() -> activity.gameDetailInfo != null);
		return activity;
	}

	static String text(ActivityGameDetail activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsAGame() throws Exception {
		ActivityGameDetail activity = open("1001");
		assertEquals("街头格斗 街头格斗", text(activity, R.id.title) + " " + text(activity, R.id.game_name));
		assertEquals("经典街机格斗游戏。", text(activity, R.id.game_description));
		assertEquals(4.0f, activity.ratingBar.getRating(), 0.01);
		assertEquals("512K", text(activity, R.id.game_size));
		assertEquals("语言：中文 类型：格斗 下载：1200次 更新：2012-05-01", text(activity, R.id.game_catalog) + " " + text(activity, R.id.game_tag)
				+ " " + text(activity, R.id.game_downloadTimes) + " " + text(activity, R.id.game_releaseTime));
		assertEquals("下载", activity.downloadButton.getText().toString());
		await(() -> ((WebImageView) activity.findViewById(R.id.game_image)).isLoaded());
		assertEquals(3, activity.screenshotAdapter.getCount());
		await(() -> shadowOf(activity.screenshotAdapter.getView(1, null, activity.screenshotGallery).findViewById(R.id.container).getBackground())
				.getCreatedFromResId() == R.drawable.screen_shot_item_selected);
	}

	@Test
	public void showsLargeSizesInMAndIgnoresAnotherGamesReply() throws Exception {
		ActivityGameDetail activity = open("1002");
		// Larger sizes switch to megabytes with one decimal.
		assertEquals("2.0M", text(activity, R.id.game_size));
		GameDetailInfo other = new GameDetailInfo();
		other.gameId = "1001";
		// A reply for another gameId, handed straight to the handler, must leave the shown name
		// unchanged.
		new GameDetailHandler(activity).handleMessage(Message.obtain(null, 102, other));
		assertEquals("泡泡龙", text(activity, R.id.game_name));
	}

	@Test
	public void ratesAGame() throws Exception {
		ActivityGameDetail activity = open("1001");
		// ACTION_UP reaches RatingTouchListener, which opens the rating dialog.
		activity.ratingBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		SimpleDialog dialog = (SimpleDialog) ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.star_rating)).setRating(3.5f);
		dialog.findViewById(R.id.positive_button).performClick();
		await(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
		// A rating of 3.5 is sent as score=7.0, doubled onto the 0–10 scale.
		assertTrue(server.requests.contains("GET http://static.publisher.example/emgame/rating?gameid=1001&score=7.0"));
		// With server.dir set to EMPTY the same submit fails, so RatingHandler gets null and shows
		// the failure toast.
		server.dir = EMPTY;
		dialog.findViewById(R.id.positive_button).performClick();
		await(() -> "评分失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void downloadsAGame() throws Exception {
		ActivityGameDetail activity = open("1001");
		activity.downloadButton.performClick();
		// Starting the task moves the button from state 1 to pause.
		assertEquals("暂停", activity.downloadButton.getText().toString());
		TaskInfo task = downloads.getTask(activity.taskId);
		GameTaskInfo extra = (GameTaskInfo) task.extra;
		assertEquals(APK, task.url);
		assertEquals("街头格斗 http://static.publisher.example/emgame/img/1001.png com.example.fighter", extra.mGameName + " " + extra.mImageUrl + " " + extra.mPackageName);
		await(() -> task.mTaskState == 3);
		assertArrayEquals(Files.readAllBytes(new File(SITE, "emgame/apk/1001.apk").toPath()), Files.readAllBytes(task.file.toPath()));
		// A new detail page finds the finished task by package name and offers install.
		ActivityGameDetail again = open("1001");
		assertEquals("安装", again.downloadButton.getText().toString());
		again.downloadButton.performClick();
		Intent install = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent must point at the task's own file.
		assertEquals(task.file.getPath(), install.getData().getPath());
	}

	@Test
	public void reopeningShowsAPausedOrInstalledGame() throws Exception {
		int taskId = downloads.addTask(APK, new GameTaskInfo("街头格斗", null, "com.example.fighter"));
		TaskInfo task = downloads.getTask(taskId);
		// The task is paused only once some bytes exist, so the progress below is not zero.
		await(() -> task.downloadedSize > 0);
		downloads.pauseTask(taskId);
		ActivityGameDetail paused = open("1001");
		assertEquals("继续", paused.downloadButton.getText().toString());
		// Progress uses a 0–1000 scale: 300 of 1000 bytes gives 300 and the text "30.0%".
		assertEquals(task.downloadedSize * 1000 / task.fileSize, paused.progressBar.getProgress());
		assertEquals(String.format("%.1f%%", task.downloadedSize * 1000 / task.fileSize / 10.0), paused.progressText.getText().toString());
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.fighter";
		// Once the package is installed, open takes precedence over the paused task.
		shadowOf(paused.getPackageManager()).installPackage(installed);
		assertEquals("打开", open("1001").downloadButton.getText().toString());
	}
}
