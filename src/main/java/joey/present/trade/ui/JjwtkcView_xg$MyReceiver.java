/*
 * Handles the order-command result broadcast. It stores the short extra "jjwt" as the activity's
 * errorCode, where a missing key gives 0, and then posts a message to the activity's uiHandler
 * with "total" set to 5.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JjwtkcView_xg$MyReceiver extends BroadcastReceiver
{
    final JjwtkcView_xg activity;

    @Override
    public void onReceive(Context ctx, Intent it)
    {
        Bundle bundle = it.getExtras();
        activity.errorCode = bundle.getShort("jjwt");
        Message m = activity.uiHandler.obtainMessage();
        Bundle bun = new Bundle();
        bun.putInt("total", 5);
        m.setData(bun);
        activity.uiHandler.sendMessage(m);
    }

    public JjwtkcView_xg$MyReceiver(JjwtkcView_xg orderModifyActivity)
    {
        super();
        activity = orderModifyActivity;
    }
}
