/*
 * Shows the comic's chapter list. onCreate builds the main-thread Handler and starts a worker that
 * downloads the fixed index page as GBK, takes the div.gxList markup and filters it through
 * Jsoup's relaxed whitelist, then posts a Message. The Handler closes the progress dialog and
 * renders the filtered list in a WebView, whose client turns each tapped link into a
 * ManHuaOfAnlysis launch. Releasing any key leaves for GsDisplayActivity.
 */
package com.telriro.op;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 *  漫画主页面Activity控制文件
 */
public class ManHuaOfOP extends Activity{
	/**
	 * Index page address; GetContent also uses it as the base URI when cleaning the markup.
	 */
	private String url="http://www.7330.com/op/";
	private String html;
	private Document doc;
	private ProgressDialog pd;
	Handler handler;
	private Context contx;
	private String body="";
	private String title="";
	private String image=null;
	private String nextpageurl="";
	private String lastpageurl="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manhua_webview);
		// The Handler is made first because the worker thread started next posts to it.
		handler=getHtmlHandler();
		HtmlThreadStart();
	}	

	@Override
	protected void onDestroy() {
		// A load still running when the screen goes keeps its dialog up, so it is closed here.
		pd.dismiss();
		super.onDestroy();
	}
	
	//开启线程**********数据访问
	private void HtmlThreadStart(){
		pd= ProgressDialog.show(this, "标题", "加载中，请稍后……");
		new Thread(){
			public void run(){
				// what stays 0 on success; the catch sets -1 so the handler shows the failure
				// toast.
				Message msg=new Message();
				try{
					html=getHtmlString(url);
					GetContent();
				}catch(Exception e){
					e.printStackTrace();
					msg.what=-1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	//Handler更新通知**********更新UI
	private Handler getHtmlHandler(){
		return new Handler(){			
			public void handleMessage(Message msg){
				pd.dismiss();
				//访问不成功
				if(msg.what<0){
					Toast.makeText(ManHuaOfOP.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				}
				//成功获取网页内容
				else{
					Toast.makeText(ManHuaOfOP.this, "获取成功", Toast.LENGTH_SHORT).show();
					//说明指定编码  
					WebView mWebView = (WebView)findViewById(R.id.manhuashow);
                    String mMIMEtype="text/html";
                    String encoding = "UTF-8";
                    //加载服务端返回的网页       
					mWebView.loadDataWithBaseURL("",body,mMIMEtype,encoding,"about:blank");
					mWebView.setBackgroundColor(2);
					//设置支持JavaScript
					WebSettings mWebSettings = mWebView.getSettings();
					// SINGLE_COLUMN lays the list out to the screen width, and JavaScript is
					// enabled for the rendered markup.
					mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					mWebSettings.setJavaScriptEnabled(true);
					mWebView.setWebViewClient(new MyWebViewClient());
					mWebSettings.setLoadWithOverviewMode(true);
				}
			}
		};
	}
	
	public void GetContent(){
		doc=Jsoup.parse(html);
		Log.i("doc==", "=="+doc);
		// A page without div.gxList leaves elebody null, so the next line throws and the worker
		// reports what=-1.
		Element elebody=doc.select("div.gxList").first();
		// The relaxed whitelist keeps common text, link and image tags and drops scripts and other
		// elements; url serves as the base URI that resolves relative href and src values.
		body=Jsoup.clean(elebody.html(), url, Whitelist.relaxed());
	}
	
	public String getHtmlString(String urlString) 
	{ 
		String result = ""; 
		try 
		{ 
			URL url = new URL(urlString); 
			URLConnection ucon = url.openConnection(); 
			InputStream instr = ucon.getInputStream(); 
			BufferedInputStream bis = new BufferedInputStream(instr); 
			// Reads byte by byte into a buffer that grows from 500 bytes, and decodes as GBK only
			// after the stream ends.
			ByteArrayBuffer baf = new ByteArrayBuffer(500); 
			int current = 0; 
			while((current = bis.read()) != -1) 
			{
				baf.append((byte)current); 
			} 
			bis.close();
			/* Convert the Bytes read to a String. */ 
			result = EncodingUtils.getString(baf.toByteArray(), "gbk");

		} 
		catch(Exception e) 
		{ 
		} 
		// Any failure returns an empty result rather than throwing.
		return result; 
	}
	
	public void htmlbtnHandle(View v){
		Intent intent= new Intent();
		intent.setClass(ManHuaOfOP.this, myWebView.class);
		intent.putExtra("url",image);
		startActivity(intent);
		finish();
	}
	private class MyWebViewClient extends WebViewClient {
		/**
		 * Never loads the URL itself: every tapped link opens ManHuaOfAnlysis with that URL, and
		 * because this activity is not finished, back from the chapter view returns to this list.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url){
			//单击漫画其中一话点击事件的处理
			Intent intent=new Intent();
			intent.setClass(ManHuaOfOP.this, ManHuaOfAnlysis.class);
			intent.putExtra("url",url);
			startActivity(intent);
			return true;
		}
	}
	
	/**
	 * Consumes every key release, back included, by opening GsDisplayActivity and finishing this
	 * list.
	 */
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		//任意按键抬起时都返回展示页面
		Intent intent=new Intent();
		intent.setClass(ManHuaOfOP.this, GsDisplayActivity.class);
		startActivity(intent);
		finish();
		return true; //返回true拦截事件不在外面处理，false事件将传递到外面去处理
	}
	
}
