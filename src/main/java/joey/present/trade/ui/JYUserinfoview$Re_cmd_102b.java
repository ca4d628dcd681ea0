/*
 * Empties the owner's orderList and starts a fresh ProgressUpdateThread with the owner's handler
 * to load it again.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JYUserinfoview$Re_cmd_102b extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$Re_cmd_102b(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    paramIntent.getExtras();
    this.owner.logger.log();
    this.owner.orderList.clear();
    // Every broadcast starts another thread and overwrites owner.listLoader; setReady is called
    // before start.
    this.owner.listLoader = new ProgressUpdateThread(this.owner, this.owner.handler);
    this.owner.listLoader.setReady();
    this.owner.listLoader.start();
  }
}
