/*
 * Applies update messages to the order-entry activity JjwtkcView; the int "total" in each
 * message's Bundle selects the update. Each code is tested in turn, but a message carries one
 * code, so at most one branch acts. Code 2 shows an input-error alert, and 3, 6, 9, 101 and 102
 * write one formatted number into one field. Codes 7 and 8 switch which of two buttons is
 * highlighted, and 103 and 104 derive limit and stop prices from a typed open price. Code 4
 * rebuilds price labels from the latest quote, and 5 stops polling and shows the order result.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

import joey.present.R;

/***********
 * 接收限价点差变动
 *
 */
final class PriceUpdateHandler2 extends Handler {
    /**
     * Target of every update. The handler reads its spread, gap and price fields and writes its
     * views directly.
     */
    final JjwtkcView activity;

    /**
     * The implicit super() call uses Handler's no-argument constructor, so messages are handled on
     * the Looper of the thread that built this object.
     */
    PriceUpdateHandler2(JjwtkcView xjjcview) {
        this.activity = xjjcview;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A message without "total" reads as 0, which matches no code, so it changes nothing.
        int type = msg.getData().getInt("total");

        if (type == 2) {
            String message = msg.getData().getString("message");
            activity.showAlert("输入错误", message);
        }

        // 手数变化
        if (type == 3) {
            // The lot arrives as a double under "change" and is shown through priceFormat, the
            // same formatter used for prices.
            double lot = msg.getData().getDouble("change");
            activity.lotEdit.setText(String.valueOf(activity.priceFormat.format(lot)));
        }

        // 设置监听的这些值是边框的值 也就是边界值
        if (type == 101) { // 止损
            double stopPrice = msg.getData().getDouble("change");
            activity.stopInputText.setText((String.valueOf(activity.priceFormat.format(stopPrice))));
        }

        if (type == 102) { // 止盈
            double limitPrice = msg.getData().getDouble("change");
            activity.limitInputText.setText((String.valueOf(activity.priceFormat.format(limitPrice))));
        }

        if (type == 103) {// 挂单输入框更改
            // Code 103 carries the typed open price as a String under "change". Only the empty
            // string and a lone dot are skipped, since parseDouble rejects both; any other text
            // must parse as a double.
            String price = msg.getData().getString("change");
            if ("".equals(price) || ".".equals(price)) {
                return;
            }

            double openPrice = Double.parseDouble(price);
            // For "1": limitPriceText = open − closeSpread, limitBoundText = open − spreadStep,
            // stopBoundText = open + spreadStep, stopPriceText = open + closeSpread. With open
            // 300, closeSpread 0.5 and spreadStep 1, that gives 299.5, 299, 301 and 300.5 before
            // priceFormat is applied.
            if ("1".equals(activity.buyOrSell)) { // 界面卖 挂单买
                activity.appLogger.note();
                // stopType 0 and 1 compute the same four values; any other stopType leaves these
                // fields unchanged.
                if (activity.stopType == 0) {
                    activity.limitPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.closeSpread)).toString());
                    activity.limitBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                    activity.stopBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.stopPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.closeSpread)).toString());

                } else if (activity.stopType == 1) {
                    activity.limitPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.closeSpread)).toString());
                    activity.limitBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                    activity.stopBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.stopPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.closeSpread)).toString());
                }

            } else if ("0".equals(activity.buyOrSell)) { // 界面买 挂单卖
                activity.appLogger.note();
                if (activity.stopType == 0) {
                    activity.limitPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.limitBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.closeSpread)).toString());
                    activity.stopBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.closeSpread)).toString());
                    activity.stopPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());

                } else if (activity.stopType == 1) {
                    activity.limitPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.limitBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.closeSpread)).toString());
                    activity.stopBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.closeSpread)).toString());
                    activity.stopPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                }
            }
        }

        if (type == 104) {// 挂单现价 输入框 更改
            String price = msg.getData().getString("change");
            // As with type 103, an empty string or a lone "." means the user is still typing, so
            // the handler returns early.
            if ("".equals(price) || ".".equals(price)) {
                return;
            }
            // Code 104 computes the same four values as 103 and also rewrites the two input
            // fields. For "1", limitInputText = open − spreadStep and stopInputText = open +
            // spreadStep. For "0", limitInputText = open + spreadStep and stopInputText = open −
            // spreadStep. With open 300 and spreadStep 1, "1" gives inputs 299 and 301.
            double openPrice = Double.parseDouble(price);
            if ("1".equals(activity.buyOrSell)) { // 界面卖 挂单买
                activity.appLogger.note();
                if (activity.stopType == 0) {
                    activity.limitInputText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                    activity.limitPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.closeSpread)).toString());
                    activity.limitBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                    activity.stopInputText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.stopBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.stopPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.closeSpread)).toString());

                } else if (activity.stopType == 1) {
                    activity.limitInputText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                    activity.limitPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.closeSpread)).toString());
                    activity.limitBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                    activity.stopInputText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.stopBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.stopPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.closeSpread)).toString());
                }

            } else if ("0".equals(activity.buyOrSell)) { // 界面买 挂单卖
                activity.appLogger.note();
                if (activity.stopType == 0) {
                    activity.limitInputText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.limitPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.limitBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.closeSpread)).toString());
                    activity.stopInputText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                    activity.stopBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.closeSpread)).toString());
                    activity.stopPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());

                } else if (activity.stopType == 1) {
                    activity.limitInputText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.limitPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.spreadStep)).toString());
                    activity.limitBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice + activity.closeSpread)).toString());
                    activity.stopInputText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                    activity.stopBoundText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.closeSpread)).toString());
                    activity.stopPriceText.setText(new StringBuilder().append(activity.priceFormat.format(openPrice - activity.spreadStep)).toString());
                }
            }
        }


        if (type == 9) {// 修改止损锁定值
            // Code 9 reads its value from its own key, "ts_change", not from "change".
            double ts_change = msg.getData().getDouble("ts_change");
            activity.stopPriceText2.setText("" + activity.priceFormat.format(ts_change));
        }

        // Codes 7 and 8 are opposite states: each gives one button the lz background and the other
        // btnback. After either message exactly one of the two is highlighted.
        if (type == 7) {
            activity.placeOrderButton.setBackgroundResource(R.drawable.lz);
            activity.cancelOrderButton.setBackgroundResource(R.drawable.btnback);
        }

        if (type == 8) {
            activity.cancelOrderButton.setBackgroundResource(R.drawable.lz);
            activity.placeOrderButton.setBackgroundResource(R.drawable.btnback);

        }

        if (type == 6) {
            double change = msg.getData().getDouble("change");
            activity.openPriceText.setText("" + activity.priceFormat.format(change));
        }

        // Code 4 does nothing while isVisible is false. When visible, trend colours are refreshed
        // first, and labels are then rebuilt only for priceCode "022" or "023"; for other codes
        // only the colours change.
        if (type == 4 && activity.isVisible) {
            // 更新价格说明
            activity.refreshTrendColors();

            if ("0".equals(activity.buyOrSell)) {//挂卖
                if ("022".equals(activity.priceCode)) {
                    // With the literal first, a null quote makes equals return false, and the null
                    // test then catches it. A missing or empty quote returns early and leaves the
                    // previous labels in place.
                    if ("".equals(activity.trendBuyPrice) || activity.trendBuyPrice == null) {
                        return;
                    }
                    // 价格说明
                    double bp = Double.parseDouble(activity.trendBuyPrice);
                    // For "0": stop label = bp + stopPointGap, limit label = bp + closeSpread,
                    // sell label = bp − limitPointGap, buy label = bp − closeSpread. With bp 300,
                    // stopPointGap 2, closeSpread 0.5 and limitPointGap 3, the labels are 302,
                    // 300.5, 297 and 299.5.
                    activity.stopPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp + activity.stopPointGap)).toString());
                    activity.limitPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp + activity.closeSpread)).toString());
                    activity.sellPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp - activity.limitPointGap)).toString());
                    activity.buyPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp - activity.closeSpread)).toString());

                } else if ("023".equals(activity.priceCode)) {
                    // For "023" the base price is trendBuyRaw instead of trendBuyPrice; the four
                    // labels use the same offsets as for "022".
                    if ("".equals(activity.trendBuyRaw) || activity.trendBuyRaw == null) {
                        return;
                    }
                    // 价格说明
                    String buyRawLog = "nowprice_LDYBUY" + activity.trendBuyRaw;
                    activity.appLogger.note();
                    double bp = Double.parseDouble(activity.trendBuyRaw);
                    activity.stopPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp + activity.stopPointGap)).toString());
                    activity.limitPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp + activity.closeSpread)).toString());
                    activity.sellPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp - activity.limitPointGap)).toString());
                    activity.buyPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp - activity.closeSpread)).toString());
                }

            } else if ("1".equals(activity.buyOrSell)) {//挂买
                if ("022".equals(activity.priceCode)) {
                    if ("".equals(activity.trendSellPrice) || activity.trendSellPrice == null) {
                        return;
                    }
                    // 价格说明
                    double bp = Double.parseDouble(activity.trendSellPrice);
                    // For "1" the labels move to the other side of bp: stop = bp − closeSpread,
                    // limit = bp − stopPointGap, sell = bp + closeSpread, buy = bp +
                    // limitPointGap. With bp 300, closeSpread 0.5, stopPointGap 2 and
                    // limitPointGap 3, the labels are 299.5, 298, 300.5 and 303.
                    activity.stopPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp - activity.closeSpread)).toString());
                    activity.limitPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp - activity.stopPointGap)).toString());
                    activity.sellPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp + activity.closeSpread)).toString());
                    activity.buyPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp + activity.limitPointGap)).toString());

                } else if ("023".equals(activity.priceCode)) {
                    // For "023" the base is trendSellRaw, with the same offsets as for "022".
                    if ("".equals(activity.trendSellRaw) || activity.trendSellRaw == null) {
                        return;
                    }
                    // 价格说明
                    double bp = Double.parseDouble(activity.trendSellRaw);
                    activity.stopPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp - activity.closeSpread)).toString());
                    activity.limitPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp - activity.stopPointGap)).toString());
                    activity.sellPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp + activity.closeSpread)).toString());
                    activity.buyPriceLabelText.setText(new StringBuilder().append(activity.priceFormat.format(bp + activity.limitPointGap)).toString());
                }
            }

        }

        // Ends the order session. priceSource is dismissed if it exists, the running flag is
        // cleared, and any pollRunnable posts still queued on mainHandler are removed. All of this
        // happens before showOrderResult runs.
        if (type == 5) {
            if (activity.priceSource != null) {
                activity.priceSource.dismiss();
            }
            // running is static, so clearing it affects every JjwtkcView instance.
            JjwtkcView.running = false;
            activity.mainHandler.removeCallbacks(activity.pollRunnable);
            activity.showOrderResult();
        }
    }
}
