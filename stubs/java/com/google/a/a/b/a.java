// Stand-in for the obfuscated SDK class com.google.a.a.b.a that LogoView calls first in onCreate
// (a(Context) returns an instance, a() starts it); no registry serves it, so it does nothing.
package com.google.a.a.b;

import android.content.Context;

public class a {

	public static a a(Context context) {
		return new a();
	}

	public void a() {
	}
}
