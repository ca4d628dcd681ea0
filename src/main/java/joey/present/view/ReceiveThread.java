/*
 * Polls the shared UDP socket while view.running stays true, pausing one second before each
 * blocking receive. A packet whose text contains both braces and view.code is parsed into
 * view.quote and reported with "total" 4. Any exception, from the receive or the parse, reports 2
 * with an error text, and the loop goes on.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ReceiveThread extends Thread {
	private long timeoutMillis = 10000L;
	final JD_TimeDataView view;
	Handler handler;

	ReceiveThread(JD_TimeDataView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}

	public final void run() {
		while (this.view.running) {
			try {
				sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				this.view.socket.receive(this.view.requestPacket);

				String result = new String(this.view.requestPacket
						.getData(), 0, 1000);

				if ((result.indexOf("{") >= 0)
						&& (result.indexOf("}") >= 0)
						&& (result.indexOf(view.code) >= 0)) {
					// parse is given the previous quote, and its result replaces it.
					this.view.quote = view.fetcher
							.parse(result, this.view.quote);

					Message m = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putInt("total", 4);

					m.setData(b);

					this.view.pendingCode = "";
					handler.sendMessage(m);
				}

			} catch (Exception e) {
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
