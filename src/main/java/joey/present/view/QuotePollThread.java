package joey.present.view;

/**
 * Keeps the tick view's feed login alive: sends "active,active" every 10 seconds while it runs.
 */
final class QuotePollThread extends Thread {
	final FenbiView fenbiView;

	QuotePollThread(FenbiView fenbiView, byte unused) {
		this.fenbiView = fenbiView;
	}

	@Override
	public final void run() {
		// Checked once per cycle; a heartbeat can still be sent after running turns false during
		// the 10 s sleep.
		while (fenbiView.running) {
			try {
				sleep(10000);
				fenbiView.sendPacket.setData("active,active".getBytes());
				fenbiView.socket.send(fenbiView.sendPacket);
			} catch (Exception e) {
			}
		}
	}
}
