/*
 * Converts the date picked in a DatePickerDialog into a zero-padded year-month-day string. It
 * stores the parts in the view's year, month and day fields, puts the string in the shared static
 * queryDate, and shows it on dateInput.
 */
package joey.present.trade.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	/**
	 * 日期改变监听
	 */

	final JYUserHistoryView view;

	DateSetListener(final JYUserHistoryView tspcView) {
		this.view = tspcView;
	}

	@Override
	public final void onDateSet(DatePicker datepicker, int i, int j, int k) {

		view.year = i;
		view.month = j;
		view.day = k;

		// DatePicker months are zero-based, so one is added before printing. Indexes below 9 are
		// padded: month 8 gives "-09" and month 9 gives "-10".
		if (view.month < 9) {
			JYUserHistoryView.queryDate = (new StringBuilder(String.valueOf(view.year)))
					.append("-0").append(view.month + 1).toString();
		} else {
			JYUserHistoryView.queryDate = (new StringBuilder(String.valueOf(view.year))).append(
					"-").append(view.month + 1).toString();
		}

		// The day is one-based and is padded below 10, so day 5 gives "-05".
		if (view.day < 10) {
			JYUserHistoryView.queryDate = (new StringBuilder(String.valueOf(JYUserHistoryView.queryDate)))
					.append("-0").append(view.day).toString();
		} else {
			JYUserHistoryView.queryDate = (new StringBuilder(String.valueOf(JYUserHistoryView.queryDate)))
					.append("-").append(view.day).toString();
		}

		/* 更改日期按鈕的显示文字 */
		view.dateInput.setText(JYUserHistoryView.queryDate);
		view.logger.debug();
	}
}
