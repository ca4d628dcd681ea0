/*
 * Sets view.validTime to "0" and queues a message with "total" 7 on view.uiHandler.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class BuyOrderClickListener implements View.OnClickListener {
    final JYZddtjcView view;

    BuyOrderClickListener(JYZddtjcView dealByTakeProfitStopLossView) {
        view = dealByTakeProfitStopLossView;
    }

    @Override
    public final void onClick(View v) {
        // This is set before the message is queued, so the handler, which runs it later, reads
        // "0".
        view.validTime = "0";

        Message updatePriceMsg3 = view.uiHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("total", 7);
        updatePriceMsg3.setData(data);
        view.uiHandler.sendMessage(updatePriceMsg3);
    }
}
