/*
 * Shows one page of a comic chapter whose address arrives in the "url" extra. onCreate creates the
 * Handler on the main thread before HtmlThreadStart starts a worker thread. The worker downloads
 * the page as GBK text, pulls out the div.mhBoxShow markup and the next-page link, then posts one
 * Message. The Handler closes the progress dialog and, on success, renders the markup in a WebView
 * and sets up a next-page button that relaunches this activity with the following URL. The worker
 * writes html, body and mhnextpage, and the Handler reads them only after the message arrives.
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
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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

/** 
 *  漫画的解析页面
 */
public class ManHuaOfAnlysis extends Activity{
	private String url="http://www.7330.com/op/";
	private String html;
	private Document doc;
	private ProgressDialog pd;
	Handler handler;
	private Context contx;
	private String body="";
	private String title="";
	private String image=null;
	/**
	 * GetContent replaces it with the absolute next-page URL or null, and the handler shows the
	 * next-page button only when it is non-null.
	 */
	private String mhnextpage="chushi";
	private String lastpageurl="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mhcontent_webview);	
		//获取要解析的漫画页面地址
		Intent intent = getIntent();
		// Overwrites the url field's default with the address the caller passed.
		url=intent.getStringExtra("url");
		// The handler must exist before the worker runs, since the thread calls
		// handler.sendMessage.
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
				// what stays 0 on success; -1 marks any exception from the download or the
				// parsing.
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
		// Created on the main thread, so handleMessage runs there and may touch views.
		return new Handler(){
			public void handleMessage(Message msg){
				pd.dismiss();
				//访问不成功
				if(msg.what<0){
					Toast.makeText(ManHuaOfAnlysis.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				}
				//成功获取网页内容
				else{
					Toast.makeText(ManHuaOfAnlysis.this, "获取成功", Toast.LENGTH_SHORT).show();
			
					//说明指定编码  
					WebView mWebView = (WebView)findViewById(R.id.mhcshow);
                    String mMIMEtype="text/html";
                    String encoding = "UTF-8";
                    if(mhnextpage != null){
                    	Button nextpagebtn= (Button)findViewById(R.id.mhnextpagebtn);
                    	nextpagebtn.setVisibility(View.VISIBLE);
                    	nextpagebtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent=new Intent();
								intent.setClass(ManHuaOfAnlysis.this, ManHuaOfAnlysis.class);
								intent.putExtra("url",mhnextpage);
								startActivity(intent);
								// Finishing replaces this page with the next one rather than
								// stacking them, so back returns to the screen that opened the
								// first page.
								finish();
							}
						});
                    }
					// The site's base URL lets relative image and link paths inside the extracted
					// markup resolve.
					mWebView.loadDataWithBaseURL("http://www.7330.com/op/",body,mMIMEtype,encoding,"about:blank");
					mWebView.setBackgroundColor(2);
					//设置页面自适应屏幕
					WebSettings mWebSettings = mWebView.getSettings();				
					mWebSettings.setUseWideViewPort(true);     
                    mWebSettings.setLoadWithOverviewMode(true);  
					//当前页面加载
					mWebView.setWebViewClient(new MyWebViewClient());
					
					int screenDensity=ManHuaOfAnlysis.this.getResources().getDisplayMetrics().densityDpi;
					WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
					// Low density zooms CLOSE and high density zooms FAR; any other density, e.g.
					// 320 dpi, keeps the MEDIUM default.
					switch (screenDensity){
						case DisplayMetrics.DENSITY_LOW:
							zoomDensity=WebSettings.ZoomDensity.CLOSE;
							break;
						case DisplayMetrics.DENSITY_MEDIUM:
							zoomDensity=WebSettings.ZoomDensity.MEDIUM;
							break;
						case DisplayMetrics.DENSITY_HIGH:
							zoomDensity=WebSettings.ZoomDensity.FAR;
							break;
					}
					mWebView.getSettings().setDefaultZoom(zoomDensity);
				}
			}
		};
	}

	public void GetContent(){
		doc=Jsoup.parse(html);
		// If the page lacks div.mhBoxShow, first() returns null and elebody.html() throws; the
		// worker's catch turns that into what=-1.
		Element elebody=doc.select("div.mhBoxShow").first();	
		// Finds the first anchor whose text contains 下一页 (next page); its relative href is then
		// prefixed with the site base.
		Element elemhnextpage = doc.select("a:contains(下一页)").first();
		if(elemhnextpage!=null){
			mhnextpage="http://www.7330.com/op/"+elemhnextpage.attr("href");
		}else{
			mhnextpage=null;
		}
		body=elebody.html();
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
			ByteArrayBuffer baf = new ByteArrayBuffer(500); 
			int current = 0; 
			// Reads one byte at a time through the buffered stream into a buffer that grows from
			// 500 bytes. Decoding as GBK happens only after the stream ends, so multi-byte
			// characters are never split.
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
		// Any failure returns an empty result instead of throwing.
		return result; 
	}
	
	public void htmlbtnHandle(View v){
		Intent intent= new Intent();
		intent.setClass(ManHuaOfAnlysis.this, myWebView.class);
		intent.putExtra("url",image);
		startActivity(intent);
		finish();
	}
	private class MyWebViewClient extends WebViewClient {
		/**
		 * Returning true after loadUrl keeps every link inside this WebView.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url){
			view.loadUrl(url);			
			return true;
		}
	}
}
