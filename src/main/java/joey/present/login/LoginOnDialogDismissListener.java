/*
 * Dialog button listener built with a Login_on activity; its click only dismisses the dialog that
 * owns the pressed button.
 */
package joey.present.login;

import android.content.DialogInterface;

final class LoginOnDialogDismissListener implements
		DialogInterface.OnClickListener {
	final Login_on loginOn;

	LoginOnDialogDismissListener(Login_on login_on) {
		this.loginOn = login_on;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
