// Stand-in for Google Analytics v2's EasyTracker (no registry serves that SDK): the members the app calls, tracking nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * Empty here; Google Analytics' EasyTracker records the activity's start when automatic
	 * activity tracking is enabled.
	 */
	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
