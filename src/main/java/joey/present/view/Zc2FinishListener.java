/*
 * Click handler that finishes the WebView_zc2 activity it was created with.
 */
package joey.present.view;

import android.view.View;

final class Zc2FinishListener implements android.view.View.OnClickListener {
	final WebView_zc2 view;

	Zc2FinishListener(WebView_zc2 webview_zc2) {
		super();
		view = webview_zc2;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
