/*
 * Shows a detail page for one of 36 characters picked by an int extra, filling a name, a picture
 * and three text sections, with three tab buttons to switch among the sections. It also runs like
 * and comment features through a social service keyed by the character's name. initLikeThread
 * creates that controller and loads the current like state, likehandler flips it, and
 * CommentHandle opens and fetches comments. Background callbacks write mystatus, likecount and
 * mcontroller, and likehandler later reads them. The back button, any key release and bodyHandle
 * each leave by starting another activity and finishing this one.
 */
package com.telriro.op;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class BtnActivity extends Activity {

	int visiable=0;
	/**
	 * Set to 1 while the growth section is showing, so a second press on the second button falls
	 * back to the basic section instead of reopening the same text.
	 */
	int visiable1=0;
	/**
	 * Set to 1 while the personality section is showing; it plays the same role as visiable1 for
	 * the third button.
	 */
	int visiable2=0;
	/**
	 * All three sections share this one text view, so the tab handlers depend on onCreate having
	 * assigned it first.
	 */
	private TextView contentview;
	/**
	 * The switch in onCreate fills these three section texts; when judgeintent is outside 1 to 36
	 * no case assigns them and they stay null.
	 */
	String contentstr1;String contentstr2;String contentstr3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_btn1_page);
		// judgeintent 由首页的人物按钮传来，1 到 36 与 MainActivity.GsHandle 的顺序一致
		int judgeintent = getIntent().getIntExtra("judgeintent", 1);
		// These defaults stay in force for an out-of-range value: the name is empty and the
		// picture is the first character's.
		String name = "";
		int picture = R.drawable.luff;
		// Each case sets the same five values: the name, the picture and the three section
		// strings. Adding a character means adding a case with the next number.
		switch (judgeintent) {
		case 1:
			name = "蒙奇·D·路飞";
			picture = R.drawable.luff;
			// The \n breaks each section into lines, and the padded labels keep the colons lined
			// up.
			contentstr1 = "姓    名：蒙奇·D·路飞\n身    份：草帽海贼团船长\n能    力：橡胶果实";
			contentstr2 = "出生在东海风车村，小时候被香克斯救下，得到了草帽。\n十七岁出海，立志成为海贼王。";
			contentstr3 = "单纯乐观，食量惊人，最重视伙伴。\n认定的事情绝不放弃。";
			break;
		case 2:
			name = "罗罗诺亚·索隆";
			picture = R.drawable.zoro;
			contentstr1 = "姓    名：罗罗诺亚·索隆\n身    份：草帽海贼团剑士\n能    力：三刀流";
			contentstr2 = "在霜月村的道场习剑，与古伊娜约定成为世界第一大剑豪。\n原是海贼猎人，被路飞救下后成为第一个伙伴。";
			contentstr3 = "沉默寡言，极重承诺。\n方向感极差，常常迷路。";
			break;
		case 3:
			name = "阿金";
			picture = R.drawable.agon;
			contentstr1 = "姓    名：阿金\n身    份：克里克海贼团战斗总队长\n外    号：鬼人";
			contentstr2 = "在海上餐厅饿倒时，山治送饭救了他一命。\n后来奉命与草帽一伙交战，却不愿对恩人下手。";
			contentstr3 = "凶狠好战，却知恩图报。\n武器是一对铁拐。";
			break;
		case 4:
			name = "斯克拉奇·梅·阿普";
			picture = R.drawable.apoo;
			contentstr1 = "姓    名：斯克拉奇·梅·阿普\n身    份：On Air海贼团船长\n外    号：海鸣";
			contentstr2 = "最恶世代的超新星之一，在夏波帝群岛登场。\n后来投靠了四皇凯多。";
			contentstr3 = "能把身体变成乐器，用声音攻击。\n说话爱押韵，爱耍小聪明。";
			break;
		case 5:
			name = "亚尔丽塔";
			picture = R.drawable.alvida;
			contentstr1 = "姓    名：亚尔丽塔\n身    份：亚尔丽塔海贼团船长\n能    力：滑滑果实";
			contentstr2 = "最早被路飞一拳打飞的海贼船长。\n吃下滑滑果实后变得苗条，与巴基结盟。";
			contentstr3 = "自认为是海上最美丽的人。\n武器是一根铁棒。";
			break;
		case 6:
			name = "波特卡斯·D·艾斯";
			picture = R.drawable.ace;
			contentstr1 = "姓    名：波特卡斯·D·艾斯\n身    份：白胡子海贼团第二番队队长\n能    力：烧烧果实";
			contentstr2 = "与路飞、萨波在科尔波山一起长大，结为兄弟。\n在顶上战争中为保护路飞而死。";
			contentstr3 = "重情重义，对弟弟非常照顾。\n吃饭时常常睡着。";
			break;
		case 7:
			name = "巴基";
			picture = R.drawable.baggy;
			contentstr1 = "姓    名：巴基\n身    份：巴基海贼团船长\n能    力：四分五裂果实";
			contentstr2 = "少年时与香克斯同在罗杰船上当见习生。\n在推进城越狱后名声大涨，成为七武海。";
			contentstr3 = "胆小又爱面子，运气却出奇地好。\n最恨别人说他的红鼻子。";
			break;
		case 8:
			name = "卡彭·贝基";
			picture = R.drawable.bege;
			contentstr1 = "姓    名：卡彭·贝基\n身    份：火坦克海贼团船长\n能    力：城堡果实";
			contentstr2 = "最恶世代的超新星之一，出身黑帮。\n后来在万国与草帽一伙合作对付BIG MOM。";
			contentstr3 = "冷静狡猾，像黑帮老大一样做事。\n非常爱自己的家人。";
			break;
		case 9:
			name = "贝拉米";
			picture = R.drawable.bellamy;
			contentstr1 = "姓    名：贝拉米\n身    份：贝拉米海贼团船长\n能    力：弹簧果实";
			contentstr2 = "在加雅岛嘲笑梦想，被路飞一拳打倒。\n后来在德雷斯罗萨改变想法，敬佩起路飞。";
			contentstr3 = "起初狂妄自大。\n后来变得重情义。";
			break;
		case 10:
			name = "贝波";
			picture = R.drawable.bepo;
			contentstr1 = "姓    名：贝波\n身    份：红心海贼团航海士\n种    族：毛皮族（白熊）";
			contentstr2 = "来自佐乌的毛皮族。\n跟随罗出海，是他最早的伙伴之一。";
			contentstr3 = "动不动就道歉。\n精通拳法。";
			break;
		case 11:
			name = "珠宝·波妮";
			picture = R.drawable.bonney;
			contentstr1 = "姓    名：珠宝·波妮\n身    份：波妮海贼团船长\n外    号：大食娘";
			contentstr2 = "最恶世代的超新星之一，在夏波帝群岛登场。\n一顿饭能吃下成堆的食物。";
			contentstr3 = "直率火爆。\n能让人变老或变年轻。";
			break;
		case 12:
			name = "布鲁克";
			picture = R.drawable.brook;
			contentstr1 = "姓    名：布鲁克\n身    份：草帽海贼团音乐家\n能    力：黄泉果实";
			contentstr2 = "死后靠黄泉果实复活，以骷髅之身在魔幻三角地带漂流数十年。\n在恐怖三桅船加入草帽一伙。";
			contentstr3 = "爱讲冷笑话，有绅士风度。\n与鲸鱼拉布约定重逢。";
			break;
		case 13:
			name = "托尼托尼·乔巴";
			picture = R.drawable.chopper;
			contentstr1 = "姓    名：托尼托尼·乔巴\n身    份：草帽海贼团船医\n能    力：人人果实";
			contentstr2 = "驯鹿出身，在磁鼓岛跟着希鲁尔克和古蕾娃学医。\n被路飞邀请上了船。";
			contentstr3 = "单纯可爱，被夸奖时嘴上骂人心里却很开心。\n立志成为能治百病的万能药。";
			break;
		case 14:
			name = "沙·克洛克达尔";
			picture = R.drawable.crocodile;
			contentstr1 = "姓    名：沙·克洛克达尔\n身    份：前七武海，巴洛克工作社社长\n能    力：沙沙果实";
			contentstr2 = "在阿拉巴斯坦图谋篡国，被路飞击败后关进推进城。\n越狱后参加了顶上战争。";
			contentstr3 = "冷酷而有野心。\n左手是一只金钩。";
			break;
		case 15:
			name = "唐吉诃德·多弗朗明哥";
			picture = R.drawable.dorafumingo;
			contentstr1 = "姓    名：唐吉诃德·多弗朗明哥\n身    份：七武海，唐吉诃德家族首领\n能    力：线线果实";
			contentstr2 = "出身天龙人，少年时随家人离开圣地。\n后来以七武海身份统治德雷斯罗萨。";
			contentstr3 = "狂妄残忍，总是笑着。\n把家族看得比什么都重。";
			break;
		case 16:
			name = "X·德雷克";
			picture = R.drawable.drake;
			contentstr1 = "姓    名：X·德雷克\n身    份：德雷克海贼团船长\n能    力：龙龙果实 异特龙形态";
			contentstr2 = "原是海军少将，后来成为海贼。\n最恶世代的超新星之一。";
			contentstr3 = "沉稳冷静。\n能变成恐龙。";
			break;
		case 17:
			name = "艾尼路";
			picture = R.drawable.enel;
			contentstr1 = "姓    名：艾尼路\n身    份：空岛自称的“神”\n能    力：响雷果实";
			contentstr2 = "统治空岛，打算毁掉空岛后飞往月亮。\n被不怕雷电的路飞击败。";
			contentstr3 = "傲慢自大，自称为神。\n能听见整座岛上的声音。";
			break;
		case 18:
			name = "弗兰奇";
			picture = R.drawable.frankey;
			contentstr1 = "姓    名：弗兰奇\n身    份：草帽海贼团船匠\n特    点：改造人";
			contentstr2 = "汤姆的徒弟，在水之七岛长大。\n造出千阳号后加入草帽一伙。";
			contentstr3 = "爱穿泳裤，口头禅是“SUPER”。\n很容易感动落泪。";
			break;
		case 19:
			name = "波雅·汉库克";
			picture = R.drawable.hancock;
			contentstr1 = "姓    名：波雅·汉库克\n身    份：七武海，九蛇海贼团船长\n能    力：魅魅果实";
			contentstr2 = "少年时被天龙人抓去当奴隶，后被救出。\n成为女儿岛的皇帝，爱上了路飞。";
			contentstr3 = "高傲美丽。\n只对路飞温柔。";
			break;
		case 20:
			name = "巴希尔·霍金斯";
			picture = R.drawable.hawkins;
			contentstr1 = "姓    名：巴希尔·霍金斯\n身    份：霍金斯海贼团船长\n能    力：稻草果实";
			contentstr2 = "最恶世代的超新星之一，以占卜闻名。\n在夏波帝群岛登场。";
			contentstr3 = "冷静，什么都靠塔罗牌决定。\n能把受到的伤害转给别人。";
			break;
		case 21:
			name = "甚平";
			picture = R.drawable.jinbel;
			contentstr1 = "姓    名：甚平\n身    份：前七武海，太阳海贼团船长\n种    族：鱼人（鲸鲨）";
			contentstr2 = "为救艾斯辞去七武海，在推进城与路飞相识。\n后来加入草帽一伙当舵手。";
			contentstr3 = "重情重义，沉稳可靠。\n精通鱼人空手道。";
			break;
		case 22:
			name = "尤斯塔斯·基德";
			picture = R.drawable.kid;
			contentstr1 = "姓    名：尤斯塔斯·基德\n身    份：基德海贼团船长\n能    力：磁磁果实";
			contentstr2 = "最恶世代的超新星之一，悬赏金曾在超新星中最高。\n与路飞同在夏波帝群岛大闹。";
			contentstr3 = "凶暴好战。\n能操纵金属。";
			break;
		case 23:
			name = "基拉";
			picture = R.drawable.killer;
			contentstr1 = "姓    名：基拉\n身    份：基德海贼团战斗员\n外    号：杀戮武人";
			contentstr2 = "基德的儿时好友，一直追随基德。\n最恶世代的超新星之一。";
			contentstr3 = "总是戴着面具。\n使用一对镰刀。";
			break;
		case 24:
			name = "巴索罗缪·大熊";
			picture = R.drawable.kuma;
			contentstr1 = "姓    名：巴索罗缪·大熊\n身    份：七武海\n能    力：肉球果实";
			contentstr2 = "在夏波帝群岛把草帽一伙弹到世界各地。\n暗中为他们守护千阳号两年。";
			contentstr3 = "沉默寡言。\n手里总拿着一本圣经。";
			break;
		case 25:
			name = "特拉法尔加·罗";
			picture = R.drawable.law;
			contentstr1 = "姓    名：特拉法尔加·罗\n身    份：红心海贼团船长\n能    力：手术果实";
			contentstr2 = "出生在白色城镇弗雷凡斯，被柯拉松救下。\n成为七武海后与路飞结盟对抗多弗朗明哥。";
			contentstr3 = "冷静多谋。\n讨厌吃面包。";
			break;
		case 26:
			name = "马尔科";
			picture = R.drawable.marco;
			contentstr1 = "姓    名：马尔科\n身    份：白胡子海贼团第一番队队长\n能    力：鸟鸟果实 不死鸟形态";
			contentstr2 = "白胡子最信任的部下。\n在顶上战争中奋力营救艾斯。";
			contentstr3 = "冷静可靠。\n受了伤也能用蓝色火焰复原。";
			break;
		case 27:
			name = "乔拉可尔·米霍克";
			picture = R.drawable.mihaw;
			contentstr1 = "姓    名：乔拉可尔·米霍克\n身    份：七武海\n外    号：鹰眼";
			contentstr2 = "世界第一大剑豪，在海上餐厅击败索隆。\n两年间收留并指导了索隆。";
			contentstr3 = "高傲，独来独往。\n佩刀是黑刀“夜”。";
			break;
		case 28:
			name = "艾德华·纽盖特";
			picture = R.drawable.nujet;
			contentstr1 = "姓    名：艾德华·纽盖特\n身    份：四皇，白胡子海贼团船长\n能    力：震震果实";
			contentstr2 = "被称为世界最强的男人。\n为救艾斯在顶上战争中战死。";
			contentstr3 = "把部下都当作儿子。\n临死前宣告One Piece真实存在。";
			break;
		case 29:
			name = "西尔巴兹·雷利";
			picture = R.drawable.rayleigh;
			contentstr1 = "姓    名：西尔巴兹·雷利\n身    份：前罗杰海贼团副船长\n外    号：冥王";
			contentstr2 = "罗杰死后隐居夏波帝群岛，以给船镀膜为生。\n教会了路飞霸气。";
			contentstr3 = "随和，爱喝酒。\n年纪虽大，实力依旧强大。";
			break;
		case 30:
			name = "妮可·罗宾";
			picture = R.drawable.robin;
			contentstr1 = "姓    名：妮可·罗宾\n身    份：草帽海贼团考古学家\n能    力：花花果实";
			contentstr2 = "奥哈拉的幸存者，八岁起被世界政府悬赏追捕。\n在司法岛喊出“我想活下去”。";
			contentstr3 = "冷静，爱看书。\n能读懂历史正文。";
			break;
		case 31:
			name = "山治";
			picture = R.drawable.sanji;
			contentstr1 = "姓    名：山治\n身    份：草帽海贼团厨师\n战    斗：黑足踢技";
			contentstr2 = "在海上餐厅跟着哲普长大。\n立志找到传说中的ALL BLUE。";
			contentstr3 = "见到美女就失态。\n绝不让任何人饿肚子。";
			break;
		case 32:
			name = "马歇尔·D·汀奇";
			picture = R.drawable.teach;
			contentstr1 = "姓    名：马歇尔·D·汀奇\n身    份：黑胡子海贼团船长\n能    力：暗暗果实、震震果实";
			contentstr2 = "原是白胡子船上的船员，杀害同伴夺得暗暗果实。\n把艾斯交给海军，又在顶上战争中夺走震震果实。";
			contentstr3 = "贪婪阴险。\n笑声是“哲哈哈哈”。";
			break;
		case 33:
			name = "月光·莫利亚";
			picture = R.drawable.moria;
			contentstr1 = "姓    名：月光·莫利亚\n身    份：七武海\n能    力：影影果实";
			contentstr2 = "在新世界失去伙伴后，躲在恐怖三桅船上夺取别人的影子。\n被路飞击败。";
			contentstr3 = "懒惰，想靠部下成为海贼王。\n身材巨大。";
			break;
		case 34:
			name = "冯·克雷";
			picture = R.drawable.mr2;
			contentstr1 = "姓    名：冯·克雷（Mr.2）\n身    份：巴洛克工作社干部\n能    力：模仿果实";
			contentstr2 = "在阿拉巴斯坦与草帽一伙结下友谊。\n在推进城为了让路飞逃走而留了下来。";
			contentstr3 = "爱跳芭蕾，极重友情。\n使用人妖拳法。";
			break;
		case 35:
			name = "狙击王";
			picture = R.drawable.sogeking;
			contentstr1 = "姓    名：狙击王（乌索普）\n身    份：草帽海贼团狙击手\n武    器：弹弓";
			contentstr2 = "乌索普离队后戴上面具，以狙击王的身份在司法岛救出罗宾。\n一枪烧掉了世界政府的旗帜。";
			contentstr3 = "自称来自狙击岛。\n爱吹牛，却是神枪手。";
			break;
		case 36:
			name = "娜美";
			picture = R.drawable.nami;
			contentstr1 = "姓    名：娜美\n身    份：草帽海贼团航海士\n武    器：天候棒";
			contentstr2 = "在可可亚西村长大，为赎回村子被迫替阿龙画海图。\n路飞打败阿龙后正式成为伙伴。";
			contentstr3 = "爱财，脾气火爆。\n梦想画出世界地图。";
			break;
		}
		// These lookups only work after setContentView above has inflated the layout.
		TextView nameview = (TextView) findViewById(R.id.btn1_page);
		nameview.setText(name);
		ImageView imageview = (ImageView) findViewById(R.id.imagev1);
		imageview.setImageResource(picture);
		contentview = (TextView) findViewById(R.id.btn1_textview);
		// The page opens on section one, which matches both toggle flags starting at 0.
		contentview.setText(contentstr1);
		// 每个人物用自己的名字作为赞和评论的 key
		likekey = name;
		// The like views must be found before initLikeThread starts, because its callback writes
		// to them as soon as loading succeeds.
		ulikenumber=(TextView) findViewById(R.id.ulikecount);
		likebutton=(Button) findViewById(R.id.ulike);
		initLikeThread();
	}
	
	
	public void onbackprogess(View view)  
	
	{   
	
	// Instead of just closing, this starts a fresh main page and then finishes this one.
	final Intent intent=new Intent();  
	intent.setClass(BtnActivity.this,MainActivity.class);
	startActivity(intent);
	finish();
	
	}
	
	
	
	/**
	 * Resets the page to section one: the arrow moves to the first button and both flags are
	 * cleared, so the next press on button two or three opens its own section.
	 */
	public void luffHandle(View view)
	{Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);	Button Btnb2=(Button) this.findViewById(R.id.luff_btn2);Button Btnb3=(Button) this.findViewById(R.id.luff_btn3);
	Btnb1.setText("基本资料  ↓");Btnb2.setText("成长经历");Btnb3.setText("个性特点");contentview.setText(contentstr1);
	visiable1=0;visiable2=0;

	}
	
	public void luffHandle1(View view)
	{
		// The first press, while visiable1 is 0, shows section two and clears visiable2 so button
		// three will open on its next press. A second press shows section one again. For example,
		// pressing 2 shows section two, pressing 3 shows section three and resets visiable1, and
		// pressing 3 again returns to section one.
		if(visiable1==0){visiable1=1;  Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);	Button Btnb2=(Button) this.findViewById(R.id.luff_btn2);Button Btnb3=(Button) this.findViewById(R.id.luff_btn3);
		Btnb1.setText("基本资料");visiable=0;visiable2=0;
		Btnb2.setText("成长经历  ↓");
		Btnb3.setText("个性特点");contentview.setText(contentstr2);}else
		{visiable1=0;Button Btnb2=(Button) this.findViewById(R.id.luff_btn2);Btnb2.setText("成长经历");Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);Btnb1.setText("基本资料  ↓");contentview.setText(contentstr1);}
	}
	public void luffHandle2(View view)
	{
		// Mirrors luffHandle1 for section three: the first press shows it and clears visiable1,
		// and a press while visiable2 is 1 goes back to section one.
		if(visiable2==0){visiable2=1; Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);	Button Btnb2=(Button) this.findViewById(R.id.luff_btn2);Button Btnb3=(Button) this.findViewById(R.id.luff_btn3);
		Btnb1.setText("基本资料");
		Btnb3.setText("个性特点  ↓");visiable=0;visiable1=0;
		Btnb2.setText("成长经历");
		contentview.setText(contentstr3);}else
		{visiable2=0;Button Btnb3=(Button) this.findViewById(R.id.luff_btn3);Btnb3.setText("个性特点");Button Btnb1=(Button) this.findViewById(R.id.luff_btn1);Btnb1.setText("基本资料  ↓");contentview.setText(contentstr1);}
	}
	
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
	 * mystatus records whether the current user has liked this key, and likecount is the last
	 * count read from the entity. The like and unlike callbacks and the init callback write both
	 * of them.
	 */
	boolean mystatus;String likekey;int likecount=0;
	/**
	 * likeStatus is only read inside the initEntity callback to pick the starting button image.
	 */
	Button likebutton; LIKESTATUS likeStatus; TextView ulikenumber;
	/**
	 * initLikeThread must have run first, since mcontroller is only assigned there.
	 */
	public void likehandler(View v)
	{
		// The request is issued on a new thread, and mystatus chooses its kind. When mystatus is
		// true, postUnLike runs, and a 200 result sets it to false, shows the unlike image and
		// reloads the count. When it is false, postLike does the reverse.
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
								
			        	    // Only a status of 200 counts as success. On any other status mystatus
			        	    // is left as it was, so the next tap sends the same request again.
			        	    if (status == 200) {
			        	    	Toast.makeText(BtnActivity.this, "发布unLike成功.", Toast.LENGTH_SHORT).show();
			        	    	Log.i("status1","==="+status);
			        	        
			        	        
			        	        mystatus=false;
			        	        // The new count is read back from the controller's entity rather
			        	        // than adjusted locally by one.
			        	        likecount = mcontroller.getEntity().getLikeCount();
			        			likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_unlike);
			        			ulikenumber.setText(""+likecount);
			        	    } else {
			        	        Toast.makeText(BtnActivity.this, "发布unlike失败", Toast.LENGTH_SHORT).show();
			        	        Log.i("status2","==="+status);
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
			        	    
			         // On success the state flips to liked. On failure nothing changes except the
			         // toast and the log.
			         if (status == 200) {
			        	    	Toast.makeText(BtnActivity.this, "发布Like成功.", Toast.LENGTH_SHORT).show();
			        	    	Log.i("status3","==="+status);
			        	    	mystatus=true;
			        	        
			        	    	
			        	        likecount = mcontroller.getEntity().getLikeCount();
			        				 
			        			likebutton.setBackgroundResource(R.drawable.umeng_socialize_action_like);
			        			
			        			ulikenumber.setText(""+likecount);
			        	    	} else {
			        	        Toast.makeText(BtnActivity.this, "发布like失败", Toast.LENGTH_SHORT).show();
			        	        Log.i("status4","==="+status);
			        	    }
			        	        	}
			        	        });
						
						
					}
					
		
		}catch(Exception e)
		{
			// An exception thrown while issuing the request is only printed; no like state or view
			// changes.
			e.printStackTrace();
		}
		
		}};  mylike.start();
		
	}
	/**
	 * likekey must be set before this runs. On a non-200 result, mystatus stays at its default
	 * false and the like views stay blank.
	 */
	public void initLikeThread()
	{
		new Thread()
		{
			
			public void run() {
	
				try {
				
					
					// Each character name gets its own service, so likes and comments are kept
					// apart per character.
					mcontroller = UMServiceFactory.getUMSocialService(likekey);
					// The entity load runs on this thread. Only a 200 result updates the button,
					// the count and mystatus.
					mcontroller.initEntity(BtnActivity.this, new SocializeListeners.SocializeClientListener() {
						       		
						        	    @Override
						        	    public void onComplete(int status, SocializeEntity entity)
						        	   { if	(status==200)
						        	    {
						        	    	likeStatus=mcontroller.getEntity().getLikeStatus();
						        	    	
						        	    	likecount = mcontroller.getEntity().getLikeCount();
						        	    	 
							        		// LIKE selects the liked image and sets mystatus to
							        		// true; any other status selects the unlike image and
							        		// sets it to false. The count is shown either way.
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
				// A failure here leaves mcontroller possibly unassigned, and the exception is only
				// printed.
				e.printStackTrace();
			
			}
	
		}}.start();
		
	}
	

	
	//跳转
	public void bodyHandle(View v)
    {
    	// Opens the HtmlAnlysis page and finishes this one, so this page is no longer on the back
    	// stack.
    	final Intent intent=new Intent();  
		intent.setClass(BtnActivity.this,HtmlAnlysis.class);
		startActivity(intent);
		finish();
        
    	
    	}
 
	public void CommentHandle(View v)
	{
		//获取评论
		UMSocialService mController1 = UMServiceFactory.getUMSocialService(likekey);
		
		// This uses the same likekey as the like controller, so it opens the comments for the
		// character shown.
		mController1.openComment(BtnActivity.this, false);
		 
		// Comments are also fetched directly. On success they are appended to the listener's list
		// and a toast shows how many arrived.
		mController1.getComments(BtnActivity.this, new SocializeListeners.FetchCommetsListener() {
		             // The list belongs to this listener instance, so each press starts again from
		             // an empty list.
		             private final List<UMComment> mComments = new ArrayList<UMComment>();

			@Override
			public void onStart() {
				
			}

			@Override
			public void onComplete(int status, List<UMComment> comments,
					SocializeEntity arg2) {
				 // Both checks are needed: a 200 result with a null list skips the add, which
				 // would otherwise fail on null.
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
