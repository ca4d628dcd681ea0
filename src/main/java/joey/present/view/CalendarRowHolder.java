/*
 * Holds the six TextViews of one calendar row, so that CalendarAdapter.getView can refill a
 * recycled row without calling findViewById again.
 */
package joey.present.view;

import android.widget.TextView;

final class CalendarRowHolder {
	public TextView actualText;
	public TextView countryText;
	public TextView importanceText;
	public TextView itemText;
	public TextView lastValueText;
	public TextView predictionText;
	final CalendarView view;

	private CalendarRowHolder(CalendarView calendarview) {
		view = calendarview;
	}

	CalendarRowHolder(CalendarView calendarView, byte byte0) {
		this(calendarView);
	}
}
