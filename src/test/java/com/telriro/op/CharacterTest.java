/*
 * Robolectric tests of the character screen BtnActivity, reached when a character button on a
 * freshly launched home finishes home and starts it. The tests check what one character's screen
 * shows, how its section buttons swap and toggle the text, its like count, its own comment board,
 * its key handling and its article button, reading results from views and toasts.
 */
package com.telriro.op;

import static com.telriro.op.Screens.next;
import static com.telriro.op.Screens.text;
import static com.telriro.op.Screens.toast;
import static com.telriro.op.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CharacterTest {

	/**
	 * Every call launches a new home, so two calls in one test give two separate BtnActivity
	 * instances.
	 */
	private BtnActivity open(int button) throws Exception {
		Activity home = HomeTest.launch();
		home.findViewById(button).performClick();
		assertTrue(home.isFinishing());
		return next(home, BtnActivity.class);
	}

	@Test
	public void characterButtonOpensThatCharacter() throws Exception {
		BtnActivity zoro = open(R.id.bt_zoro);
		assertEquals("罗罗诺亚·索隆", text(zoro, R.id.btn1_page));
		assertTrue(text(zoro, R.id.btn1_textview).contains("草帽海贼团剑士"));
		// getCreatedFromResId tells which drawable resource the image view was given.
		assertEquals(R.drawable.zoro, shadowOf(((ImageView) zoro.findViewById(R.id.imagev1)).getDrawable()).getCreatedFromResId());
		assertEquals("娜美", text(open(R.id.bt_nami), R.id.btn1_page));
	}

	@Test
	public void sectionButtonsSwitchAndToggleBack() throws Exception {
		BtnActivity zoro = open(R.id.bt_zoro);
		String basics = text(zoro, R.id.btn1_textview);
		// A section button shows its text and gets the "  ↓" mark, and pressing another section
		// moves the mark.
		zoro.findViewById(R.id.luff_btn2).performClick();
		assertEquals(zoro.contentstr2, text(zoro, R.id.btn1_textview));
		assertEquals("成长经历  ↓", text(zoro, R.id.luff_btn2));
		zoro.findViewById(R.id.luff_btn3).performClick();
		assertEquals(zoro.contentstr3, text(zoro, R.id.btn1_textview));
		assertEquals("成长经历", text(zoro, R.id.luff_btn2));
		// Pressing the open section again goes back to the basic info and marks button 1.
		zoro.findViewById(R.id.luff_btn3).performClick();
		assertEquals(basics, text(zoro, R.id.btn1_textview));
		assertEquals("基本资料  ↓", text(zoro, R.id.luff_btn1));
		// Two presses on the same button also toggle back to the basics.
		zoro.findViewById(R.id.luff_btn2).performClick();
		zoro.findViewById(R.id.luff_btn2).performClick();
		assertEquals(basics, text(zoro, R.id.btn1_textview));
		// Button 1 shows the basics even while section 2 is open.
		zoro.findViewById(R.id.luff_btn2).performClick();
		zoro.findViewById(R.id.luff_btn1).performClick();
		assertEquals(basics, text(zoro, R.id.btn1_textview));
	}

	@Test
	public void likeTogglesTheCountAndPicture() throws Exception {
		BtnActivity robin = open(R.id.bt_robin);
		Screens.checkLikeToggle(robin, R.id.ulike, R.id.ulikecount);
	}

	@Test
	public void commentOpensTheCharactersBoardAndCounts() throws Exception {
		BtnActivity law = open(R.id.bt_law);
		law.findViewById(R.id.opencomment).performClick();
		// The count is read first and compared relative to it, since the board may already hold
		// comments.
		int count = Screens.commentCount(toast());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		Screens.sendComment("罗的能力很强");
		law.findViewById(R.id.opencomment).performClick();
		assertEquals(count + 1, Screens.commentCount(toast()));
		// Boards are per character: kid's reports 0 while law's has grown.
		BtnActivity kid = open(R.id.bt_kid);
		kid.findViewById(R.id.opencomment).performClick();
		assertEquals(0, Screens.commentCount(toast()));
	}

	@Test
	public void anyKeyReturnsHome() throws Exception {
		BtnActivity ace = open(R.id.bt_ace);
		// Volume up stands for any key: its key-up finishes the screen and starts MainActivity.
		ace.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(ace.isFinishing());
		next(ace, MainActivity.class);
	}

	@Test
	public void articleButtonOpensArticleTextWhichHasNoAddress() throws Exception {
		BtnActivity luffy = open(R.id.bt_luffy);
		// HtmlAnlysis starts without a usable address and reports the failure by toast.
		luffy.bodyHandle(null);
		next(luffy, HtmlAnlysis.class);
		assertEquals("数据获取失败", toast());
	}
}
