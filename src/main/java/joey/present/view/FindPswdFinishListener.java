/*
 * Click handler that closes the WebView_findpswd activity it was created with.
 */
package joey.present.view;

import android.view.View;

final class FindPswdFinishListener implements android.view.View.OnClickListener {
	final WebView_findpswd view;

	FindPswdFinishListener(WebView_findpswd webview_findpswd) {
		super();
		view = webview_findpswd;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
