/*
 * Shows the web page whose address arrives in the intent's "url" extra. onCreate configures the
 * WebView, then ThreadStart opens a progress dialog and probes the address with one GET request on
 * a worker thread. The handler, running on the UI thread, closes the dialog and either shows a
 * network-failure toast or loads the page into the WebView. The back key walks the WebView's
 * history before leaving the screen.
 */
package com.telriro.op;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;

public class myWebView extends Activity {
	Handler handler;
	String url;
	WebView show;
	private ProgressDialog pd;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newinfo_webview);
		url = getIntent().getStringExtra("url");
		Log.i("url","="+url);
		show = (WebView) findViewById(R.id.wbshow);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		show.setWebViewClient(new WebViewClient());
		WebSettings mWebSettings=show.getSettings();
		mWebSettings.setBuiltInZoomControls(true); //显示放大缩小controler    
		mWebSettings.setUseWideViewPort(true);//启用宽视口    
		mWebSettings.setJavaScriptEnabled(true);    
		mWebSettings.setLoadWithOverviewMode(true );
		handler = getHandler(); 	
		ThreadStart();
	}

	@Override
	protected void onDestroy() {
		// A load still running when the screen goes keeps its dialog up, so it is closed here.
		pd.dismiss();
		super.onDestroy();
	}

	// ThreadStart Begin
	@SuppressLint("SetJavaScriptEnabled")
	private void ThreadStart() {
		pd = ProgressDialog.show(myWebView.this, "标题", "加载中，请稍后……");
		new Thread(new Runnable() {
			
			public void run() {
				Message msg = new Message();
				try {
					URL myurl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) myurl
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(5000);
					// Only HTTP 200 counts as success (what 1). Any other status gives -2 and an
					// exception gives -1, and both negative values lead to the same toast.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						msg.what = 1;
					}else{
						msg.what = -2;
					}
					conn.disconnect();

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}

		}).start();
	}// ThreadStart End

	// getHandler begin
	@SuppressLint("HandlerLeak")
	private Handler getHandler() {
		return new Handler() {
			public void handleMessage(Message msg) {
				pd.dismiss();
				if (msg.what < 0) {
					Toast.makeText(myWebView.this, "数据获取失败,请检查下网络是否正常。",Toast.LENGTH_SHORT).show();
				} else  {	
					// The probe's response is discarded; the WebView requests the page again
					// itself.
					show.loadUrl(url);
					Toast.makeText(myWebView.this, "获取成功", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && show.canGoBack()) {
			show.goBack();
			return true;}
		return super.onKeyDown(keyCode, event);
		}
}
