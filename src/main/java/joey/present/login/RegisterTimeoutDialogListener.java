/*
 * Positive-button listener for the code-4 timeout alert; its click does nothing, and the alert
 * closes through its default button dismissal.
 */
package joey.present.login;

import android.content.DialogInterface;

final class RegisterTimeoutDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	RegisterTimeoutDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
