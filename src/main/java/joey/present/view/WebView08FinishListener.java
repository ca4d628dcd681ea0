/*
 * Click handler that finishes the WebView_08 activity it was created with.
 */
package joey.present.view;

import android.view.View;

final class WebView08FinishListener implements
		android.view.View.OnClickListener {
	final WebView_08 view;

	WebView08FinishListener(WebView_08 webview_08) {
		super();
		view = webview_08;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
