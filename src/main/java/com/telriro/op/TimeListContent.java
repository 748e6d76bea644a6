/*
 * Shows one timeline event's title, time and text, read from MyListView's static arrays at the
 * index passed in the intent, and adds like and comment features through the Umeng social service,
 * keyed by that event's title. onCreate fills in the text, saves the title as likekey, then calls
 * initLikeThread. That method creates the service on a background thread and loads the current
 * like status and count. likehandler then switches between like and unlike based on mystatus. The
 * init callback and every successful post keep mystatus, likecount, the button background and the
 * count label in step.
 */
package com.telriro.op;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.LIKESTATUS;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.List;

public class TimeListContent extends Activity {
    
    // 表示当前正文是否已点赞
    boolean mystatus;
    
    /**
     * Last like count read from the service entity; it is only ever shown as text in ulikenumber.
     */
    int likecount = 0;
    
    LIKESTATUS likeStatus;
    /**
     * The event title, used as the key for both the like service and the comment service.
     */
    String likekey;
    
    Button likebutton;
    TextView ulikenumber;
    
    UMSocialService mcontroller;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeline_content);
        // position 由 MyListView.getpositon 传来，是大事件数组的下标
        int position = getIntent().getIntExtra("position", 0);
        TextView title = (TextView) findViewById(R.id.tlcontenttitle);
        TextView contents = (TextView) findViewById(R.id.tlcontents);
        // With no "position" extra the index defaults to 0, so the first event is shown; an index
        // past the array length throws here.
        title.setText(MyListView.title[position]);
        contents.setText(MyListView.time[position] + "\n" + MyListView.content[position]);
        likekey = MyListView.title[position];
        ulikenumber = (TextView)findViewById(R.id.tlulikecount);
        likebutton = (Button)findViewById(R.id.tlulike);
        // Called after the views are looked up, because its callback writes to likebutton and
        // ulikenumber.
        initLikeThread();
    }
    
    //点击摁钮的处理事件
    public void likehandler(View view){
	    new Thread() {
	        public void run() {
	                 try {
	                	// mystatus picks the direction: true posts an unlike, false posts a like;
	                	// it stays false until the init callback reports LIKE.
	                	if(mystatus){
		                		mcontroller.postUnLike(TimeListContent.this, new SocializeListeners.SocializeClientListener() {
		        					
		        					@Override
		        					public void onStart() {
		        						
		        					}	
		        					
		        					@Override
		        					public void onComplete(int status, SocializeEntity entity) {
		        						// Only status 200 changes state; the count is re-read from
		        						// the controller's entity instead of being adjusted by
		        						// hand.
		        						if (status == 200) {
		        							Toast.makeText(TimeListContent.this, "发布unLike成功."	,Toast.LENGTH_SHORT).show();
		        							Log.i("status1", "===" + status);
		        							mystatus = false;
		        							likecount = mcontroller.getEntity().getLikeCount();
		        							likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);
		        							ulikenumber.setText("" + likecount);
		        						} else {
		        							Toast.makeText(TimeListContent.this, "发布unlike失败"	, Toast.LENGTH_SHORT).show();
		        							Log.i("status2", "===" + status);
		        						}
		        					}
		        				});
	                	}
	                	else{
		                		mcontroller.postLike(TimeListContent.this, new SocializeListeners.SocializeClientListener() {
		        					
		        					@Override
		        					public void onStart() {
		        						
		        					}	
		        					
		        					@Override
		        					public void onComplete(int status, SocializeEntity entity) {
		        						// Mirrors the unlike branch: on 200 it sets mystatus true,
		        						// shows the like background and refreshes the count from
		        						// the entity.
		        						if (status == 200) {
		        							Toast.makeText(TimeListContent.this, "发布Like成功."	,Toast.LENGTH_SHORT).show();
		        							Log.i("status3", "===" + status);
		        							mystatus = true;
		        							likecount = mcontroller.getEntity().getLikeCount();
		        							likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);
		        							ulikenumber.setText("" + likecount);
		        						} else {
		        							Toast.makeText(TimeListContent.this, "发布like失败"	, Toast.LENGTH_SHORT).show();
		        							Log.i("status4", "===" + status);
		        						}
		        					}
		        				});
	                	}
	                } catch (Exception e) {
	                    // Anything thrown while posting, such as mcontroller not yet assigned by
	                    // initLikeThread, is only printed, and the UI stays as it was.
	                    e.printStackTrace();
	                } 
	        }
	    }.start();
    }

    //初始化like 读取
    public void initLikeThread() {
		new Thread() {
			@Override
			public void run() {
				try {
					// mcontroller is assigned only here, so likehandler relies on this thread
					// having run first.
					mcontroller = UMServiceFactory.getUMSocialService(likekey);
					mcontroller.initEntity(TimeListContent.this, new SocializeListeners.SocializeClientListener() {
						
						@Override
						public void onStart() {
							
						}
						@Override
						public void onComplete(int status, SocializeEntity entity) {
							// Any status other than 200 leaves mystatus false and leaves the
							// button and count label untouched.
							if (status == 200) {
								likeStatus = mcontroller.getEntity().getLikeStatus();
								likecount = mcontroller.getEntity().getLikeCount();
								
								// Every status other than LIKE is treated as not liked, so the
								// unlike background is shown.
								if(likeStatus == LIKESTATUS.LIKE){
									likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);
									ulikenumber.setText("" + likecount);
									mystatus = true;
								}else{
									likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);
									ulikenumber.setText("" + likecount);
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
    
    //comment 处理
    public void CommentHandle(View v) {
	    // Looks up a service by the same likekey instead of using the mcontroller field, so this
	    // handler does not depend on initLikeThread.
	    UMSocialService controller = UMServiceFactory.getUMSocialService(likekey);
	    // 跳转到评论页面
	    controller.openComment(this, false);
	    
	    // 获取评论并提示数量
	    controller.getComments(this, new SocializeListeners.FetchCommetsListener() {
	    	final List<UMComment> mComments = new ArrayList<UMComment>(); 
	    	
	    	@Override
	    	public void onStart() {
	    		
	    	}
	    	
	    	@Override
	    	public void onComplete(int status, List<UMComment> comments,SocializeEntity arg2) {
	    		// A failed status or a null list shows no toast and adds nothing to mComments.
	    		if (status ==  200&&comments != null) {
	    			mComments.addAll(comments);
	    			Toast.makeText(TimeListContent.this, "mycomment已获取评论 count="+comments.size(), Toast.LENGTH_LONG).show();
	    		}
	    	}
	    }, -1L);
    }
}
