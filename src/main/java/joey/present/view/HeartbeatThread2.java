/*
 * Does the same keep-alive as HeartbeatSenderThread for JD_TimeDataView, but every 10 seconds. It
 * clears view.pendingCode and posts message 7 to view.uiHandler. It then sends "active,active"
 * through view.responsePacket on view.socket for as long as view.running is set.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Message;

final class HeartbeatThread2 extends Thread {
	private long interval = 10000L;

	final JD_TimeDataView view;

	private HeartbeatThread2(JD_TimeDataView view) {
		super();
		this.view = view;
	}

	HeartbeatThread2(JD_TimeDataView view, byte unused) {
		this(view);
	}

	/**
	 * synchronized holds this thread object's monitor for the whole loop, so any other
	 * synchronized call on this object waits until the loop ends.
	 */
	public synchronized void run() {
		Message msg = view.uiHandler.obtainMessage();
		Bundle extra = new Bundle();
		extra.putInt("total", 7);
		msg.setData(extra);
		view.pendingCode="";
		view.uiHandler.sendMessage(msg);
		while (view.running) {
			try {
				sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			String mytt = String.format("active,active");
			byte[] ttdata = mytt.getBytes();
			try {
				view.responsePacket.setData(ttdata);
				// Failed sends are dropped and the loop keeps going.
				view.socket.send(view.responsePacket);
			} catch (Exception e) {
			}
		}
	}
}
