/*
 * Worker thread started after validation passes; it calls sendOrderPacket once and only prints an
 * IOException, with no retry.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class OrderSubmitThread extends Thread {
	final OrderSubmitListener2 outer;
	OrderSubmitThread(OrderSubmitListener2 orderSubmitListener2) {
		this.outer=orderSubmitListener2;
	}
	@Override
	public final void run() {
		try {
			outer.view.sendOrderPacket();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
