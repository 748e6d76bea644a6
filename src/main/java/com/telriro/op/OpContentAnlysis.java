/*
 * Shows a list of article links scraped from one fixed web page and opens the chosen article in
 * another screen. onCreate builds a Handler on the main thread and starts a worker thread that
 * downloads the page through http_get. The worker pulls date, link and title out of the page with
 * a regular expression into the shared data list, then posts a message whose what field is the
 * item count, or -1 on an exception. The handler closes the progress dialog and either shows a
 * failure toast or binds data to the list view. The other public methods are bottom-menu click
 * targets that switch screens, plus a two-press back-key exit.
 */
package com.telriro.op;

import android.annotation.SuppressLint;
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

public class OpContentAnlysis extends Activity {
	
	/**
	 * Opened by ThreadStart and dismissed by the handler once the load ends.
	 */
	private ProgressDialog pd;
	/**
	 * Written by the worker thread before it posts its message, then read on the UI thread by
	 * initListview and the item click listener; it stays null until the first load returns.
	 */
	List<Map<String, Object>> data;
	ListView listview;
	Handler handler;
	final String CSDNURL="http://op.52pk.com/shtml/fenxi.shtml";
	 /**
	  * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
	  * the first press always counts as more than 2 seconds ago.
	  */
	 private long firstTime = 0;
	 
	 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        // The handler must exist before ThreadStart, because the worker thread posts to it; it is
        // created on the main thread, so handleMessage runs on the UI thread.
        handler=getHandler();
        ThreadStart(); 
        setContentView(R.layout.newinfo_main);
        
        //更多键设为可见
        Button morebutton = (Button) findViewById(R.id.titlemore);
        morebutton.setVisibility(View.VISIBLE);
        
        //下面五个menu的按钮颜色设置
        TextView menuNo1=(TextView)findViewById(R.id.menuNo1);
        TextView menuNo2=(TextView)findViewById(R.id.menuNo2);
        TextView menuNo3=(TextView)findViewById(R.id.menuNo3);
        TextView menuNo4=(TextView)findViewById(R.id.menuNo4);
        TextView menuNo5=(TextView)findViewById(R.id.menuNo5);
        // 设置分析按钮为选中颜色
        menuNo5.setBackgroundColor(this.getResources().getColor(R.color.color_2));
        menuNo1.setBackgroundColor(this.getResources().getColor(R.color.color_5));
        menuNo2.setBackgroundColor(this.getResources().getColor(R.color.color_5));
        menuNo3.setBackgroundColor(this.getResources().getColor(R.color.color_5));
        menuNo4.setBackgroundColor(this.getResources().getColor(R.color.color_5));
        
        TextView title =(TextView)findViewById(R.id.title_bar_name4);
        title.setText("经典分析");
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
    
    private void ThreadStart() {
    	pd = ProgressDialog.show(OpContentAnlysis.this, "标题", "加载中，请稍后……");
    	new Thread() {
			@Override
			public void run() {
				// what carries the outcome: the item count, which is 0 when nothing matched, or -1
				// when loading threw.
				Message msg=new Message();
				try {
					data=getCsdnNetDate();
					msg.what=data.size();
				} catch (Exception e) {
					e.printStackTrace();
					msg.what=-1;
				}				
				handler.sendMessage(msg);
			}
		}.start();
	}
   /**
    * Downloads the page and turns each regex match into a map with keys title, url and date, in
    * page order. For example, the text ">[A]</span>·<a href='B' title='C'" gives date A, url B and
    * title C. When http_get returns an empty string the list is empty rather than an error.
    */
   private List<Map<String,Object>> getCsdnNetDate() {
	   List<Map<String,Object>> result=new ArrayList<Map<String,Object>>();
	   String csdnString =http_get(CSDNURL);
	   Log.i("gwdcode", "==="+csdnString);
	   Pattern p=Pattern.compile(">\\[(.*?)\\]</span>·<a\\shref='(.*?)'\\stitle='(.*?)'");
	   Matcher m = p.matcher(csdnString);
	   while(m.find()){
		   MatchResult mr = m.toMatchResult();
		   Map<String, Object> map=new HashMap<String, Object>();
		   map.put("title", mr.group(3));
		   map.put("url", mr.group(2));
		   map.put("date", mr.group(1));
		   result.add(map);
	   }
	   return result;
   }
    @SuppressLint("HandlerLeak") 
	private Handler getHandler() {		
		return new Handler(){
			public void handleMessage(Message msg){
				// The dialog is closed for both outcomes; an empty result still goes to
				// initListview and shows an empty list.
				pd.dismiss();
				if(msg.what<0){
					Toast.makeText(OpContentAnlysis.this, "数据获取失败", Toast.LENGTH_SHORT).show();
				}else{
					initListview();
				}
			}
		};
	}
	/**
	 * SimpleAdapter maps each row's date and title into the row's two text views; url stays in the
	 * map for the click listener.
	 */
	private void initListview() {
		listview =(ListView) findViewById(R.id.newslistview);      
        SimpleAdapter adapter =new SimpleAdapter(
        		this,
        		data,
        		R.layout.newinfo_listview,
        		new String[]{"date","title"}, 
        		new int[] {R.id.newsdate,R.id.newstitle}
        		);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
        	public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The adapter wraps the same list, so the clicked position indexes data directly.
				Map<String, Object> map=data.get(arg2);
				String url = (String)map.get("url");
				String title = (String)map.get("title");
				Log.i("gwdurl", "==="+url);
				Intent intent=new Intent();
				intent.setClass(OpContentAnlysis.this, webOfHtmlAnlysis.class);
	    		intent.putExtra("url", url);
	    		intent.putExtra("htmltitle", title);
	    		startActivity(intent);
			}          
         });        
	}
	// 最多尝试三次，失败后间隔1秒重试
	private String http_get(String url){
		// Only an IOException increments time, so three failures run the loop three times with two
		// sleeps between them, then return the empty string.
		int time=0;	
		String responseBody="";
		do {
			try {
				HttpClient httpClient = getHttpClient();
				HttpGet httpGet = new HttpGet(url);
				HttpResponse response = httpClient.execute(httpGet);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					byte[] bResult = EntityUtils.toByteArray(response.getEntity());
					if (bResult != null) {
						// The body bytes are decoded as GBK.
						responseBody = new String(bResult, "GBK");
						return responseBody;
					}					
				}
				// A non-200 status or a missing body leaves the loop at once, without a retry, and
				// the empty string is returned.
				break;
			} catch (IOException e) {
					time++;
					if (time < 3) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
						}
					} else {
						e.printStackTrace();
					}
				}
			} while (time < 3);
		return responseBody;
	}
    /**
     * A fresh client is built for every attempt: 6000 ms to connect and 30000 ms of read
     * inactivity before a socket timeout.
     */
    private HttpClient getHttpClient() {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		return new DefaultHttpClient(httpParams);
	}
    
//    此处是底部menu的点击函数///
	public void page1Handle(View view) {
		// Each bottom-menu handler starts its target screen and finishes this one, so this screen
		// is not left on the back stack.
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();

	}
	public void page2Handle(View view) {
		
		Intent intent = new Intent();
		intent.setClass(this, MyListView.class);
		startActivity(intent);
		finish();
	}
	public void page3Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(this, GsDisplayActivity.class);
		startActivity(intent);
		finish();
	}
	public void page4Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(this, NewsInfo.class);
		startActivity(intent);
		finish();
	}
	
	public void moreHandle(View view) {
		Intent intent = new Intent();
		intent.setClass(this, AllOfOpContentAnlysis.class);
		startActivity(intent);
		finish();
	}
	
	public void page5Handle(View view) {
		// Tapping this screen's own tab only re-applies the highlight set in onCreate: item 5 in
		// color_2 and the rest in color_5.
		TextView menuNo1 = (TextView) findViewById(R.id.menuNo1);
		TextView menuNo2 = (TextView) findViewById(R.id.menuNo2);
		TextView menuNo3 = (TextView) findViewById(R.id.menuNo3);
		TextView menuNo4 = (TextView) findViewById(R.id.menuNo4);
		TextView menuNo5 = (TextView) findViewById(R.id.menuNo5);
		menuNo5.setBackgroundColor(this.getResources().getColor(
				R.color.color_2));
		menuNo1.setBackgroundColor(this.getResources().getColor(
				R.color.color_5));
		menuNo3.setBackgroundColor(this.getResources().getColor(
				R.color.color_5));
		menuNo2.setBackgroundColor(this.getResources().getColor(
				R.color.color_5));
		menuNo4.setBackgroundColor(this.getResources().getColor(
				R.color.color_5));

	}
	
	public void page6Handle(View v)
	{
    	// Opens the comment screen, then fetches comments separately; the result only fills a list
    	// held inside the listener and shows a toast with the count.
    	final UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.comment");
        controller.openComment(OpContentAnlysis.this,false);
        controller.getComments(this,new SocializeListeners.FetchCommetsListener() {
                    @Override
                    public void onStart() {

                    }

                    final List<UMComment> mComments = new ArrayList<UMComment>();

                    @Override
                    public void onComplete(int status, List<UMComment> comments, SocializeEntity arg2) {
                        // Only a 200 status with a non-null list is handled; any other result is
                        // dropped silently.
                        if (status == 200 && comments != null)
                        {
                            mComments.addAll(comments);
                            Toast.makeText(OpContentAnlysis.this, "mycomment已获取评论 count="+comments.size(), Toast.LENGTH_LONG).show();
                        }
                    }
        }, -1);
    }
	
	/**
	 * The back key needs two presses within 2000 ms to end the process. Presses at t and t+1500
	 * exit; presses at t and t+2500 show the hint again and restart the window. Other keys get the
	 * default handling.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean b;
		  
	   switch(keyCode) {
	     case KeyEvent.KEYCODE_BACK:  //判断当期按键是否为回退键
	       long secondTime = System.currentTimeMillis();   
           if (secondTime - firstTime > 2000) {// 如果两次按键时间间隔大于2秒，则不退出   
              Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();   
              firstTime = secondTime;// 更新firstTime 
              b = true;		     
              break;
	        }
	        // System.exit does not return normally, so the fall-through into default is not
	        // reached on this path.
	        System.exit(0); // 否则，退出程序
	        default:
		    b = super.onKeyUp(keyCode, event);
		    break;		    
		}
		return b;
	}
	
	public void aboutHandle(View view){
		Intent intent = new Intent();
		intent.setClass(this, opAbout.class);
		startActivity(intent);
		finish();		
	}
}
