/*
 * Handles the order-result broadcast: it copies the result code and the executed price from the
 * extras into the screen's fields, then posts a message carrying "total" = 5 to the screen's UI
 * handler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JYSjjcView$MyReceiver extends BroadcastReceiver {

    final JYSjjcView view;

    public JYSjjcView$MyReceiver(JYSjjcView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        view.resultCode = extras.getShort("service_JYSjjcView_SJJC_code");
        view.donePrice = extras.getFloat("doneprice");
        // The fields are written before the message is posted, so whatever handles it sees this
        // broadcast's values.
        Message message = view.uiHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("total", 5);
        message.setData(data);
        view.uiHandler.sendMessage(message);
    }
}
