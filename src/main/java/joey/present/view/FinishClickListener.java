/*
 * Closes the kline screen by calling finish on the view when the bound button is clicked.
 */
package joey.present.view;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final JD_KlineView klineView;

    FinishClickListener(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void onClick(final View view) {
        this.klineView.finish();
    }
}
