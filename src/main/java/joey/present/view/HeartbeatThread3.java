/*
 * First sends code 7 once to TimeDataView's loadHandler. Then, while view.loaded stays true, it
 * sends the text active,active over the view's UDP socket every 10 seconds. Each send reuses the
 * packet that LoginThread3 addressed to the quote server.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Message;

final class HeartbeatThread3 extends Thread {
	final TimeDataView view;
	private long intervalMillis;

	private HeartbeatThread3(TimeDataView view1) {
		super();
		intervalMillis = 10000L;
		view = view1;
	}

	HeartbeatThread3(TimeDataView view1, byte byte0) {
		this(view1);
	}

	public final void run() {
		Message message = this.view.loadHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("total", 7);
		message.setData(bundle);
		this.view.pendingName = "";
		this.view.loadHandler.sendMessage(message);
		// The loop ends only once loaded is false, and only after the current sleep finishes. Send
		// errors are swallowed, so the loop keeps going.
		while (this.view.loaded) {
			try {
				sleep(intervalMillis);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			String s = String.format(("active,active"));
			byte abyte0[] = s.getBytes();
			try {

				// Reusing receivePacket keeps the server address and port that were set at login.
				this.view.receivePacket.setData(abyte0);
				this.view.socket.send(this.view.receivePacket);

			} catch (Exception e) {
			}
		}

	}
}
