/*
 * Runs after each edit of the field and cuts a third digit after the point; the other hooks are
 * empty.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits a number field of JYSjpcView to two decimal places.
 */
class PriceTextWatcher implements TextWatcher {
	final JYSjpcView view;

	PriceTextWatcher(JYSjpcView view) {
		this.view = view;
	}

	public final void afterTextChanged(Editable editable) {
		String text = editable.toString();
		int dot = text.indexOf(".");
		// Example: "12.345" has dot 2 and three decimals, so the "5" at index 5 is deleted.
		if (dot > 0 && text.length() - dot - 1 > 2) {
			editable.delete(dot + 3, dot + 4);
		}
	}

	public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
	}
}
