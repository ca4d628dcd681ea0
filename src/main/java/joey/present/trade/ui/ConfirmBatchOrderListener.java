/*
 * Handles the yes button of the dialog shown when pending orders already cover part of the
 * position: it puts the screen into the waiting state, then starts CancelOrdersThread3 with the
 * collected ids.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

import joey.present.trade.conn.WaitingDialog;

import java.util.ArrayList;

final class ConfirmBatchOrderListener implements
		android.view.View.OnClickListener
{
	final OrderSubmitListener4 owner;
	private final Dialog dialog;
	private final ArrayList orderIds;

	ConfirmBatchOrderListener(OrderSubmitListener4 owner, Dialog localDialog,
			ArrayList orderList)
	{
		this.owner = owner;
		this.dialog = localDialog;
		this.orderIds = orderList;
	}

	@Override
	public final void onClick(View paramView)
	{
		// Same waiting sequence as a direct close: hide the form, block with a non-cancelable
		// dialog, raise running, then schedule view.refreshTask 60 seconds out.
		this.dialog.dismiss();
		this.owner.view.rootLayout.setVisibility(8);
		this.owner.view.indicatorLayout.setVisibility(8);
		this.owner.view.backButton.setVisibility(8);
		this.owner.view.jyClient = WaitingDialog.create(this.owner.view);
		this.owner.view.jyClient.show();
		this.owner.view.jyClient.setCancelable(false);
		JYXjpcView.running = true;
		this.owner.view.handler.postDelayed(this.owner.view.refreshTask, 60000L);
		new CancelOrdersThread3(this, this.orderIds).start();
	}
}
