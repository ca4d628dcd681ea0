/*
 * Positive-button listener for the SMS-error alert on a code request; its click is empty, so the
 * alert closes through default dismissal.
 */
package joey.present.login;

import android.content.DialogInterface;

final class VerifySmsErrorDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	VerifySmsErrorDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
