/*
 * Shows a fixed timeline of sixteen story events as a list and lets the user jump from it to other
 * screens. onCreate fills the list through TimelineAdapter with the rows built by getData from the
 * parallel title and time arrays plus one drawable per row. The page handlers either recolor the
 * tab bar or start another activity and finish this one. getpositon opens the detail screen for a
 * row, and onKeyUp requires two back presses within two seconds before the process exits.
 */
package com.telriro.op;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyListView extends Activity {

	private ListView listView;

	private SlideMenu slideMenu;

	/**
	 * Index i of title, time and content describes the same row; getData reads indices 0 to 15
	 * directly, so all three arrays must keep at least 16 entries in the same order.
	 */
	public static String[] title = new String[] {
			"路飞的起航，我们十几年的不离不弃",
			"七武海克罗克达尔的落幕，罗宾的加入",
			"梦想的论证，海贼还是要有梦想的，比如加雅、OnePiece",
			"艾涅儿的神威，黄金钟响彻天空。",
			"突破海军要塞",
			"逗比比赛与青稚大将之威",
			"水之七岛的经典，久久不能忘怀",
			"第二个七武海跪了，被索大感动哭了，音乐家有了",
			"迪巴鲁篇",
			"可爱的泡泡岛，是非多，草帽临时散伙",
			"女神汉库克登场啦啦啦",
			"艾斯营救开始，深海大监狱探险",
			"火拳艾斯离我们而去，白胡子老爹也走了，路飞重创，红发团和解",
			"海王白星，2B戴肯，霍迪的阴谋",
			"七武海罗的秘密计划",
			"既是天龙人也是七武海的多福朗明哥" };

	/**
	 * Year label for each row, paired with title[i] by getData.
	 */
	public static String[] time = new String[] { "1997年", "1999年", "2000年",
			"2002年", "2003年", "2004年", "2005年", "2006年", "2007年", "2008年",
			"2009年", "2010年", "2011年", "2012年", "2013年", "2014年" };

	/**
	 * Parallel to title and time: content[i] is the text TimeListContent shows for row i.
	 */
	public static String[] content = new String[] {
			"连载开始。少年路飞吃下橡胶果实，怀着成为海贼王的梦想从东海出海，\n一路结识了索隆、娜美、乌索普和山治。",
			"阿拉巴斯坦篇：草帽一伙帮薇薇公主揭穿巴洛克工作社的阴谋，路飞三战击败七武海克罗克达尔。\n战后妮可·罗宾上船成为伙伴。",
			"加雅岛上，路飞不理会贝拉米对梦想的嘲笑。\n众人从克里克的故事里得知黄金乡与空岛，乘突升海流飞上天空。",
			"空岛篇：自称为神的艾尼路以响雷果实统治空岛。\n路飞的橡胶身体不怕雷电，击败艾尼路后，黄金钟再次响彻天空。",
			"草帽一伙闯入海军把守的要塞，在重重包围中各显身手，\n最终突破封锁，重新扬帆。",
			"长环长岛上，草帽一伙与狐狸海贼团进行抢夺伙伴的比赛并获胜。\n随后海军大将青雉现身，用冰冻果实冻住了路飞和罗宾。",
			"水之七岛篇：黄金梅利号已无法修复，乌索普为它与路飞决斗后离队。\n罗宾被CP9带走，众人攻入司法岛把她救回，梅利号的告别令人难忘。",
			"恐怖三桅船篇：草帽一伙击败七武海月光·莫利亚，夺回影子。\n索隆独自替路飞承受大熊的痛苦，骷髅音乐家布鲁克加入。",
			"前往鱼人岛的途中，草帽一伙救下人鱼凯米，遇上飞鱼骑士团首领迪巴鲁。\n迪巴鲁长得像山治的悬赏画像而被追捕，被路飞打服后成了朋友。",
			"夏波帝群岛：路飞为救凯米在拍卖会上打了天龙人，引来海军大将黄猿。\n大熊把伙伴们一个个弹到世界各地，草帽一伙临时散伙。",
			"路飞被弹到女儿岛，遇见了七武海、海贼女帝波雅·汉库克。\n汉库克爱上路飞，帮他潜入推进城。",
			"路飞潜入深海大监狱推进城营救哥哥艾斯，一路遇到巴基、Mr.3、伊万科夫和甚平。\n他们带着大批囚犯越狱，冲向海军本部。",
			"顶上战争：白胡子海贼团与海军在马林梵多决战，艾斯为保护路飞被赤犬杀死，白胡子也战死。\n红发香克斯出面结束战争，路飞身心重创。",
			"两年后草帽一伙重聚，来到鱼人岛。\n新鱼人海贼团的霍迪图谋推翻王国，路飞与人鱼公主白星结为朋友并击败霍迪。",
			"庞克哈萨德岛上，路飞与七武海特拉法尔加·罗结成海贼同盟。\n罗的计划是毁掉人造果实的原料工厂，逼多弗朗明哥交出七武海之位。",
			"德雷斯罗萨篇：多弗朗明哥原是天龙人，以七武海身份统治德雷斯罗萨。\n路飞在斗技场争夺烧烧果实，与罗和各路英雄联手对抗他。" };

	List<String> data;

	private TimelineAdapter timelineAdapter;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_listview);

		slideMenu = (SlideMenu) findViewById(R.id.slide_menu2);

		listView = (ListView) findViewById(R.id.listview);
		
		// A zero divider height removes the separator lines between rows.
		listView.setDividerHeight(0);

		// The adapter receives the list once here; later edits to the static arrays are not shown
		// unless the adapter is rebuilt.
		timelineAdapter = new TimelineAdapter(this, getData());
		listView.setAdapter(timelineAdapter);

		// The second tab gets color_2 as the active tab and the first and third get color_5;
		// page2Handle repeats the same recoloring.
		TextView tv1 = (TextView) findViewById(R.id.menuNo1);
		TextView tv2 = (TextView) findViewById(R.id.menuNo2);
		TextView tv3 = (TextView) findViewById(R.id.menuNo3);
		tv2.setBackgroundColor(this.getResources().getColor(R.color.color_2));

		tv1.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		tv3.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		// 改变标题栏的文字
		TextView titlename = (TextView) findViewById(R.id.title_bar_name2);
		titlename.setText("海贼王大事件");

	}

	/**
	 * Builds one map per row with keys "title", "time" and "imv", where "imv" holds a drawable
	 * resource id. Each image is picked by hand per row, so adding or reordering an event means
	 * editing the arrays and this method together.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;

		map = new HashMap<String, Object>();
		map.put("title", title[0]);
		map.put("imv", R.drawable.timeline1);
		map.put("time", time[0]);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[1]);
		map.put("imv", R.drawable.timeline2);
		map.put("time", time[1]);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[2]);
		map.put("imv", R.drawable.timeline3);
		map.put("time", time[2]);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[3]);
		map.put("time", time[3]);
		map.put("imv", R.drawable.timeline4);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[4]);
		map.put("time", time[4]);
		map.put("imv", R.drawable.ssogeking);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[5]);
		map.put("time", time[5]);
		map.put("imv", R.drawable.timeline6);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[6]);
		map.put("time", time[6]);
		map.put("imv", R.drawable.timeline7);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[7]);
		map.put("time", time[7]);
		map.put("imv", R.drawable.timeline8);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[8]);
		map.put("time", time[8]);
		map.put("imv", R.drawable.timeline9);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[9]);
		map.put("time", time[9]);
		map.put("imv", R.drawable.timeline10);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[10]);
		map.put("time", time[10]);
		map.put("imv", R.drawable.timeline11);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[11]);
		map.put("time", time[11]);
		map.put("imv", R.drawable.timeline12);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[12]);
		map.put("time", time[12]);
		map.put("imv", R.drawable.timeline13);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[13]);
		map.put("time", time[13]);
		map.put("imv", R.drawable.timeline14);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[14]);
		map.put("time", time[14]);
		map.put("imv", R.drawable.slaw);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", title[15]);
		map.put("time", time[15]);
		map.put("imv", R.drawable.sdorafumingo);
		list.add(map);

		return list;
	}


	/**
	 * Moves to MainActivity and finishes this screen, so the back stack does not grow as the user
	 * switches tabs.
	 */
	public void page1Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(MyListView.this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * This is the tab already shown, so only the highlight is reset and no activity is started.
	 */
	public void page2Handle(View view) {
		TextView tv1 = (TextView) findViewById(R.id.menuNo1);
		TextView tv2 = (TextView) findViewById(R.id.menuNo2);
		TextView tv3 = (TextView) findViewById(R.id.menuNo3);
		tv2.setBackgroundColor(this.getResources().getColor(R.color.color_2));

		tv1.setBackgroundColor(this.getResources().getColor(R.color.color_5));
		tv3.setBackgroundColor(this.getResources().getColor(R.color.color_5));
	}

	public void page3Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(MyListView.this, GsDisplayActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * Opens the Umeng comment screen for the "com.umeng.comment" descriptor and, separately,
	 * fetches the comment list to report its size.
	 */
	public void page6Handle(View v) {

		final UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.comment");

		mController.openComment(this, false);

		// 获取评论列表
		mController.getComments(this, new SocializeListeners.FetchCommetsListener() {
			final List<UMComment> mComments = new ArrayList<UMComment>();
			@Override
			public void onStart() {
			}

			// 获取评论的回调函数
			@Override
			public void onComplete(int status, List<UMComment> comments,
					SocializeEntity arg2) {
				// A toast appears only when the status is 200 and a list came back; any other
				// result is silently ignored.
				if (status == 200 && comments != null) {
					mComments.addAll(comments);
					Toast.makeText(MyListView.this,
							"mycomment已获取评论 count=" + comments.size(),
							Toast.LENGTH_LONG).show();
				}
			}

		}, -1);
	}

	

	//二次退出
	 private long firstTime=0;
	 /**
	  * The first back press only shows a toast and records its time. Example: firstTime starts at
	  * 0, so a press at 10000 ms gives a gap above 2000, shows the toast and sets firstTime to
	  * 10000; a second press at 11500 ms gives 1500, which is not above 2000, so the process
	  * exits.
	  */
	 public boolean onKeyUp(int keyCode, KeyEvent event)
	    {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long secondTime = System.currentTimeMillis();
				if (secondTime - firstTime > 2000) {

					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					firstTime = secondTime; 
					return true;
				} else {
					// Ends the whole process rather than finishing just this activity.
					System.exit(0);
				}
			}

			// Every key other than back goes to the default handling.
			return super.onKeyUp(keyCode, event);

		}


	public void page4Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(MyListView.this, NewsInfo.class);
		startActivity(intent);
		this.finish();
	}
	public void page5Handle(View view) {
		Intent intent = new Intent();
		intent.setClass(MyListView.this, OpContentAnlysis.class);
		startActivity(intent);
		this.finish();
	}
	/**
	 * Starts TimeListContent with the tapped row index as the "position" extra; this screen is not
	 * finished, so back returns to the list.
	 */
	public void getpositon(int position){
		Log.i("mylistviewposition", "="+position);
		Intent intent = new Intent();
		intent.setClass(MyListView.this, TimeListContent.class);
		intent.putExtra("position", position);
		startActivity(intent);
		
	}
    /**
     * Unlike getpositon, this finishes the list screen after starting the about screen.
     */
    public void aboutHandle(View view) {
		Intent intent = new Intent();
		intent.setClass(this, opAbout.class);
		startActivity(intent);
		this.finish();
	}
}
