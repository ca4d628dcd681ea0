/*
 * Click handler that sets the static LoginTab.finishRequested flag and then calls finish() on the
 * history view.
 */
package joey.present.trade.ui;

import android.view.View;

final class ExitHistoryListener implements android.view.View.OnClickListener {

	final JYUserHistoryView view;

	ExitHistoryListener(final JYUserHistoryView tspcView) {
		this.view = tspcView;
	}

	public final void onClick(View v) {
		LoginTab.finishRequested = true;
		view.finish();
	}
}
