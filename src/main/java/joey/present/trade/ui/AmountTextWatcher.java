/*
 * Trims the text of the edit box it watches so that no more than two digits follow the decimal
 * point. JYXjjcView is held but never used by the shown methods.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框监听器
 */
final class AmountTextWatcher implements TextWatcher {
    final JYXjjcView xjjcView;

    AmountTextWatcher(JYXjjcView jyXjjcView) {
        xjjcView = jyXjjcView;
    }

    public final void afterTextChanged(Editable s) {
        String content = s.toString();

        // The dot must sit after at least one digit, so text such as ".123" is left alone. For
        // "1.234", dot is 1 and 5 - 1 - 1 = 3 > 2, so the '4' at index 4 is removed, leaving
        // "1.23". Editing the Editable here re-fires the watcher, so a longer tail is removed one
        // character per pass.
        int dot = content.indexOf(".");
        if (dot > 0) {
            if ((content.length() - dot - 1) > 2) {
                // 超过2位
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
