/*
 * Click handler that asks the view to show the dialog with id 0 through showDialog.
 */
package joey.present.trade.ui;

import android.view.View;

final class ShowDialogListener implements
		android.view.View.OnClickListener {
	final JYUserHistoryView view;

	ShowDialogListener(final JYUserHistoryView tspcView) {
		this.view = tspcView;
	}

	public final void onClick(View v) {
		view.showDialog(0);
	}
}
