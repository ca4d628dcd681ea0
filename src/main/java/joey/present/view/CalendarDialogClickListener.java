/*
 * Click handler that asks the CalendarView activity to show its managed dialog with id 0, which
 * the activity itself creates.
 */
package joey.present.view;

import android.view.View;

final class CalendarDialogClickListener implements android.view.View.OnClickListener {
    final CalendarView view;

    CalendarDialogClickListener(CalendarView calendarview) {
        super();
        view = calendarview;
    }

    public final void onClick(View view1) {
        view.showDialog(0);
    }
}
