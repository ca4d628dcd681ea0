/*
 * On each connectivity-change broadcast it refreshes the owner's ConnectivityManager and active
 * network info, logs whether a usable network exists, and starts a new LoginThread4 in either
 * case.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class JYUserinfoview$NetWorkListener extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$NetWorkListener(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
    {
      Log.d("mark", "网络状态已经改变");
      this.owner.connectivityManager = (ConnectivityManager)this.owner.getSystemService("connectivity");
      this.owner.activeNetwork = this.owner.connectivityManager.getActiveNetworkInfo();
      // getActiveNetworkInfo returns null when no network is active, hence the null check before
      // isAvailable.
      if ((this.owner.activeNetwork != null) && (this.owner.activeNetwork.isAvailable()))
      {
        String str = this.owner.activeNetwork.getTypeName();
        String typeMessage = "mark当前网络名称：" + str;
        this.owner.logger.log();
      }
      else
      {
        this.owner.logger.log();
      }
      // The thread receives this receiver rather than the owner, and replaces owner.loadThread,
      // which onDestroy interrupts.
      this.owner.loadThread = new LoginThread4(this, "oncreate2");
      this.owner.loadThread.start();
    }
  }
}
