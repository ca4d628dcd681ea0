/*
 * Button handler for the login-timeout dialog: it dismisses the dialog, clears
 * ModelJY.loginInProgress and stops the TCP service started for the login. It reaches the ModelJY
 * owner through three parent links.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class LoginTimeoutRetryListener implements View.OnClickListener {
	private final Dialog dialog;
	final LoginTimeoutDialogRunnable parent;

	LoginTimeoutRetryListener(LoginTimeoutDialogRunnable paramLoginTimeoutDialogRunnable, Dialog paramDialog) {
		parent = paramLoginTimeoutDialogRunnable;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
		ModelJY.loginInProgress = false;
		// The null check and reset keep stopService from running twice when ModelMessageHandler
		// has already stopped the service.
		if (parent.parent.parent.owner.tcpServiceIntent != null) {
			parent.parent.parent.owner.stopService(parent.parent.parent.owner.tcpServiceIntent);
			parent.parent.parent.owner.tcpServiceIntent = null;
		}
	}
}
