/*
 * Stores the date picked in the dialog on the CalendarView and builds its date text as
 * year-month-day, with a two-digit month and day, then shows it in dateView.
 */
package joey.present.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class CalendarDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	final CalendarView calendar;

	CalendarDateSetListener(CalendarView calendarView) {
		super();
		calendar = calendarView;
	}

	public final void onDateSet(DatePicker datePicker, int i, int j, int k) {
		calendar.year = i;
		calendar.month = j;
		calendar.day = k;
		// DatePicker months run from 0 to 11, so month+1 is written. Months 0 to 8 need a leading
		// zero: for example, month 2 appends -03 and month 10 appends -11.
		if (calendar.month < 9) {
			calendar.date = (new StringBuilder(String
					.valueOf(calendar.year)))
					.append("-0").append(calendar.month + 1).toString();
		} else {
			calendar.date = (new StringBuilder(String
					.valueOf(calendar.year)))
					.append("-").append(calendar.month + 1).toString();
		}
		// Days 1 to 9 get a leading zero: day 5 appends -05, while day 12 appends -12.
		if (calendar.day < 10) {
			calendar.date = (new StringBuilder(
					String.valueOf(calendar.date))).append("-0")
					.append(calendar.day).toString();
		} else {
			calendar.date = (new StringBuilder(
					String.valueOf(calendar.date))).append("-")
					.append(calendar.day).toString();
		}
		
		calendar.dateView.setText(calendar.date);
	}
}
