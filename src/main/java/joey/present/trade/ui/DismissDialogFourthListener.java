/*
 * Click handler that dismisses the given dialog; it is built with the MarketItemClickListener that
 * owns it, and clicking does nothing more.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogFourthListener implements View.OnClickListener {
	private final Dialog dialog;
	final MarketItemClickListener owner;

	DismissDialogFourthListener(MarketItemClickListener paramMktCenterClickListener, Dialog paramDialog) {
		owner = paramMktCenterClickListener;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
