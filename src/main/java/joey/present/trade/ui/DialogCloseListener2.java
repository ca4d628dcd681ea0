/*
 * Click handler that dismisses the dialog given to its constructor, whichever view fired the
 * click.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener2 implements View.OnClickListener {
	final JYwtmxview activity;
	private final Dialog dialog;
	
	DialogCloseListener2(JYwtmxview activity,final Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
