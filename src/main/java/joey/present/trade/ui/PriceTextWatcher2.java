/*
 * Limits the watched edit box to two decimal places. It removes the third digit after the point
 * whenever one appears, and the view reference is unused.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框监听器
 */
final class PriceTextWatcher2 implements TextWatcher {
    final JYXjjcView xjjcView;

    PriceTextWatcher2(JYXjjcView jyXjjcView) {
        xjjcView = jyXjjcView;
    }

    public final void afterTextChanged(Editable s) {
        String content = s.toString();

        int dot = content.indexOf(".");
        // Only a dot that follows at least one character is checked. "5.678" loses the '8' at
        // index 4, giving "5.67".
        if (dot > 0) {
            if ((content.length() - dot - 1) > 2) {
                s.delete(dot + 3, dot + 4);
            }
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
