/*
 * Static helpers for requests, connectivity and screen density, with no shared state.
 */
package com.welsazo.simulator.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.welsazo.simulator.net.ApiRequester;
import com.welsazo.simulator.protocol.Parser;

import java.io.InputStream;

public final class NetUtil {

	public static String buildUrl(String url) {
		// For example, "u" on SDK level 8 gives "u?sdk=8". The input must not already have a
		// query.
		return url + "?sdk=" + Build.VERSION.SDK;
	}

	/**
	 * The retry path: the reply, or null when the URL can't be opened, comes as what 102.
	 */
	public static void request(final ApiRequester requester, final Parser parser, final String url, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				InputStream in = null;
				try {
					in = ApiRequester.open(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This runs even when opening failed, so the handler always gets a message.
				requester.request(in, parser, handler);
			}
		}.start();
	}

	public static void onInteraction(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A null NetworkInfo means no active network at all.
		if (info == null || !info.isConnected())
			Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
	}

	public static int dipToPx(Context context, float dip) {
		// Rounds to the nearest pixel: 10 dip at density 1.5 gives 15.
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
