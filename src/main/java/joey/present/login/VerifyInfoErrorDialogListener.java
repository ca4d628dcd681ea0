/*
 * Positive-button listener for the "information filled in wrongly" alert; its click is empty,
 * leaving the default dismissal to close it.
 */
package joey.present.login;

import android.content.DialogInterface;

final class VerifyInfoErrorDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	VerifyInfoErrorDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
