/*
 * Ends the MainView activity by calling finish on it whenever the bound view is clicked.
 */
package joey.present.view;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	final MainView view;

	ExitClickListener(MainView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		view.finish();
	}
}
