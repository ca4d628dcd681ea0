/*
 * Loads the quote for TimeDataView.quoteCode off the main thread and reports to the handler
 * through an int under "total" in the message Bundle. Success sends 1 in mode 1 and 4 in mode 2;
 * any exception sends 2, with an error text left in pendingName. requestRefresh sets mode 1, and
 * with mode 0 run does nothing.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DataFetchThread4 extends Thread {
	final TimeDataView view;
	Handler handler;
	int mode;

	DataFetchThread4(TimeDataView view1, Handler handler) {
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
				view.loadQuote(view.quoteCode);
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 1);
				message.setData(bundle);
				view.pendingName = "";
				handler.sendMessage(message);
			} catch (Exception e) {
				// The loading dialog is dismissed and pendingName is filled before code 2 is sent,
				// so the handler finds the text already in place.
				view.loadingDialog.dismiss();
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				view.pendingName = "无法取得数据！请稍后再试。";
				handler.sendMessage(message);
			}
		} else if (2 == mode) {
			try {
				view.loadQuote(view.quoteCode);
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 4);
				message.setData(bundle);
				view.pendingName = "";
				// Unlike mode 1, mode 2 also dismisses the loading dialog on success, before code
				// 4 is sent.
				view.loadingDialog.dismiss();
				handler.sendMessage(message);
			} catch (Exception e) {
				view.loadingDialog.dismiss();
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				view.pendingName = "无法取得数据！请稍后再试。";
				handler.sendMessage(message);
			}
		}
	}
}
