/*
 * Handles FenbiView status codes on the main thread, read from the "total" int in the message
 * Bundle. Code 1 starts a new QuotePollThread and shows the data. Code 3 shows a toast, and code 4
 * refreshes the view from the QuoteMessage carried in message.obj.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import joey.present.model.QuoteMessage;

final class FenbiHandler extends Handler {
	final FenbiView view;

	FenbiHandler(FenbiView fenbiview) {
		super();
		view = fenbiview;
	}

	public final void handleMessage(Message message) {
		int i = message.getData().getInt("total");
		// Every code 1 message creates and starts a new poll thread and stores it in
		// view.pollThread.
		if (i == 1) {
			view.pollThread = new QuotePollThread(view, (byte) 0);
			view.pollThread.start();
			view.showData();
		}
		// Code 2 checks statusMessage but takes no action.
		if (i == 2) {
			if (!"".equals(view.statusMessage))
				;
		}
		// Codes 3, 4 and 7 act only while the view is running. Code 7 resets the status text's
		// colours.
		if (i == 3 && view.running)
			Toast.makeText(view.getApplicationContext(), "已添加到我的自选中。", 4000)
					.show();
		// For code 4, message.obj must be a QuoteMessage, or the cast throws.
		if (i == 4 && view.running)
			view.refreshData((QuoteMessage) message.obj);
		if (i == 7 && view.running) {
			view.statusText.setTextColor(view.textColor);
			view.statusText.setBackgroundColor(0);
		}
	}
}
