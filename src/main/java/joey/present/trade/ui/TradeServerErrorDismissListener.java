/*
 * Button handler for the server-failure prompt shown when the channel check throws; a click only
 * dismisses it, and nothing is retried.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class TradeServerErrorDismissListener implements View.OnClickListener
{
	private final Dialog dialog;
	final OrderSubmitListener5 owner;
	TradeServerErrorDismissListener(OrderSubmitListener5 owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
