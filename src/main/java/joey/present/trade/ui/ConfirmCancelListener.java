/*
 * Confirm button of the cancel-pending-orders dialog built in OrderSubmitListener2. It closes the
 * dialog, hides the root, trend and back-button views, and shows a waiting dialog the user cannot
 * cancel. It then sets JYTspcView.running, schedules view.refreshHandler for 60 seconds later, and
 * starts CancelOrdersThread2 so the cancels and the following send run off the UI thread.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

import joey.present.trade.conn.WaitingDialog;

final class ConfirmCancelListener implements OnClickListener {
	final OrderSubmitListener2 outer;
	private Dialog confirmdlg;
	private ArrayList clearorders;
	ConfirmCancelListener(OrderSubmitListener2 orderSubmitListener2, Dialog confirmdlg2, ArrayList clearorders2) {
		this.outer=orderSubmitListener2;
		this.confirmdlg = confirmdlg2;
		this.clearorders = clearorders2;
	}
	@Override
	public final void onClick(View v) {
		this.confirmdlg.dismiss();
		outer.view.rootLayout
				.setVisibility(View.GONE);
		outer.view.trendLayout
				.setVisibility(View.GONE);
		outer.view.backButton
				.setVisibility(View.GONE);
		outer.view.waitingDialog = WaitingDialog
				.create(outer.view);
		outer.view.waitingDialog.show();
		outer.view.waitingDialog.setCancelable(false);
		JYTspcView.running = true;
		outer.view.handler
				.postDelayed(
						outer.view.refreshHandler,
						60 * 1000);
		new CancelOrdersThread2(this,this.clearorders).start();
	}
}
