/*
 * Click handler that closes its LoginTab activity by calling finish on it.
 */
package joey.present.trade.ui;

import android.view.View;

final class CloseLoginTabListener implements View.OnClickListener {
	final LoginTab owner;

	CloseLoginTabListener(LoginTab paramLoginTab) {
		owner = paramLoginTab;
	}

	public final void onClick(View paramView) {
		owner.finish();
	}
}
