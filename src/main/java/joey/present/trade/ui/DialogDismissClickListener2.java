/*
 * Closes the given Dialog when the attached view is clicked, with no other effect.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener2 implements View.OnClickListener{
	private final Dialog dialog;
	final JYZdtdpcView view;
	
	DialogDismissClickListener2(JYZdtdpcView view, Dialog exitDialog) {
		this.view = view;
		dialog = exitDialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();	
	}
}
