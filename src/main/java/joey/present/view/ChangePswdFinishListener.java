/*
 * Click handler that closes the WebView_changepswd activity it was given by calling finish on it.
 */
package joey.present.view;

import android.view.View;

final class ChangePswdFinishListener implements
		android.view.View.OnClickListener {
	final WebView_changepswd view;

	ChangePswdFinishListener(WebView_changepswd webview_changepswd) {
		super();
		view = webview_changepswd;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
