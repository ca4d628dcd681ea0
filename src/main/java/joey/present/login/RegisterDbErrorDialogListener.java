/*
 * Positive-button listener for the database-error alert after verification; its click body is
 * empty, so the alert closes only through the dialog's default dismissal.
 */
package joey.present.login;

import android.content.DialogInterface;

final class RegisterDbErrorDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	RegisterDbErrorDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
