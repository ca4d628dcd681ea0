/*
 * Button handler for the off-hours prompt raised by the weekday and hour test in
 * OrderSubmitListener5; a click only dismisses it.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class OffHoursErrorDismissListener implements View.OnClickListener
{
	private final Dialog dialog;
	final OrderSubmitListener5 owner;
	OffHoursErrorDismissListener(OrderSubmitListener5 owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
