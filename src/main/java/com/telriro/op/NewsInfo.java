/*
 * Downloads a news page, pulls date, link and title triples out of its HTML with a regular
 * expression, and shows them in a list whose rows open the link in webOfHtmlAnlysis. onCreate
 * creates the main-thread Handler and then starts a worker thread that fetches and parses while a
 * progress dialog is shown. The worker stores the rows in the shared data field and posts a
 * message whose what field is the row count, or -1 on failure. The Handler then closes the dialog
 * and either shows an error toast or builds the list. The remaining methods switch tabs, open
 * comments and handle the double back press to exit.
 */
package com.telriro.op;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class NewsInfo extends Activity {
	ListView listview;
	List<Map<String, Object>> data;
	Handler handler;
	private ProgressDialog pd;
	/**
	 * The page is fetched fresh on every onCreate, so each visit to this screen costs a full
	 * download.
	 */
	final String CSDNURL="http://op.52pk.com/shtml/qingbao.shtml";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before ThreadStart, because the worker thread reads this field
		// when it posts its result.
		handler = getHandler();
		// Starting the load before setContentView is fine: the result message is handled by the
		// main looper only after onCreate returns, so the views exist by the time initListview
		// looks them up.
		ThreadStart();
		setContentView(R.layout.newinfo_main);
		Button btn = (Button) findViewById(R.id.titlemore);
		btn.setVisibility(View.GONE);
		TextView tv1 = (TextView) findViewById(R.id.menuNo1);
		TextView tv2 = (TextView) findViewById(R.id.menuNo2);
		TextView tv3 = (TextView) findViewById(R.id.menuNo3);
		TextView tv4 = (TextView) findViewById(R.id.menuNo4);
		TextView tv5 = (TextView) findViewById(R.id.menuNo5);
		tv4.setBackgroundColor(this.getResources().getColor(R.color.color_2));

		tv1.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		tv2.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		tv3.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		tv5.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		// 改变标题栏的文字
		TextView titlename = (TextView) findViewById(R.id.title_bar_name4);
		titlename.setText("最新情报");
	}

	/**
	 * Returning true with no items added shows an empty options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// A load still running when the screen goes keeps its dialog up, so it is closed here.
		pd.dismiss();
		super.onDestroy();
	}

	/**
	 * Blocking network work runs off the main thread. The data field is written by the worker and
	 * read only after the message arrives, so the message marks the hand-off.
	 */
	private void ThreadStart() {
		this.pd = ProgressDialog.show(NewsInfo.this, "标题", "加载中，请稍后……");
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					data = getCsdnNetDate();
					// An empty page or one with no matches gives 0 here, which the handler treats
					// as success and shows an empty list.
					msg.what = data.size();
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * Each match of the pattern becomes one map. Example: >[05-12]</span>·<a href='a.shtml'
	 * title='T' gives date "05-12", url "a.shtml" and title "T". When the download failed, the
	 * empty string yields no matches and an empty list.
	 */
	private List<Map<String, Object>> getCsdnNetDate() {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		Matcher m = null;
		String csdnString = http_get(CSDNURL);
		Log.i("gwdcode", "==="+csdnString);
		// The lazy groups stop at the first ] or quote, and \s accepts exactly one whitespace
		// character, so attributes in double quotes or separated by more spaces are not matched.
		String regex = ">\\[(.*?)\\]</span>·<a\\shref='(.*?)'\\stitle='(.*?)'";
		Pattern p = Pattern.compile(regex);
		m = p.matcher(csdnString);
		Map<String, Object> map;
		while (m.find()) {
			MatchResult mr = m.toMatchResult();
			map = new HashMap<String, Object>();
			map.put("title", mr.group(3));
			map.put("url", mr.group(2));
			map.put("date", mr.group(1));
			result.add(map);

		}
		return result;
	}

	private Handler getHandler() {
		return new Handler() {
			public void handleMessage(Message msg) {
				// The dialog is closed before the result is checked, so it closes on failure as
				// well.
				pd.dismiss();
				if (msg.what < 0) {
					Toast.makeText(NewsInfo.this, "数据获取失败", Toast.LENGTH_SHORT).show();
				} else {
					initListview();
				}
			}

		};
	}

	/**
	 * Only "date" and "title" are bound to row views; "url" stays in each map so the click handler
	 * can read it.
	 */
	private void initListview() {
		listview = (ListView) findViewById(R.id.newslistview);
		SimpleAdapter adapter = new SimpleAdapter(this, data,
				R.layout.newinfo_listview, new String[] { "date", "title" },
				new int[] { R.id.newsdate, R.id.newstitle });
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The adapter wraps the same list, so the clicked position is also the index into
				// data.
				Map<String, Object> map = data.get(arg2);
				String url = (String) map.get("url");
				String title = (String) map.get("title");
				Log.i("gwdurl", "===" + url);
				Intent intent = new Intent();
				intent.setClass(NewsInfo.this, webOfHtmlAnlysis.class);
				intent.putExtra("url", url);
				intent.putExtra("htmltitle", title);
				startActivity(intent);

			}
		});

	}

	public void moreHandle(View view) {
		Toast.makeText(this, "别按了，没啦啦啦", Toast.LENGTH_SHORT).show();
		Log.i("hello=", "haha");
	}

	// Fetches the page as GBK text, retrying up to three times on I/O errors
	private String http_get(String path) {
		HttpClient httpClient = null;
		HttpResponse httpResponse = null;
		HttpGet httpGet = null;
		// An empty string is returned when the status is not 200, when the body is null, or when
		// all three attempts fail.
		String responseBody = "";
		int time = 0;
		do {
			try {
				httpClient = getHttpClient();
				httpGet = new HttpGet(path);
				httpResponse = httpClient.execute(httpGet);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					byte[] bResult = EntityUtils.toByteArray(httpResponse
							.getEntity());
					if (bResult != null) {
						responseBody = new String(bResult, "GBK");
					}
				}
				// Any completed request ends the loop, including a non-200 one; only an
				// IOException causes a retry.
				break;
			} catch (IOException e) {
				// Each failure increments time and waits one second before the next attempt. Two
				// failures followed by a success mean three attempts and two seconds of sleep;
				// three failures print the last stack trace and leave the loop.
				time++;
				if (time < 3) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
				} else
					e.printStackTrace();
			}
		} while (time < 3);
		return responseBody;
	}

	/**
	 * A new client is made for every attempt, with 6 seconds to connect and 30 seconds allowed
	 * between reads.
	 */
	private HttpClient getHttpClient() {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		return new DefaultHttpClient(httpParams);
	}

	public void page1Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(NewsInfo.this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	public void page2Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(NewsInfo.this, MyListView.class);
		startActivity(intent);
		this.finish();
	}

	public void page3Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(NewsInfo.this, GsDisplayActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * This is the tab already shown, so only the highlight is reset and no activity is started;
	 * unlike onCreate, the fifth tab is not recolored here.
	 */
	public void page4Handle(View view) {
		TextView tv1 = (TextView) findViewById(R.id.menuNo1);
		TextView tv2 = (TextView) findViewById(R.id.menuNo2);
		TextView tv3 = (TextView) findViewById(R.id.menuNo3);
		TextView tv4 = (TextView) findViewById(R.id.menuNo4);
		tv4.setBackgroundColor(this.getResources().getColor(R.color.color_2));

		tv1.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		tv2.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		tv3.setBackgroundColor(this.getResources().getColor(R.color.color_5));
	}

	public void page5Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(NewsInfo.this, OpContentAnlysis.class);
		startActivity(intent);
		this.finish();
	}

	
	/**
	 * Opens the Umeng comment screen and fetches the comment list; a toast with the count appears
	 * only for status 200 and a non-null list.
	 */
	public void page6Handle(View v) {

		final UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.comment");

		mController.openComment(this, false);

		// 获取评论列表
		mController.getComments(this, new SocializeListeners.FetchCommetsListener() {
			final List<UMComment> mComments = new ArrayList<UMComment>();
			@Override
			public void onStart() {
			}

			// 获取评论的回调函数
			@Override
			public void onComplete(int status, List<UMComment> comments,
					SocializeEntity arg2) {
				if (status == 200 && comments != null) {
					mComments.addAll(comments);
					Toast.makeText(NewsInfo.this,
							"mycomment已获取评论 count=" + comments.size(),
							Toast.LENGTH_LONG).show();
				}
			}

		}, -1);
	}
	 private long firstTime=0;
	 /**
	  * Same two-press exit as the other screens: a back press more than 2000 ms after the last
	  * recorded one only shows a toast and records the time, and a press within 2000 ms ends the
	  * process.
	  */
	 public boolean onKeyUp(int keyCode, KeyEvent event)
	    {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long secondTime = System.currentTimeMillis();
				if (secondTime - firstTime > 2000) {

					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					firstTime = secondTime; 
					return true;
				} else {
					System.exit(0);
				}
			}

			return super.onKeyUp(keyCode, event);

		}
	 public void aboutHandle(View view) {
			Intent intent = new Intent();
			intent.setClass(this, opAbout.class);
			startActivity(intent);
			this.finish();
		}
}
