/*
 * Loads quotes for view.code off the UI thread and reports the outcome through handler as a
 * "total" code in the message Bundle. Success reports 1 or 4; failure reports 2 and puts an error
 * text in pendingCode. Which branch runs depends on state when run starts.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DataFetchThread extends Thread {
	final JD_TimeDataView view;
	
	int state;
	Handler handler;

	DataFetchThread(JD_TimeDataView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}

	/**
	 * Must be called before start; without it state stays 0 and run does nothing.
	 */
	public final void requestFetch() {
		state = 1;
	}

	public final void run() {

		if (1 == state) {
			try {
				this.view.loadQuotes(view.code);
				Message m = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 1);

				m.setData(b);

				this.view.pendingCode = "";
				handler.sendMessage(m);
				return;
			} catch (Exception e) {
				this.view.loadingDialog.dismiss();

				Message m = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 2);

				m.setData(b);

				this.view.pendingCode = "无法取得数据！请稍后再试。";
				handler.sendMessage(m);
				return;
			}
		}

		// State 2 reports 4 and dismisses loadingDialog itself, while state 1 reports 1 and leaves
		// the dialog open on success.
		if (2 == state) {
			try {
				this.view.loadQuotes(view.code);
				Message m = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 4);

				m.setData(b);

				this.view.pendingCode = "";
				this.view.loadingDialog.dismiss();
				handler.sendMessage(m);
			} catch (Exception e) {
				this.view.loadingDialog.dismiss();

				Message m = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 2);

				m.setData(b);

				this.view.pendingCode = "无法取得数据！请稍后再试。";
				handler.sendMessage(m);
			}

		}
	}
}
