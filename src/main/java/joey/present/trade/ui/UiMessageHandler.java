/*
 * Applies UI changes sent as messages whose Bundle holds an int "total" that picks the action. 2
 * shows an alert, 3 sets lotLabel, 6 writes a formatted stop price, and 7 and 8 swap the modify
 * buttons' backgrounds. 4 recomputes the price labels and 5 ends a pending submission. A message
 * without "total" reads 0 and changes nothing, as does any other value.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.os.Handler;
import android.os.Message;

/**
 * 更新UI界面
 */
final class UiMessageHandler extends Handler {

    final JYTspcView_xg view;

    UiMessageHandler(final JYTspcView_xg view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(final Message message) {
        final int total;
        double change;
        final double price;
        String s = null;
        // The alert text comes from the "message" string in the same Bundle.
        if ((total = message.getData().getInt("total")) == 2) {// 显示错误提示
            this.view.showAlert("输入错误", message.getData().getString("message"));
        }
        if (total == 3) {
            change = message.getData().getDouble("change");
            // append(double) writes Java's default double text, so 2 shows as "2.0" with no
            // decimalFormat applied.
            s = new StringBuilder().append(change).toString();
            this.view.lotLabel.setText(s);
        }
        if (total == 7) {
            this.view.modifyStopButton.setBackgroundResource(R.drawable.button_mb_pressed);
            this.view.modifyLimitButton.setBackgroundResource(R.drawable.button_mb_short_unpressed);
        }
        if (total == 8) {
            this.view.modifyLimitButton.setBackgroundResource(R.drawable.button_mb_pressed);
            this.view.modifyStopButton.setBackgroundResource(R.drawable.button_mb_short_unpressed);
        }
        if (total == 6) {// 更新 停损价格
            change = message.getData().getDouble("change");
            final double d = change;
            // Unlike total 3, this value goes through view.decimalFormat, so the field follows
            // that pattern.
            final String str = view.decimalFormat.format(d);
            this.view.stopPriceField.setText(new StringBuilder().append(str).toString());
        }
        // 更新价格指示
        if (total == 4 && this.view.resumed) {
            // This whole branch is skipped while view.resumed is false, so those updates are
            // dropped rather than deferred.
            this.view.updatePriceIndicator();
            if ("0".equals(this.view.buyOrSell)) {
                this.view.logger.log();
                // 调试信息
                final String priceLog = "pricecode"
                        + this.view.priceCode
                        + ",nowprice_LDJBUY"
                        + this.view.ldjPrice;
                this.view.logger.log();
                // For buyOrSell "0" the base is ldjPrice when priceCode is "0" or ldjBuyPrice when
                // it is "1". The buy label is base + spreadFee and the sell label is base +
                // buyFee, so base 1300, spreadFee 5 and buyFee 2 give 1305 and 1302. A null or
                // empty base skips the update. These labels are the stop-price bounds used
                // elsewhere.
                if ("0".equals(this.view.priceCode)
                        && !"".equals(this.view.ldjPrice)
                        && this.view.ldjPrice != null) {
                    price = Double.parseDouble(this.view.ldjPrice);
                    this.view.buyPriceLabel.setText(new StringBuilder().append(
                            this.view.decimalFormat.format(price
                                    + this.view.spreadFee)).toString());
                    this.view.sellPriceLabel.setText(new StringBuilder().append(this.view.decimalFormat.format(price + this.view.buyFee)).toString());
                } else if ("1".equals(this.view.priceCode) && !"".equals(this.view.ldjBuyPrice) && this.view.ldjBuyPrice != null) {
                    price = Double.parseDouble(this.view.ldjBuyPrice);
                    this.view.buyPriceLabel.setText(new StringBuilder().append(
                            this.view.decimalFormat.format(price
                                    + this.view.spreadFee)).toString());
                    this.view.sellPriceLabel.setText(new StringBuilder().append(this.view.decimalFormat.format(price + this.view.buyFee)).toString());
                }
            } else if ("1".equals(this.view.buyOrSell)) {
                this.view.logger.log();
                // For buyOrSell "1" the offsets are subtracted and swapped: the buy label is base
                // - buyFee and the sell label is base - spreadFee. The base comes from ldyPrice or
                // ldyBuyPrice by the same priceCode rule, so 1300 gives 1298 and 1295.
                if ("0".equals(this.view.priceCode)
                        && !"".equals(this.view.ldyPrice)
                        && this.view.ldyPrice != null) {
                    price = Double.parseDouble(this.view.ldyPrice);
                    this.view.buyPriceLabel.setText(new StringBuilder().append(
                            this.view.decimalFormat.format(price
                                    - this.view.buyFee)).toString());
                    this.view.sellPriceLabel.setText(new StringBuilder().append(this.view.decimalFormat.format(price - this.view.spreadFee)).toString());
                } else if ("1".equals(this.view.priceCode) && !"".equals(this.view.ldyBuyPrice) && this.view.ldyBuyPrice != null) {
                    price = Double.parseDouble(this.view.ldyBuyPrice);
                    this.view.buyPriceLabel.setText(new StringBuilder().append(
                            this.view.decimalFormat.format(price
                                    - this.view.buyFee)).toString());
                    this.view.sellPriceLabel.setText(new StringBuilder().append(this.view.decimalFormat.format(price - this.view.spreadFee)).toString());
                }
            }
        }
        // Ends a submission started by OrderSubmitListener3: it dismisses the waiting dialog if
        // one exists, clears running, cancels uiRefreshTask and calls openNextActivity.
        if (total == 5) {

            // 关闭通信弹出框
            if (this.view.waitingDialog != null)
                this.view.waitingDialog.dismiss();
            // 标记委托状态
            JYTspcView_xg.running = false;

            // 移除handler 定时任务
            this.view.refreshHandler.removeCallbacks(this.view.uiRefreshTask);
            // 跳转
            this.view.openNextActivity();
        }
    }
}
