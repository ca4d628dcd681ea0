/*
 * Positive-button listener for the database-error alert on a code request; the click does nothing
 * beyond default dismissal.
 */
package joey.present.login;

import android.content.DialogInterface;

final class VerifyDbErrorDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	VerifyDbErrorDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
