/*
 * Dialog button listener that holds a Login_on activity; pressing the button dismisses the dialog
 * explicitly and does nothing else.
 */
package joey.present.login;

import android.content.DialogInterface;

final class LoginOnAlertDismissListener implements
		DialogInterface.OnClickListener {
	final Login_on loginOn;

	LoginOnAlertDismissListener(Login_on login_on) {
		loginOn = login_on;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
