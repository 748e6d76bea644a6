/*
 * Fetches an article page on a worker thread, decoding it as GBK, and uses Jsoup to pull out its
 * h2 title, its div.showbox body, the first body image and its next-page and last-page links. A
 * Handler then shows the title and body in a WebView on the main thread, and shows or hides a
 * button that opens the next page in a new instance of the same screen. The worker writes the
 * title, body, image and link fields, and the handler reads them only after the worker's message
 * arrives. A social service keyed by likekey loads and toggles the like state and count and opens
 * comments for the page.
 */
package com.telriro.op;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.LIKESTATUS;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class webOfHtmlAnlysis extends Activity {

	private Context contx;
	private String html;
	private Document doc;
	/**
	 * Replaced in onCreate by the "url" extra, so this value is only the default before onCreate
	 * runs.
	 */
	private String url = "http://op.52pk.com/shtml/20150115/6303428.shtml";
	private ProgressDialog pd;
	private String body = "";
	private String title = "";
	private String image = null;

    /**
     * Set to null by GetContent when the page has no 下一页 link, which the handler reads as "no next
     * page".
     */
    private String nextpageurl = ""; // 本页的下一页连接
    /**
     * The handler compares this with url; when they match, this screen is the last page.
     */
    private String lastpageurl = ""; // 本页的尾页连接

	// 分享相关
	/** 控制器 **/
	UMSocialService mcontroller;
	Handler handler;

	// 加载赞
	TextView ulikenumber;// like列表

	Button likebutton;// like

	LIKESTATUS likeStatus;// like状态

	int likecount = 0;// 赞的个数
	boolean mystatus;// 我的赞的状态，true-我like了，false-我unlike了

	/**
	 * Replaced in onCreate by the "htmltitle" extra. The like and comment calls both use it as the
	 * service key, so one title maps to one like count and one comment thread.
	 */
	String likekey = "ok";// like区和这个页面对应的唯一表示
	String commkey;// 评论区域和这个页面对应的唯一表示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_webview);
		// 获取传递过来的url
		Intent intent = this.getIntent();
		this.url = intent.getStringExtra("url");
		likekey = intent.getStringExtra("htmltitle");
		ulikenumber = (TextView) findViewById(R.id.htmlulikecount);
		likebutton = (Button) findViewById(R.id.htmlulike);
		// 加载页面
		handler = this.getHtmlHandler();
		HtmlThreadStart();
		// 加载赞信息
		initLikeThread();

	}

	@Override
	protected void onDestroy() {
		// A load still running when the screen goes keeps its dialog up, so it is closed here.
		pd.dismiss();
		super.onDestroy();
	}

	/** HTML内容加载线程开启 **/
	private void HtmlThreadStart() {
		// The dialog is opened before the worker starts so that handleMessage always has a dialog
		// to dismiss.
		pd = ProgressDialog.show(this, "标题", "加载中，请稍后……");
		new Thread() {
			@Override
			public void run() {
				// msg.what stays 0 on success. getHtmlString returns "" instead of throwing, so a
				// failed fetch reaches -1 through the lookups in GetContent.
				Message msg = new Message();
				try {
					html = getHtmlString(url);
					GetContent();
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();

	}

	/** HTML页面加载的Handler **/
	private Handler getHtmlHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pd.dismiss();
				// On failure, the title, body and page button are left as the layout defines them.
				if (msg.what < 0) {
					Toast.makeText(webOfHtmlAnlysis.this, "数据获取失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(webOfHtmlAnlysis.this, "获取成功", Toast.LENGTH_SHORT).show();
					// 网页内容
					TextView title2tv = (TextView) findViewById(R.id.webhtmltitle);
					WebView mWebView = (WebView) findViewById(R.id.htmlwbshow);

					// 标题
					title2tv.setText(title + "");
					// 加载主体内容
					String mimeType = "text/html";
					String encoding = "UTF-8";
					Log.i("url", "=" + url);
					Log.i("lastpageurl", "=" + lastpageurl);


			// When nextpageurl is null, the button keeps its layout visibility.
			if(nextpageurl!=null){
				Log.i("lastpageurlequalbefore", "=" + lastpageurl);
				// For example, on the last page url and lastpageurl hold the same link, so the
				// button is hidden. On an earlier page they differ and the button is shown.
				if(url.equals(lastpageurl)){
					Log.i("lastpageurlequal", "=" + lastpageurl);
					Button nextpagebtn=(Button) findViewById(R.id.nextpagebtn);
					nextpagebtn.setVisibility(View.GONE);
				}else{
					Button nextpagebtn=(Button) findViewById(R.id.nextpagebtn);
					nextpagebtn.setVisibility(View.VISIBLE);
					nextpagebtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent intent=new Intent();
							intent.setClass(webOfHtmlAnlysis.this, webOfHtmlAnlysis.class);
							// The parsed title becomes the next screen's likekey, so each later
							// page is keyed by its own heading.
							intent.putExtra("url", nextpageurl);
							intent.putExtra("htmltitle", title);
							startActivity(intent);
						}
					});
				}
			}
					// The body HTML is rendered directly instead of the page being loaded by URL.
					mWebView.loadDataWithBaseURL("", body, mimeType, encoding, "about:blank");
					// 设置WebView底色
					mWebView.setBackgroundColor(2);
					// 设置Web视图
					WebSettings mWebSettings = mWebView.getSettings();
					// 设置屏幕适应
					mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					// This client stops any link inside the article from navigating.
					mWebView.setWebViewClient(new MyWebViewClient());

					// 自适应屏幕大小, 兼容各大分辨率
					int screenDensity = getResources().getDisplayMetrics().densityDpi;
					WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
					switch (screenDensity) {
					case DisplayMetrics.DENSITY_LOW:
						zoomDensity = WebSettings.ZoomDensity.CLOSE;
						break;

					case DisplayMetrics.DENSITY_MEDIUM:
						zoomDensity = WebSettings.ZoomDensity.MEDIUM;
						break;

					case DisplayMetrics.DENSITY_HIGH:
						zoomDensity = WebSettings.ZoomDensity.FAR;
						break;
					}
					mWebView.getSettings().setDefaultZoom(zoomDensity);
				}
			}
		};
	}

	// 1。查找特定区域
	public void GetContent() {
		// Runs on the worker thread and needs html to be set first.
		doc = Jsoup.parse(html);
		Log.i("doc==", "==" + doc);

		// 获取头部标题：div > h2
		Element eletitle = doc.select("div > h2").first();
		// When no div > h2 exists, first() returns null and text() throws. The worker's catch then
		// turns this into msg.what = -1.
		title = eletitle.text();
		Log.i("title==", "==" + title);

		// like区域
		Log.i("likekey==", "==" + likekey);

		// 主体内容
		Element elebody = doc.select("div.showbox").first();

		// 去除 热点推荐
		Element revcontent = elebody.select("p:contains(热点推荐)").first();
		if (revcontent != null) revcontent.remove();
		
		 Element page = doc.select("div.page").first();
	        Element nextpage = page.select("a:contains(下一页)").first();
	        if (nextpage != null) {
	            // The last-page link is only looked up when a next-page link exists.
	            nextpageurl = nextpage.attr("abs:href");
	            lastpageurl = page.select("a:contains(末页)").first().attr("abs:href");
	        }else{
	            nextpageurl = null;
	        }

		Log.i("nextpage==", "" + nextpageurl);

		body = elebody.html();
		// Reading attr on the selection gives the first matching image's value, or "" when the
		// body has no p > img.
		image = elebody.select("p > img[src]").attr("abs:src");
		Log.i("body1==", "==" + body + "wowowowo");
	}

	/**
	 * 方法1：读取URL对象得到网页内容（按gbk解码），失败时返回空字符串
	 */
	public String getHtmlString(String urlString) {
		// Any failure to open, read or decode leaves this empty string as the result.
		String page = "";
		try {
			URL url = new URL(urlString);
			URLConnection ucon = url.openConnection();
			InputStream instr = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(instr);
			// The 500 is only a starting capacity; the buffer grows as bytes are appended.
			ByteArrayBuffer baf = new ByteArrayBuffer(500);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();
			try {
				/* Get a String */
				page = EncodingUtils.getString(baf.toByteArray(), "gbk");
			} catch (Exception e) {
			}
		} catch (Exception e) {
		}
		return page;
	}

	// 拦截页面内的url跳转，不打开任何链接
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView not to load the requested URL.
			return true;
		}
	}



	/**
	 * Opens myWebView with the image found by GetContent and closes this screen. image stays null
	 * until a load has finished.
	 */
	public void htmlbtnHandle(View v) {
		Intent intent = new Intent();
		intent.setClass(this, myWebView.class);
		intent.putExtra("url", image);
		this.startActivity(intent);
		this.finish();
	}

	/**
	 * like按钮绑定操作
	 */
	public void likehandler(View v) {
		new Thread() {
			@Override
			public void run() {
				try {
					// mystatus comes from initLikeThread or from the last successful toggle, and
					// it decides whether this tap posts an unlike or a like.
					if (mystatus) {
						mcontroller.postUnLike(webOfHtmlAnlysis.this,
								new SocializeListeners.SocializeClientListener() {
									public void onStart() {
									}

									@Override
									public void onComplete(int status, SocializeEntity entity) {
										if (status == 200) {
											Toast.makeText(webOfHtmlAnlysis.this, "发布unLike成功.",
													Toast.LENGTH_SHORT).show();
											Log.i("status1", "===" + status);
											mystatus = false;
											// 更新信息
											likecount = mcontroller.getEntity().getLikeCount();
											likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);
											ulikenumber.setText(likecount + "");

										} else {
											Toast.makeText(webOfHtmlAnlysis.this, "发布unlike失败", Toast.LENGTH_SHORT)
													.show();
											Log.i("status2", "===" + status);
										}
									}
								});
					} else {
						mcontroller.postLike(webOfHtmlAnlysis.this,
								new SocializeListeners.SocializeClientListener() {
									public void onStart() {
									}

									@Override
									public void onComplete(int status, SocializeEntity entity) {
										if (status == 200) {
											Toast.makeText(webOfHtmlAnlysis.this, "发布Like成功.", Toast.LENGTH_SHORT)
													.show();
											Log.i("status3", "===" + status);
											// The flag only flips on a 200 reply, so a failed post
											// leaves the next tap trying the same action again.
											mystatus = true;
											// 更新信息
											likecount = mcontroller.getEntity().getLikeCount();
											likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);
											ulikenumber.setText(likecount + "");

										} else {
											Toast.makeText(webOfHtmlAnlysis.this, "发布like失败", Toast.LENGTH_SHORT)
													.show();
											Log.i("status4", "===" + status);
										}
									}
								});
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * 初始化赞信息
	 */
	public void initLikeThread() {
		new Thread() {
			@Override
			public void run() {
				try {
					// 初始化
					mcontroller = UMServiceFactory.getUMSocialService(likekey);
					mcontroller.initEntity(webOfHtmlAnlysis.this,
							new SocializeListeners.SocializeClientListener() {
								public void onStart() {
								}

								@Override
								public void onComplete(int status, SocializeEntity entity) {
									// A non-200 reply leaves the button, the count and mystatus at
									// their defaults.
									if (status == 200) {
										likeStatus = mcontroller.getEntity().getLikeStatus();
										likecount = mcontroller.getEntity().getLikeCount();
										if (likeStatus == LIKESTATUS.LIKE) {
											likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);
											ulikenumber.setText(likecount + "");
											mystatus = true;
										} else {
											likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);
											ulikenumber.setText(likecount + "");
											mystatus = false;
										}
									}
								}
							});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** 评论内容 ***/
	public void CommentHandle(View v) {
		// Using the same key as the like service keeps comments attached to the same page entity.
		UMSocialService controller = UMServiceFactory.getUMSocialService(likekey);
		controller.openComment(this, false);
		controller.getComments(this, new SocializeListeners.FetchCommetsListener() {
			final List<UMComment> mComments = new ArrayList<UMComment>();

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(int status, List<UMComment> comments, SocializeEntity arg2) {

				if (status == 200 && comments != null) {
					// The fetched comments are collected, but only their count is shown, in the
					// toast.
					mComments.addAll(comments);
					Toast.makeText(webOfHtmlAnlysis.this, "mycomment已获取评论 count=" + comments.size(), Toast.LENGTH_LONG)
							.show();
				}
			}
		}, -1);
	}

}
