/*
 * Click handler that finishes the WebView activity passed to its constructor.
 */
package joey.present.view;

import android.view.View;

final class WebViewFinishListener implements android.view.View.OnClickListener {
	final WebView view;

	WebViewFinishListener(WebView webview) {
		super();
		view = webview;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
