/*
 * Button handler created with a MktOrderClickListener; it stores that reference and, on click,
 * only dismisses the notice dialog passed to its constructor.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogListenerF implements OnClickListener {
	final MktOrderClickListener outer;
	private Dialog noticedia;
	DismissDialogListenerF(MktOrderClickListener mktOrderClickListener, Dialog noticedia2) {
		this.outer=mktOrderClickListener;
		this.noticedia = noticedia2;
	}
	@Override
	public void onClick(View v) {
		this.noticedia.dismiss();
	}
}
