/*
 * Text watcher that keeps at most two digits after the first dot by trimming in afterTextChanged.
 * The other two callbacks do nothing.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class DecimalInputWatcher3 implements TextWatcher {

    final JYTspcView_xg view;

    DecimalInputWatcher3(final JYTspcView_xg view) {
        this.view = view;
    }

    // 最多输入2为小数点
    public final void afterTextChanged(final Editable editable) {
        String string = editable.toString();
        final int lastIndex = string.indexOf(".");
        // 已输入.点
        if (lastIndex > 0) {
            if ((string = string.substring(lastIndex + 1)).length() > 2) {
                // Removes the single character just past the second decimal. For "12.345" the dot
                // is at 2 and the tail "345" is too long, so delete(5, 6) gives "12.34". A dot at
                // index 0 is not checked.
                editable.delete(lastIndex + 3, lastIndex + 4);
            }
        }
    }

    public final void beforeTextChanged(final CharSequence charSequence, final int start,
                                        final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence charSequence, final int start,
                                    final int before, final int count) {
    }
}
