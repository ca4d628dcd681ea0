/*
 * Closes the loading dialog that onCreate shows while the order list loads.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JYUserinfoview$Re_cmd_1012 extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$Re_cmd_1012(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.owner.logger.log();
    // The field is nulled after dismiss, so a repeated broadcast finds nothing to close.
    if ((this.owner.loadingDialog != null) && (this.owner.loadingDialog.isShowing()))
    {
      this.owner.loadingDialog.dismiss();
      this.owner.loadingDialog = null;
    }
  }
}
