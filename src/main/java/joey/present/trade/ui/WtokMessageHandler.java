/*
 * Reacts only to "total" 5: dismisses orderInfo if present, clears JYWTOK.isActive and removes the
 * pending refreshTask before navigateToResult, so the delayed path does not also run.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

final class WtokMessageHandler extends Handler {
    WtokMessageHandler(JYWTOK jywtok) {
        activity = jywtok;
    }

    public final void handleMessage(Message message) {
        int i = message.getData().getInt("total");
        if (i == 5) {
            if (activity.orderInfo != null)
                activity.orderInfo.dismiss();
            JYWTOK.isActive = false;
            activity.handler.removeCallbacks(activity.refreshTask);
            activity.navigateToResult();
        }
    }

    final JYWTOK activity;
}
