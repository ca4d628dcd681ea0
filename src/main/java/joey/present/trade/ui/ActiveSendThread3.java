package joey.present.trade.ui;

final class ActiveSendThread3 extends Thread {
	private long timeout = 10000L;

	public ActiveSendThread3(final JYTspcView_xg tspcView) {
		super("SendActiveThread");
		view = tspcView;
	}

	/**
	 * Sends an "active,active" keep-alive every timeout milliseconds (10 seconds) through the same
	 * packet object used for receiving.
	 */
	public final void run() {
		while (view.resumed) {
			try {
				view.logger.debug();
				sleep(timeout);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			String message = String.format("active,active");
			byte abyte0[] = message.getBytes();
			try {
				view.receivePacket.setData(abyte0);
				view.socket.send(view.receivePacket);
			} catch (Exception e) {
				// A failed send is skipped and retried on the next cycle; the loop only stops when
				// view.resumed turns false.
				continue;
			}
		}

	}

	final JYTspcView_xg view;

}
