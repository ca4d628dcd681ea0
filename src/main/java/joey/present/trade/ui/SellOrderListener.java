/*
 * Button handler that sets validTime to "1" and posts a message with "total" 8 to the UI handler.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class SellOrderListener implements View.OnClickListener {
    final JYXjjcView xjjcView;

    SellOrderListener(JYXjjcView jyXjjcView) {
        xjjcView = jyXjjcView;
    }

    @Override
    public final void onClick(View v) {
        // validTime is assigned before the message is sent, so the handler reads "1" when it runs.
        xjjcView.validTime = "1";
        Message msg = xjjcView.uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", 8);
        msg.setData(bundle);//存入Bundle
        xjjcView.uiHandler.sendMessage(msg);
    }
}
