/*
 * Click handler that switches the history screen to the trade list by calling switchToTrade on the
 * view.
 */
package joey.present.trade.ui;

import android.view.View;

final class QueryRefreshListener implements android.view.View.OnClickListener {

	final JYUserHistoryView view;

	QueryRefreshListener(final JYUserHistoryView tspcView) {
		this.view = tspcView;
	}

	public final void onClick(View v) {
		view.switchToTrade();
	}
}
