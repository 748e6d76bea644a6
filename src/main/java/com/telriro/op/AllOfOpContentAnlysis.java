/*
 * Shows a list of article links scraped from a fixed listing page and the pages that follow it,
 * and sends bottom-menu taps to other screens. onCreate builds a main-thread Handler, then
 * ThreadStart shows a progress dialog and runs getCsdnNetDate on a worker thread. getCsdnNetDate
 * fetches pages through http_get and turns each regex match into a map with date, url and title.
 * The worker stores the list in data and posts its size, or -1 on any exception. The handler then
 * closes the dialog and either shows a failure toast or binds data to the ListView, whose item
 * taps open webOfHtmlAnlysis.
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
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class AllOfOpContentAnlysis extends Activity {
	
	Handler handler;
	ListView listview;
	List<Map<String, Object>> data;
	private Document doc;
	private Matcher m;
	private ProgressDialog pd;// 进度条
	private String nextpageurl = "";
	private String lastpageurl = "";
	private String tmpurl = "";
	final String CSDNURL = "http://op.52pk.com/shtml/fenxi.shtml";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The handler must be assigned before ThreadStart because the worker thread sends its
		// result through this field. It is created here on the main thread so that handleMessage
		// runs there.
		handler = getHandler();
		ThreadStart();
		
		setContentView(R.layout.newinfo_main);
		
		Button geng = (Button) findViewById(R.id.titlemore);
		geng.setVisibility(View.GONE);

		/* 底部菜单导航 */
		TextView tv1 = (TextView) findViewById(R.id.menuNo1);
		TextView tv2 = (TextView) findViewById(R.id.menuNo2);
		TextView tv3 = (TextView) findViewById(R.id.menuNo3);
		TextView tv4 = (TextView) findViewById(R.id.menuNo4);
		TextView tv5 = (TextView) findViewById(R.id.menuNo5);

		// The fifth menu entry is this screen, so only it gets the highlight colour and the other
		// four get the plain one.
		tv5.setBackgroundColor(getResources().getColor(R.color.color_2));
		tv1.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv2.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv3.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv4.setBackgroundColor(getResources().getColor(R.color.color_5));
		/* end */
		
		/* 修改头部标题 */
		TextView title4 = (TextView)findViewById(R.id.title_bar_name4);
		title4.setText("经典分析");
		/* end */
	}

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
	
	/* 开启线程 */
	private void ThreadStart(){
		pd = ProgressDialog.show(this, "标题", "加载中，请稍后……");//显示进度条
		new Thread(){
			public void run(){
				Message msg = new Message();
				try {
					data = getCsdnNetDate();
					// Zero matches give what = 0, which the handler treats as success and shows as
					// an empty list; only an exception sets a negative value.
					msg.what = data.size();//将数据的条数发送到前台
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	/* 从网上获取资源信息 */
	private List<Map<String, Object>> getCsdnNetDate() {
		// Collects five pages in order: the start page, then four more reached by following each
		// page's next-page link. All matches go into one list.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();// 存储结果集
		String csdnString = http_get(CSDNURL);// 得到网页字符串
		doc = Jsoup.parse(csdnString);
		/* 分页信息 */
		Element page    = doc.select("div.page").first();
		Element nextpage = page.select("a:contains(下一页)").first();
		Element lastpage = page.select("a:contains(末页)").first();
		// The next-page link of each parsed page is the URL fetched on the next loop pass.
		nextpageurl = nextpage.attr("abs:href");
		lastpageurl = lastpage.attr("abs:href");

		// Group 1 is the bracketed text before the link and is stored as date. Group 2 is the
		// single-quoted href, stored as url, and group 3 is the title attribute, stored as title.
		// For input ">[a]</span>·<a href='u' title='t'" the map is date=a, url=u, title=t. The
		// lazy .*? ends each group at the first closing bracket or quote.
		String regex = ">\\[(.*?)\\]</span>·<a\\shref='(.*?)'\\stitle='(.*?)'";
		Pattern p = Pattern.compile(regex);
		m = p.matcher(csdnString);
		while (m.find()) {
			Map<String, Object> map = new HashMap<String, Object>();
			MatchResult mr = m.toMatchResult();
			map.put("title", mr.group(3));
			map.put("url", mr.group(2));
			map.put("date",mr.group(1));
			result.add(map);
		}

		// The first page is already read, so four passes make five pages in all. Each pass
		// replaces nextpageurl with the link found on the page it just fetched.
		int displaypage = 4;
		while(displaypage>0){
			csdnString = http_get(nextpageurl);
			doc = Jsoup.parse(csdnString);
			/* 分页信息 */
			page    = doc.select("div.page").first();
			nextpage = page.select("a:contains(下一页)").first();
			lastpage = page.select("a:contains(末页)").first();
			nextpageurl = nextpage.attr("abs:href");
			lastpageurl = lastpage.attr("abs:href");
			
			m = p.matcher(csdnString);
			
			while (m.find()) {
				Map<String, Object> map = new HashMap<String, Object>();
				MatchResult mr = m.toMatchResult();
				map.put("title", mr.group(3));
				map.put("url", mr.group(2));
				map.put("date",mr.group(1));
				result.add(map);
			}
			displaypage--;
		}
		return result;
	}

	/* 消息处理 */
	private Handler getHandler() {
		return new Handler(){
			public void handleMessage(Message msg){
				// The dialog is closed on both outcomes, before the result is checked.
				pd.dismiss();//关闭进度条
				if(msg.what < 0){
					Toast.makeText(AllOfOpContentAnlysis.this, "数据获取失败", Toast.LENGTH_SHORT).show();
				}else{
					//给ListView设置适配器
					initListview();
				}
			}
		};
	}
	
	/**
	 * The adapter wraps the shared data list itself, so a row position equals an index in data,
	 * which the click listener below relies on.
	 */
	private void initListview(){
		listview = (ListView) findViewById(R.id.newslistview);
		// 创建适配器  
        SimpleAdapter adapter = new SimpleAdapter(this,  
                data, // 数据源  
                R.layout.newinfo_listview, // ListView布局文件的Id  
                new String[] { "date", "title" }, // 所要映射的key
                //一定要注意顺序，与下面的Id一一对应
                new int[] { R.id.newsdate, R.id.newstitle });// 映射的Id  
        // 为ListView绑定适配器  
        listview.setAdapter(adapter);
        
        
      //为ListView添加监听器，为每一个Item添加点击事件  
	    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
	      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
	    	  // The position indexes the same list the adapter shows, so this map is the tapped
	    	  // row. Its url and title are passed on as the url and htmltitle extras.
	    	  Map<String, Object> map = data.get(position);
	           String url = (String) map.get("url");
	           String title = (String) map.get("title");
	          Log.i("gwdurl","==="+url);
	          Intent intent = new Intent();
	  		  intent.setClass(AllOfOpContentAnlysis.this,webOfHtmlAnlysis.class);
	  		  intent.putExtra("url", url);
	  		  intent.putExtra("htmltitle", title);
	  		  startActivity(intent);
	        }  
	    });

	}

	/* 请求接口，IO失败时最多尝试3次 */
	private String http_get(String url) {
		// On a non-200 status or a null body the loop breaks and this empty string is returned,
		// which callers then parse as a page with no content.
		String value = "";	
		int time = 0;
		while (true) {
			try {
				HttpClient client = getHttpClient();
				HttpGet getMethod = new HttpGet(url);
				HttpResponse response = client.execute(getMethod); 
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					final byte[] bResult = EntityUtils.toByteArray(response.getEntity());
					if (null != bResult) {
						// The body bytes are decoded as GBK whatever charset the response
						// declares.
						value = new String(bResult,"GBK");
						return value;
					}
				}
				break;
			} catch (IOException e) {
				// Only IOException is retried. The first and second failures sleep one second and
				// loop, and the third (time = 3) prints the trace and breaks, so at most three
				// requests are made.
				if (++time < 3) {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e1) {
					}
				} else {
					e.printStackTrace();
				}

				if (time < 3) {
					continue;
				}

				break;
			}
		}
		return value;
	}

	/**
	 * 初始化获取Http请求客户端
	 */
	private HttpClient getHttpClient() {
		// Connection setup may take up to 6000 ms and each socket read may wait up to 30000 ms
		// before an IOException ends the attempt. A new client is built for every attempt.
		HttpParams httpParameters = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(httpParameters, 6000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		return new DefaultHttpClient(httpParameters);
	}
	
	/**
	 * Each menu handler starts its target screen and finishes this one, so Back does not return
	 * here.
	 */
	public void page1Handle(View view) {
		 Intent intent = new Intent();
		 intent.setClass(AllOfOpContentAnlysis.this, MainActivity.class);
		 startActivity(intent);
		 finish();
	}

	public void page2Handle(View view) {
		 Intent intent = new Intent();
		 intent.setClass(AllOfOpContentAnlysis.this, MyListView.class);
		 startActivity(intent);
		 finish();
	}

	public void page3Handle(View view) {
		 Intent intent = new Intent();
		 intent.setClass(AllOfOpContentAnlysis.this, GsDisplayActivity.class);
		 startActivity(intent);
		 finish();
	}

	public void page4Handle(View view) {
		 Intent intent = new Intent();
		 intent.setClass(AllOfOpContentAnlysis.this, NewsInfo.class);
		 startActivity(intent);
		 finish();
	}
	
	

	public void page5Handle(View view) {
		TextView tv1 = (TextView) findViewById(R.id.menuNo1);
		TextView tv2 = (TextView) findViewById(R.id.menuNo2);
		TextView tv3 = (TextView) findViewById(R.id.menuNo3);
		TextView tv4 = (TextView) findViewById(R.id.menuNo4);
		TextView tv5 = (TextView) findViewById(R.id.menuNo5);
		tv5.setBackgroundColor(getResources().getColor(R.color.color_2));
		tv1.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv3.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv2.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv4.setBackgroundColor(getResources().getColor(R.color.color_5));
	}
	
	public void moreHandle(View view){
		Toast.makeText(AllOfOpContentAnlysis.this, "别按了，没啦啦啦", Toast.LENGTH_SHORT).show();
		Log.i("hello=", "haha");
	}
	
	public void page6Handle(View v){
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.comment");
		// openComment shows the comment screen, and getComments fetches the list separately. The
		// fetched comments are only copied into a listener-local list and counted in a toast.
		mController.openComment(this, false);
		mController.getComments(this, 
	            new SocializeListeners.FetchCommetsListener(){
	                final List<UMComment> mComments = new ArrayList<UMComment>();
	                @Override
	                public void onStart() {
	                }
	 
	                @Override
	                public void onComplete(int status, List<UMComment> comments, SocializeEntity mEntity) {
	                    if(status == 200 && comments != null){
	                        mComments.addAll(comments);
	                        Toast.makeText(AllOfOpContentAnlysis.this,"mycomment已获取评论"+" count="+comments.size(), Toast.LENGTH_LONG).show();
	                    }
	                }
	            },
	            -1);	
	}
	/*
	 * 双击退出程序
	 */
	private long firstTime = 0;
	/**
	 * The first Back release shows a toast, records its time and returns true so the activity
	 * stays open. A second release within 2000 ms ends the whole process with System.exit. Presses
	 * at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms show the toast again and
	 * restart the window. Because firstTime starts at 0, the first press always shows the toast.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long secondTime = System.currentTimeMillis();
			if (secondTime - firstTime > 2000) {
				Toast.makeText(AllOfOpContentAnlysis.this, "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				firstTime = secondTime;
				return true;
			} else {
				System.exit(0);
			}
			break;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	public void aboutHandle(View v){
		 Intent intent = new Intent();
		 intent.setClass(AllOfOpContentAnlysis.this, opAbout.class);
		 startActivity(intent);
		 finish();
	}
}
