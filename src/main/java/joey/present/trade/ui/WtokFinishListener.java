/*
 * Button handler that finishes the JYWTOK activity it was built with; it changes no other state.
 */
package joey.present.trade.ui;

import android.view.View;

final class WtokFinishListener
        implements android.view.View.OnClickListener {
    WtokFinishListener(JYWTOK jywtok) {
        activity = jywtok;
    }

    public final void onClick(View view) {
        activity.finish();
    }

    final JYWTOK activity;
}
