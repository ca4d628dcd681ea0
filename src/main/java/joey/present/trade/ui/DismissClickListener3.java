/*
 * Dismisses the dialog it was given when clicked; OrderClickListener attaches it to the button of
 * the alert dialog it builds for each check.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener3 implements View.OnClickListener {

	DismissClickListener3(OrderClickListener clickListener, Dialog dialog1) {
		super();
		owner = clickListener;
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	private final Dialog dialog;
	final OrderClickListener owner;
}
