/*
 * Limits an edited price to two decimal places; only afterTextChanged acts.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceDecimalWatcherC implements TextWatcher {
	final JYZddtjcView view;

	PriceDecimalWatcherC(JYZddtjcView dealByTakeProfitStopLossView) {
		view = dealByTakeProfitStopLossView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String sss = s.toString();
		int pos = sss.indexOf(".");
		// With "12.345", pos is 2 and 6-2-1 = 3 digits follow, so the character at index 5 goes,
		// giving "12.34"; pos > 0 skips text starting with ".", and each delete re-fires this
		// method, trimming one digit per pass.
		if (pos > 0 && (sss.length() - pos - 1) > 2) {
			s.delete(pos + 3, pos + 4);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

}
