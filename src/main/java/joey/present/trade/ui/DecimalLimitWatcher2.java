/*
 * Trims an edited number to at most two digits after the decimal point by deleting the character
 * just past the second decimal digit after each change.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class DecimalLimitWatcher2 implements TextWatcher {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;

    /**
     * Constructs a DecimalLimitWatcher2.
     * @param view JYXjpcView_xg
     */
    DecimalLimitWatcher2(final JYXjpcView_xg view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void afterTextChanged(final Editable editable) {
        // 小数点后最多保留两位
        final String contents = editable.toString();
        final int indexOfDot = contents.indexOf(".");
        // The dot must be past index 0, so text that starts with a dot, such as ".123", is never
        // trimmed.
        if (indexOfDot > 0) {
            if (contents.length() - indexOfDot - 1 > 2) {
                // Only one character is removed per call, at index dot+3. Editing inside
                // afterTextChanged calls this watcher again, so a pasted "1.2345" loses one digit
                // per pass until "1.23" is left.
                editable.delete(indexOfDot + 3, indexOfDot + 4);
            }
        }

    }

    /** {@inheritDoc} */
    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    /** {@inheritDoc} */
    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
