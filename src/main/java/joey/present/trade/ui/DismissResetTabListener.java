/*
 * Click handler that dismisses the given dialog, then sets the static LoginTab.dialogCode, shared
 * across LoginTab instances, back to 0.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissResetTabListener implements View.OnClickListener {
	private final Dialog dialog;
	final LoginTab owner;

	DismissResetTabListener(LoginTab paramLoginTab, Dialog paramDialog) {
		owner = paramLoginTab;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
		LoginTab.dialogCode = 0;
	}
}
