/*
 * Switches panels by message.what: 0 shows panelOne and hides panelTwo, 1 does the reverse. Any
 * other value changes nothing; the Bundle data of the message is never read.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class ViewSwitchHandler extends Handler {
    final JD_KlineView klineView;

    ViewSwitchHandler(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0: {
                this.klineView.panelTwo.setVisibility(8);
                this.klineView.panelOne.setVisibility(0);
                break;
            }
            case 1: {
                this.klineView.panelOne.setVisibility(8);
                this.klineView.panelTwo.setVisibility(0);
                break;
            }
            default: {}
        }
    }
}
