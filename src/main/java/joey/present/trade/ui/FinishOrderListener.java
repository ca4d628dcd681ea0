/*
 * Click listener that closes the JyJc_Pc_Xg screen passed to its constructor by calling finish.
 */
package joey.present.trade.ui;

import android.view.View;

final class FinishOrderListener implements View.OnClickListener {
    final JyJc_Pc_Xg activity;

    FinishOrderListener(JyJc_Pc_Xg activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
