package joey.present.trade.ui;

import android.view.View;

/**
 * Closes the screen, then picks the tab by pcOk.
 */
final class JYSJOKConfirmListener implements View.OnClickListener {
    final JYSJOK outer;

    JYSJOKConfirmListener(final JYSJOK outer) {
        this.outer = outer;
    }

    public final void onClick(final View v) {
        this.outer.finish();
        // Only the exact value "pc_ok" opens the history tab; null, empty or other values open the
        // position tab.
        if (this.outer.pcOk == null || "".equals(this.outer.pcOk) || !"pc_ok".equals(this.outer.pcOk)) {
            TradingJY.selectPositionTab()
        ;
        } else {
            TradingJY.selectHistoryTab();
        }
    }
}
