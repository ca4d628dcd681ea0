/*
 * Applies UI updates to JYXjjcView from messages keyed by the "total" int: 2 shows an input-error
 * alert, 3 sets the lot text, 6 sets the price text, 7 and 8 swap the buy/sell button backgrounds,
 * 4 recomputes the two derived price fields, and 5 ends the waiting state and opens the order
 * page. The checks are separate ifs on one value, so each message runs exactly one branch or none.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import joey.present.util.AppLogger;

final class XjjcMessageHandler extends Handler {
    XjjcMessageHandler(JYXjjcView xjjcView) {
        activity = xjjcView;
    }

    public final void handleMessage(Message message) {
        int i = message.getData().getInt("total");
        if (i == 2) {
            Bundle bundle = message.getData();
            // The alert body comes from the bundle's "message" string, which is null if the sender
            // did not set it.
            activity.showAlert("\u8F93\u5165\u9519\u8BEF",
                    bundle.getString("message"));
        }
        if (i == 3) {
            Double change = Double.valueOf(message.getData().getDouble("change"));
            // PriceDownListener2 sends code 3; the lot is formatted with priceFormat, the same
            // formatter used for prices.
            activity.lotEdit.setText(String.valueOf(activity.priceFormat
                    .format(change)));
        }
        if (i == 7) {
            activity.buyButton.setBackgroundResource(0x7f020121);
            activity.sellButton.setBackgroundResource(0x7f020062);
        }
        if (i == 8) {
            activity.sellButton.setBackgroundResource(0x7f020121);
            activity.buyButton.setBackgroundResource(0x7f020062);
        }
        if (i == 6) {
            double d = message.getData().getDouble("change");
            TextView priceView = activity.priceView;
            NumberFormat format = activity.priceFormat;
            // PriceUpListener sends code 6 with the new price already capped at the sell price.
            priceView.setText((new StringBuilder(
                    String.valueOf(format.format(d)))).toString());
        }
        // Ignored unless isResumed, so quote updates do not touch the views while the screen is
        // not resumed.
        if (i == 4 && activity.isResumed) {
            activity.updatePriceColors();
            // Buy side ("0") subtracts: sellPriceView gets price minus marginValue and
            // buyPriceView gets price minus rangeValue. Example: price 100.00, margin 0.5 and
            // range 3 give 99.5 and 97, each formatted by priceFormat.
            if ("0".equals(activity.buyOrSell)) {
                // priceCode "022" reads buyPriceText and "023" reads nowBuyPrice; "".equals(null)
                // is false, so the later null test is what skips null.
                if ("022".equals(activity.priceCode)
                        && !"".equals(activity.buyPriceText)
                        && activity.buyPriceText != null) {
                    // Non-numeric text makes parseDouble throw out of handleMessage.
                    double price = Double.parseDouble(activity.buyPriceText);
                    TextView sellView = activity.sellPriceView;
                    DecimalFormat sellFormat = activity.priceFormat;
                    sellView.setText((new StringBuilder(String
                            .valueOf(sellFormat.format(price
                                    - activity.marginValue)))).toString());
                    TextView buyView = activity.buyPriceView;
                    DecimalFormat buyFormat = activity.priceFormat;
                    buyView.setText((new StringBuilder(String
                            .valueOf(buyFormat.format(price
                                    - activity.rangeValue)))).toString());
                } else if ("023".equals(activity.priceCode)
                        && !"".equals(activity.nowBuyPrice)
                        && activity.nowBuyPrice != null) {
                    AppLogger.log();
                    double price = Double.parseDouble(activity.nowBuyPrice);
                    TextView sellView = activity.sellPriceView;
                    DecimalFormat sellFormat = activity.priceFormat;
                    sellView.setText((new StringBuilder(String
                            .valueOf(sellFormat.format(price
                                    - activity.marginValue)))).toString());
                    TextView buyView = activity.buyPriceView;
                    DecimalFormat buyFormat = activity.priceFormat;
                    buyView.setText((new StringBuilder(String
                            .valueOf(buyFormat.format(price
                                    - activity.rangeValue)))).toString());
                }
            } else if ("1".equals(activity.buyOrSell) && activity.nowPriceSell != null)
                if ("022".equals(activity.priceCode)
                        && !"".equals(activity.sellPriceText)
                        && activity.sellPriceText != null) {
                    // In the sell branch, buyOrSell "1" also needs nowPriceSell non-null, and it
                    // adds: sellPriceView gets price plus rangeValue and buyPriceView gets price
                    // plus marginValue; for example, 100.00 with range 3 and margin 0.5 gives 103
                    // and 100.5.
                    double price = Double.parseDouble(activity.sellPriceText);
                    TextView sellView = activity.sellPriceView;
                    DecimalFormat sellFormat = activity.priceFormat;
                    sellView.setText((new StringBuilder(String
                            .valueOf(sellFormat.format(price
                                    + activity.rangeValue)))).toString());
                    TextView buyView = activity.buyPriceView;
                    DecimalFormat buyFormat = activity.priceFormat;
                    buyView.setText((new StringBuilder(String
                            .valueOf(buyFormat.format(price
                                    + activity.marginValue)))).toString());
                } else if ("023".equals(activity.priceCode)
                        && !"".equals(activity.nowSellPrice)
                        && activity.nowSellPrice != null) {
                    double price = Double.parseDouble(activity.nowSellPrice);
                    TextView sellView = activity.sellPriceView;
                    DecimalFormat sellFormat = activity.priceFormat;
                    sellView.setText((new StringBuilder(String
                            .valueOf(sellFormat.format(price
                                    + activity.rangeValue)))).toString());
                    TextView buyView = activity.buyPriceView;
                    DecimalFormat buyFormat = activity.priceFormat;
                    buyView.setText((new StringBuilder(String
                            .valueOf(buyFormat.format(price
                                    + activity.marginValue)))).toString());
                }
        }
        if (i == 5) {
            // loadingDialog may be null here; the waiting state is reset and timeoutTask removed
            // before openOrderPage, so a pending timeoutTask on delayHandler does not run
            // afterwards.
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            JYXjjcView.resetWaitingState();
            activity.delayHandler.removeCallbacks(activity.timeoutTask);
            activity.openOrderPage();
        }
    }

    final JYXjjcView activity;
}
