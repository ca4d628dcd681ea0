/*
 * Loads TransView items off the main thread when mode is 0. On success it clears errorMessage and
 * sends code 1 under "total". On failure it dismisses the loading dialog, sets an error text and
 * sends code 2. Any other mode sends nothing.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class TransLoadThread extends Thread {
	final TransView view;
	Handler handler;
	int mode;

	TransLoadThread(TransView view1, Handler handler) {
		super();
		view = view1;
		this.handler = handler;
	}

	public final void setMode(int i) {
		mode = i;
	}

	public final void run() {
		if (mode == 0)
			try {
				view.loadItems();
				// errorMessage is set before each send, so TransHandler reads the value from this
				// run.
				view.errorMessage = "";
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 1);
				message.setData(bundle);
				handler.sendMessage(message);
			} catch (Exception exception) {
				view.loadingDialog.dismiss();
				view.errorMessage = "请检查网络问题，重启程序";
				Message message1 = handler.obtainMessage();
				Bundle bundle1 = new Bundle();
				bundle1.putInt("total", 2);
				message1.setData(bundle1);
				handler.sendMessage(message1);
			}
		else if (mode != 1) {
			int current = mode;
		}
	}
}
