/*
 * Button listener for the wait-for-price-refresh dialog; pressing it only dismisses that dialog,
 * after which the user may submit again.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class PriceRefreshDismissListener5 implements
		android.view.View.OnClickListener
{
	final OrderSubmitListener4 owner;
	private final Dialog dialog;

	PriceRefreshDismissListener5(OrderSubmitListener4 owner, Dialog localDialog)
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
