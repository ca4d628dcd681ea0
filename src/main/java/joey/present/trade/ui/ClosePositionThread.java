/*
 * Background thread that cancels two orders through TradeTimeUtil.cancelOrder: first pcOrderId
 * under the opposite open/close flag, then orderId under the current flag.
 */
package joey.present.trade.ui;

import java.io.IOException;

import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.AppLogger;

final class ClosePositionThread extends Thread {
    ClosePositionThread(TradeCheckListener checkListener) {
        super();
        owner = checkListener;
    }

    public final void run() {
        try {
            AppLogger.log();
            AppLogger.log();
            // Flag "0" maps to "1" and any other value maps to "0"; an IOException here skips the
            // second cancel.
            TradeTimeUtil.cancelOrder(
                    "0".equals(owner.activity.openCloseFlag) ? "1" : "0",
                    owner.activity.username, owner.activity.pcOrderId);
            TradeTimeUtil.cancelOrder(owner.activity.openCloseFlag,
                    owner.activity.username, owner.activity.orderId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.run();
    }

    final TradeCheckListener owner;
}
