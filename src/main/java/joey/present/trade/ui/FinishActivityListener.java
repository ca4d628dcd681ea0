/*
 * Click listener that closes the JyJc_Pc_Qx screen it was built with by calling finish.
 */
package joey.present.trade.ui;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
    final JyJc_Pc_Qx activity;

    FinishActivityListener(JyJc_Pc_Qx activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
