package joey.present.trade.ui;

import android.app.Dialog;

/** Raises the limit (entry) price of JYZdtdpcView_xg by 0.01 (see PriceDecrementListener4). */
final class PriceIncrementListener4 extends PriceDecrementListener4 {
    PriceIncrementListener4(JYZdtdpcView_xg view, Dialog dialog) {
        // Works on the limit field with a step of +0.01; the clamping is inherited.
        super(view, dialog, 0.01D, false);
    }
}
