/*
 * Handles its broadcast like the other pending-order receivers: it empties
 * JYwtmxview.pendingOrders, then posts a total 999 message to the owner's handler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JYUserinfoview$MyReceiver_cmd1016 extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$MyReceiver_cmd1016(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    paramIntent.getExtras();
    this.owner.logger.log();
    // The clearing must come before sendMessage so that the handler never runs while old pending
    // entries are still present.
    JYwtmxview.pendingOrders.clear();
    Message localMessage = this.owner.handler.obtainMessage();
    Bundle localBundle = new Bundle();
    localBundle.putInt("total", 999);
    localMessage.setData(localBundle);
    this.owner.handler.sendMessage(localMessage);
  }
}
