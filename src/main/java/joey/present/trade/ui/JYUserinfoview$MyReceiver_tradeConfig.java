/*
 * Applies risk-control parameters from a broadcast to the owning activity. It compares the
 * incoming loginname, classid, warnratio, minratio and lockratio with the values the owner already
 * holds, and sends a credit request only when at least one differs. It then stores the new values
 * and notifies the order list adapter so the rows redraw.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

public class JYUserinfoview$MyReceiver_tradeConfig extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$MyReceiver_tradeConfig(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.owner.logger.log();
    Bundle localBundle = paramIntent.getExtras();
    String loginNameBefore = "loginname 之前" + this.owner.loginName;
    this.owner.logger.log();
    String classIdBefore = "classid 之前" + (int) this.owner.classId;
    this.owner.logger.log();
    String warnRatioBefore = "warnratio 之前" + this.owner.warnRatio;
    this.owner.logger.log();
    String minRatioBefore = "minratio 之前" + this.owner.minRatio;
    this.owner.logger.log();
    String lockRatioBefore = "lockratio 之前" + this.owner.lockRatio;
    this.owner.logger.log();
    // 风控参数未变化时不再重新请求
    if ((this.owner.loginName != null) && (this.owner.loginName.equals(localBundle.getString("loginname")))
        && (this.owner.classId == localBundle.getByte("classid"))
        && (this.owner.warnRatio == localBundle.getFloat("warnratio"))
        && (this.owner.minRatio == localBundle.getFloat("minratio"))
        && (this.owner.lockRatio == localBundle.getFloat("lockratio")))
    {
      this.owner.logger.log();
    }
    else
    {
      // Any mismatch sends the request, and a null loginName, as before the first broadcast,
      // always lands here. Floats are compared with ==, so even 0.1f against 0.10000001f counts as
      // a change.
      this.owner.logger.log();
      try
      {
        this.owner.sendCreditRequest();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
        this.owner.logger.log();
      }
    }
    // While MyReceiver has delivered no non-zero minratio, the label falls back to this minratio
    // times 100 in two decimals: 0.2 shows as "20.00". A later MyReceiver value replaces it.
    if (this.owner.currentMinRatio == 0.0F)
      this.owner.minRatioView.setText(new StringBuilder(String.valueOf(this.owner.moneyFormat.format(localBundle.getFloat("minratio") * 100.0F))).toString());
    // The values are stored only after the comparison, so the next broadcast is compared against
    // these.
    this.owner.loginName = localBundle.getString("loginname");
    this.owner.classId = localBundle.getByte("classid");
    this.owner.warnRatio = localBundle.getFloat("warnratio");
    this.owner.minRatio = localBundle.getFloat("minratio");
    this.owner.lockRatio = localBundle.getFloat("lockratio");
    String loginNameAfter = "loginname 之后" + this.owner.loginName;
    this.owner.logger.log();
    String classIdAfter = "classid 之后" + (int) this.owner.classId;
    this.owner.logger.log();
    String warnRatioAfter = "warnratio 之后" + this.owner.warnRatio;
    this.owner.logger.log();
    String minRatioAfter = "minratio 之后" + this.owner.minRatio;
    this.owner.logger.log();
    String lockRatioAfter = "lockratio 之后" + this.owner.lockRatio;
    this.owner.logger.log();
    this.owner.orderAdapter = (OrderListAdapter)this.owner.orderListView.getAdapter();
    this.owner.orderAdapter.notifyDataSetChanged();
  }
}
