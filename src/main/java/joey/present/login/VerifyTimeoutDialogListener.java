/*
 * Positive-button listener for the network-timeout alert of handler case 2; the click does nothing
 * beyond default dismissal.
 */
package joey.present.login;

import android.content.DialogInterface;

final class VerifyTimeoutDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	VerifyTimeoutDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
