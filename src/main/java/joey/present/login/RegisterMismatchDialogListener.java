/*
 * Positive-button listener for the mismatched-information alert; the empty click leaves closing to
 * the alert's default dismissal after a button press.
 */
package joey.present.login;

import android.content.DialogInterface;

final class RegisterMismatchDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	RegisterMismatchDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
