/*
 * When clicked, dismisses the dialog supplied at construction. The view field is stored but
 * onClick does not read it.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class HideDialogListener implements android.view.View.OnClickListener {

	final JYUserHistoryView view;
	private final Dialog dialog;

	HideDialogListener(final JYUserHistoryView view, final Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
