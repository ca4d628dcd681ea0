/*
 * Applies updates to the order view on the handler's thread, choosing the action from the int
 * "total" in the message bundle. 2 shows an input-error dialog, 3 sets the lot text, 6 sets the
 * formatted price, and 7 and 8 swap the confirm and cancel button backgrounds. 4 refreshes quotes
 * and recomputes the price bounds, and 5 ends the waiting state and opens the result screen. The
 * listeners and threads post these messages instead of touching the views themselves.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

final class ViewUpdateHandler extends Handler {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;

    /**
     * Constructs a ViewUpdateHandler.
     * @param view JYXjpcView_xg
     */
    ViewUpdateHandler(final JYXjpcView_xg view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void handleMessage(final Message msg) {
        // A message without "total" reads as 0 and matches no branch.
        final int total = msg.getData().getInt("total");

        if (total == 2) {
            //价格和数量输入错误时的处理
            final String message = msg.getData().getString("message");
            view.showDialog("输入错误", message);

        }
        if (total == 3) {
            // The double is boxed and turned into text, so 1 lot shows as "1.0".
            final Double orderNum = msg.getData().getDouble("change");
            view.lotText.setText(orderNum + "");

        }
        if (total == 7) {
            view.confirmButton.setBackgroundResource(2130837793);
            view.cancelButton.setBackgroundResource(2130837602);
        }
        if (total == 8) {
            view.cancelButton.setBackgroundResource(2130837793);
            view.confirmButton.setBackgroundResource(2130837602);
        }
        if (total == 6) {
            final double price = msg.getData().getDouble("change");
            view.priceText.setText(view.decimalFormat.format(price) + "");
        }
        //刷新行情信息
        if (total == 4 && view.resumed) {
            // Runs only while view.resumed is set, so quote messages that arrive while the view is
            // paused change nothing.
            view.refreshPriceDisplay();
            if ("0".equals(view.buyOrSold)) {
                view.appLogger.log();
                final String priceLog = "pricecode" + view.priceCode + ",nowprice_LDJBUY" + view.ldjBuyValue;
                view.appLogger.log();
                if ("0".equals(view.priceCode) && !"".equals(view.ldjBuyValue)
                        && view.ldjBuyValue != null) {
                    view.appLogger.log();
                    // For buys, both bounds sit below the current buy price, taken from
                    // ldjBuyValue when priceCode is "0" and from ldyBuyValue when it is "1". For
                    // example, buy price 1200.00 with lossPoints 0.5 and profitPoints 5 gives
                    // lossText 1199.50 and profitText 1195.00. An empty or null value leaves the
                    // bounds unchanged.
                    final double nowPrice = Double.parseDouble(view.ldjBuyValue);
                    view.lossText.setText(view.decimalFormat.format(nowPrice
                        - view.lossPoints) + "");
                    view.profitText.setText(view.decimalFormat.format(nowPrice
                            - view.profitPoints) + "");

                } else if ("1".equals(view.priceCode) && !"".equals(view.ldyBuyValue) && view.ldyBuyValue != null) {
                    view.appLogger.log();
                    final String ldyPriceLog = "nowprice_LDYBUY" + view.ldyBuyValue;
                    view.appLogger.log();
                    final double nowPrice = Double.parseDouble(view.ldyBuyValue);
                    view.lossText.setText(view.decimalFormat.format(nowPrice
                        - view.lossPoints) + "");
                    view.profitText.setText(view.decimalFormat.format(nowPrice
                        - view.profitPoints) + "");
                }


            } else if ("1".equals(view.buyOrSold)) {
                view.appLogger.log();
                if ("0".equals(view.priceCode) && !"".equals(view.ldjSellValue) && view.ldjSellValue != null) {
                    view.appLogger.log();
                    // For sells, both bounds sit above the sell price, with lossText adding
                    // profitPoints and profitText adding lossPoints. For example, sell price
                    // 1200.00 with lossPoints 0.5 and profitPoints 5 gives lossText 1205.00 and
                    // profitText 1200.50. These are the limits the price buttons clamp to and
                    // OrderClickListener2 checks against.
                    final double nowPrice = Double.parseDouble(view.ldjSellValue);
                    view.lossText.setText(view.decimalFormat.format(nowPrice
                        + view.profitPoints) + "");

                    view.profitText.setText(view.decimalFormat.format(nowPrice
                        + view.lossPoints) + "");


                } else if ("1".equals(view.priceCode) && !"".equals(view.ldySellValue) && view.ldySellValue != null) {
                    view.appLogger.log();
                    final double nowPrice = Double.parseDouble(view.ldySellValue);
                    view.lossText.setText(view.decimalFormat.format(nowPrice
                        + view.profitPoints) + "");

                    view.profitText.setText(view.decimalFormat.format(nowPrice
                        + view.lossPoints) + "");

                }

            }


        }
        //关闭
        if (total == 5) {

            // The null check covers a total 5 that arrives when no waiting dialog was ever
            // created.
            if (view.waitingDialog != null) {
                view.waitingDialog.dismiss();
            }
            // Undoes the active flag and the delayed refresh that OrderClickListener2 set up
            // before submitting, then opens the result screen.
            JYXjpcView_xg.active = false;
            view.refreshHandler.removeCallbacks(view.uiRefreshRunnable);
            view.openResultActivity();
        }
    }

}
