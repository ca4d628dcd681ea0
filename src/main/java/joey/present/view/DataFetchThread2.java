/*
 * Fetches quotes for view.quoteCode off the UI thread and reports the outcome to the handler given
 * at construction through the "total" field: 1 after the first load, 4 after a periodic refresh
 * and 2 on any failure. mode must be 1 (through setInitialMode) or 2 (set directly, as
 * ReceiveThread2 does) before start; with the default 0, run does nothing.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DataFetchThread2 extends Thread {
	Handler handler2 = null;
	int mode;

	final KLineView view;

	DataFetchThread2(KLineView view, Handler handler) {
		super();
		this.view = view;
		this.handler2 = handler;
	}

	public void setInitialMode() {
		mode = 1;
	}

	public void run() {
		if (1 == mode) {
			try {
				view.fetchQuotes(view.quoteCode);
				Message msg = handler2.obtainMessage();
				Bundle extra = new Bundle();
				extra.putInt("total", 1);
				msg.setData(extra);
				// pendingOptionalName is written before sendMessage so the handler reads the
				// matching text: empty on success, the error text on failure.
				view.pendingOptionalName = "";
				handler2.sendMessage(msg);
			} catch (Exception e) {
				view.loadingDialog.dismiss();
				Message msg = handler2.obtainMessage();
				Bundle extra = new Bundle();
				extra.putInt("total", 2);
				msg.setData(extra);
				view.pendingOptionalName = "无法取得数据！请稍后再试。";
				handler2.sendMessage(msg);
			}

		} else if (2 == mode) {
			try {
				view.fetchQuotes(view.quoteCode);
				Message msg = handler2.obtainMessage();
				Bundle extra = new Bundle();
				extra.putInt("total", 4);
				msg.setData(extra);
				view.pendingOptionalName = "";
				// Only the refresh path dismisses the loading dialog on success; in either mode a
				// failure dismisses it before sending message 2.
				view.loadingDialog.dismiss();
				handler2.sendMessage(msg);
			} catch (Exception e) {
				view.loadingDialog.dismiss();
				Message msg = handler2.obtainMessage();
				Bundle extra = new Bundle();
				extra.putInt("total", 2);
				msg.setData(extra);
				view.pendingOptionalName = "无法取得数据！请稍后再试。";
				handler2.sendMessage(msg);
			}

		}

	}
}
