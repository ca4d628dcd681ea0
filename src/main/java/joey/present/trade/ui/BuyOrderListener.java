/*
 * Button handler that sets the view's validTime to "0" and then posts a message to the view's UI
 * handler carrying only an integer under the key "total".
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class BuyOrderListener implements View.OnClickListener {
    final JYXjjcView xjjcView;

    BuyOrderListener(JYXjjcView jyXjjcView) {
        xjjcView = jyXjjcView;
    }

    @Override
    public final void onClick(View v) {
        xjjcView.validTime = "0";
        Message msg = xjjcView.uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        // The handler picks its action from the "total" value. SellOrderListener sends 8 and the
        // lot step buttons send 3.
        bundle.putInt("total", 7);
        msg.setData(bundle);//存入Bundle
        xjjcView.uiHandler.sendMessage(msg);
    }
}
