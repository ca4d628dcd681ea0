package joey.present.trade.ui;

import android.view.View;

/**
 * Closes the screen, then switches TradingJY to its entrust tab.
 */
final class ExitTradingListener
        implements android.view.View.OnClickListener {
    ExitTradingListener(JYXJOK jyxjok) {
        activity = jyxjok;
    }

    public final void onClick(View view) {
        activity.finish();
        TradingJY.selectEntrustTab();
    }

    final JYXJOK activity;
}
