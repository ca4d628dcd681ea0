/*
 * Click handler that calls finish() on the JYZddtjcView it was built with.
 */
package joey.present.trade.ui;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final JYZddtjcView view;

    FinishClickListener2(JYZddtjcView dealByTakeProfitStopLossView) {
        view = dealByTakeProfitStopLossView;
    }

    @Override
    public final void onClick(View v) {
        view.finish();
    }
}
