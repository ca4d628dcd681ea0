/*
 * Dismisses its dialog on a click. OrderSubmitClickListener2 attaches it to the dialog it shows
 * when checking SocketHolder.channel throws an exception.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ServerConnectExceptionDismissListener implements
		View.OnClickListener {
	final OrderSubmitClickListener2 parent;
	private final Dialog dialog;

	ServerConnectExceptionDismissListener(OrderSubmitClickListener2 o2cl, Dialog dialog) {
		this.parent = o2cl;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		
	}

}
