/*
 * Logs the context's simple class name at debug level.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, which no package registry here serves. It keeps the two
 * calls the splash screen makes and sends nothing anywhere: it only logs that a page was shown or
 * left.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
		android.util.Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		android.util.Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName());
	}
}
