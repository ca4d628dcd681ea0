/*
 * Polls and listens for live quotes while view.running is set and this thread is still
 * view.udpReceiver, so clearing the flag or replacing the thread ends it at the next check. Each
 * pass waits 1 second and swaps in a mode-2 DataFetchThread2 refresh. It then blocks on a UDP
 * receive and posts ID 44 for a matching quote, or ID 2 on failure.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ReceiveThread2 extends Thread {
	Handler handler3 = null;
	private long interval = 10000L;

	final KLineView view;

	ReceiveThread2(KLineView view,Handler handler) {
		super();
		this.view = view;
		this.handler3 = handler;
	}

	public void run() {
		// 启动接收服务
		while (view.running && view.udpReceiver == this) {

			try {

				sleep(1000L);
				// Exceptions here, such as quotePoller still being null, are swallowed so the
				// receive below still runs.
				view.quotePoller.interrupt();
				view.quotePoller = new DataFetchThread2(view, view.messageHandler);
				view.quotePoller.mode = 2;
				view.quotePoller.start();
			} catch (Exception e1) {
			}

			try {
				view.socket.receive(view.receivePacket);
				// Exactly 1000 bytes are decoded, the buffer size LoginThread2 gives
				// receivePacket.
				String ttdata = new String(view.receivePacket.getData(), 0, 1000);
				

				// The loop always breaks after one pass, so it acts as an if: the packet must
				// contain both braces and the current quoteCode to be parsed.
				while (ttdata.indexOf("{") >= 0 && ttdata.indexOf("}") >= 0
						&& ttdata.indexOf(view.quoteCode) >= 0) {
					view.liveQuote = view.quoteFetcher.parse(ttdata,
							view.latestQuote);

					Message msg = handler3.obtainMessage();
					Bundle extra = new Bundle();
					extra.putInt("total", 44);
					msg.setData(extra);
					view.pendingOptionalName = "";
					handler3.sendMessage(msg);

					break;
				}
			} catch (Exception e) {

				Message msg = handler3.obtainMessage();
				Bundle extra = new Bundle();
				extra.putInt("total", 2);
				msg.setData(extra);
				view.pendingOptionalName = "无法取得数据！请稍后再试。";
				handler3.sendMessage(msg);
			}

		}
	}
}
