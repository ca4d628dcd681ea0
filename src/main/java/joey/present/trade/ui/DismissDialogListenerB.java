/*
 * Cancel button of the confirm-cancel-orders dialog; dismissing it leaves the pending orders
 * untouched and sends nothing, while proceeding is left to ConfirmCancelListener.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogListenerB implements OnClickListener {
	final OrderSubmitListener2 outer;
	private Dialog confirmdlg;
	DismissDialogListenerB(OrderSubmitListener2 orderSubmitListener2, Dialog confirmdlg2) {
		this.outer=orderSubmitListener2;
		this.confirmdlg = confirmdlg2;
	}
	@Override
	public void onClick(View v) {
		this.confirmdlg.dismiss();
	}
}
