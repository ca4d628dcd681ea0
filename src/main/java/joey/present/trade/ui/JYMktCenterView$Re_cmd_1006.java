/*
 * Stores the server time carried by a broadcast in the static field JYMktCenterView.serverTime,
 * where any class can read it.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 服务器时间
 *
 */
public class JYMktCenterView$Re_cmd_1006 extends BroadcastReceiver {
    final JYMktCenterView activity;

    public JYMktCenterView$Re_cmd_1006(JYMktCenterView activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.logger.trace();

        Bundle b = intent.getExtras();

        // A missing "time" extra reads as 0, which is the same value the field starts with.
        JYMktCenterView.serverTime = b.getInt("time");

        String timeText = "服务器时间是 " + JYMktCenterView.serverTime;
        activity.logger.trace();
    }

}
