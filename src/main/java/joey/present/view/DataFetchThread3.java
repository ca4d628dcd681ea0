/*
 * Background worker that loads quotes for the view's selected code and reports the outcome to a
 * Handler as a message whose "total" value encodes the result. The caller sets taskType before
 * start(): with 1 (set by requestFetch) success sends 1, and with 2 success sends 4. Either type,
 * on failure, dismisses the progress dialog, stores an error text and sends 2. Any other taskType
 * makes run() do nothing.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DataFetchThread3 extends Thread {
	int taskType;
	final OptionalView optionalView;
	Handler handler;

	DataFetchThread3(OptionalView optionalView, Handler handler) {
		this.optionalView = optionalView;
		this.handler = handler;
	}

	public void requestFetch() {
		taskType = 1;
	}

	public void run() {
		Message message;
		Bundle bundle;
		if (1 == taskType) {
			try {
				optionalView.loadQuotes(optionalView.selectedCode);
				message = handler.obtainMessage();
				bundle = new Bundle();
				bundle.putInt("total", 1);
				message.setData(bundle);
				// errorMessage is cleared before the message is sent, so the handler sees text
				// that matches this outcome.
				optionalView.errorMessage = "";
				handler.sendMessage(message);
			} catch (Exception e) {
				optionalView.progressDialog.dismiss();
				message = handler.obtainMessage();
				bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				optionalView.errorMessage = "无法取得数据！请稍后再试。";
				handler.sendMessage(message);
			}
		} else if (2 == taskType) {
			try {
				optionalView.loadQuotes(optionalView.selectedCode);
				message = handler.obtainMessage();
				bundle = new Bundle();
				bundle.putInt("total", 4);
				message.setData(bundle);
				optionalView.errorMessage = "";
				handler.sendMessage(message);
			} catch (Exception e) {
				optionalView.progressDialog.dismiss();
				message = handler.obtainMessage();
				bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				optionalView.errorMessage = "无法取得数据！请稍后再试。";
				handler.sendMessage(message);
			}
		}
	}
}
