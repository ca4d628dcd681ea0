/*
 * Click handler that closes the JYSJOK activity it belongs to and does nothing else.
 */
package joey.present.trade.ui;

import android.view.View;

final class JYSJOKFinishListener implements View.OnClickListener {
    final JYSJOK outer;


    JYSJOKFinishListener(final JYSJOK outer) {
        this.outer = outer;

    }

    public final void onClick(final View v) {
        this.outer.finish();
    }
}
