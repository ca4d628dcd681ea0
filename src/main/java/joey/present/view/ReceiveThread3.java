/*
 * Reads UDP replies for TimeDataView while view.loaded is true. A reply that matches the current
 * quote is parsed into view.quote, and code 4 is sent to the handler. Any receive or parse
 * exception sends code 2, with an error text in pendingName.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import joey.present.model.QuoteMessage;

final class ReceiveThread3 extends Thread {
	final TimeDataView view;
	Handler handler;
	private long timeoutMillis;

	ReceiveThread3(TimeDataView view, Handler handler) {
		super();
		timeoutMillis = 10000;
		this.view = view;
		this.handler = handler;
	}

	public final void run() {
		while (view.loaded) {
			try {
				// Each pass waits one second before blocking on receive.
				sleep(1000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			String s;
			Message message;
			Bundle bundle;
			try {

				view.socket.receive(view.sendPacket);
				// Decodes the whole 1000-byte buffer, whatever the length of the datagram.
				s = new String(view.sendPacket.getData(), 0, 1000);
				// A reply must contain {, } and the quote code somewhere in the text; any other
				// reply is skipped without a message.
				if (s.indexOf("{") >= 0 && s.indexOf("}") >= 0
						&& s.indexOf(view.quoteCode) >= 0) {
					QuoteMessage parsed = view.quoteService.parse(s, view.quote);
					// A null parse result leaves view.quote unchanged and sends nothing.
					if (parsed == null) continue;
					view.quote = parsed;
					message = handler.obtainMessage();
					bundle = new Bundle();
					bundle.putInt("total", 4);
					message.setData(bundle);
					view.pendingName = "";
					handler.sendMessage(message);
				}

			} catch (Exception e) {
				message = handler.obtainMessage();
				bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				view.pendingName = "无法取得数据！请稍后再试。";
				handler.sendMessage(message);
			}
		}

	}
}
