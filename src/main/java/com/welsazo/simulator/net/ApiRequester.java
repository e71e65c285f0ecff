/*
 * Fetches and parses JSON. The URL form opens a connection with ten-second timeouts on a new
 * thread, parses it, closes the stream and posts the result. The stream form parses on the
 * caller's thread. Exceptions are only printed, so callers see failure only as a null obj.
 */
package com.welsazo.simulator.net;

import android.os.Handler;

import com.welsazo.simulator.protocol.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Answers with what 101 for a URL, fetched on a background thread, and 102 for a given stream;
 * obj is the parsed object, or null on any failure.
 */
public final class ApiRequester {

	public void request(final String url, final Parser parser, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				Object result = null;
				try {
					InputStream in = open(url);
					try {
						result = parser.parse(in);
					} finally {
						// The stream is closed even when parsing throws.
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.obtainMessage(101, result).sendToTarget();
			}
		}.start();
	}

	public static InputStream open(String url) throws IOException {
		URLConnection connection = new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		return connection.getInputStream();
	}

	/**
	 * A null stream makes the parse throw, which is caught, so the handler still gets its message
	 * with a null obj; NetUtil.request depends on this.
	 */
	public void request(InputStream in, Parser parser, Handler handler) {
		Object result = null;
		try {
			result = parser.parse(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.obtainMessage(102, result).sendToTarget();
	}
}
