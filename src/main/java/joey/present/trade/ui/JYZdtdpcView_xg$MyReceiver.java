/*
 * Receives the order-modification result broadcast: it stores the short under "jc_pc_xg" in the
 * activity's errorCode, then sends the activity's updateHandler a message whose data holds "total"
 * = 5.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * 改单结果广播接收者<br/>
 * 记录返回码，并通知界面 Handler 处理
 */
public class JYZdtdpcView_xg$MyReceiver extends BroadcastReceiver {
    final JYZdtdpcView_xg activity;

    public JYZdtdpcView_xg$MyReceiver(JYZdtdpcView_xg activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.logger.log();

        Bundle bundle = intent.getExtras();
        // Bundle.getShort returns 0 when the key is absent, which counts as success (errorCode 0)
        // in navigateToResult; this assignment must come before sendMessage so the handler sees
        // the new code.
        activity.errorCode = bundle.getShort("jc_pc_xg");
        Message m = activity.updateHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", 5);
        m.setData(b);
        activity.updateHandler.sendMessage(m);
    }
}
