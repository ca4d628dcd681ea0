/*
 * Click handler that finishes the TransView activity passed to its constructor.
 */
package joey.present.view;

import android.view.View;

final class FinishClickListener5 implements android.view.View.OnClickListener {
	final TransView view;

	FinishClickListener5(TransView view1) {
		super();
		view = view1;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
