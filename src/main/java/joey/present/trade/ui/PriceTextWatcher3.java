/*
 * Trims a price field after each edit by removing one digit beyond the second place after the
 * first decimal point.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceTextWatcher3
	implements TextWatcher
{
	final JYXjpcView view;

	PriceTextWatcher3(JYXjpcView view)
	{
		this.view = view;
	}

	// Keeps at most two digits after the decimal point
	public final void afterTextChanged(Editable editable)
	{
		String str = editable.toString();
		int i = str.indexOf(".");
		// For "7.891", i is 1 and three digits follow, so index 4 is deleted, giving "7.89"; a
		// leading point is not checked.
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
