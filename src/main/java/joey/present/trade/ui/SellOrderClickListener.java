/*
 * Sets view.validTime to "1" and queues a message with "total" 8 on view.uiHandler.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class SellOrderClickListener implements View.OnClickListener {
    final JYZddtjcView view;

    SellOrderClickListener(JYZddtjcView dealByTakeProfitStopLossView) {
        view = dealByTakeProfitStopLossView;
    }

    @Override
    public final void onClick(View v) {
        // This is set before the message is queued, so the handler, which runs it later, reads "1"
        // rather than an earlier value.
        view.validTime = "1";

        Message updatePriceMsg3 = view.uiHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("total", 8);
        updatePriceMsg3.setData(data);
        view.uiHandler.sendMessage(updatePriceMsg3);
    }
}
