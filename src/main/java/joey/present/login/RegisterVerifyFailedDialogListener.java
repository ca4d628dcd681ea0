/*
 * Positive-button listener for the wrong-code alert after verification; nothing runs on click, and
 * the alert's default button dismissal closes it.
 */
package joey.present.login;

import android.content.DialogInterface;

final class RegisterVerifyFailedDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	RegisterVerifyFailedDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
