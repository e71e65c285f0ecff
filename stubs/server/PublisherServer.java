/*
 * Stand-in for the publisher's game server. It serves the files under a folder (default
 * stubs/site) by request path, ignoring host and query, answers a Range request with 206 for a
 * resumed download and a missing file with 404, and prints each request line. The app reaches it
 * as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8086).
 * Alone: java stubs/server/PublisherServer.java PORT DIR. Tests start it in-process.
 */
package com.welsazo.simulator;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class PublisherServer implements HttpHandler {

	volatile File dir;
	final List<String> requests = new CopyOnWriteArrayList<String>();

	PublisherServer(int port, File dir) throws IOException {
		this.dir = dir;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new PublisherServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/site"));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
		System.out.println(line);
		requests.add(line);
		File file = new File(dir, exchange.getRequestURI().getPath());
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] data = Files.readAllBytes(file.toPath());
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = 0;
		if (range != null) {
			from = Integer.parseInt(range.substring(range.indexOf('=') + 1, range.indexOf('-')));
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
		}
		exchange.sendResponseHeaders(range != null ? 206 : 200, data.length - from);
		OutputStream out = exchange.getResponseBody();
		try {
			// Slices with a pause between them, so that a download shows its progress.
			for (int i = from; i < data.length; i += 4096) {
				out.write(data, i, Math.min(4096, data.length - i));
				out.flush();
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
		}
		exchange.close();
	}
}
