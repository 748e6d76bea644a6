/*
 * Robolectric tests of the home screen, started the way the launcher starts it, plus two helpers
 * that the other test classes use to begin there and to read menu item colours. The tests check
 * the marked menu item, how the title bar button drives SlideMenu's scroll offset, leaving home
 * for another screen, how the layout picks the orientation both from resources and from a
 * configuration change the activity handles itself, the relative comment count, and the back key
 * that only warns.
 */
package com.telriro.op;

import static com.telriro.op.Screens.next;
import static com.telriro.op.Screens.text;
import static com.telriro.op.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Opens the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Takes the class from the manifest's launch intent rather than naming MainActivity, so
		// tests start wherever the launcher entry points.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static int color(Activity activity, int id) {
		// Throws ClassCastException unless the view's background is a plain ColorDrawable.
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void launcherOpensHomeWithItemOneMarked() throws Exception {
		Activity home = launch();
		assertTrue(home instanceof MainActivity);
		// The current screen's item is color_2 and the others are color_5.
		assertEquals(home.getColor(R.color.color_2), color(home, R.id.menuNo1));
		assertEquals(home.getColor(R.color.color_5), color(home, R.id.menuNo2));
		assertEquals("索隆", text(home, R.id.bt_zoro));
		assertEquals("娜美", text(home, R.id.bt_nami));
	}

	@Test
	public void menuButtonOpensAndClosesTheSlideMenu() throws Exception {
		Activity home = launch();
		SlideMenu menu = home.findViewById(R.id.slide_menu);
		// The first layout scrolled past the menu, so home starts on the main screen.
		assertTrue(menu.isMainScreenShowing());
		home.findViewById(R.id.title_bar_menu_btn).performClick();
		assertFalse(menu.isMainScreenShowing());
		assertEquals(0, menu.getScrollX());
		home.findViewById(R.id.title_bar_menu_btn).performClick();
		assertTrue(menu.isMainScreenShowing());
		// With the menu open, picking home's own item closes it.
		home.findViewById(R.id.title_bar_menu_btn).performClick();
		home.findViewById(R.id.menuNo1).performClick();
		assertTrue(menu.isMainScreenShowing());
	}

	@Test
	public void aboutItemOpensAboutAndLeavesHome() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.menuNo7).performClick();
		Activity about = next(home, opAbout.class);
		assertTrue(home.isFinishing());
		// The first child of the content view's first child is the about layout's title, expected
		// to show the app name.
		assertEquals(home.getString(R.string.app_name), ((TextView) ((ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsTheLandscapeLayout() throws Exception {
		Activity home = launch();
		// The land qualifier picks the landscape layout, whose left menu is 240 wide against 150
		// in portrait.
		assertEquals(240, home.findViewById(R.id.leftmenu).getLayoutParams().width);
	}

	@Test
	public void turningTheScreenSwapsTheLayoutInPlace() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		assertEquals(150, home.findViewById(R.id.leftmenu).getLayoutParams().width);
		// the change that MainActivity declares in the manifest and handles itself
		Configuration turned = new Configuration(home.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Width and height in dp swap as in a real rotation, so landscape resources resolve.
		turned.screenWidthDp = turned.screenHeightDp;
		turned.screenHeightDp = home.getResources().getConfiguration().screenWidthDp;
		controller.configurationChange(turned);
		// The same instance survives, so the activity handled the change itself instead of being
		// recreated.
		assertTrue(controller.get() == home);
		assertEquals(240, home.findViewById(R.id.leftmenu).getLayoutParams().width);
		// Runs pending main-thread work, such as laying out the new views, before the button is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.title_bar_menu_btn).performClick();
		// The button drives the SlideMenu of the new layout, looked up again by id.
		assertFalse(((SlideMenu) home.findViewById(R.id.slide_menu)).isMainScreenShowing());
	}

	@Test
	public void commentItemOpensTheBoardAndCountsWhatIsSent() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.menuNo6).performClick();
		int count = Screens.commentCount(toast());
		Screens.sendComment("路飞最帅");
		home.findViewById(R.id.menuNo6).performClick();
		assertEquals(count + 1, Screens.commentCount(toast()));
	}

	@Test
	public void oneBackPressOnlyWarns() throws Exception {
		Activity home = launch();
		// Returning true consumes the first back press; it only toasts a warning.
		assertTrue(home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}
}
