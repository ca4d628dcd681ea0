/*
 * Text watcher that trims anything past two decimal places, removing one extra digit per pass;
 * only afterTextChanged does work.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PcStopWatcher implements TextWatcher {
	PcStopWatcher(JjwtkcView_xg panel) {
		this.panel = panel;
	}

	final JjwtkcView_xg panel;

	// keeps at most two digits after the decimal point
	@Override
	public void afterTextChanged(Editable arg0) {
		String editable = arg0.toString();
		int pos = editable.indexOf(".");
		// With no dot (pos -1) or a dot at index 0, nothing is trimmed, so ".123" stays as typed.
		if (pos <= 0) {
		} else {
			int len = editable.length() - (pos + 1);
			if (len > 2) {
				arg0.delete(pos + 1 + 2, pos + 1 + 3);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
