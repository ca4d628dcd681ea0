/*
 * Dismisses the no-network notice that StartLoginClickListener shows; closing it starts nothing,
 * so the user must tap login again.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissNetworkDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final StartLoginClickListener owner;

	DismissNetworkDialogListener(StartLoginClickListener paramStartLoginClickListener, Dialog paramDialog) {
		owner = paramStartLoginClickListener;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
