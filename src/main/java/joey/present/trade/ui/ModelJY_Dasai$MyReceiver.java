/*
 * Receives the ModelJY broadcast that the activity registers in onResume, copies its
 * service_ModelJY_code extra into serviceCode, then posts a message tagged total 1 to mHandler, so
 * the handler reads the new code on the main thread.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class ModelJY_Dasai$MyReceiver extends BroadcastReceiver {

    final ModelJY_Dasai activity;

    public ModelJY_Dasai$MyReceiver(ModelJY_Dasai dasai)
    {
        activity = dasai;
        activity.logger.log();
    }

    public void onReceive(Context context, Intent intent)
    {
        activity.logger.log();
        Bundle data = intent.getExtras();
        // getShort yields 0 when the key is absent, and the short widens to int in serviceCode.
        activity.serviceCode = data.getShort("service_ModelJY_code");
        activity.logger.log();
        Message m = activity.mHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", 1);
        m.setData(b);
        activity.mHandler.sendMessage(m);
    }
}
