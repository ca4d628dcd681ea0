/*
 * Runs on its own thread: cancels each order id in clearorders through TradeTimeUtil.cancelOrder
 * for the view's username, then has the view send its order packet.
 */
package joey.present.trade.ui;

import java.io.IOException;
import java.util.ArrayList;

import joey.present.jy.util.TradeTimeUtil;

final class CancelOrdersThread2 extends Thread {
	final ConfirmCancelListener outer;
	private ArrayList clearorders;
	CancelOrdersThread2(ConfirmCancelListener confirmCancelListener, ArrayList clearorders2) {
		this.outer=confirmCancelListener;
		this.clearorders = clearorders2;
	}
	@Override
	public final void run() {
		try {
			for (int i = 0; i < this.clearorders.size(); i++) {
				String oid = ((String) this.clearorders
						.get(i));
				// An IOException from any cancel ends the loop, so the remaining cancels and the
				// final send are both skipped.
				TradeTimeUtil.cancelOrder("1",
						outer.outer.view.username,oid);
			}
			// 撤销完毕之后执行取数指令
			outer.outer.view.sendOrderPacket();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
