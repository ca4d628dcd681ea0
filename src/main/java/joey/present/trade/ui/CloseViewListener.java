/*
 * Click handler that finishes the JYSjpcView activity given to its constructor.
 */
package joey.present.trade.ui;

import android.view.View;

final class CloseViewListener implements View.OnClickListener {
	final JYSjpcView view;

	CloseViewListener(JYSjpcView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.finish();
	}
}
