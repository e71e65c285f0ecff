/*
 * Drives GameTabActivity and ActivityGameListView under Robolectric against the in-process server
 * that SiteTest starts, and uses await wherever their content loads in the background. A launched
 * tab activity must start DownloadService, open ActivityDownloadPage from its menu, and give each
 * tab an intent for ActivityGameListView that carries the channel's TITLE and URL. A list opened
 * with such an intent must show the games and start ActivityGameDetail with the clicked game's
 * GAMEID.
 */
package com.welsazo.simulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTabHost;

public class GameTabActivityTest extends SiteTest {

	/**
	 * Tabs appear only after background loading, so launch idles the main looper until the tab
	 * tagged 益智1 exists, and fails after about ten seconds otherwise.
	 */
	GameTabActivity launch() throws Exception {
		GameTabActivity activity = Robolectric.setupActivity(GameTabActivity.class);
		ShadowTabHost tabs = shadowOf(activity.tabHost);
		await(() -> tabs.getSpecByTag("益智1") != null);
		return activity;
	}

	@Test
	public void buildsOneTabPerServedChannel() throws Exception {
		GameTabActivity activity = launch();
		assertEquals(DownloadService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// A RoboMenuItem built with no arguments is enough here: selecting it must start
		// ActivityDownloadPage.
		activity.onOptionsItemSelected(new RoboMenuItem());
		assertEquals(ActivityDownloadPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Intent intent = shadowOf(shadowOf(activity.tabHost).getSpecByTag("动作0")).getContentAsIntent();
		assertEquals(ActivityGameListView.class.getName(), intent.getComponent().getClassName());
		assertEquals("动作", intent.getStringExtra("TITLE"));
		assertEquals("http://static.publisher.example/emgame/list/action", intent.getStringExtra("URL"));
	}

	@Test
	public void buildsTheTabsFromTheBundledListWhenTheServerFails() throws Exception {
		// With the folder empty the server answers every request with 404, and launch must still
		// find the 益智1 tab.
		server.dir = EMPTY;
		launch();
	}

	@Test
	public void listsAChannelsGamesAndOpensOne() throws Exception {
		Intent tab = new Intent().putExtra("TITLE", "动作").putExtra("URL", "http://static.publisher.example/emgame/list/action");
		ActivityGameListView list = Robolectric.buildActivity(ActivityGameListView.class, tab).setup().get();
		// The adapter is set only after the channel URL has been fetched through the server, so
		// the test waits for it before reading items.
		await(() -> list.getListAdapter() != null);
		assertEquals("动作", list.getTitle());
		assertEquals("泡泡龙", list.getListAdapter().getItem(1));
		ListView view = list.getListView();
		// Position 1 holds 泡泡龙, so the detail intent must carry GAMEID 1002.
		view.performItemClick(null, 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(ActivityGameDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("1002", detail.getStringExtra("GAMEID"));
	}
}
