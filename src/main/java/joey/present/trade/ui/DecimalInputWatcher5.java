/*
 * Text watcher that trims typed numbers to at most two digits after the first dot; the other two
 * callbacks do nothing.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Decimal input format checker
final class DecimalInputWatcher5 implements TextWatcher {

    final JjwtkcView_xg owner;

    DecimalInputWatcher5(JjwtkcView_xg target) {
        owner = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        if (posDot > 0) {
            if (temp.length() - posDot - 1 > 2) {
                // This removes the third decimal: for "1.234", posDot is 1 and three digits
                // follow, so delete(4, 5) leaves "1.23".
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
