/*
 * Button handler for the wait-for-price-refresh prompt shown when the buy price still reads
 * 0000.00; a click only dismisses it.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class PriceRefreshDismissListener6 implements View.OnClickListener
{
	private final Dialog dialog;
	final OrderSubmitListener5 owner;
	PriceRefreshDismissListener6(OrderSubmitListener5 owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
