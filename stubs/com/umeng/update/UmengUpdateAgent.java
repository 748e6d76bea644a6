package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK, which can't be had here: the update check finds no update,
 * so nothing is shown.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
