package joey.present.trade.ui;

import android.view.View;

final class ExitTradingListener2 implements View.OnClickListener {
    final JyJc_Pc_Qx activity;

    ExitTradingListener2(JyJc_Pc_Qx activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishes the screen first, then switches TradingJY to the history tab.
        activity.finish();
        TradingJY.selectHistoryTab();
    }
}
