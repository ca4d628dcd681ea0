/*
 * Dismisses its dialog on a click. OrderSubmitClickListener2 attaches it to the dialog it shows
 * when priceView still holds "0000.00".
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class PriceRefreshDismissListener4 implements View.OnClickListener {
	final OrderSubmitClickListener2 parent;
	private final Dialog dialog;
	
	PriceRefreshDismissListener4(OrderSubmitClickListener2 o2cl, Dialog dialog) {
		this.parent = o2cl;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();		
	}
}
