/*
 * Handles price worker messages by their "total" value: 1 starts a PriceWatchThread and shows the
 * quotes, and 4 refreshes them only while the view is running.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

class PriceMessageHandler extends Handler {
	final PriceView priceView;

	PriceMessageHandler(PriceView priceView) {
		this.priceView = priceView;
	}

	public void handleMessage(Message msg) {
		int total = msg.getData().getInt("total");
		if (total == 1) {
			// The new watch thread is stored in restartThread and replaces any thread reference
			// already held there.
			priceView.restartThread = new PriceWatchThread(priceView);
			priceView.restartThread.start();
			priceView.showQuotes();
		}
		if (total == 2 && !"".equals(priceView.errorMessage))
			;
		if ((total == 4) && (priceView.running))
			priceView.refreshQuotes();
	}
}
