/*
 * An activity that only shows about_layout and keeps no state of its own.
 */
package com.telriro.op;

import android.app.Activity;
import android.os.Bundle;

/**
 * 关于页面
 */
public class opAbout extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
	}
}
