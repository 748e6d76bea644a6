/*
 * An activity that shows a catalogue of fruit entries laid out in tables that can be collapsed,
 * under a tab bar that links to the app's other screens. Each tapped entry is matched by its view
 * id to a title and a description, which are passed as string extras to GsContentDialog. Tab
 * handlers start their target activity and finish this one, so only one tab screen stays open at a
 * time. Three boolean flags record whether each collapsible table is shown. Pressing back twice
 * within two seconds ends the whole process.
 */
package com.telriro.op;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.List;

/*
 * 
 * 果实大全内容列表
 * @GsDisplayActivity
 * */

public class GsDisplayActivity extends Activity{
	
	private BtnActivity context;
	
	/**
	 * Id of the most recently tapped entry view, set at the start of GsHandle and kept after the
	 * call returns.
	 */
	private int vid;
	
	/**
	 * True while cr_table is visible. It starts true, so the first tap on its header hides the
	 * table, and CrxHandle flips it on every call.
	 */
	private boolean crxstatus = true;
	/**
	 * Same visibility flag for zr_table, flipped only by ZrxHandle.
	 */
	private boolean zrxstatus = true;
	/**
	 * Same visibility flag for dw_table, flipped only by DwxHandle.
	 */
	private boolean dwxstatus = true;
	
	/**
	 * Reassigned only in the ar_btn1 and ar_btn2 branches of GsHandle. Every other entry leaves it
	 * at its last value.
	 */
	private String gslikekey = "ar_btn1";//默认显示
	
	/**
	 * Time in milliseconds of the last back press that showed the exit warning. Starting at 0
	 * makes the gap on the first press far larger than 2000, so the first press always warns.
	 */
	private long firstTime = 0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, otherwise those lookups
		// find no views.
		setContentView(R.layout.layout_guoshi);
		
		
		TextView tv1 = (TextView)findViewById(R.id.menuNo1);
		TextView tv2 = (TextView)findViewById(R.id.menuNo2);
		TextView tv3 = (TextView)findViewById(R.id.menuNo3);
		
		//设置导航栏位置
        tv3.setBackgroundColor(getResources().getColor(R.color.color_2));
        tv1.setBackgroundColor(getResources().getColor(R.color.color_5));
        tv2.setBackgroundColor(getResources().getColor(R.color.color_5));
        
        
        //显示标签页的内容
        TextView page_title = (TextView)findViewById(R.id.title_bar_name3);
        // Fixed title text shown in the title bar.
        page_title.setText("果实大全");
		
	}

	//标签页1动作
	public void page1Handle(View view){
		
		// Explicit intent to the first tab. Calling finish keeps this screen off the back stack,
		// and the other tab handlers follow the same start-then-finish pattern.
		Intent intent = new Intent();		
		intent.setClass(this, MainActivity.class);		
		startActivity(intent);
		this.finish();

	}
	
	//标签页2动作
	public void page2Handle(View view){
		
		Intent intent = new Intent();
		// Same start-then-finish pattern, targeting MyListView.
		intent.setClass(this, MyListView.class);		
		startActivity(intent);
		this.finish();
	}
	
	
	//标签页3动作，只刷新导航栏
	public void page3Handle(View view){
		
		// This tab is already showing, so nothing is started. Only the tab bar colours are
		// reapplied.
		TextView tv1 = (TextView)findViewById(R.id.menuNo1);
		TextView tv2 = (TextView)findViewById(R.id.menuNo2);
		TextView tv3 = (TextView)findViewById(R.id.menuNo3);
		
		//设置导航栏位置
		tv3.setBackgroundColor(getResources().getColor(R.color.color_2));
        tv1.setBackgroundColor(getResources().getColor(R.color.color_5));
        tv2.setBackgroundColor(getResources().getColor(R.color.color_5));

	}
	
	//标签页5动作
	 public void page5Handle(View view){
		 // Same start-then-finish pattern, targeting OpContentAnlysis.
		 Intent intent = new Intent();		
		 intent.setClass(this, OpContentAnlysis.class);		
		 startActivity(intent);
		 this.finish(); 
	 }
	
	
	//标签页6（评论）动作
	public void page6Handle(View v){
		
		// Obtains the Umeng social service for the given descriptor string. openComment shows the
		// comment screen, and getComments fetches comments asynchronously, reporting back through
		// the listener.
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.comment");
        mController.openComment(this, false);
        mController.getComments(this, new SocializeListeners.FetchCommetsListener() {
				
				// A new list is created for each tap of this tab, and the callback fills it.
				final List<UMComment> mComments = new ArrayList<UMComment>();
                @Override
                public void onStart() {
                }
				
				@Override
				public void onComplete(int status, List<UMComment> comments, SocializeEntity entity) {
					
					// Results are used only when the status is 200 and the list is non-null; any
					// other outcome is dropped without a message. With 5 comments the toast ends
					// in "count=5".
					if (status == 200 && comments != null) {
                      mComments.addAll(comments);
                      Toast.makeText(GsDisplayActivity.this, "mycomment已获取评论 count=" + comments.size(), Toast.LENGTH_LONG).show();
					}
				}
        }, -1);
		
	}
	
	//连续按两次退出程序
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key starts or completes the double-press exit. Other keys fall through to
            // the default handling at the end.
            case KeyEvent.KEYCODE_BACK:            
                long secondTime = System.currentTimeMillis();
                // Trace: a press at t=10000 with firstTime 0 gives a gap of 10000, which is over
                // 2000, so the warning shows, firstTime becomes 10000, and returning true consumes
                // the key. A press at 11500 gives a gap of 1500, so the process exits. A press at
                // 13000 instead gives a gap of 3000, which warns again and restarts the window. A
                // gap of exactly 2000 exits.
                if (secondTime - firstTime > 2000) { 
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {                   
                    // Ends the process outright instead of finishing the activity.
                    System.exit(0);
                }
                // Not reached after System.exit, which does not return.
                break;
        }
        // Keys other than back go to the standard Activity handling.
        return super.onKeyUp(keyCode, event);
    }
	
	//标签页4(资讯)动作
	 public void page4Handle(View view){
		 // Same start-then-finish pattern, targeting NewsInfo.
		 Intent intent = new Intent();		
		 intent.setClass(this, NewsInfo.class);		
		 startActivity(intent);
		 this.finish();
	 }
	
	
	//果实大全列表项响应动作
	public void GsHandle (View view ){
		
		// The tapped view's id is the only input that chooses which entry is shown.
		vid = view.getId();
		
		// Placeholder values. If the id matches no case below, the dialog is still opened with
		// these strings.
		String title = "hello";
		String content = "hello";
		
		// Each case assigns a fixed title and multi-line content for one entry id. Apart from
		// gslikekey in two cases, nothing else changes here.
		switch(vid){
		
		
		case R.id.cr_btn1:
			title = "艺术果实";
			content = "果实名称：艺术果实\n日文名称：アトアトの実\n能力者  ：乔拉\n首次出场：漫画第714话\n性    质：能够将目标变成能力者所想像出来的艺术品";
			break;			
		case R.id.cr_btn2:
			title = "瞪瞪果实";
			content = "果实名称：瞪瞪果实\n日文名称：ギロギロの実\n能力者  ：紫罗兰\n首次出场：漫画第712话\n性    质：能够透视物体以及看透人心";
			break;	
		case R.id.cr_btn3:
			title = "屏障果实";
			content = "果实名称：屏障果实\n日文名称：バリバリの実\n能力者  ：巴托洛米奥\n首次出场：漫画第708话\n性    质：能够在周围形成屏障借此抵挡任何攻击";
			break;	
		case R.id.cr_btn4:
			title = "转转果实";
			content = "果实名称：转转果实\n日文名称：グルグルの実\n能力者  ：巴法罗\n首次出场：漫画第692话\n性    质：可以把身体的任何一部分变成螺旋桨";
			break;	
			
		case R.id.ar_btn1:
			title = "橡胶果实";
			
			content = "\n果实名称：橡胶果实\n日文名称：ゴムゴムの実\n能力者  ：蒙奇·D·路飞\n首次出场："
					+ "第1话\n性    质：身体变成橡胶体质";
			// Records the key of the entry just chosen.
			gslikekey = "ar_btn1";
			break;
			
		case R.id.ar_btn2:
			title = "分裂果实";
			
			content = "\n果实名称：四分五裂果实\n日文名称：バラバラの実\n能力者  ：小丑巴基\n首次出场："
					+ "漫画第11话\n性    质：能够将自己的身体分裂";	
			// Same key update, for the second entry.
			gslikekey = "ar_btn2";
			break;	
			case R.id.ar_btn3:
				title = "爆爆果实";
				content = "\n果实名称：爆爆果实\n日文名称：パムパムの実" +
						"\n能力者  ：古拉迪乌斯" +
						"\n首次出场：漫画第740话" +
						"\n性    质：能够随心所欲地引爆自己的身体以及被能力者碰到的无机物";
				break;	
			case R.id.ar_btn4:
				title = "石石果实";
				content = "\n果实名称：石石果实" +
						"\n日文名称：イシイシの実" +
						"\n能力者  ：琵卡" +
						"\n首次出场：漫画第736话" +
						"\n性    质：能够跟自身接触到的岩石进行同化";
				break;	
				
		case R.id.br_btn1:
			title = "飘扬果实";
			content = "\n果实名称：飘扬果实\n日文名称：ヒラヒラの実\n能力者  ："
					+ "迪亚曼蒂\n首次出场：漫画第736话\n性    质：可将任何"
					+ "触及的物体变成如同布绸般轻飘飘的型态";
			break;	
			
		case R.id.br_btn2:
			title = "水水果实";
			content = "\n\n果实名称：水水果实\n日文名称：スイスイの実\n能力者  ："
					+ "赛尼奥尔·皮克\n首次出场：漫画第735话\n性    质：能让"
					+ "自己自由来回穿越于地面或墙壁之间";
			break;	
			
		case R.id.br_btn3:
			title = "童乐果实";
			content = "\n果实名称：童乐果实\n日文名称：ホビホビの実\n能力者  ："
					+ "砂糖\n首次出场：漫画第731话\n性    质：能够将能力者"
					+ "触碰的人变成玩具";
			break;	
			
		case R.id.br_btn4:
			title = "夹克果实";
			content = "\n果实名称：夹克果实\n日文名称：ジャケジャケの実\n能力者  ："
					+ "凯利\n首次出场：漫画第715话\n性    质：能力者变成夹克后"
					+ "能够附身在他人身上";
			break;	
			
		case R.id.dr_btn1:
			title = "武器果实";
			content = "果实名称：武器果实\n日文名称：ブキブキの実\n能力者  ："
					+ "BABY5\n首次出场：漫画第692话\n性    质：可以把身体的任何一部分变成武器";
			break;	
		case R.id.dr_btn2:
			title = "飘飘果实";
			content = "果实名称：飘飘果实\n日文名称：フワフワの実\n能力者  ："
					+ "金狮子\n首次出场：One Piece Blue Deep\n性    质：能够让"
					+ "碰到的东西飘浮起来";
			break;	
			
		case R.id.dr_btn3:
			title = "震震果实";
			content = "果实名称：震震果实\n日文名称グラグラの実\n能力者  ：白胡子 艾德华·纽盖特→黑胡子 马歇尔·D·汀奇\n"
					+ "首次出场：漫画第552话\n性    质：能产生地震波，震动的地方包括地面以及空间，也能让部分的空间"
					+ "充满强大的震动力";
			break;
			
		case R.id.dr_btn4:
			title = "洗洗果实";
			content = "果实名称：洗洗果实\n日文名称：ウォシュウォシュの実\n能力者  ："
					+ "阿鹤\n首次出场：漫画第556话\n性    质：能将人与物变成衣服洗好后晾干";
			break;	
			
		case R.id.er_btn1:
			title = "剪剪果实";
			content = "果实名称：剪剪果实\n日文名称：チョキチョキの実\n能力者  ："
					+ "闪电\n首次出场：漫画第540话\n性    质：能将双手变成巨大的剪刀";
			break;	
		case R.id.er_btn2:
			title = "荷尔蒙果实";
			content = "果实名称：荷尔蒙果实\n日文名称：ホルホルの実\n能力者  ："
					+ "伊万科夫\n首次出场：漫画第538话\n性    质：从手指射出"
					+ "可以控制人体的性别、体温、色素、成长、转生等的荷尔蒙";
			break;
		case R.id.er_btn3:
			title = "毒毒果实";
			content = "果实名称：毒毒果实\n日文名称：ドクドクの実\n能力者  ："
					+ "麦哲伦\n首次出场：漫画第528话\n性    质：可以从全身上下制造出猛毒";
			break;	
			
		case R.id.er_btn4:
			title = "魅魅果实";
			content = "果实名称：魅魅果实（甜甜果实）\n日文名称：メロメロの実\n能力者  ："
					+ "波雅·汉库克\n首次出场：漫画第516话\n性    质：能够射出"
					+ "粉红色的光线或是心型物质石化目标";
			break;	
		case R.id.fr_btn1:
			title = "手术果实";
			content = "果实名称：手术果实\n日文名称：オペオペの実\n能力者  ："
					+ "特拉法尔加·罗\n首次出场：漫画第504话\n性    质：可以"
					+ "在自己制造出的球状的特定空间内自由分割组合任何物件";
			break;	
		case R.id.fr_btn2:
			title = "肉球果实";
			content = "果实名称：肉球果实\n日文名称：ニキュニキュの実\n能力者  ："
					+ "巴索罗谬·大熊\n首次出场：漫画第484话\n性    质：食用者会在"
					+ "双掌中产生像是熊掌一样的柔软“肉球”";
			break;	
		case R.id.fr_btn3:
			title = "透明果实";
			content = "果实名称：透明果实\n日文名称：スケスケの実\n能力者  ："
					+ "阿布萨罗姆\n首次出场：漫画第464话\n性    质：可以让自己的身体透明化";
			break;	
		case R.id.fr_btn4:
			title = "幽灵果实";
			content = "果实名称：幽灵果实\n日文名称：ホロホロの実\n能力者  ："
					+ "佩罗娜\n首次出场：漫画第461话\n性    质：拥有随意产生出灵体的能力";
			break;	
			
		case R.id.gr_btn1:
			title = "影影果实";
			content = "果实名称：影影果实\n日文名称：カゲカゲの実\n能力者  ："
					+ "月光·莫利亚\n首次出场：漫画第455话\n性    质：拥有"
					+ "能够控制影子的能力";
			break;	
		case R.id.gr_btn2:
			title = "黄泉果实";
			content = "果实名称：黄泉果实\n日文名称：ヨミヨミの実\n能力者  ："
					+ "布鲁克\n首次出场：漫画第442话\n性    质：死后可以复活";
			break;	
		case R.id.gr_btn3:
			title = "车轮果实";
			content = "果实名称：车轮果实\n日文名称：シャリシャリの実\n能力者  ："
					+ "夏林格尔\n首次出场：漫画第428话\n性    质：身体各部位都"
					+ "能变成车轮般旋转攻击";
			break;	
		case R.id.gr_btn4:
			title = "腐蚀果实";
			content = "果实名称：腐蚀果实\n又称锈锈果实\n日文名称：サビサビの実\n能力者  ："
					+ "修恩\n首次出场：漫画第426话\n性    质：能将身体碰到的金属腐蚀并变成粉末";
			break;	
			
		case R.id.hr_btn1:
			title = "散落果实";
			content = "果实名称：散落果实\n日文名称：ベリベリの実\n能力者  ："
					+ "贝里古德\n首次出场：漫画第426话\n性    质：能够让自己分裂成许多颗球体";
			break;	
		case R.id.hr_btn2:
			title = "泡泡果实";
			content = "果实名称：泡泡果实\n日文名称：アワアワの実\n能力者  ："
					+ "卡莉法\n首次出场：漫画第401话\n性    质：可以从身体的任何地方产生泡沫或肥皂";
			break;	
		case R.id.hr_btn3:
			title = "门门果实";
			content = "果实名称：门门果实\n日文名称：ドアドアの実\n能力者  ："
					+ "布鲁诺\n首次出场：漫画第343话\n性    质：可以在任何地方开门自由出入\n";
			break;	
			case R.id.hr_btn4:
				title = "迟缓果实";
				content = "果实名称：迟缓果实\n日文名称：ノロノロの実\n能力者  ："
						+ "银狐 福克西\n首次出场：漫画第309话\n性    质：可以发射桃红色的迟缓光子";
				break;	
			case R.id.ir_btn1:
				title = "线线果实";
				
				content = "果实名称：线线果实\n日文名称：イトイトの実\n能力者  ："
						+ "天夜叉 唐吉诃德·多弗朗明哥 \n首次出场：漫画第233话"
						+ "\n性    质：能够借着手指的细微操作，自由的控制细到"
						+ "肉眼看不见的线";
				break;	
			case R.id.ir_btn2:
				title = "弹簧果实";
				
			content = "果实名称：弹簧果实\n日文名称：バネバネの実\n能力者  ："
					+ "鬣狗 贝拉密\n首次出场：漫画第231话\n性    质：能够"
					+ "将身体的任何一部分变成弹簧";
				break;	
			case R.id.ir_btn3:
				title = "槛槛果实";
				
			content = "果实名称：槛槛果实\n日文名称：オリオリの実\n能力者  ："
					+ "黑槛  媞娜\n首次出场：漫画第217话\n性    质：能够从身体"
					+ "的任何地方创造出铁条进行禁锢";
				break;	
			case R.id.ir_btn4:
				title = "快斩果实";
				
			content = "果实名称：快斩果实\n日文名称：スパスパの実\n能力者  ："
					+ "Mr.1 达兹·波尼斯\n首次出场：漫画第190话\n性    质：可以把"
					+ "身体的任何一部分变成钢铁刀刃";
				break;	
			case R.id.jr_btn1:
				title = "模仿果实";
				
			content = "果实名称：模仿果实\n日文名称：マネマネの実\n能力者  ："
					+ "Mr.2 冯·克雷  班萨姆 \n首次出场：漫画第156话\n性    质："
					+ "可以变成右手触摸过的任何一个人";
				break;	
			case R.id.jr_btn2:
				title = "吞吞果实";
				
			content = "果实名称：吞吞果实\n日文名称：バクバクの実\n能力者  ："
					+ "白铁 瓦尔波\n首次出场：漫画第79话\n性    质：可以吃下任何"
					+ "东西,能够吃的东西包括任何物质以及生物";
				break;	
			case R.id.jr_btn3:
				title = "融化果实";
				
			content = "果实名称：融化果实\n日文名称：ドルドルの実\n能力者  ："
					+ "Mr.3 加尔迪诺\n首次出场：漫画第92话\n性    质：能够将自己"
					+ "的身体融化，产生大量的蜡烛黏液";
				break;	
			case R.id.jr_btn4:
				title = "公斤果实";
				
			content = "果实名称：公斤果实\n日文名称：キロキロの実\n能力者  ："
					+ "Miss 情人节\n首次出场：漫画第66话\n性    质：可以任意改变自己的体重";
				break;	
			case R.id.jr_btn5:
				title = "炸弹果实";
				
			content = "果实名称：炸弹果实\n日文名称：ボムボムの実\n能力者  ："
					+ "Mr.5\n首次出场：漫画第66话\n性    质：身体的任何部份都可以引爆";
				break;	
				
		
			case R.id.kr_btn1:
				title = "雪雪果实";
			
				content = "果实名称：雪雪果实\n日文名称：ユキユキの実\n能力者  ："
						+ "雪女 莫奈\n首次出场：漫画第681话\n性    质：体质变成雪";
				break;			
				
			case R.id.kr_btn2:
				title = "瓦斯果实";
			
				content = "果实名称：瓦斯果实\n日文名称：ガスガスの実\n能力者  ："
						+ "M 凯萨·克劳恩\n首次出场：漫画第664话\n性    质：体质变成气体";
				break;	
				
			case R.id.kr_btn3:
				title = "沼泽果实";
			
				content = "果实名称：沼泽果实\n日文名称：ヌマヌマの実\n能力者  ："
						+ "湿发 卡里布\n首次出场：漫画第603话\n性    质：体质变成沼泽";
				break;	
			case R.id.kr_btn4:
				title = "岩浆果实";
				
				content = "果实名称：岩浆果实\n日文名称：マグマグの実\n能力者  ："
						+ "赤犬 萨卡斯基\n首次出场：漫画第554话\n性    质：体质变成岩浆";
				break;	
				
			case R.id.lr_btn1:
				title = "闪光果实";
		
					content = "果实名称：闪光果实\n日文名称：ピカピカの実\n能力者  ："
							+ "黄猿 波尔萨利诺\n首次出场：漫画第511话\n性    质：体质变成光";
					break;			
					
			case R.id.lr_btn2:
				title = "暗暗果实";
			
				content = "果实名称：暗暗果实\n日文名称：ヤミヤミの実\n能力者  ："
						+ "黑胡子 马歇尔·D·汀奇\n首次出场：漫画第440话\n性    质：体质变成黑暗";
				break;	
				
			case R.id.lr_btn3:
				title = "冰冻果实";
			
				content = "果实名称：冰冻果实\n日文名称：ヒエヒエの実\n能力者  ："
						+ "青雉 库赞\n首次出场：漫画第319话\n性    质：体质变成冰";
				break;	
				
			case R.id.lr_btn4:
				title = "响雷果实";
			
				content = "果实名称：响雷果实\n日文名称：ゴロゴロの実\n能力者  ："
						+ "神 艾尼路\n首次出场：漫画第274话\n性    质：体质变成雷电";
				break;	
				
			case R.id.mr_btn1:
				title = "烧烧果实";
			
				content = "果实名称：烧烧果实\n日文名称：メラメラの実\n能力者  ："
						+ "火拳 波特卡斯·D·艾斯\n首次出场：漫画第94话\n性质：体质变成火焰\n"
						+ "现    状：艾斯死后果实被王下七武海之一的多福朗明哥得到，漫画最新篇章正在争夺中，萨波归来后也加入争夺站。";
				break;	
			case R.id.mr_btn2:
				title = "沙沙果实";
			
				content = "果实名称：沙沙果实\n日文名称：スナスナの実\n能力者  ："
						+ "Mr.0 沙·克洛克达尔\n首次出场：漫画第92话\n性    质：体质变成沙\n";
				break;	
			case R.id.mr_btn3:
				title = "冒烟果实";
			
				content = "日文名称：モクモクの実\n能力者  ："
						+ "白猎人 斯摩格\n首次出场：漫画第53话\n性    质：体质变成烟雾";
				break;	
			case R.id.nr_btn1:
				title = "虫虫果实";
			
				content = "果实名称：虫虫果实 胡蜂形态\n日文名称：ムシムシの実(モデル“ス"
						+ "ズメバチ”)\n能力者  ：比安\n首次出场："
						+ "漫画第718话\n性    质：变成胡蜂";
				break;	
			case R.id.nr_btn2:
				title = "蝾螈果实";
			
				content = "果实名称：蝾螈果实 六脚恐龙形态\n日文名称：サラサラの実(モデル“アホロートル”)\n能力者  ："
						+ "史莱姆\n首次出场：漫画第673话\n性    质：变成蝾螈";
				break;	
			case R.id.nr_btn3:
				title = "象象果实";
			
				content = "果实名称：象象果实\n日文名称：ゾウゾウの実\n能力者  ："
						+ "法古佛里德（斯潘达姆的爱刀）\n首次出场：漫画第400话\n性    质：变成大象";
				break;	
			case R.id.nr_btn4:
				title = "猫猫果实";
			
				content = "果实名称：猫猫果实 豹形态\n日文名称：ネコネコの実(モデル“レオパルド”)\n能力者  ："
						+ "罗布·路奇\n首次出场：漫画第349话\n性    质：变成豹";
				break;	
				
			case R.id.or_btn1:
				title = "马马果实";
			
				content = "果实名称：马马果实\n日文名称：ウマウマの実\n能力者  ："
						+ "皮耶尔\n首次出场：漫画第238话\n性    质：变成马";
				break;	
			case R.id.or_btn2:
				title = "犬犬果实";
			
				content = "果实名称：犬犬果实 腊肠狗形态\n日文名称：イヌイヌの実(モデル“ダックスフント”)\n能力者  ："
						+ "犬枪 拉苏（Mr.4的爱枪）\n首次出场：漫画第184话\n性    质：变成腊肠狗";
				break;	
			case R.id.or_btn3:
				title = "鼹鼠果实";
			
				content = "果实名称：鼹鼠果实\n日文名称：モグモグの実\n能力者  ："
						+ "Miss 圣诞节\n首次出场：漫画第183话\n性    质：变成鼹鼠";
				break;	
			case R.id.or_btn4:
				title = "鸟鸟果实";
			
				content = "果实名称：鸟鸟果实 隼形态\n日文名称："
						+ "トリトリの実(モデル“ファルコン”)\n能力者  ："
						+ "隼 贝尔\n首次出场：漫画第169话\n性    质：变成隼";
				break;	
			case R.id.pr_btn1:
				title = "人人果实";
			
				content = "果实名称：人人果实\n日文名称：ヒトヒトの実\n能力者  ："
						+ "乔巴\n首次出场：漫画第84话\n性    质：变成人";
				break;	
			case R.id.pr_btn2:
				title = "牛牛果实";
			
				content = "果实名称：牛牛果实 野牛形态\n日文名称：ウシウシの実(モデル“バイソン”)\n能力  者：多尔顿\n"
						+ "首次出场：漫画第82话\n性    质：变成野牛，具有结实的身体，野牛的速度和猛冲力。";
				break;	
			case R.id.pr_btn3:
				title = "长颈鹿果实";
			
				content = "果实名称：长颈鹿形态\n日文名称：ウシウシの実(モデル“ジラフ”)\n能力者  ："
						+ "卡库\n首次出场：漫画第401话\n性    质：变成长颈鹿";
				break;	
		
		}
		
		
		// The dialog is started without calling finish, so the list stays underneath and back
		// returns to it.
		Intent intent = new Intent();		
		intent.setClass(this, GsContentDialog.class);
		// The chosen strings travel to GsContentDialog as extras under the keys title and content.
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		startActivity(intent);
		
	}
	
    //针对CRX类别的果实，点击收缩展开处理函数
	public void CrxHandle(View view){
		
		
		
		// Toggle: with crxstatus true, the table is set to GONE and the flag becomes false; the
		// next tap makes it VISIBLE and sets the flag back to true. GONE also removes the table's
		// space from the layout, so the content below shifts up.
		if(crxstatus){
			
			TableLayout tablelv = (TableLayout)this.findViewById(R.id.cr_table);
			
			tablelv.setVisibility(View.GONE);
			crxstatus = false;
			
		}
		else{
			// The view is looked up again in each branch. The flag, not the view's current
			// visibility, decides which way the toggle goes.
			TableLayout tablelv = (TableLayout)this.findViewById(R.id.cr_table);			
			tablelv.setVisibility(View.VISIBLE);
			crxstatus = true;
			
		}

	}
	
	//针对ZRX类别的果实，点击收缩展开处理函数
	public void ZrxHandle(View view){
		
		
		
		// Same toggle logic as CrxHandle, applied to zr_table through zrxstatus.
		if(zrxstatus){
			
			TableLayout tablelv = (TableLayout)this.findViewById(R.id.zr_table);
			
			tablelv.setVisibility(View.GONE);
			zrxstatus = false;
			
		}
		else{
			TableLayout tablelv = (TableLayout)this.findViewById(R.id.zr_table);			
			tablelv.setVisibility(View.VISIBLE);
			zrxstatus = true;
			
		}

	}
	
	
	//针对DWX类别的果实，点击收缩展开处理函数
		public void DwxHandle(View view){
			
			
			
			// Same toggle logic, applied to dw_table through dwxstatus.
			if(dwxstatus){
				
				TableLayout tablelv = (TableLayout)this.findViewById(R.id.dw_table);
				
				tablelv.setVisibility(View.GONE);
				dwxstatus = false;
				
			}
			else{
				TableLayout tablelv = (TableLayout)this.findViewById(R.id.dw_table);			
				tablelv.setVisibility(View.VISIBLE);
				dwxstatus = true;
				
			}

		}

		
		//第7个页面（漫画）响应
		public void page7Handle(View view){
			
			// Same start-then-finish pattern, targeting ManHuaOfOP.
			Intent intent = new Intent();
			intent.setClass(this, ManHuaOfOP.class);		
			startActivity(intent);
			this.finish();
			
		}

		//关于页面动作	
		public void aboutHandle(View v){
			// The about screen also replaces this activity rather than stacking over it, so back
			// from it does not return here.
			Intent intent = new Intent();
			intent.setClass(this, opAbout.class);		
			startActivity(intent);
			this.finish();
		}
	
	
}
