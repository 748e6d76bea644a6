/*
 * Static helpers shared by the Robolectric tests. Moving between screens takes the Intent a screen
 * started from its shadow and builds the next activity from that Intent. Waiting idles the main
 * looper in a loop so that posts from worker threads get delivered. Toasts signal finished
 * fetches, and toast consumes exactly one of them per call. withoutPage renames a file under
 * stubs/site while its body runs.
 */
package com.telriro.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

/** Test helper: follows the app from screen to screen and waits for its worker threads. */
class Screens {

	/** Starts the screen that from asked for, after checking it is cls. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity also removes that Intent, so a second call sees the one after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup runs the new screen through resume, so it begins loading as it would on display.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the site stand-in around a test class. */
	static ExternalResource site() {
		// As a ClassRule it starts before the first test of the class and stops after the last.
		return new ExternalResource() {
			protected void before() throws IOException {
				SiteServer.start();
			}

			protected void after() {
				SiteServer.stop();
			}
		};
	}

	/** Opens an item of the home screen's menu and returns the screen it leads to. */
	static <T extends Activity> T fromHome(int item, Class<T> cls) throws Exception {
		Activity home = HomeTest.launch();
		home.findViewById(item).performClick();
		return next(home, cls);
	}

	/** Runs the main thread until check holds, for 20 s at the most. */
	static void waitFor(BooleanSupplier check) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling first lets a check that already holds after pending main-thread work return
			// without sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (check.getAsBoolean()) {
				return;
			}
			// Fails once 20000 ms have passed since the call.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The 20 ms sleep gives worker threads time to post.
			Thread.sleep(20);
		}
	}

	/** Waits for a toast and returns its text, clearing it so that the next call waits anew. */
	static String toast() throws InterruptedException {
		waitFor(() -> ShadowToast.getLatestToast() != null);
		String text = ShadowToast.getTextOfLatestToast();
		// Resetting lets the next call wait for a new toast instead of seeing this one again.
		ShadowToast.reset();
		return text;
	}

	/** The count in the toast that a comment button shows. */
	static int commentCount(String toast) {
		assertTrue(toast, toast.startsWith("mycomment已获取评论 count="));
		// A toast ending in count=3 gives 3, the number after the only '=' in the prefix.
		return Integer.parseInt(toast.substring(toast.indexOf('=') + 1));
	}

	/** Types a comment into the open comment board and sends it. */
	static void sendComment(String comment) {
		// The board must be a LinearLayout with the text field at child 1 and the send button at
		// child 2.
		LinearLayout board = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		((EditText) board.getChildAt(1)).setText(comment);
		board.getChildAt(2).performClick();
	}

	/** Waits for the like state to load, then likes and unlikes once. */
	static void checkLikeToggle(Activity activity, int button, int count) throws InterruptedException {
		// The count text starts empty and is filled once the like state has loaded.
		waitFor(() -> !text(activity, count).isEmpty());
		assertEquals("0", text(activity, count));
		// The unlike drawable goes with 0 likes and the like drawable with 1.
		assertEquals(R.drawable.umeng_socialize_action_unlike, shadowOf(activity.findViewById(button).getBackground()).getCreatedFromResId());
		activity.findViewById(button).performClick();
		waitFor(() -> text(activity, count).equals("1"));
		assertEquals(R.drawable.umeng_socialize_action_like, shadowOf(activity.findViewById(button).getBackground()).getCreatedFromResId());
		activity.findViewById(button).performClick();
		waitFor(() -> text(activity, count).equals("0"));
		assertEquals(R.drawable.umeng_socialize_action_unlike, shadowOf(activity.findViewById(button).getBackground()).getCreatedFromResId());
		// Clears the toasts from liking so the caller's next toast() sees only later ones.
		ShadowToast.reset();
	}

	/** Runs body while the site stand-in lacks page (a path under stubs/site). */
	static void withoutPage(String page, Callable<?> body) throws Exception {
		File file = new File("stubs/site/" + page);
		File aside = new File(file.getPath() + ".aside");
		// Fails before body runs if the page is missing or cannot be renamed; paths are relative
		// to the working directory.
		assertTrue(file.renameTo(aside));
		try {
			body.call();
		} finally {
			// Restored in finally so a failing body does not leave the page hidden for later
			// tests.
			aside.renameTo(file);
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
