/*
 * Click handler that shows a cancelable spinner progress dialog on the CalendarView with a fixed
 * title and message, then starts a new CalendarLoadThread that reports to view.handler.
 */
package joey.present.view;

import android.app.ProgressDialog;
import android.view.View;

final class CalendarFetchClickListener implements android.view.View.OnClickListener {
    final CalendarView view;

    CalendarFetchClickListener(CalendarView calendarview) {
        super();
        view = calendarview;
    }

    public final void onClick(View view1) {
        // Only a queryCode other than the empty string starts a fetch; a null queryCode also
        // passes, since "".equals(null) is false.
        if(!"".equals(view.queryCode))
        {
            view.progressDialog = new ProgressDialog(view);
            view.progressDialog.setProgressStyle(0);
            view.progressDialog.setMessage("\u53D6\u5F97\u6570\u636E...");
            view.progressDialog.setTitle("\u8BF7\u7B49\u5F85");
            view.progressDialog.setCancelable(true);
            view.progressDialog.show();
            view.loadThread = new CalendarLoadThread(view, view.handler);
            view.loadThread.requestRefresh();
            view.loadThread.start();
        }
    }
}
