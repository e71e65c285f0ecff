package com.welsazo.simulator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against the publisher's stand-in, which serves stubs/site on the proxy port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {
	static final File SITE = new File("stubs/site");
	static PublisherServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		if (server == null)
			server = new PublisherServer(8086, SITE);
	}

	@Before
	public void serveSite() {
		server.dir = SITE;
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
