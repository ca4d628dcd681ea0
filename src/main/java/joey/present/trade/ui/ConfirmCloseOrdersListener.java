/*
 * Confirm button of the close-orders dialog built by OrderSubmitListener5. It dismisses that
 * dialog, hides the form and shows a waiting dialog the user cannot cancel. It then sets the
 * static running flag and schedules refreshHandler for 60000 ms later. Last, it hands the
 * collected pending order ids to a CloseOrdersThread, which cancels them and sends the order off
 * the UI thread.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import joey.present.trade.conn.WaitingDialog;

final class ConfirmCloseOrdersListener implements View.OnClickListener
{
	private final Dialog dialog;
	final OrderSubmitListener5 owner;
	private final ArrayList orders;
	ConfirmCloseOrdersListener(OrderSubmitListener5 owner, Dialog dialog, ArrayList orders)
	{
		this.owner = owner;
		this.dialog = dialog;
		this.orders = orders;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
		this.owner.tradeView
			.panelLayout.setVisibility(View.GONE);
		this.owner.tradeView.priceBackgroundLayout.setVisibility(View.GONE);
		this.owner.tradeView.backButton.setVisibility(View.GONE);
		this.owner.tradeView.waitingDialog = 
				WaitingDialog.create(this.owner.tradeView);
		this.owner.tradeView.waitingDialog.show();								
		this.owner.tradeView.waitingDialog.setCancelable(false);
		JYZdtdpcView.running = true;
		this.owner.tradeView.mainHandler
			.postDelayed(this.owner.tradeView.refreshHandler, 60000);	
		CloseOrdersThread thread = new CloseOrdersThread(this, this.orders);
		thread.start();     
	}
}
