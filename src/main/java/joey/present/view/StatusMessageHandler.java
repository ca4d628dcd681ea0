/*
 * Acts on the "total" code that the worker threads put in each message's Bundle. Code 1 starts a
 * new HeartbeatThread2 as quoteSession and refreshes the quote. Code 3 shows a toast, code 4
 * refreshes the highlighted quote, and code 7 sets priceView's text to activity.color and clears
 * its background. Codes 3, 4 and 7 are ignored once activity.running is false.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class StatusMessageHandler extends Handler {
	final JD_TimeDataView activity;

	StatusMessageHandler(JD_TimeDataView activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		int type = msg.getData().getInt("total");

		if (type == 1) {
			HeartbeatThread2 heartbeat = new HeartbeatThread2(this.activity, (byte) 0);
			this.activity.quoteSession = heartbeat;
			this.activity.quoteSession.start();

			this.activity.refreshQuote();
		}

		if (type == 2) {
			if ("".equals(this.activity.pendingCode));
		}

		if ((type == 3) && (this.activity.running)) {
			Toast.makeText(this.activity.getApplicationContext(),
					"已添加到我的自选中。", 4000).show();

		}

		if ((type == 4) && (this.activity.running)) {
			this.activity.refreshQuoteHighlighted();
		}

		if ((type == 7) && (this.activity.running)) {
			this.activity.priceView.setTextColor(this.activity.color);
			this.activity.priceView.setBackgroundColor(0);
		}
	}
}
