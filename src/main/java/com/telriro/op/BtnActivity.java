package com.telriro.op;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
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

/**
 * Detail screen with three tab buttons that swap the text in contentview, plus a like button and
 * comments tied to the social entity named by likekey.
 */
public class BtnActivity extends Activity {

	/**
	 * Each flag is 1 while its tab's text is shown; a second press on that tab returns to the
	 * first section and resets the flag.
	 */
	int visiable=0;
	int visiable1=0;
	int visiable2=0;
	private TextView contentview;
	String contentstr1;String contentstr2;String contentstr3;
	
	public void onbackprogess(View view)  
	
	{   
	
	final Intent intent=new Intent();  
	intent.setClass(BtnActivity.this,MainActivity.class);
	startActivity(intent);
	finish();
	
	}
	
	
	
	/**
	 * Shows section one and clears both toggles, so the next press on tab two or three opens it
	 * instead of closing it.
	 */
	public void luffHandle(View view)
	{TextView view1=(TextView)findViewById(R.id.btn1_textview);Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);	Button Btnb2=(Button) this.findViewById(R.id.luff_btn2);Button Btnb3=(Button) this.findViewById(R.id.luff_btn3);
	Btnb1.setText("基本资料  ↓");Btnb2.setText("成长经历");Btnb3.setText("个性特点");contentview.setText(contentstr1);
	visiable1=0;visiable2=0;

	}
	
	public void luffHandle1(View view)
	{
		// The other tab's flag is cleared too, so switching straight to tab three opens it on the
		// first press.
		final TextView view1=(TextView)findViewById(R.id.btn1_textview);if(visiable1==0){visiable1=1;  Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);	Button Btnb2=(Button) this.findViewById(R.id.luff_btn2);Button Btnb3=(Button) this.findViewById(R.id.luff_btn3);
		Btnb1.setText("基本资料");visiable=0;visiable2=0;
		Btnb2.setText("成长经历  ↓");
		Btnb3.setText("个性特点");contentview.setText(contentstr2);}else
		{visiable1=0;Button Btnb2=(Button) this.findViewById(R.id.luff_btn2);Btnb2.setText("成长经历");Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);Btnb1.setText("基本资料  ↓");contentview.setText(contentstr1);}
	}
	public void luffHandle2(View view)
	{
		// Mirrors luffHandle1: the first press shows contentstr3, the second falls back to
		// contentstr1.
		TextView view1=(TextView)findViewById(R.id.btn1_textview);if(visiable2==0){visiable2=1; Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);	Button Btnb2=(Button) this.findViewById(R.id.luff_btn2);Button Btnb3=(Button) this.findViewById(R.id.luff_btn3);
		Btnb1.setText("基本资料");
		Btnb3.setText("个性特点  ↓");visiable=0;visiable1=0;
		Btnb2.setText("成长经历");
		contentview.setText(contentstr3);}else
		{visiable2=0;Button Btnb3=(Button) this.findViewById(R.id.luff_btn3);Btnb3.setText("个性特点");Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);Btnb1.setText("基本资料  ↓");contentview.setText(contentstr1);}
	}
	
	/**
	 * Any key release, not only Back, leaves for MainActivity; returning true consumes the event.
	 */
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		final Intent intent=new Intent();  
		intent.setClass(BtnActivity.this,MainActivity.class);
		startActivity(intent);
		finish();
        return true;
        }  
	
	
	/***************************
	 * 我的like
	 */
	
	
	UMSocialService mcontroller;
	
	/**
	 * mystatus tracks whether the current user likes the entity and decides whether likehandler
	 * posts a like or an unlike.
	 */
	boolean mystatus;String likekey;int likecount=0;
	Button likebutton; LIKESTATUS likeStatus; TextView ulikenumber;
	/**
	 * initLikeThread must have reached a 200 result first, since mcontroller, likebutton and
	 * ulikenumber are only assigned there.
	 */
	public void likehandler(View v)
	{
		Thread mylike=new Thread()
		{
			public void run() {
				 
				try {
					if(mystatus)
					{
						
						
						mcontroller.postUnLike(BtnActivity.this, new SocializeListeners.SocializeClientListener() {
							@Override
							public void onStart() {
								
							}
									 
							@Override
							public void onComplete(int status, SocializeEntity entity) {
								
			        	    if (status == 200) {
			        	    	Toast.makeText(BtnActivity.this, "发布unLike成功.", Toast.LENGTH_SHORT).show();
			        	    	Log.i("status1",""+"==="+status);
			        	        
			        	        
			        	        // State, icon and count change only on status 200; any other
			        	        // status leaves them as they were.
			        	        mystatus=false;
			        	        // The count is re-read from the service entity, not adjusted
			        	        // locally, so it matches the server's figure.
			        	        likecount = mcontroller.getEntity().getLikeCount();
			        			likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);
			        			ulikenumber.setText(""+likecount);
			        	    } else {
			        	        Toast.makeText(BtnActivity.this, "发布unlike失败", Toast.LENGTH_SHORT).show();
			        	        Log.i("status2",""+"==="+status);
			        	    }
			        	}	
			        	});
						
						
						
					}else
					{
						
						
			        	mcontroller.postLike(BtnActivity.this, new SocializeListeners.SocializeClientListener() {
			        	    
			        	        @Override 
			        	        
			        	        public void onStart() {

			        	        
			        	        }
			        	    @Override 
			        	    
			        	    public void onComplete(int status, SocializeEntity entity) {
			        	    
			         if (status == 200) {
			        	    	Toast.makeText(BtnActivity.this, "发布Like成功.", Toast.LENGTH_SHORT).show();
			        	    	Log.i("status3",""+"==="+status);
			        	    	mystatus=true;
			        	        
			        	    	
			        	        likecount = mcontroller.getEntity().getLikeCount();
			        				 
			        			likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);
			        			
			        			ulikenumber.setText(""+likecount);
			        	    	} else {
			        	        Toast.makeText(BtnActivity.this, "发布like失败", Toast.LENGTH_SHORT).show();
			        	        Log.i("status4",""+"==="+status);
			        	    }
			        	        	}
			        	        });
						
						
					}
					
		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		}};  mylike.start();
		
	}
	/**
	 * likekey must be set before this runs. On a non-200 result, mystatus stays at its default
	 * false and the like views stay unassigned.
	 */
	public void initLikeThread()
	{
		new Thread()
		{
			
			public void run() {
	
				try {
				
					
					// CommentHandle asks for the same key, so likes and comments refer to one
					// entity.
					mcontroller = UMServiceFactory.getUMSocialService(likekey);
					mcontroller.initEntity(BtnActivity.this, new SocializeListeners.SocializeClientListener() {
						       		
						        	    @Override
						        	    public void onComplete(int status, SocializeEntity entity)
						        	   { if	(status==200)
						        	    {
						        	    	likeStatus=mcontroller.getEntity().getLikeStatus();
						        	    	
						        	    	likecount = mcontroller.getEntity().getLikeCount();
						        			 ulikenumber=(TextView) BtnActivity.this.findViewById(R.id.ulikecount);

						        	    	likebutton=(Button) findViewById(R.id.ulike);
						        	    	 
							        		if(likeStatus==LIKESTATUS.LIKE)
							        		{likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);  ulikenumber.setText(""+likecount); mystatus=true;}
							        		else
							        		{likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);   	ulikenumber.setText(""+likecount);    mystatus=false;}
							        		
						        	    }}
						      
						        	    @Override
						        	    public void onStart() {
						        	       
						        	    }
						        	});	
						
					

			}
			catch(Exception e)
			{
				e.printStackTrace();
			
			}
	
		}}.start();
		
	}
	

	
	//跳转
	public void bodyHandle(View v)
    {
    	// finish() keeps this screen off the back stack, so returning needs a new launch.
    	final Intent intent=new Intent();  
		intent.setClass(BtnActivity.this,HtmlAnlysis.class);
		startActivity(intent);
		finish();
        
    	
    	}
 
	public void CommentHandle(View v)
	{
		//获取评论
		UMSocialService mController1 = UMServiceFactory.getUMSocialService(likekey);
		
		mController1.openComment(BtnActivity.this, false);
		 
		mController1.getComments(BtnActivity.this, new SocializeListeners.FetchCommetsListener() {
		             private final List<UMComment> mComments = new ArrayList<UMComment>();

			@Override
			public void onStart() {
				
			}

			@Override
			public void onComplete(int status, List<UMComment> comments,
					SocializeEntity arg2) {
				 // A failed fetch or null list is ignored silently; fetched comments are kept only
				 // in this listener and reported as a count.
				 if (status == 200 && comments != null) {
				          mComments.addAll(comments);
				          Toast.makeText(BtnActivity.this,
									"mycomment已获取评论 count=" + comments.size(),
									Toast.LENGTH_LONG).show();
				      }
				
			}
				 
	},-1);

	
	}
	
	}
