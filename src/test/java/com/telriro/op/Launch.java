/*
 * The single test runs HomeTest.launch between SiteServer start and stop, idles the main looper so
 * layout and posted work finish, and then both prints and draws the window's decor view. NATIVE
 * graphics mode is what lets draw produce real pixels in the saved picture.
 */
package com.telriro.op;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import site.SiteServer;

/**
 * The start command (see README), not part of the default test run: runs the app as Android
 * would, under Robolectric. It starts the site stand-in, opens the manifest's launcher activity,
 * prints the texts its screen shows and saves a picture of the screen as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		SiteServer.start();
		try {
			Activity screen = HomeTest.launch();
			shadowOf(Looper.getMainLooper()).idle();
			View root = screen.getWindow().getDecorView();
			System.out.println("== " + screen.getClass().getSimpleName());
			print(root);
			// The bitmap takes the decor view's laid-out size; a size of zero would make
			// createBitmap throw.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			// The path is relative to the working directory, and the quality of 100 has no effect
			// on PNG.
			try (FileOutputStream out = new FileOutputStream("target/home.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== saved target/home.png");
		} finally {
			SiteServer.stop();
		}
	}

	/** Prints the text of every text view that is on the screen. */
	private static void print(View view) {
		// A view with no visible area is skipped together with its whole subtree.
		if (!view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Empty texts are skipped, so views without text add no blank lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
