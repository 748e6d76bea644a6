/*
 * Hosts the app's home screen. It picks a portrait or landscape layout, checks for updates and
 * online config through the Umeng SDK, and lets a title-bar button slide a side menu open or shut.
 * Menu and button handlers each build an explicit Intent to another screen and then finish this
 * one, so back never returns here; only page1Handle stays and re-highlights the first menu entry.
 * GsHandle and the two btn handlers share one "judgeintent" extra that tells BtnActivity which
 * entry was chosen. The layout, slideMenu and the menu button are bound again when the orientation
 * changes, and two back presses within two seconds end the process.
 */
package com.telriro.op;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener{
    /**
     * Fetched again in onCreate and onConfigurationChanged, because each new content view brings a
     * new menu instance.
     */
    private SlideMenu slideMenu;
    /**
     * Id of the last view passed to GsHandle; only that method's switch reads it.
     */
    private int btnid=0;
    /**
     * Code sent to BtnActivity. GsHandle's switch sets it and the value is kept between taps, so
     * an id with no case resends the last value (0 before any match).
     */
    private int judgeintent=0;
    /**
     * Starts at 0, so the first back press is always more than two seconds after it and only shows
     * the hint.
     */
    private long firstTime=0; 	//用户上一次点击返回键的时间
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//判断屏幕方向
		if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.activity_main1);	
		}
		if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.activity_main);
		}		
		// 设置更新提示窗口
		UmengUpdateAgent.update(this);   
		// 调用这个方法，umeng会查询服务器上是否有新的配置，如果有才更新，如果没有，什么都不做
		MobclickAgent.updateOnlineConfig(this);
		// Bound after setContentView, because findViewById searches only the current content view.
		slideMenu =  (SlideMenu)findViewById(R.id.slide_menu);
		ImageView menuImg = (ImageView)findViewById(R.id.title_bar_menu_btn);
		menuImg.setOnClickListener(this);
		
		//控制每个页面对应的边列表颜色
		TextView tv1=(TextView)findViewById(R.id.menuNo1);
		TextView tv2=(TextView)findViewById(R.id.menuNo2);
		TextView tv3=(TextView)findViewById(R.id.menuNo3);
		TextView tv4=(TextView)findViewById(R.id.menuNo4);
		TextView tv5=(TextView)findViewById(R.id.menuNo5);
		// Entry 1 (this screen) gets color_2 and the other four get color_5, which marks the page
		// being shown; page1Handle repeats this.
		tv1.setBackgroundColor(getResources().getColor(R.color.color_2));
		tv2.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv3.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv4.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv5.setBackgroundColor(getResources().getColor(R.color.color_5));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_menu_btn:
			// isMainScreenShowing being true means the menu is shut, so the tap opens it;
			// otherwise the same button closes it.
			if(slideMenu.isMainScreenShowing()){
				slideMenu.openMenu();
			}else{
				slideMenu.closeMenu();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * It is public and takes one View, the shape a layout's android:onClick handler needs. It
	 * starts MyListView and finishes this activity, which drops this screen from the back stack;
	 * page3Handle, page4Handle, page5Handle and aboutHandle follow the same pattern for their
	 * screens.
	 */
	public void page2Handle(View view){
			Intent intent=new Intent();
			intent.setClass(MainActivity.this, MyListView.class);
			startActivity(intent);
			finish();
	}
	public void page1Handle(View view){
		// Page 1 is this screen, so instead of starting an activity it closes the menu and resets
		// the entry colors as onCreate does.
		slideMenu.closeMenu();
		//控制每个页面对应的边列表颜色
		TextView tv1=(TextView)findViewById(R.id.menuNo1);
		TextView tv2=(TextView)findViewById(R.id.menuNo2);
		TextView tv3=(TextView)findViewById(R.id.menuNo3);
		TextView tv4=(TextView)findViewById(R.id.menuNo4);
		TextView tv5=(TextView)findViewById(R.id.menuNo5);
		tv1.setBackgroundColor(getResources().getColor(R.color.color_2));
		tv2.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv3.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv4.setBackgroundColor(getResources().getColor(R.color.color_5));
		tv5.setBackgroundColor(getResources().getColor(R.color.color_5));
	}
	public void page3Handle(View view){
		Intent intent=new Intent();
		intent.setClass(this, GsDisplayActivity.class);
		startActivity(intent);
		finish();
	}
	public void page4Handle(View view){
		Intent intent=new Intent();
		intent.setClass(this, NewsInfo.class);
		startActivity(intent);
		finish();
	}
	public void page5Handle(View view){
		Intent intent=new Intent();
		intent.setClass(this,OpContentAnlysis.class);
		startActivity(intent);
		finish();
	}
	public void aboutHandle(View view){
		Intent intent=new Intent();
		intent.setClass(this,opAbout.class);
		startActivity(intent);
		finish();
	}
	
	public void page6Handle(View v)
	{
		// Gets the Umeng social controller registered under the comment descriptor, opens its
		// comment screen, then fetches the comment list through the listener.
		UMSocialService controller =UMServiceFactory.getUMSocialService("com.umeng.comment");
		controller.openComment(this, false);
		controller.getComments(this, new SocializeListeners.FetchCommetsListener(){
		    //回调信息
			final List<UMComment> mComments = new ArrayList<UMComment>();
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(int status , List<UMComment> comments ,SocializeEntity entity){
			    // Only status 200 with a non-null list counts: the comments are appended to
			    // mComments and their count is shown, e.g. 3 fetched comments shows count=3. Other
			    // statuses are ignored without a message.
			    if (status == 200 && comments!=null) {
			    	mComments.addAll(comments);
		    		Toast.makeText(MainActivity.this, "mycomment已获取评论 count=" + comments.size(), Toast.LENGTH_LONG).show();
			    }
			}
		}, -1);
	}
	
	/**
	 * Sends judgeintent 1 to BtnActivity, and btn2Handle sends 2. These equal the codes GsHandle
	 * gives bt_luffy and bt_zoro, so those intents carry identical extras.
	 */
	public void btn1Handle(View view){
		Intent intent=new Intent();
		intent.setClass(this, BtnActivity.class);
		intent.putExtra("judgeintent", 1);
		startActivity(intent);
		finish();
	}
	public void btn2Handle(View view){
		Intent intent=new Intent();
		intent.setClass(this, BtnActivity.class);
		intent.putExtra("judgeintent", 2);
		startActivity(intent);
		finish();
	}
	/**
	 * Maps the tapped button's id to a code from 1 to 36 (bt_luffy 1, bt_zoro 2 … bt_nami 36) and
	 * opens BtnActivity with it. Each case only assigns, and the intent is built once after the
	 * switch.
	 */
	public void GsHandle(View view){
		
		btnid=view.getId();
		switch (btnid) {
		case R.id.bt_luffy:
			judgeintent=1;
			break;
		case R.id.bt_zoro:
			judgeintent=2;
			break;
		case R.id.bt_agon:
			judgeintent=3;
			break;
		case R.id.bt_apoo:
			judgeintent=4;
			break;
		case R.id.bt_alvida:
			judgeintent=5;
			break;
		case R.id.bt_ace:
			judgeintent=6;
			break;
		case R.id.bt_baggy:
			judgeintent=7;
			break;
		case R.id.bt_bege:
			judgeintent=8;
			break;
		case R.id.bt_bellamy:
			judgeintent=9;
			break;
		case R.id.bt_bepo:
			judgeintent=10;
			break;
		case R.id.bt_bonney:
			judgeintent=11;
			break;
		case R.id.bt_brook:
			judgeintent=12;
			break;
		case R.id.bt_chopper:
			judgeintent=13;
			break;
		case R.id.bt_crocodile:
			judgeintent=14;
			break;
		case R.id.bt_dorafumingo:
			judgeintent=15;
			break;
		case R.id.bt_drake:
			judgeintent=16;
			break;
		case R.id.bt_enel:
			judgeintent=17;
			break;
		case R.id.bt_frankey:
			judgeintent=18;
			break;
		case R.id.bt_hancock:
			judgeintent=19;
			break;
		case R.id.bt_hawkins:
			judgeintent=20;
			break;
		case R.id.bt_jinbel:
			judgeintent=21;
			break;
		case R.id.bt_kid:
			judgeintent=22;
			break;
		case R.id.bt_killer:
			judgeintent=23;
			break;
		case R.id.bt_kuma:
			judgeintent=24;
			break;
		case R.id.bt_law:
			judgeintent=25;
			break;
		case R.id.bt_marco:
			judgeintent=26;
			break;
		case R.id.bt_mihaw:
			judgeintent=27;
			break;
		case R.id.bt_nujet:
			judgeintent=28;
			break;
		case R.id.bt_rayleigh:
			judgeintent=29;
			break;
		case R.id.bt_robin:
			judgeintent=30;
			break;
		case R.id.bt_sanji:
			judgeintent=31;
			break;
		case R.id.bt_teach:
			judgeintent=32;
			break;
		case R.id.bt_moria:
			judgeintent=33;
			break;
		case R.id.bt_mr2:
			judgeintent=34;
			break;
		case R.id.bt_sogeking:
			judgeintent=35;
			break;
		case R.id.bt_nami:
			judgeintent=36;
			break;
		}
		Intent intent=new Intent();
		intent.setClass(this, BtnActivity.class);
		intent.putExtra("judgeintent", judgeintent);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Runs only when the activity handles the orientation change itself instead of being
	 * recreated, so the layout is swapped in place.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {	
		super.onConfigurationChanged(newConfig);		
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.activity_main);
		} else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.activity_main1);
		}                             
		// setContentView discards the old view tree, so the menu reference and the click listener
		// must be bound again or they would point at detached views.
		slideMenu =  (SlideMenu)findViewById(R.id.slide_menu);
		ImageView menuImg = (ImageView)findViewById(R.id.title_bar_menu_btn);
		menuImg.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) { 
		switch (keyCode) { 
		case KeyEvent.KEYCODE_BACK:
			long secondTime=System.currentTimeMillis(); //获取用户第二次点击返回键所用的时间
			// Worked case: a press at t=10,000 ms with firstTime 0 shows the hint and stores
			// 10,000; a press at 11,500 ms (1,500 ≤ 2,000) exits; a press at 13,000 ms shows the
			// hint again.
			if(secondTime-firstTime>2*1000){
				 Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				 firstTime=secondTime;//立刻同步用户点击间隔时间
				 // Returning true consumes the key, so the default back handling does not finish
				 // the activity.
				 return true;
			}
			else
			{
				// Ends the whole process at once, not just this activity.
				System.exit(0);
			}
			break;
		}
		// Keys other than back reach the default handling.
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with MobclickAgent.onPause in onPause so the analytics SDK records when this
	    // screen is in the foreground.
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
}
