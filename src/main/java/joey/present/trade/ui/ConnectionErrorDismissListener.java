/*
 * Button listener for the trade-server-disconnected dialog built by OrderSubmitListener4; pressing
 * it only dismisses that dialog and leaves the form as it was.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectionErrorDismissListener implements
		android.view.View.OnClickListener
{
	final OrderSubmitListener4 owner;
	private final Dialog dialog;

	ConnectionErrorDismissListener(OrderSubmitListener4 owner,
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
