/*
 * Loads calendar data for CalendarView off the main thread by calling view.loadCalendar with
 * view.date. It reports to the Handler through an int under "total" in the message Bundle. A load
 * sends 1 in mode 1 and 4 in mode 2; any exception sends 2. pendingMessage is set before each send
 * so the handler can read it. requestRefresh has to be called before start, because with mode 0
 * run does nothing.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class CalendarLoadThread extends Thread {
	final CalendarView view;
	Handler handler;
	/**
	 * Read once when run starts: 1 and 2 load, and any other value skips the work.
	 */
	int mode;

	CalendarLoadThread(CalendarView view1, Handler handler) {
		super();
		view = view1;
		this.handler = handler;
	}

	public final void requestRefresh() {
		mode = 1;
	}

	public final void run() {
		if (1 == mode) {
			try {
				view.loadCalendar(view.date);
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 1);
				message.setData(bundle);
				view.pendingMessage = "";
				handler.sendMessage(message);
			} catch (Exception e) {
				// On failure the progress dialog is dismissed and an error text is stored in
				// pendingMessage before code 2 goes out.
				view.progressDialog.dismiss();
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				view.pendingMessage = "无法取得数据！请稍后再试。";
				handler.sendMessage(message);
			}
		} else if (2 == mode) {
			try {
				view.loadCalendar(view.date);
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 4);
				message.setData(bundle);
				view.pendingMessage = "";
				handler.sendMessage(message);
			} catch (Exception e) {
				view.progressDialog.dismiss();
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				view.pendingMessage = "无法取得数据！请稍后再试。";
				handler.sendMessage(message);
			}
		}
	}
}
