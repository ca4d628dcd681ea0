package joey.present.view;

/**
 * Keeps the price view's feed login alive: sends "active,active" every 10 seconds while it runs.
 */
class PriceWatchThread extends Thread {
	final PriceView priceView;

	PriceWatchThread(PriceView priceView) {
		this.priceView = priceView;
	}

	public void run() {
		while (priceView.running && priceView.restartThread == this) {
			try {
				sleep(10000);
				priceView.sendPacket.setData("active,active".getBytes());
				priceView.socket.send(priceView.sendPacket);
			} catch (Exception e) {
			}
		}
	}
}
