/*
 * Button listener for the no-network dialog built by OrderSubmitListener4; pressing it only
 * dismisses that dialog and leaves the form as it was.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NetworkErrorDismissListener4 implements
		android.view.View.OnClickListener
{
	final OrderSubmitListener4 owner;
	private final Dialog dialog;

	NetworkErrorDismissListener4(OrderSubmitListener4 owner, Dialog localDialog)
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
