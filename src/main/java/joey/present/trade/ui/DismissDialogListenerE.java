/*
 * Button handler for the non-trading-time notice that OrderSubmitListener2 shows from its
 * serverTime window check; a click only dismisses the notice.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogListenerE implements OnClickListener {
	final OrderSubmitListener2 outer;
	private Dialog noticedia;
	DismissDialogListenerE(OrderSubmitListener2 orderSubmitListener2, Dialog noticedia2) {
		this.outer=orderSubmitListener2;
		this.noticedia = noticedia2;
	}

	@Override
	public void onClick(View v) {
		this.noticedia.dismiss();
	}
}
