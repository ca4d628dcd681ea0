// Stand-in for Google Analytics v2's obfuscated tracker class n (JYZDTDOK calls n.a().a(activity) on start and n.a().b(activity) on stop); it tracks nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class n {

	private static final n INSTANCE = new n();

	public static n a() {
		return INSTANCE;
	}

	public void a(Activity activity) {
	}

	public void b(Activity activity) {
	}
}
