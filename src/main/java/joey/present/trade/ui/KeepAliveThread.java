/*
 * Sleeps ten seconds, then sends a fixed text packet through the view's socket, reusing the socket
 * and packet fields that LoginThread4 stores on the view, so those must be set first.
 */
package joey.present.trade.ui;

final class KeepAliveThread extends Thread {
	public KeepAliveThread(JYUserinfoview jyuserinfoview) {
		super("SendActiveThread");
		userinfo = jyuserinfoview;
		interval = 10000L;
	}

	@Override
	public final void run() {
		// sends a heartbeat packet at a fixed interval while the view is active
		while (userinfo.resumed) {
			try {
				// The flag is checked only before sleeping, so one more packet goes out after the
				// view stops being resumed, and an interrupt just cuts the wait short.
				sleep(interval);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			String s = String.format("active,active");
			byte data[] = s.getBytes();
			try {
				// Failures, including a socket not yet set, are caught so the loop keeps going.
				userinfo.recvPacket.setData(data);
				userinfo.socket.send(userinfo.recvPacket);
			} catch (Exception exception) {
			}
		}
	}

	final JYUserinfoview userinfo;
	private long interval;
}
