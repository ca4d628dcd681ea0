/*
 * Closes the KLineView activity on click by calling finish on the view held since construction.
 */
package joey.present.view;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {

	final KLineView view;

	FinishClickListener3(KLineView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		view.finish();
	}
}
