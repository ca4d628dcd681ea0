/*
 * Handles the close-out result broadcast: it stores the short "pc_code" extra in the activity's
 * pcCode, then sends a message with "total" set to 5 to the activity's uiHandler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JYZdtdpcView$MyReceiver extends BroadcastReceiver {
    final JYZdtdpcView activity;

    public JYZdtdpcView$MyReceiver(JYZdtdpcView activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // getShort returns 0 when the key is missing, and openResultScreen treats 0 as success.
        activity.pcCode = bundle.getShort("pc_code");
        Message msg = activity.uiHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", 5);
        msg.setData(b);
        activity.uiHandler.sendMessage(msg);
    }
}
