package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches on the "total" int in the message bundle: 2 alert, 3 change text, 6 price text, 7/8
 * tab backgrounds, 4 price bounds refresh, 5 order finished.
 */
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
        final int total = msg.getData().getInt("total");

        if (total == 2) {
            //价格和数量输入错误时的处理
            final String message = msg.getData().getString("message");
            view.showAlert("输入错误", message);

        }
        if (total == 3) {
            // getDouble returns 0.0 when "change" is absent, so a message without it shows "0.0".
            final Double orderNum = msg.getData().getDouble("change");
            view.changeText.setText(orderNum + "");

        }
        if (total == 7) {
            view.firstTabView.setBackgroundResource(2130837793);
            view.secondTabView.setBackgroundResource(2130837602);
        }
        if (total == 8) {
            view.secondTabView.setBackgroundResource(2130837793);
            view.firstTabView.setBackgroundResource(2130837602);
        }
        if (total == 6) {
            final double price = msg.getData().getDouble("change");
            view.priceText.setText(view.priceFormat.format(price) + "");
        }
        //刷新行情信息
        if (total == 4 && view.active) {
            view.refreshPriceColors();
            if ("0".equals(view.direction)) {
                view.logger.log();
                final String priceLog = "pricecode" + view.priceCode + ",nowprice_LDJBUY" + view.nowPriceLdjBuy;
                view.logger.log();
                // The null check comes after equals, which works because "".equals(null) is false;
                // parseDouble throws on a non-numeric string here.
                if ("0".equals(view.priceCode) && !"".equals(view.nowPriceLdjBuy)
                        && view.nowPriceLdjBuy != null) {
                    view.logger.log();
                    final double nowPrice = Double.parseDouble(view.nowPriceLdjBuy);
                    // Buy bounds: upper is price minus priceGap, lower is price minus priceRange;
                    // e.g. price 1300.00, gap 0.5, range 10 gives 1299.50 and 1290.00.
                    view.upperPriceText.setText(view.priceFormat.format(nowPrice
                        - view.priceGap) + "");
                    view.lowerPriceText.setText(view.priceFormat.format(nowPrice
                            - view.priceRange) + "");

                } else if ("1".equals(view.priceCode) && !"".equals(view.nowPriceLdyBuy) && view.nowPriceLdyBuy != null) {
                    view.logger.log();
                    final String ldyPriceLog = "nowprice_LDYBUY" + view.nowPriceLdyBuy;
                    view.logger.log();
                    final double nowPrice = Double.parseDouble(view.nowPriceLdyBuy);
                    view.upperPriceText.setText(view.priceFormat.format(nowPrice
                        - view.priceGap) + "");
                    view.lowerPriceText.setText(view.priceFormat.format(nowPrice
                        - view.priceRange) + "");
                }


            } else if ("1".equals(view.direction)) {
                view.logger.log();
                if ("0".equals(view.priceCode) && !"".equals(view.ldjSellPrice) && view.ldjSellPrice != null) {
                    view.logger.log();
                    final double nowPrice = Double.parseDouble(view.ldjSellPrice);
                    // Sell bounds: upper is price plus priceRange, lower is price plus priceGap;
                    // e.g. 1300.00 with range 10 and gap 0.5 gives 1310.00 and 1300.50.
                    view.upperPriceText.setText(view.priceFormat.format(nowPrice
                        + view.priceRange) + "");

                    view.lowerPriceText.setText(view.priceFormat.format(nowPrice
                        + view.priceGap) + "");


                } else if ("1".equals(view.priceCode) && !"".equals(view.ldySellPrice) && view.ldySellPrice != null) {
                    view.logger.log();
                    final double nowPrice = Double.parseDouble(view.ldySellPrice);
                    view.upperPriceText.setText(view.priceFormat.format(nowPrice
                        + view.priceRange) + "");

                    view.lowerPriceText.setText(view.priceFormat.format(nowPrice
                        + view.priceGap) + "");

                }

            }


        }
        //关闭
        if (total == 5) {

            if (view.waitingDialog != null) {
                view.waitingDialog.dismiss();
            }
            // Clears the submitting flag and cancels the 60 second timeout so it cannot fire after
            // the order has finished.
            JYXjpcView_xg.submitting = false;
            view.timeoutHandler.removeCallbacks(view.timeoutRunnable);
            view.onOrderFinished();
        }
    }

}
