/*
 * Second button of the close-orders confirmation dialog: it dismisses that dialog without
 * cancelling any pending order or sending anything.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConfirmCancelDismissListener implements View.OnClickListener
{
	final OrderSubmitListener5 owner;
	private final Dialog dialog;

	ConfirmCancelDismissListener(OrderSubmitListener5 owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
