/*
 * Positive-button listener for the key-error alert on a code request; nothing runs on click, and
 * the alert closes by default.
 */
package joey.present.login;

import android.content.DialogInterface;

final class VerifyKeyErrorDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	VerifyKeyErrorDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
