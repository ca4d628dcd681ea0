/*
 * Applies the messages posted for the modify screen to JYZdtdpcView_xg, reading the code from
 * "total" and the payload from the same Bundle. State is shared both ways: the quote branch reads
 * view fields set elsewhere, and the result branch clears the static sOpen flag.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches on "total": 2 input-error alert ("message"), 6 new limit and 9 new stop ("change"),
 * 4 a new quote (only while active: trend colours and the four bound labels, by the formulas of
 * onCreate), 5 the modify result (dismiss the waiting dialog, end the wait, open the result).
 */
final class UpdateHandler2 extends Handler {
    final JYZdtdpcView_xg view;

    UpdateHandler2(JYZdtdpcView_xg view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A missing key reads as 0, which no branch handles, so such a message does nothing.
        int total = msg.getData().getInt("total");
        if (total == 2) {
            view.showAlert("输入错误", msg.getData().getString("message"));
        }
        if (total == 6) {
            view.buyPriceView.setText(view.priceFormat.format(msg.getData().getDouble("change")));
        }
        if (total == 9) {
            view.stopPriceView.setText(view.priceFormat.format(msg.getData().getDouble("change")));
        }
        if (total == 4 && view.active) {
            view.updateTrendColors();
            boolean buy = "0".equals(view.buyOrSell);
            String now = "0".equals(view.priceCode) ? (buy ? view.nowPriceBuy : view.nowPriceSell)
                    : (buy ? view.nowPriceLdyBuyText : view.nowPriceLdySellText);
            // An empty or null price leaves the labels as they are; other non-numeric text would
            // throw from parseDouble.
            if (now != null && !"".equals(now)) {
                double price = Double.parseDouble(now);
                // For example, a buy at 100 with spreadH 0.5, spreadI 1 and spreadG 2 shows 99.5,
                // 99, 101 and 102; a sell at the same price shows 101, 100.5, 98 and 99.
                if (buy) {
                    view.limitView.setText(view.priceFormat.format(price - view.spreadH));
                    view.stopLossView.setText(view.priceFormat.format(price - view.spreadI));
                    view.upperLimitView.setText(view.priceFormat.format(price + view.spreadI));
                    view.lowerLimitView.setText(view.priceFormat.format(price + view.spreadG));
                } else {
                    view.limitView.setText(view.priceFormat.format(price + view.spreadI));
                    view.stopLossView.setText(view.priceFormat.format(price + view.spreadH));
                    view.upperLimitView.setText(view.priceFormat.format(price - view.spreadG));
                    view.lowerLimitView.setText(view.priceFormat.format(price - view.spreadI));
                }
            }
        }
        if (total == 5) {
            if (view.waitingDialog != null) {
                view.waitingDialog.dismiss();
            }
            JYZdtdpcView_xg.sOpen = false;
            // Drops any queued run of textWatcherHelper so that it cannot fire after the result
            // screen opens.
            view.delayHandler.removeCallbacks(view.textWatcherHelper);
            view.navigateToResult();
        }
    }
}
