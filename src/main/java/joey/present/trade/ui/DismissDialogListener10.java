/*
 * Click handler that dismisses the given dialog; it is built with its ModelJY activity, and
 * clicking does nothing more.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener10 implements View.OnClickListener {
	private final Dialog dialog;
	final ModelJY owner;

	DismissDialogListener10(ModelJY paramModelJY, Dialog paramDialog) {
		owner = paramModelJY;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
