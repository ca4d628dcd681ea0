/*
 * Applies the two-decimal cut after every edit of the price field; only afterTextChanged does
 * work.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Limits a price field of JYZdtdpcView_xg to two decimal places. */
class PriceTextWatcher4 implements TextWatcher {
    final JYZdtdpcView_xg view;

    PriceTextWatcher4(JYZdtdpcView_xg view) {
        this.view = view;
    }

    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int dot = text.indexOf(".");
        // One character at dot+3 goes per call; the deletion calls the watcher again, so "1.2345"
        // shrinks to "1.23" a digit at a time.
        if (dot > 0 && text.length() - dot - 1 > 2) {
            editable.delete(dot + 3, dot + 4);
        }
    }

    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
