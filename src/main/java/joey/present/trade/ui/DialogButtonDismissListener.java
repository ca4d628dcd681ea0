/*
 * Click handler that dismisses the Dialog handed to its constructor each time its view is clicked.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DialogButtonDismissListener implements android.view.View.OnClickListener {

	DialogButtonDismissListener(JYTsjcView tsjcView, Dialog dialog) {
        this.tsjcView = tsjcView;
        this.dialog = dialog;
    }
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	final JYTsjcView tsjcView;
    private final Dialog dialog;
	
}
