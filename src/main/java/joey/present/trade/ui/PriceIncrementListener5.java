package joey.present.trade.ui;

import android.app.Dialog;

/** Raises the stop of JYZdtdpcView_xg by 0.01 (see PriceDecrementListener4). */
final class PriceIncrementListener5 extends PriceDecrementListener4 {
    PriceIncrementListener5(JYZdtdpcView_xg view, Dialog dialog) {
        // Works on the stop field with a step of +0.01; the bounds and total 9 are inherited.
        super(view, dialog, 0.01D, true);
    }
}
