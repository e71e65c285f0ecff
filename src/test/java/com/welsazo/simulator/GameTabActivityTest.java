package com.welsazo.simulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

public class GameTabActivityTest extends SiteTest {

	@Test
	public void buildsOneTabPerServedChannel() throws Exception {
		GameTabActivity activity = Robolectric.setupActivity(GameTabActivity.class);
		ShadowTabHost tabs = shadowOf(activity.tabHost);
		await(() -> tabs.getSpecByTag("益智1") != null);
		Intent intent = shadowOf(tabs.getSpecByTag("动作0")).getContentAsIntent();
		assertEquals("动作", intent.getStringExtra("TITLE"));
	}
}
