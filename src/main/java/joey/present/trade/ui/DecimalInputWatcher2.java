/*
 * Keeps at most two digits after the decimal point. After each edit, if a point sits past the
 * first character and more than two characters follow it, the third one after the point is
 * removed.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class DecimalInputWatcher2 implements TextWatcher {

	DecimalInputWatcher2(JYTsjcView tsjcView) {
        this.tsjcView = tsjcView;
    }

	@Override
	public void afterTextChanged(final Editable editable1) {
		final String s2 = editable1.toString();
		final int index;
		// Example: for "1.234" index is 1 and three characters follow, so delete(4, 5) removes the
		// '4' and leaves "1.23". A leading ".123" is kept because index is 0.
		if ((index = s2.indexOf(".")) > 0 && s2.length() - index - 1 > 2) {
			editable1.delete(index + 3, index + 4);
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence charSequence1, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
	}

	final JYTsjcView tsjcView;
	
}
