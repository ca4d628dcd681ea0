/*
 * On the cmd_102b broadcast, empties the shared pending-order list and replaces activity.td with a
 * newly started ProgressThread2.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 服务器生成的持仓单通知
public class JYwtmxview$MyReceiver_cmd102b extends BroadcastReceiver {
  final JYwtmxview activity;

  public JYwtmxview$MyReceiver_cmd102b(JYwtmxview activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String s = intent.getExtras().getString("orderid");
    activity.logger.trace();
    // Every pending entry is dropped, whatever order id the broadcast carries.
    JYwtmxview.pendingOrders.clear();
    activity.td = new ProgressThread2(activity, activity.uiHandler);
    activity.td.requestUpdate();
    activity.td.start();
  }
}
