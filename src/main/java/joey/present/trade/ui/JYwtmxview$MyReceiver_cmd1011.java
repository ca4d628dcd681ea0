/*
 * Dismisses the activity's loading dialog when a cmd_1011 broadcast arrives.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

///
/// 关闭加载对话框。
///
public class JYwtmxview$MyReceiver_cmd1011 extends BroadcastReceiver {
  final JYwtmxview activity;

  public JYwtmxview$MyReceiver_cmd1011(JYwtmxview activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.logger.trace();
    // progressDialog is only created in onCreate when the network flag is true, so it can be null
    // here.
    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
  }
}
