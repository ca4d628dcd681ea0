/*
 * Records the current product id carried by a broadcast in the activity's currentPrdId field.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 当前产品编号
 *
 */
public class JYMktCenterView$Re_cmd_102e extends BroadcastReceiver {
    final JYMktCenterView activity;

    public JYMktCenterView$Re_cmd_102e(JYMktCenterView activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.logger.trace();

        Bundle b = intent.getExtras();

        activity.currentPrdId = -1;
        // getShort returns 0 when "prdid" is absent, so the -1 set on the line above never
        // survives this method. Only onDestroy puts -1 back.
        activity.currentPrdId = b.getShort("prdid");

        String prdText = "prdid " + (int) activity.currentPrdId;
        activity.logger.trace();
    }

}
