package joey.present.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

final class ChangePswdChromeClient extends WebChromeClient {
	final WebView_changepswd view;

	ChangePswdChromeClient(WebView_changepswd webview_changepswd) {
		super();
		view = webview_changepswd;
	}

	/**
	 * Shows page confirm() prompts as a native dialog. Returning true means the JsResult must be
	 * settled by one of the two buttons or by cancelling the dialog.
	 */
	public final boolean onJsConfirm(android.webkit.WebView webview, String s, String s1,
			final JsResult jsresult) {
		(new AlertDialog.Builder(view.activity))
				.setTitle("App Titler")
				.setMessage(s1)
				.setPositiveButton(
						android.R.string.ok,
						new ConfirmClickListener(
								this, jsresult))
				.setNegativeButton(
						android.R.string.cancel,
						new CancelClickListener(this, jsresult))
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						jsresult.cancel();
					}
				})
				.create().show();
		return true;
	}
}
