/*
 * Button handler for the prompt shown when serverTime falls inside the beginTime..endTime window;
 * a click only dismisses it.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class OffHoursDismissListener implements View.OnClickListener
{
	final OrderSubmitListener5 owner;
	private final Dialog dialog;

	OffHoursDismissListener(OrderSubmitListener5 owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
