/*
 * Robolectric tests of the fruit list GsDisplayActivity, opened from home menu item 3. A fruit
 * button opens its page on top of the list, each group header toggles its table, and the list's
 * own menu item only recolours while the manga handler leaves for ManHuaOfOP.
 */
package com.telriro.op;

import static com.telriro.op.Screens.next;
import static com.telriro.op.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FruitTest {

	@Test
	public void fruitButtonOpensItsPage() throws Exception {
		GsDisplayActivity list = Screens.fromHome(R.id.menuNo3, GsDisplayActivity.class);
		assertEquals("果实大全", text(list, R.id.title_bar_name3));
		assertEquals("橡胶果实", text(list, R.id.ar_btn1));
		list.findViewById(R.id.ar_btn1).performClick();
		// Unlike home, the list stays open under the fruit page.
		assertFalse(list.isFinishing());
		GsContentDialog page = next(list, GsContentDialog.class);
		assertTrue(text(page, R.id.gscontent).contains("果实名称：橡胶果实"));
		assertTrue(text(page, R.id.gscontent).contains("蒙奇·D·路飞"));
		Screens.checkLikeToggle(page, R.id.gsulike, R.id.gsulikecount);
	}

	@Test
	public void headersFoldAndUnfoldTheirTables() throws Exception {
		GsDisplayActivity list = Screens.fromHome(R.id.menuNo3, GsDisplayActivity.class);
		// Each pair is a header id and the table it folds; the first click hides the table and the
		// second shows it again.
		int[][] groups = { { R.id.chaorenxi, R.id.cr_table }, { R.id.ziranxi, R.id.zr_table }, { R.id.dongwuxi, R.id.dw_table } };
		for (int[] group : groups) {
			list.findViewById(group[0]).performClick();
			assertEquals(View.GONE, list.findViewById(group[1]).getVisibility());
			list.findViewById(group[0]).performClick();
			assertEquals(View.VISIBLE, list.findViewById(group[1]).getVisibility());
		}
	}

	@Test
	public void mangaButtonOpensTheMangaAndOwnItemOnlyRecolours() throws Exception {
		GsDisplayActivity list = Screens.fromHome(R.id.menuNo3, GsDisplayActivity.class);
		// The item for the current screen starts nothing and only stays marked in color_2 while
		// the others keep color_5.
		list.findViewById(R.id.menuNo3).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals(list.getColor(R.color.color_2), HomeTest.color(list, R.id.menuNo3));
		assertEquals(list.getColor(R.color.color_5), HomeTest.color(list, R.id.menuNo1));
		list.page7Handle(null);
		assertEquals(ManHuaOfOP.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Leaving for the manga finishes the list.
		assertTrue(list.isFinishing());
	}
}
