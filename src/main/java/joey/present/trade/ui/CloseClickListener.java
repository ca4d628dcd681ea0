/*
 * Click listener that closes the JYTsjcView screen it was built with by calling finish on it.
 */
package joey.present.trade.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final JYTsjcView view;

    CloseClickListener(JYTsjcView tsjcView) {
        this.view = tsjcView;
    }

    public final void onClick(View v) {
        this.view.finish();
    }
}
