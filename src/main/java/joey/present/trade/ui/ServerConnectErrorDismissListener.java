/*
 * Dismisses its dialog on a click. OrderSubmitClickListener2 attaches it to the dialog it shows
 * when SocketHolder.channel reports that it is not connected.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ServerConnectErrorDismissListener implements View.OnClickListener {
	final OrderSubmitClickListener2 parent;
	private final Dialog dialog;

	ServerConnectErrorDismissListener(OrderSubmitClickListener2 o2cl, Dialog dialog) {
		parent = o2cl;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
