/*
 * Calls finish on the shared JD_TimeDataView whenever the view it listens to is clicked.
 */
package joey.present.view;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	final JD_TimeDataView view;

	FinishClickListener2(JD_TimeDataView view) {
		this.view = view;
	}

	public final void onClick(View paramView) {
		this.view.finish();
	}
}
