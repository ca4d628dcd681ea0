/*
 * Forwards the TCP-service broadcast to the activity as a handler message tagged total 101. The
 * intent's extras are ignored, so this only signals that the broadcast arrived.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ModelJY_Dasai$MyReceiver_TCPService extends BroadcastReceiver {

    final ModelJY_Dasai activity;

    public ModelJY_Dasai$MyReceiver_TCPService(ModelJY_Dasai dasai)
    {
        activity = dasai;
    }

    public void onReceive(Context context, Intent intent)
    {
        activity.logger.log();
        android.os.Message m = activity.mHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", 101);
        m.setData(b);
        activity.mHandler.sendMessage(m);
    }
}
