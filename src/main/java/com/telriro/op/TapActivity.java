/*
 * Hosts two tabs, each running a whole activity: NewsInfo under 最新情报 and OpContentAnlysis under
 * 经典分析, each with its own icon.
 */
package com.telriro.op;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * <p>
 * class TapActivity extends TabActivity 子活动的管理场，相当于一个局部mainactivity <br>
 * </p>
 */
public class TapActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tab = getTabHost();
		TabHost.TabSpec newspec1 = tab.newTabSpec("Tab1").setIndicator("最新情报",
				getResources().getDrawable(R.drawable.a1))// 这里加了菜单图标
				.setContent(new Intent(this, NewsInfo.class));
		
		TabHost.TabSpec newspec2 = tab.newTabSpec("Tab2").setIndicator("经典分析",
				getResources().getDrawable(R.drawable.a2))
				.setContent(new Intent(this, OpContentAnlysis.class));
		
		// Tabs appear in the order they are added, so the news tab is first and selected at start.
		tab.addTab(newspec1);
		tab.addTab(newspec2);

	}

}
