/*
 * Button handler for OrderSubmitListener5's no-network prompt; a click just dismisses that dialog,
 * and no order is sent.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectionDismissListener implements View.OnClickListener
{
	private final Dialog dialog;
	final OrderSubmitListener5 owner;
	ConnectionDismissListener(OrderSubmitListener5 owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
