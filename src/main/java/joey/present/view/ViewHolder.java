/*
 * Holds the titleView, valueView and changeView references together with the owning
 * JD_TimeDataView. Only the constructor with the extra byte argument is reachable from outside the
 * class.
 */
package joey.present.view;

import android.widget.TextView;

final class ViewHolder {
	public TextView titleView;
	public TextView valueView;
	public TextView changeView;

	final JD_TimeDataView view;
	private ViewHolder(JD_TimeDataView view) {
		super();
		this.view = view;
	}

	ViewHolder(JD_TimeDataView view, byte unused) {
		this(view);
	}
}
