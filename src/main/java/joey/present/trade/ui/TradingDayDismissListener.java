/*
 * Button listener for the weekday-and-hour refusal dialog (error 10113); pressing it only
 * dismisses that dialog and submits nothing.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class TradingDayDismissListener implements
		android.view.View.OnClickListener
{
	final OrderSubmitListener4 owner;
	private final Dialog dialog;

	TradingDayDismissListener(OrderSubmitListener4 owner, Dialog localDialog)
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
