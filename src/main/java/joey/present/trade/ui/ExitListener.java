/*
 * Button handler that ends the JYXJOK screen it holds by calling finish when clicked.
 */
package joey.present.trade.ui;

import android.view.View;

final class ExitListener
        implements android.view.View.OnClickListener {
    ExitListener(JYXJOK jyxjok) {
        activity = jyxjok;
    }

    public final void onClick(View view) {
        activity.finish();
    }

    final JYXJOK activity;
}
