/*
 * Caches the three TextViews of one TimeDataAdapter row, so a recycled row can be refilled without
 * new lookups.
 */
package joey.present.view;

import android.widget.TextView;

final class TimeRowHolder {
	public TextView lotText;
	public TextView nameText;
	public TextView valueText;
	final TimeDataView view;

	private TimeRowHolder(TimeDataView view1) {
		view = view1;
	}

	TimeRowHolder(TimeDataView view1, byte byte0) {
		this(view1);
	}
}
