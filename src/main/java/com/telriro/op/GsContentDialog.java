/*
 * Shows text passed in by the caller, together with a like button whose state is held by a Umeng
 * social service keyed by the caller's title extra. onCreate reads the extras and binds the views,
 * then initLikeThread loads the entity on a worker thread. On status 200 it shows the entity's
 * like count and picks the like or unlike icon. likehandler toggles the like through the same
 * service, using mystatus to choose between postLike and postUnLike, and refreshes the icon and
 * count on success.
 */
package com.telriro.op;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.LIKESTATUS;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class GsContentDialog extends Activity {

	private String title;
	private String content;
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gscontent_dialog);
		Intent intent = getIntent();
		// The title extra becomes the service key in place of the ar_btn1 default, so the like
		// state is looked up under the title.
		likekey = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
		
		
		gstv = (TextView)findViewById(R.id.gscontent);
		gstv.setText(content);
		ulikenumber = (TextView) findViewById(R.id.gsulikecount);
		likebutton = (Button)findViewById(R.id.gsulike);
		
		initLikeThread();
		
	}
	
	TextView gstv;
	/* 点赞 */
	UMSocialService gsmcontroller;
	LIKESTATUS likeStatus;
	/* 显示点赞数的控件 */
	TextView ulikenumber;
	int likecount = 0;
	/**
	 * True when the current user has liked the entry; it decides whether the next tap posts a like
	 * or an unlike.
	 */
	boolean mystatus;
	String likekey = "ar_btn1";
	Button likebutton;
	/* end */
	/* 初始化点赞线程 */
	public void initLikeThread(){
		new Thread(){//创建新的线程去请求网络
			public void run(){
				try{
					// gsmcontroller is assigned here on the worker thread, and likehandler needs
					// it. A tap before this runs throws inside likehandler's try and is only
					// printed.
					gsmcontroller = UMServiceFactory.getUMSocialService(likekey);
					gsmcontroller.initEntity(GsContentDialog.this, new SocializeListeners.SocializeClientListener(){
						@Override
						public void onStart() {

						}
						@Override
						public void onComplete(int status, SocializeEntity entity) {
							
							// The like views and mystatus are updated only on status 200. Until then
							// mystatus stays false and a tap posts a like.
							if (status == 200) {
								likeStatus = gsmcontroller.getEntity().getLikeStatus();
								likecount = gsmcontroller.getEntity()
										.getLikeCount();
								if (likeStatus == LIKESTATUS.LIKE) {
									likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);
									ulikenumber.setText("" + likecount);
									mystatus = true;
								} else {
									likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);
									ulikenumber.setText("" + likecount);
									mystatus = false;
								}
							}
						}
					});
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}.start();
	}
	/* 点赞处理函数 */
	public void likehandler(View v){
		new Thread(){
			public void run(){
				try{
					// The branch follows mystatus rather than a fresh query, so it reflects the
					// last successful initEntity or post result.
					if (mystatus) {
						gsmcontroller.postUnLike(GsContentDialog.this, new SocializeListeners.SocializeClientListener() {
							@Override
							public void onStart() {
							}

							@Override
							public void onComplete(int status, SocializeEntity entity) {
								// On failure mystatus, the count and the icon stay unchanged, so
								// the next tap retries the same action.
								if (status == 200) {
									Toast.makeText(GsContentDialog.this, "发布unLike成功.",
											Toast.LENGTH_SHORT).show();
									Log.i("status1","==="+status);
									mystatus = false;
									likecount = gsmcontroller.getEntity().getLikeCount();
									likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);
									ulikenumber.setText("" + likecount);
								} else {
									Toast.makeText(GsContentDialog.this, "发布unlike失败",
											Toast.LENGTH_SHORT).show();
									Log.i("status2","==="+status);
								}
							}
						});
					} else {
						gsmcontroller.postLike(GsContentDialog.this, new SocializeListeners.SocializeClientListener() {
								@Override
								public void onStart() {
								}
								@Override
								public void onComplete(int status, SocializeEntity entity) {
									if (status == 200) {
										Toast.makeText(GsContentDialog.this,"发布Like成功.",Toast.LENGTH_SHORT).show();
										Log.i("status3","==="+status);
										mystatus = true;
										// The count is read back from the service entity rather
										// than incremented here.
										likecount = gsmcontroller.getEntity().getLikeCount();
										likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);
										ulikenumber.setText("" + likecount);
									} else {
										Toast.makeText(GsContentDialog.this, "发布like失败", Toast.LENGTH_SHORT).show();
										Log.i("status4","==="+status);
									}
								}
							});
						}
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}.start();
	}
	/* end */
}
