package joey.present.trade.ui;

import android.app.Dialog;

/** Lowers the limit (entry) price of JYZdtdpcView_xg by 0.01 (see PriceDecrementListener4). */
final class EntryPriceDecrementListener extends PriceDecrementListener4 {
    EntryPriceDecrementListener(JYZdtdpcView_xg view, Dialog dialog) {
        // Each click moves the price by -0.01; the flag is passed to PriceDecrementListener4 as
        // is.
        super(view, dialog, -0.01D, false);
    }
}
