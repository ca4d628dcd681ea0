/*
 * Dismisses its dialog on a click. OrderSubmitClickListener2 attaches it to the dialog it shows
 * when the weekday and hour check on serverTime fails.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NonTradingHourDismissListener implements
		View.OnClickListener {
	final OrderSubmitClickListener2 parent;
	private final Dialog dialog;
	
	NonTradingHourDismissListener(OrderSubmitClickListener2 o2cl, Dialog dialog) {
		parent = o2cl;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		
	}
}
