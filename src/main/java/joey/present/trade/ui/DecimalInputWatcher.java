package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps at most two digits after the dot in a field of the market order screen.
 */
final class DecimalInputWatcher implements TextWatcher {

    final JYSjjcView view;

    DecimalInputWatcher(JYSjjcView view) {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        if (posDot > 0 && temp.length() - posDot - 1 > 2) {
            s.delete(posDot + 3, posDot + 4);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
