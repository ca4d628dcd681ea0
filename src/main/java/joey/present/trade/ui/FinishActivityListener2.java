/*
 * Click handler that closes the given JyJc_Pc_Xg activity by calling its finish method.
 */
package joey.present.trade.ui;

import android.view.View;

final class FinishActivityListener2 implements View.OnClickListener {
	final JyJc_Pc_Xg activity;

	FinishActivityListener2(JyJc_Pc_Xg activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
