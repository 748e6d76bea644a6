/*
 * Loads one article page, named by the url extra, on a worker thread, then shows its title and
 * body text. When the body holds an image, it also shows a button that opens it. getHtmlString
 * downloads and decodes the page, GetTitle parses it into the title, body and image fields, and
 * the handler reads those fields on the main thread once the worker posts. A message with what = 0
 * means success, and -1 means an exception was thrown.
 */
package com.telriro.op;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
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
import org.jsoup.select.Elements;

public class HtmlAnlysis extends Activity {
	Handler handler;
	private Context contx;
	private String url = "http://op.52pk.com/shtml/20150115/6303428.shtml";
	/* 文章的正文 */
	private String body = "";
	private String title = "";
	private String image = null;
	
	private String html;
	private Document doc;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.htmlcontent);
		
		Intent intent = getIntent();
		// Replaces the built-in default URL with the caller's.
		url = intent.getStringExtra("url");
		
		Log.i("url","="+url);
		
		handler = getHtmlHandler();
		HtmlThreadStart();
	}
	/* 开启线程 */
	private void HtmlThreadStart(){
		new Thread(){
			public void run(){
				Message msg = new Message();
				try {
					html = getHtmlString(url);
					// GetTitle throws when no div > h2 element exists, for example after a failed
					// download returns an empty string, and the catch turns that into what = -1.
					GetTitle();
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	private Handler getHtmlHandler(){
		return new Handler(){
			public void handleMessage(Message msg){
				if(msg.what < 0){
					Toast.makeText(HtmlAnlysis.this, "数据获取失败", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(HtmlAnlysis.this, "获取成功", Toast.LENGTH_SHORT).show();
					
					TextView title2tv = (TextView) findViewById(R.id.htmltitle);
					TextView body2tv = (TextView) findViewById(R.id.htmlcontent);
					Button btn = (Button) findViewById(R.id.htmlbutton);

					Log.i("title1==", "==" + title);
					title2tv.setText("" + title);
					body2tv.setText(body);

					// The selection's attr returns an empty string when no image matched, so the
					// button stays hidden for articles without an image.
					if(!"".equals(image)){
						btn.setVisibility(View.VISIBLE);
						btn.setText("点击获取图片");
					}
				}
			}
		};
	}
	/* end */
	
	public void GetTitle(){
		doc = Jsoup.parse(html);
		Log.i("doc==","=="+doc);
		
		/* 获取标题和正文 */
		Element eletitle = doc.select("div > h2").first();
		title = eletitle.text();
		Log.i("title==","=="+title);
		// The text of all paragraphs directly under div.showbox is joined into one string with
		// spaces. The image lookup below keeps only the first matching img that has a src,
		// resolved to an absolute URL.
		Elements elebody = doc.select("div.showbox > p");
		body = elebody.text();
		
		/* 正文中的图片地址 */
		image = doc.select("div.showbox > p > img[src]").attr("abs:src");
		
		Log.i("image1==","=="+image+"ddd=");
		Log.i("body1==","=="+body+"wowowowo");
	}
	
	/* 将html页面转化为字符串 */
	public String getHtmlString(String urlString)
	{
		String s="";
	    try
	    {
	        URL url = new URL(urlString);
	        URLConnection ucon = url.openConnection();
	        InputStream instr = ucon.getInputStream();
	        BufferedInputStream bis = new BufferedInputStream(instr);
	        ByteArrayBuffer baf = new ByteArrayBuffer(500);

	        int current = 0;
	        // Reads one byte at a time into a buffer that grows as needed; 500 is only its
	        // starting capacity.
	        while ((current = bis.read()) != -1)
	        {
	            baf.append((byte) current);
	        }
	        bis.close();
	        // The bytes are decoded as GBK. Any exception along the way returns the empty string s
	        // instead.
	        return EncodingUtils.getString(baf.toByteArray(), "gbk");
	     }
	    catch (Exception e) 
	    {
	     					
		 }   
     		  return s;
	   }
	/* end */
	
	/* 查看图片 */
	public void htmlbtnHandle(View v){
		 Intent intent = new Intent();
		 intent.setClass(HtmlAnlysis.this,myWebView.class);
		 intent.putExtra("url",image);
		 startActivity(intent);
		 finish();
	}
}
