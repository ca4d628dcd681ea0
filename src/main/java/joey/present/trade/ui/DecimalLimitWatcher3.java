/*
 * Keeps at most two digits after the first decimal point by deleting the third fractional
 * character after each edit; the stored view is never read.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class DecimalLimitWatcher3 implements TextWatcher{//小数点后最多两位
	final JYZdtdpcView view;
	
	DecimalLimitWatcher3(JYZdtdpcView view) {
		this.view = view;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String temp = s.toString();
		int posDot = temp.indexOf(".");
		// A dot at index 0, as in ".123", fails this test and is left as typed.
		if(posDot > 0){
			if(temp.length() - posDot -1 > 2){
				// For "12.345" posDot is 2, so index 5 ('5') is removed, leaving "12.34".
				s.delete(posDot + 3, posDot + 4);
			}
		}
	}
		
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
