/*
 * Robolectric tests of the article, image and manga screens, all fetching pages from SiteServer,
 * which the class rule starts once for the whole class. Each screen fetches on a worker thread and
 * reports the result with a toast, so the tests wait on Screens.toast before reading views. They
 * then check the HTML handed to a WebView through loadDataWithBaseURL, and they follow next-page
 * buttons through Screens.next into fresh activities.
 */
package com.telriro.op;

import static com.telriro.op.Screens.next;
import static com.telriro.op.Screens.text;
import static com.telriro.op.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	/**
	 * A two-page article, used here and by ListsTest as the url extra for screens that need one.
	 */
	static final String ARTICLE = "http://op.52pk.com/shtml/20150115/6303428.shtml";

	@ClassRule
	public static final ExternalResource SITE = Screens.site();

	/**
	 * Builds the screen directly with a url extra, bypassing the screens that would pass one;
	 * setup runs it through resume.
	 */
	static <T extends Activity> T open(Class<T> cls, String url) {
		return Robolectric.buildActivity(cls, new Intent().putExtra("url", url)).setup().get();
	}

	static String shown(Activity screen, int webView) {
		// Reads the data of the last loadDataWithBaseURL call on that WebView.
		return shadowOf((WebView) screen.findViewById(webView)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void newsArticleShowsBodyPagesAndLikes() throws Exception {
		NewsInfo news = Screens.fromHome(R.id.menuNo4, NewsInfo.class);
		// rows waits until the adapter is set, so the click on position 1, the second row, reaches
		// a loaded item: the two-page article.
		ListsTest.rows(news);
		((ListView) news.findViewById(R.id.newslistview)).performItemClick(null, 1, 1);
		webOfHtmlAnlysis page1 = next(news, webOfHtmlAnlysis.class);
		assertEquals("获取成功", toast());
		assertEquals("路飞对多弗朗明哥（上）", text(page1, R.id.webhtmltitle));
		// The body must hold the article text but not the page's recommendation block, so only
		// part of the page reaches the WebView.
		assertTrue(shown(page1, R.id.htmlwbshow).contains("鸟笼"));
		assertFalse(shown(page1, R.id.htmlwbshow).contains("热点推荐"));
		// checkLikeToggle also clears toasts, so the next toast() waits for page 2's own result.
		Screens.checkLikeToggle(page1, R.id.htmlulike, R.id.htmlulikecount);
		page1.findViewById(R.id.nextpagebtn).performClick();
		webOfHtmlAnlysis page2 = next(page1, webOfHtmlAnlysis.class);
		assertEquals("获取成功", toast());
		assertEquals("路飞对多弗朗明哥（下）", text(page2, R.id.webhtmltitle));
		assertEquals(View.GONE, page2.findViewById(R.id.nextpagebtn).getVisibility());
	}

	@Test
	public void singlePageArticleHasNoNextButton() throws Exception {
		webOfHtmlAnlysis page = open(webOfHtmlAnlysis.class, "http://op.52pk.com/shtml/20150120/6310001.shtml");
		assertEquals("获取成功", toast());
		assertEquals("罗的过去揭晓", text(page, R.id.webhtmltitle));
		assertEquals(View.GONE, page.findViewById(R.id.nextpagebtn).getVisibility());
		// Calls the image button's handler directly with a null View; the started Intent carries
		// the image address in its url extra.
		page.htmlbtnHandle(null);
		assertEquals("http://op.52pk.com/images/6310001.png", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void articleTextShowsBodyAndOpensItsImage() throws Exception {
		HtmlAnlysis article = open(HtmlAnlysis.class, ARTICLE);
		assertEquals("获取成功", toast());
		assertEquals("路飞对多弗朗明哥（上）", text(article, R.id.htmltitle));
		assertTrue(text(article, R.id.htmlcontent).startsWith("斗技场的战斗结束后，路飞终于来到王宫。 多弗朗明哥"));
		assertEquals(View.VISIBLE, article.findViewById(R.id.htmlbutton).getVisibility());
		article.findViewById(R.id.htmlbutton).performClick();
		Intent toImage = shadowOf(article).getNextStartedActivity();
		assertEquals(myWebView.class.getName(), toImage.getComponent().getClassName());
		// Only created, so the probe's answer waits for the main thread, which then loads the page.
		myWebView image = Robolectric.buildActivity(myWebView.class, toImage).create().get();
		// Polls without idling the main looper until message 1 is queued on the handler, for 20 s
		// at most, so the message stays undelivered.
		for (long end = System.currentTimeMillis() + 20000; !image.handler.hasMessages(1) && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		// While message 1 waits in the queue nothing is loaded, so loading happens only when the
		// handler runs on the main thread.
		assertNull(shadowOf((WebView) image.findViewById(R.id.wbshow)).getLastLoadedUrl());
		// toast() idles the main looper, which delivers message 1: it shows the toast and loads
		// the image address.
		assertEquals("获取成功", toast());
		assertEquals("http://op.52pk.com/images/6303428.png", shadowOf((WebView) image.findViewById(R.id.wbshow)).getLastLoadedUrl());
	}

	@Test
	public void webViewOnAMissingAddressShowsTheFailure() throws Exception {
		open(myWebView.class, "http://op.52pk.com/images/missing.png");
		assertEquals("数据获取失败,请检查下网络是否正常。", toast());
	}

	@Test
	public void mangaIndexOpensPagesThatLeadToTheNext() throws Exception {
		GsDisplayActivity fruits = Robolectric.buildActivity(GsDisplayActivity.class).setup().get();
		// The fruit list's manga handler starts the manga index.
		fruits.page7Handle(null);
		ManHuaOfOP index = next(fruits, ManHuaOfOP.class);
		assertEquals("获取成功", toast());
		assertTrue(shown(index, R.id.manhuashow).contains("http://www.7330.com/op/800/1.html"));
		WebView links = index.findViewById(R.id.manhuashow);
		// Calls the client as a tap on the chapter link would; true means the app handles the link
		// itself, here by starting ManHuaOfAnlysis.
		assertTrue(shadowOf(links).getWebViewClient().shouldOverrideUrlLoading(links, "http://www.7330.com/op/800/1.html"));
		ManHuaOfAnlysis page1 = next(index, ManHuaOfAnlysis.class);
		assertEquals("获取成功", toast());
		assertTrue(shown(page1, R.id.mhcshow).contains("800/1.png"));
		page1.findViewById(R.id.mhnextpagebtn).performClick();
		ManHuaOfAnlysis page2 = next(page1, ManHuaOfAnlysis.class);
		assertEquals("获取成功", toast());
		assertTrue(shown(page2, R.id.mhcshow).contains("800/2.png"));
		assertEquals(View.GONE, page2.findViewById(R.id.mhnextpagebtn).getVisibility());
		// Back on the index starts the fruit list again.
		index.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		next(index, GsDisplayActivity.class);
	}

	@Test
	public void missingMangaIndexShowsTheFailure() throws Exception {
		// withoutPage hides the index file only while the body runs; the null url shows this
		// screen fails from the missing file alone.
		Screens.withoutPage("www.7330.com/op/index.html", () -> {
			open(ManHuaOfOP.class, null);
			assertEquals("网络连接失败", toast());
			return null;
		});
	}
}
