// Stand-in for the Umeng SDK's obfuscated event call com.umeng.a.a.a(Context, String) (no registry serves it): records nothing, sends nothing.
package com.umeng.a;

import android.content.Context;

public class a {

	public static void a(Context context, String event) {
	}
}
