/*
 * Builds a log text from the orderid extra, then empties the owner's orderList and starts a new
 * ProgressUpdateThread to reload it.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JYUserinfoview$Re_cmd_102c extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$Re_cmd_102c(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getExtras().getString("orderid");
    String closeMessage = "R-服务器生成的平仓包通知包" + str;
    this.owner.logger.log();
    // orderList stays empty from here until the new thread refills it.
    this.owner.orderList.clear();
    this.owner.listLoader = new ProgressUpdateThread(this.owner, this.owner.handler);
    this.owner.listLoader.setReady();
    this.owner.listLoader.start();
  }
}
