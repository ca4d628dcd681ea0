/*
 * On the jc_pc_qx (order cancel) broadcast, empties the shared pending-order list and starts a new
 * ProgressThread2, replacing activity.td.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 委托平仓/开仓取消
public class JYwtmxview$MyReceiver_cmd101e extends BroadcastReceiver {
  final JYwtmxview activity;

  public JYwtmxview$MyReceiver_cmd101e(JYwtmxview activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String oid = intent.getExtras().getString("oid"); // 订单号
    activity.logger.trace();

    // The whole list is cleared, not only the entry matching the order id read above.
    JYwtmxview.pendingOrders.clear();
    activity.td = new ProgressThread2(activity, activity.uiHandler);
    activity.td.requestUpdate();
    activity.td.start();
  }
}
