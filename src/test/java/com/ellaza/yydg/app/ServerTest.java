package com.ellaza.yydg.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * Runs each test against the shop server stand-in on 127.0.0.1:80 and, over TLS, :443, which stubs/hosts names
 * shop.example.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		try {
			ShopServer.start(new File("stubs/data"), 80);
			ShopServer.startTls(new File("stubs/data"), 443, new File("stubs/server/shop.example.p12"), "shopserver");
		} catch (BindException alreadyRunning) {
			// an earlier test class started it
		}
	}

	@Before
	public void reset() {
		MyApp.uid = null;
		MyApp.code = null;
		ShopServer.replies.clear();
		ShopServer.requests.clear();
	}

	/**
	 * loopj hands replies to the main looper: runs it, 20 ms of its clock at a time so that views are
	 * laid out, until the condition holds, for 10 s at most.
	 */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs the main looper for half a second, for replies that may still come. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** How many requests the stand-in has had for an action ("module/action"), or of one whole request. */
	protected static long requestsFor(String action) {
		synchronized (ShopServer.requests) {
			return ShopServer.requests.stream().filter(r -> r.equals(action) || r.startsWith(action + " ")).count();
		}
	}

	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The simple class name of the screen that an intent starts. */
	protected static String screenOf(Intent intent) {
		return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	/** The texts that a view and its children show, one line each. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
