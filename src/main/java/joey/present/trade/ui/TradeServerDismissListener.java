/*
 * Button handler for the prompt shown when SocketHolder.channel reports not connected; a click
 * only dismisses it, and nothing is retried.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class TradeServerDismissListener implements View.OnClickListener
{
	private final Dialog dialog;
	final OrderSubmitListener5 owner;
	TradeServerDismissListener(OrderSubmitListener5 owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
