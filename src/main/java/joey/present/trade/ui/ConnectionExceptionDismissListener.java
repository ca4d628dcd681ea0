/*
 * Button listener for the dialog shown when checking the trade connection throws; pressing it only
 * dismisses that dialog and nothing is submitted.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectionExceptionDismissListener implements
		android.view.View.OnClickListener
{
	final OrderSubmitListener4 owner;
	private final Dialog dialog;

	ConnectionExceptionDismissListener(OrderSubmitListener4 owner,
			Dialog localDialog)
	{
		this.owner = owner;
		this.dialog = localDialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.dialog.dismiss();
	}
}
