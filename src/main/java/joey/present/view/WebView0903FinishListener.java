/*
 * Click handler that finishes the WebView_09_03 activity it was created with.
 */
package joey.present.view;

import android.view.View;

final class WebView0903FinishListener implements
		android.view.View.OnClickListener {
	final WebView_09_03 view;

	WebView0903FinishListener(WebView_09_03 webview_09_03) {
		super();
		view = webview_09_03;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
