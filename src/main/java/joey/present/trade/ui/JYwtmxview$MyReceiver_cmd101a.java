/*
 * On the pc broadcast, clears the shared pending-order list and starts a new ProgressThread2 bound
 * to the activity's UI handler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JYwtmxview$MyReceiver_cmd101a extends BroadcastReceiver {
  final JYwtmxview activity;

  public JYwtmxview$MyReceiver_cmd101a(JYwtmxview activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    activity.logger.trace();
    // Clearing the static list here empties it for every instance and receiver that reads it.
    JYwtmxview.pendingOrders.clear();
    activity.td = new ProgressThread2(activity, activity.uiHandler);
    activity.td.requestUpdate();
    activity.td.start();
  }
}
