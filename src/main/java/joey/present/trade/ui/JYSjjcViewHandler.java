/*
 * Applies results posted for JYSjjcView, choosing the action from the integer under the Bundle key
 * "total". A value of 2 shows an input-error alert, 3 writes a formatted number into lotInput, 4
 * refreshes the price shown, and 5 ends the connection wait and opens the order screen. As a
 * Handler, handleMessage runs on the looper this handler was created on, not on the thread that
 * posted the message.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

final class JYSjjcViewHandler extends Handler {
    private final JYSjjcView outer;

    JYSjjcViewHandler(final JYSjjcView outer) {
        this.outer = outer;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // getInt returns 0 when the key is absent, and 0 matches no case, so such a message
        // changes nothing. The checks are separate ifs, but each message carries one value, so at
        // most one branch runs.
        final int total = msg.getData().getInt("total");
        if (total == 2) {
            this.outer.showAlert("输入错误", msg.getData().getString("message"));
        }
        if (total == 3) {
            // getDouble yields a primitive that is boxed here; lotInput receives the text produced
            // by the view's priceFormat, not the raw double.
            final Double d = msg.getData().getDouble("change");
            this.outer.lotInput.setText(String.valueOf(this.outer.priceFormat.format(d)));
        }
        // Price updates are skipped while active is false. buySellFlag "0" reads the buy fields
        // and "1" the sell fields; priceCode "022" picks buyPrice or sellPrice and "023" the Alt
        // pair. For example, flag "1" with code "023" copies sellPriceAlt into priceText. Any
        // other flag or code only refreshes the display.
        if (total == 4 && this.outer.active) {
            this.outer.refreshPriceDisplay();
            if ("0".equals(this.outer.buySellFlag)) {
                if ("022".equals(this.outer.priceCode)) {
                    // An empty or null price leaves priceText showing its previous value instead
                    // of blanking it.
                    if ("".equals(this.outer.buyPrice) || this.outer.buyPrice == null) {
                    } else {
                        this.outer.priceText.setText(this.outer.buyPrice);
                    }
                } else if ("023".equals(this.outer.priceCode)) {
                    if ("".equals(this.outer.buyPriceAlt) || this.outer.buyPriceAlt == null) {
                    } else {
                        this.outer.priceText.setText(this.outer.buyPriceAlt);
                    }
                }
            } else if ("1".equals(this.outer.buySellFlag)) {
                if ("022".equals(this.outer.priceCode)) {
                    if ("".equals(this.outer.sellPrice) || this.outer.sellPrice == null) {
                    } else {
                        this.outer.priceText.setText(this.outer.sellPrice);
                    }
                } else if ("023".equals(this.outer.priceCode)) {
                    if ("".equals(this.outer.sellPriceAlt) || this.outer.sellPriceAlt == null) {
                    } else {
                        this.outer.priceText.setText(this.outer.sellPriceAlt);
                    }
                }
            }
        }
        if (total == 5) {
            if (this.outer.loadingDialog != null) {
                this.outer.loadingDialog.dismiss();
            }
            JYSjjcView.onConnected();
            // Removing timeoutTask here keeps it from running after the connection has already
            // been reported.
            this.outer.timeoutHandler.removeCallbacks(this.outer.timeoutTask);
            this.outer.openOrderScreen();
        }

    }
}
