/*
 * Background thread that calls sendOrderPacket on the view once, off the UI thread; an IOException
 * is only printed.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class OrderSubmitRetryThread extends Thread {
	final OrderSubmitListener2 outer;
	OrderSubmitRetryThread(OrderSubmitListener2 orderSubmitListener2) {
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
