/*
 * Dialog button callback that dismisses the dialog that raised the click, using the
 * DialogInterface it receives rather than a stored one.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DialogDismissClickListener implements android.content.DialogInterface.OnClickListener {

	DialogDismissClickListener(JYTsjcView tsjcView) {
        this.tsjcView = tsjcView;
    }
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

	final JYTsjcView tsjcView;
	
}
