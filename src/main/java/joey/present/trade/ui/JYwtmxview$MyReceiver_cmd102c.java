/*
 * On the cmd_102c broadcast, clears the shared pending-order list and starts a new ProgressThread2
 * stored in activity.td.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JYwtmxview$MyReceiver_cmd102c extends BroadcastReceiver {
  final JYwtmxview activity;

  public JYwtmxview$MyReceiver_cmd102c(JYwtmxview activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String s = intent.getExtras().getString("orderid");
    activity.logger.trace();
    JYwtmxview.pendingOrders.clear();
    activity.td = new ProgressThread2(activity, activity.uiHandler);
    // requestUpdate precedes start, matching every other receiver that restarts td.
    activity.td.requestUpdate();
    activity.td.start();
  }
}
