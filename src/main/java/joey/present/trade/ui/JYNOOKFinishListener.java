/*
 * Click handler that closes the JYNOOK activity it belongs to and does nothing else.
 */
package joey.present.trade.ui;

import android.view.View;

final class JYNOOKFinishListener implements View.OnClickListener {
    final JYNOOK outer;


    JYNOOKFinishListener(final JYNOOK outer) {
        this.outer = outer;

    }

    public final void onClick(final View v) {
        this.outer.finish();
    }
}
