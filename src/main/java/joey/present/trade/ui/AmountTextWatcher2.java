/*
 * Trims an amount field after each edit so that only two digits are kept after the first decimal
 * point.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher2
	implements TextWatcher
{
	final JYXjpcView view;

	AmountTextWatcher2(JYXjpcView view)
	{
		this.view = view;
	}

	// Keeps at most two digits after the decimal point
	public final void afterTextChanged(Editable editable)
	{
		String str = editable.toString();
		int i = str.indexOf(".");
		// A point at index 0 is not checked; for "12.345", i is 2 with three decimals, so
		// delete(5, 6) leaves "12.34".
		if ((i > 0) && (str.length() - i - 1 > 2))
		{
			editable.delete(i + 3, i + 4);
		}
	}

	public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
	{
	}

	public final void onTextChanged(CharSequence sequence, int start, int before, int count)
	{
	}
}
