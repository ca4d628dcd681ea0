/*
 * Click handler that finishes the JYZdtdpcView_xg activity it was built with, closing that screen.
 */
package joey.present.trade.ui;

import android.view.View;

final class CloseActivityListener3 implements View.OnClickListener {
    final JYZdtdpcView_xg view;

    CloseActivityListener3(JYZdtdpcView_xg view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.finish();
    }
}
