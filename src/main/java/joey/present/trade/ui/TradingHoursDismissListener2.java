/*
 * Button listener for the trading-window refusal dialog (error 10113) raised from serverTime and
 * the begin and end times; pressing it only dismisses it.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class TradingHoursDismissListener2 implements
		android.view.View.OnClickListener
{
	final OrderSubmitListener4 owner;
	private final Dialog dialog;

	TradingHoursDismissListener2(OrderSubmitListener4 owner, Dialog localDialog)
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
