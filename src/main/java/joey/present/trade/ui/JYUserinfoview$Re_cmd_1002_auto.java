/*
 * When the auto-login broadcast carries service code 0, it runs startLoading, sends the user-info
 * and name requests and refreshes trade time; any other code does nothing.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.util.TradeTimeUtil;

public class JYUserinfoview$Re_cmd_1002_auto extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$Re_cmd_1002_auto(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.owner.logger.log();
    // getShort returns 0 for a missing key, so a broadcast without the code also triggers the
    // reload.
    if (paramIntent.getExtras().getShort("service_ModelJY_code") == 0)
    {
      this.owner.startLoading();
      // startLoading sleeps about 100 ms on the main thread before the requests are written. Any
      // failure is only printed.
      try
      {
        this.owner.sendUserInfoRequest();
        this.owner.sendNameRequest();
        TradeTimeUtil.refresh();
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
