/*
 * Stores the default market open and close times from a broadcast in static fields of
 * JYMktCenterView, and marks them as received.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 默认开市时间
 *
 */
public class JYMktCenterView$Re_cmd_1035 extends BroadcastReceiver {

    final JYMktCenterView activity;

    public JYMktCenterView$Re_cmd_1035(JYMktCenterView activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.logger.trace();

        Bundle b = intent.getExtras();

        String hisid = b.getString("hisid");
        JYMktCenterView.beginTime = b.getInt("begintime");
        JYMktCenterView.endTime = b.getInt("endtime");
        // This is set to true even when the extras lack the times. In that case beginTime and
        // endTime both read as 0.
        JYMktCenterView.hasTradeTime = true;
    }

}
