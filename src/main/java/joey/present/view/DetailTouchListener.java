/*
 * Passes every touch event on its view to DetailTab's gesture detector, and reports the event as
 * handled exactly when the detector does.
 */
package joey.present.view;

import android.view.MotionEvent;
import android.view.View;

final class DetailTouchListener implements android.view.View.OnTouchListener {
	final DetailTab tab;

	DetailTouchListener(DetailTab detailtab) {
		super();
		tab = detailtab;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		return tab.gestureDetector.onTouchEvent(motionevent);
	}
}
