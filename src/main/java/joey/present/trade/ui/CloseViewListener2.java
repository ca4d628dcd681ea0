/*
 * Click handler that closes the JYTspcView screen by calling its finish method.
 */
package joey.present.trade.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseViewListener2 implements OnClickListener {
	final JYTspcView view;
	
	CloseViewListener2(JYTspcView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {	
		view.finish();
	}
}
