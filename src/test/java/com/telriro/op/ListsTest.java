/*
 * Robolectric tests of the news and analysis lists fetched from SiteServer pages, the tab screen
 * that holds them, and the loading dialogs of the fetching screens. rows is the shared reader: it
 * waits for the adapter, then builds every row through getView and joins date and title. The
 * missing-page tests hide a page file through Screens.withoutPage.
 */
package com.telriro.op;

import static com.telriro.op.Screens.next;
import static com.telriro.op.Screens.toast;
import static com.telriro.op.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	@ClassRule
	public static final ExternalResource SITE = Screens.site();

	/** Waits for the list to load and returns its rows as "date title". */
	static List<String> rows(Activity screen) throws Exception {
		ListView list = screen.findViewById(R.id.newslistview);
		// The adapter is set only after the worker finishes, so its presence marks the load as
		// done.
		waitFor(() -> list.getAdapter() != null);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with a null convertView, so rows beyond the visible area are
			// read too.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.newsdate)).getText() + " " + ((TextView) row.findViewById(R.id.newstitle)).getText());
		}
		return rows;
	}

	@Test
	public void newsListsThePageAndRowsOpenArticles() throws Exception {
		NewsInfo news = Screens.fromHome(R.id.menuNo4, NewsInfo.class);
		// Newest first: row 0 is the 01-20 item.
		assertEquals(Arrays.asList("01-20 情报：罗的过去揭晓", "01-15 情报：路飞对多弗朗明哥"), rows(news));
		// The news list has no more link, while the analysis list below shows one.
		assertEquals(View.GONE, news.findViewById(R.id.titlemore).getVisibility());
		ListView list = news.findViewById(R.id.newslistview);
		list.performItemClick(null, 1, 1);
		Intent article = shadowOf(news).getNextStartedActivity();
		assertEquals(webOfHtmlAnlysis.class.getName(), article.getComponent().getClassName());
		assertEquals("http://op.52pk.com/shtml/20150115/6303428.shtml", article.getStringExtra("url"));
		// The row's title travels in the htmltitle extra next to the url.
		assertEquals("情报：路飞对多弗朗明哥", article.getStringExtra("htmltitle"));
	}

	@Test
	public void analysisListsItsPageAndMoreFollowsFivePages() throws Exception {
		OpContentAnlysis analysis = Screens.fromHome(R.id.menuNo5, OpContentAnlysis.class);
		assertEquals(Arrays.asList("05-20 霸气的三种颜色", "05-21 恶魔果实的觉醒"), rows(analysis));
		assertEquals(View.VISIBLE, analysis.findViewById(R.id.titlemore).getVisibility());
		analysis.findViewById(R.id.titlemore).performClick();
		AllOfOpContentAnlysis all = next(analysis, AllOfOpContentAnlysis.class);
		List<String> rows = rows(all);
		// More gathers five pages into 10 rows, starting with the first page's two rows and ending
		// with the 01-21 item at index 9.
		assertEquals(10, rows.size());
		assertEquals(Arrays.asList("05-20 霸气的三种颜色", "05-21 恶魔果实的觉醒", "04-20 七武海制度的由来"), rows.subList(0, 3));
		assertEquals("01-21 革命军的计划", rows.get(9));
	}

	@Test
	public void missingNewsPageGivesAnEmptyList() throws Exception {
		Screens.withoutPage("op.52pk.com/shtml/qingbao.shtml", () -> {
			// A missing news page still ends in an adapter, one with no rows, since rows returns
			// instead of timing out.
			assertEquals(0, rows(Screens.fromHome(R.id.menuNo4, NewsInfo.class)).size());
			return null;
		});
	}

	@Test
	public void missingAnalysisPageShowsTheFailure() throws Exception {
		Screens.withoutPage("op.52pk.com/shtml/fenxi_3.shtml", () -> {
			// The first analysis page still loads; only the more list reaches the missing page and
			// toasts the failure.
			OpContentAnlysis analysis = Screens.fromHome(R.id.menuNo5, OpContentAnlysis.class);
			rows(analysis);
			analysis.findViewById(R.id.titlemore).performClick();
			next(analysis, AllOfOpContentAnlysis.class);
			assertEquals("数据获取失败", toast());
			return null;
		});
	}

	@Test
	public void tabsHaveTheirLabelsIconsAndScreens() {
		TabHost tabs = Robolectric.buildActivity(TapActivity.class).setup().get().getTabHost();
		String[] labels = { "最新情报", "经典分析" };
		int[] icons = { R.drawable.a1, R.drawable.a2 };
		Class<?>[] screens = { NewsInfo.class, OpContentAnlysis.class };
		for (int i = 0; i < 2; i++) {
			// Tabs are tagged Tab1 and Tab2; each spec's label, its icon and the target of its
			// content Intent are checked.
			ShadowTabHost.ShadowTabSpec tab = shadowOf(shadowOf(tabs).getSpecByTag("Tab" + (i + 1)));
			assertEquals(labels[i], tab.getIndicatorLabel());
			assertEquals(icons[i], shadowOf(tab.getIndicatorIcon()).getCreatedFromResId());
			assertEquals(screens[i].getName(), tab.getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void leavingAScreenWhileItLoadsClosesItsDialog() throws Exception {
		List<Class<? extends Activity>> screens = Arrays.asList(NewsInfo.class, OpContentAnlysis.class, AllOfOpContentAnlysis.class,
				webOfHtmlAnlysis.class, myWebView.class, ManHuaOfOP.class, ManHuaOfAnlysis.class);
		for (Class<? extends Activity> screen : screens) {
			// Only create runs, so the loading dialog is up and the fetch is still going when
			// destroy is called.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent().putExtra("url", ArticleTest.ARTICLE)).create();
			Dialog loading = ShadowDialog.getLatestDialog();
			controller.destroy();
			// Destroying must dismiss the dialog; the class name labels which screen failed.
			assertFalse(screen.getName(), loading.isShowing());
			ListView list = controller.get().findViewById(R.id.newslistview);
			// Waits for the fetch to end by toast or adapter, so this screen's worker cannot post
			// during the next screen; list is null on screens without newslistview.
			waitFor(() -> ShadowToast.getLatestToast() != null || list != null && list.getAdapter() != null);
			// Clears the toast so the next screen's wait starts fresh.
			ShadowToast.reset();
		}
	}
}
