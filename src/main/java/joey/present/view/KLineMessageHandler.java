/*
 * Applies results from KLineView's worker threads on the handler's thread, keyed by the int under
 * "total". IDs 3, 4, 7 and 44 act only while view.running is set, and ID 1 always runs. ID 1 comes
 * from the first DataFetchThread2 load, 4 from periodic refreshes, 44 from a parsed UDP quote and
 * 7 from a heartbeat thread as it starts.
 */
package joey.present.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class KLineMessageHandler extends Handler {

	final KLineView view;

	KLineMessageHandler(KLineView view) {
		super();
		this.view = view;
	}

	public void handleMessage(Message msg) {
		int messageID = msg.getData().getInt("total");

		if (messageID == 1) {
			// Each ID 1 starts another HeartbeatSenderThread and overwrites tickerUpdater.
			view.tickerUpdater = new HeartbeatSenderThread(view, (byte) 0);
			view.tickerUpdater.start();
			view.refreshView();
		}

		if (messageID == 2) {
			if (!"".equals(view.pendingOptionalName)) {
			}
		}
		if (messageID == 3) {
			if (view.running) {
				Toast.makeText(view.getApplicationContext(),
						"已添加到我的自选中。", 4000).show();
			}

		}
		if (messageID == 4) {
			if (view.running) {
				view.refreshView();

			}

		}
		if (messageID == 7) {
			if (view.running) {

				view.priceView.setTextColor(view.highlightColor);
				view.priceView.setBackgroundColor(Color.TRANSPARENT);
			}

		}

		if (messageID == 44) {
			if (view.running) {
				view.refreshView();

			}

		}

	}
}
