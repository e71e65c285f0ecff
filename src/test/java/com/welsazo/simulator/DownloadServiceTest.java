/*
 * Tests DownloadService's recommend fetch, counting the /recommend lines in server.requests.
 */
package com.welsazo.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DownloadServiceTest extends SiteTest {

	long recommendRequests() {
		return server.requests.stream().filter(line -> line.contains("/recommend")).count();
	}

	@Test
	public void fetchesTheRecommendList() throws Exception {
		DownloadService service = Robolectric.setupService(DownloadService.class);
		await(() -> service.gameListInfo != null);
		assertEquals("街头格斗", service.gameListInfo.games.get(0).name);
	}

	@Test
	public void retriesOnceAfterAFailure() throws Exception {
		server.dir = EMPTY;
		DownloadService service = Robolectric.setupService(DownloadService.class);
		// Polls for up to ten seconds until the failed reply is queued on the main looper.
		for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		server.dir = SITE;
		await(() -> service.gameListInfo != null);
		// Two requests: the failure and one retry.
		assertEquals(2, recommendRequests());

		server.dir = EMPTY;
		DownloadService failing = Robolectric.setupService(DownloadService.class);
		// When both tries fail, each service makes two requests, four in all.
		await(() -> recommendRequests() == 4);
		Thread.sleep(300);
		// Running the queued messages and waiting again shows that no third try follows.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		assertEquals(4, recommendRequests());
		assertNull(failing.gameListInfo);
	}
}
