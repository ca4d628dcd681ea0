/*
 * Background thread that cancels the activity's orderId through TradeTimeUtil.cancelOrder with the
 * current openCloseFlag and username; an IOException is only printed and the thread ends.
 */
package joey.present.trade.ui;

import java.io.IOException;

import joey.present.jy.util.TradeTimeUtil;

final class OpenPositionThread extends Thread {
    OpenPositionThread(TradeCheckListener checkListener) {
        super();
        owner = checkListener;
    }

    public final void run() {
        try {
            TradeTimeUtil.cancelOrder(owner.activity.openCloseFlag,
                    owner.activity.username, owner.activity.orderId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.run();
    }

    final TradeCheckListener owner;
}
