package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, which can't be had here: the service is not rebuilt, so
 * every call does nothing.
 */
public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	/**
	 * Records no session start, unlike Umeng's, which does.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
