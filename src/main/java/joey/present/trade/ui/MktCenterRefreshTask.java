/*
 * Runnable that calls the view's sendHeartbeat once per run. An IOException is printed and not
 * rethrown, so a failed send does not escape run().
 */
package joey.present.trade.ui;

import java.io.IOException;

/**
 * 发送信号
 */
final class MktCenterRefreshTask implements Runnable {
    final JYMktCenterView view;

    MktCenterRefreshTask(final JYMktCenterView view) {
        this.view = view;
    }

    public final void run() {
        try {
            this.view.sendHeartbeat();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
