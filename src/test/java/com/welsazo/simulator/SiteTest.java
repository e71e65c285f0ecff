/*
 * Gives every Robolectric test class one shared PublisherServer on port 8086, started by the first
 * class to run and kept in a static field. Before each test it sets the server back to serving
 * stubs/site with an empty request log. Tests that wait on background work call await, which keeps
 * idling the main looper so that posted callbacks run.
 */
package com.welsazo.simulator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welsazo.downloadengine.DownloadManager;
import com.welsazo.downloadengine.TaskInfo;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against the publisher's stand-in serving stubs/site, with no download task.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {
	static final File SITE = new File("stubs/site"), EMPTY = new File("stubs/none");
	static final String APK = "http://static.publisher.example/emgame/apk/1001.apk";
	static PublisherServer server;
	DownloadManager downloads;

	@BeforeClass
	public static void startServer() throws IOException {
		// The static server outlives a single test class, so later classes reuse it instead of
		// binding port 8086 a second time.
		if (server == null)
			server = new PublisherServer(8086, SITE);
	}

	@Before
	public void reset() {
		// A test may switch dir to EMPTY, and restoring it here keeps that change from reaching
		// the next test.
		server.dir = SITE;
		server.requests.clear();
		downloads = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
		for (TaskInfo task : downloads.getTasks())
			downloads.deleteTask(task.mTaskId);
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of a 10 ms sleep make up the ten seconds, not counting the time idle()
		// takes.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more so that a timeout fails the test instead of returning quietly.
		assertTrue(done.getAsBoolean());
	}
}
