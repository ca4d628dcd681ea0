/*
 * Keep-alive loop: while the view stays visible it logs, sleeps ten seconds, then overwrites the
 * data of the view's shared login packet with "active,active" and sends it on the view's UDP
 * socket.
 */
package joey.present.trade.ui;

final class ActivePingThread extends Thread {
	public ActivePingThread(JjwtkcView panel) {
		super("SendActiveThread");
		view = panel;
	}

	private long pingIntervalMillis = 10 * 1000;
	final JjwtkcView view;

	@Override
	public void run() {
		while (view.isVisible) {
			try {
				view.appLogger.log();
				Thread.sleep(pingIntervalMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			String sendActive = String.format("active,active");
			byte[] xAskMsg = sendActive.getBytes();
			try {
				view.loginPacket.setData(xAskMsg);
				view.udpSocket.send(view.loginPacket);
			} catch (Exception e) {
			}
		}
	}

}
