/*
 * Button handler for the dialog shown while the price field still reads "0000.00"; a click only
 * dismisses it, so the user must tap submit again.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogListenerH implements OnClickListener {
	final OrderSubmitListener2 outer;
	private Dialog errorMessageDia;
	DismissDialogListenerH(OrderSubmitListener2 orderSubmitListener2, Dialog errorMessageDia2) {
		this.outer=orderSubmitListener2;
		this.errorMessageDia = errorMessageDia2;
	}
	@Override
	public void onClick(View v) {
		this.errorMessageDia.dismiss();
	}
}
