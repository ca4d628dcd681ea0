/*
 * Limits an edited number to two decimal places by trimming the text in afterTextChanged. Only the
 * text after a point that is not the first character is checked.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class DecimalLimitWatcher implements TextWatcher {

	DecimalLimitWatcher(JYTsjcView tsjcView) {
        this.tsjcView = tsjcView;
    }

	@Override
	public void afterTextChanged(final Editable s) {
		final String s2 = s.toString();
		final int index;
		// Drops the third digit after the decimal point.
    	if ((index = s2.indexOf(".")) > 0 && s2.length() - index - 1 > 2) {
    		// Editing the Editable here calls afterTextChanged again, so a pasted "1.2345" loses
    		// the '4' and then the '5', ending at "1.23".
    		s.delete(index + 3, index + 4);
    	}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	final JYTsjcView tsjcView;
	
}
