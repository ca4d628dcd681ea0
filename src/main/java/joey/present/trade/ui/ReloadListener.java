/*
 * Click handler that calls switchToEntrust on the view, like ReloadButtonListener.
 */
package joey.present.trade.ui;

import android.view.View;

final class ReloadListener implements android.view.View.OnClickListener {

	final JYUserHistoryView view;

	ReloadListener(final JYUserHistoryView tspcView) {
		this.view = tspcView;
	}

	public final void onClick(View v) {
		view.switchToEntrust();
	}
}
