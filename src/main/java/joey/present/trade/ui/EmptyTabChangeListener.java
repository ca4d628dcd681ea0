/*
 * Tab-change listener for TradingJY whose callback has an empty body, so switching tabs runs no
 * extra code.
 */
package joey.present.trade.ui;

import android.widget.TabHost;

final class EmptyTabChangeListener implements TabHost.OnTabChangeListener {
    final TradingJY outer;

    EmptyTabChangeListener(final TradingJY outer) {
        this.outer = outer;
    }

    public final void onTabChanged(final String tabId) {
        // 空
    }
}
