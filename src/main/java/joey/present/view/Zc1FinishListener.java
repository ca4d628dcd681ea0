/*
 * Click handler that finishes the WebView_zc1 activity it was created with.
 */
package joey.present.view;

import android.view.View;

final class Zc1FinishListener implements android.view.View.OnClickListener {
	final WebView_zc1 view;

	Zc1FinishListener(WebView_zc1 webview_zc1) {
		super();
		view = webview_zc1;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
