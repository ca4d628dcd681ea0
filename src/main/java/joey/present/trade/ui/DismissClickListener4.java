/*
 * Answers any dialog button press by dismissing the dialog that raised it, whichever button it
 * was.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DismissClickListener4 implements DialogInterface.OnClickListener {
	final JYZdtdpcView view;
	
	DismissClickListener4(JYZdtdpcView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int i) {
		dialogInterface.dismiss();		
	}

}
