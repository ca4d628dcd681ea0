// Stand-in for the Umeng analytics SDK's MobclickAgent (no registry serves it): the members the app calls, sending nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Empty here; Umeng's MobclickAgent records the start of the activity's session.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
