/*
 * Click handler that only dismisses the dialog it was built with. The stored view is kept but not
 * used by onClick.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements android.view.View.OnClickListener {

	final JYUserHistoryView view;
	private final Dialog dialog;

	CancelDialogListener(final JYUserHistoryView tspcView, Dialog paramDialog) {
		this.view = tspcView;
		this.dialog = paramDialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
