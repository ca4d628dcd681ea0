/*
 * Positive-button listener for the "code sent, check your SMS" alert; its click is empty, so the
 * alert closes through its default dismissal.
 */
package joey.present.login;

import android.content.DialogInterface;

final class VerifyCodeSentDialogListener implements
		DialogInterface.OnClickListener {
	final RegisterHandler handler;

	VerifyCodeSentDialogListener(RegisterHandler registerHandler) {
		this.handler = registerHandler;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
