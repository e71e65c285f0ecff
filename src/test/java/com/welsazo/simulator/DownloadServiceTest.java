package com.welsazo.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welsazo.simulator.net.ApiRequester;
import com.welsazo.simulator.protocol.GameListInfo;
import com.welsazo.simulator.protocol.GameListParser;
import com.welsazo.simulator.util.NetUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
		for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		server.dir = SITE;
		await(() -> service.gameListInfo != null);
		assertEquals(2, recommendRequests());

		server.dir = EMPTY;
		DownloadService failing = Robolectric.setupService(DownloadService.class);
		await(() -> recommendRequests() == 4);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		assertEquals(4, recommendRequests());
		assertNull(failing.gameListInfo);
	}

	@Test
	public void requesterAnswers101ForAUrlAnd102ForAStream() throws Exception {
		List<Message> answers = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper(), message -> answers.add(Message.obtain(message)));
		ApiRequester requester = new ApiRequester();
		requester.request("http://static.publisher.example/emgame/list/puzzle", new GameListParser(), handler);
		await(() -> answers.size() == 1);
		requester.request("http://static.publisher.example/emgame/list/none", new GameListParser(), handler);
		await(() -> answers.size() == 2);
		requester.request(new ByteArrayInputStream("{\"games\":[]}".getBytes()), new GameListParser(), handler);
		await(() -> answers.size() == 3);
		assertEquals(101, answers.get(0).what);
		assertEquals("泡泡龙", ((GameListInfo) answers.get(0).obj).games.get(0).name);
		assertEquals(101, answers.get(1).what);
		assertNull(answers.get(1).obj);
		assertEquals(102, answers.get(2).what);
		assertEquals(0, ((GameListInfo) answers.get(2).obj).games.size());
	}

	@Test
	public void warnsOnlyWithoutANetwork() {
		Context context = RuntimeEnvironment.getApplication();
		NetUtil.onInteraction(context);
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		NetUtil.onInteraction(context);
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
	}
}
