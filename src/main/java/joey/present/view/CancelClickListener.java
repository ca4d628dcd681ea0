/*
 * Negative-button handler for the confirm dialog that ChangePswdChromeClient builds. Cancelling
 * the JsResult makes the page's confirm() call return false.
 */
package joey.present.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final ChangePswdChromeClient owner;
	private final JsResult result;

	CancelClickListener(ChangePswdChromeClient client1, JsResult jsresult) {
		super();
		owner = client1;
		result = jsresult;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		result.cancel();
	}
}
