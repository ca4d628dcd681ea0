/*
 * Click handler that dismisses the given dialog and resets the static LoginTab.dialogCode to 0, a
 * value shared by every LoginTab instance.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissResetTabAltListener implements View.OnClickListener {
	private final Dialog dialog;
	final LoginTab owner;

	DismissResetTabAltListener(LoginTab paramLoginTab, Dialog paramDialog) {
		owner = paramLoginTab;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
		LoginTab.dialogCode = 0;
	}
}
