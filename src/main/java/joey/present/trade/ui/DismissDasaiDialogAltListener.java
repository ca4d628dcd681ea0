/*
 * Click handler that dismisses the dialog it was built with; it holds its ModelJY_Dasai activity,
 * and clicking does nothing else.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDasaiDialogAltListener implements View.OnClickListener {
	private final Dialog dialog;
	final ModelJY_Dasai owner;

	DismissDasaiDialogAltListener(ModelJY_Dasai paramModelJY_Dasai, Dialog paramDialog) {
		owner = paramModelJY_Dasai;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
