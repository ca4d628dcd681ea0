/*
 * Click handler that finishes the WebView_09_06 activity it was created with.
 */
package joey.present.view;

import android.view.View;

final class WebView0906FinishListener implements
		android.view.View.OnClickListener {
	final WebView_09_06 view;

	WebView0906FinishListener(WebView_09_06 webview_09_06) {
		super();
		view = webview_09_06;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
