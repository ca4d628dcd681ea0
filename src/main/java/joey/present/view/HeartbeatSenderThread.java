/*
 * Keeps the KLineView quote session alive. On start it posts message 7 to view.messageHandler;
 * then, while view.running holds, it sleeps 5 seconds and sends "active,active" through
 * view.sendPacket on view.socket. running is read once per pass, so clearing it stops the thread
 * after at most one more sleep and send.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Message;

final class HeartbeatSenderThread extends Thread {
	private long interval = 5000L;

	final KLineView view;

	private HeartbeatSenderThread(KLineView view) {
		super();
		this.view = view;
	}

	HeartbeatSenderThread(KLineView view, byte unused) {
		this(view);
	}

	public void run() {
		Message msg = view.messageHandler.obtainMessage();
		Bundle extra = new Bundle();
		extra.putInt("total", 7);
		msg.setData(extra);
		view.pendingOptionalName = "";
		view.messageHandler.sendMessage(msg);
		while (view.running) {
			try {
				// An interrupt only prints the trace, and the send below still runs.
				sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			String mytt = String.format("active,active");
			byte[] ttdata = mytt.getBytes();
			try {
				view.sendPacket.setData(ttdata);
				// Send failures are dropped so the next beat is still tried.
				view.socket.send(view.sendPacket);
			} catch (Exception e) {
			}
		}
	}
}
