/*
 * Copies account balance and risk fields from a broadcast into the owning activity. When a
 * minratio is supplied, it also refreshes the liquidation-level label. It then posts a message
 * with total 1 to the owner's handler. onReceive runs on the main thread, so the owner's fields
 * are written and read there without locking.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import joey.present.trade.conn.TradeFormatter;

public class JYUserinfoview$MyReceiver extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$MyReceiver(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.owner.logger.log();
    Bundle localBundle = paramIntent.getExtras();
    this.owner.serviceCode = localBundle.getShort("service_JYUserinfoview_code");
    this.owner.currency = localBundle.getString("currency");
    this.owner.credit = localBundle.getDouble("credit");
    this.owner.lockedCredit = localBundle.getDouble("lockedcredit");
    // Bundle.getFloat returns 0 for a missing key, so a zero or absent warnratio leaves the static
    // TradingJY.warnRatio unchanged.
    if (localBundle.getFloat("warnratio") != 0.0F)
      TradingJY.warnRatio = localBundle.getFloat("warnratio");
    String minRatioMessage = "用户信息里面的强平水平 " + localBundle.getFloat("minratio");
    this.owner.logger.log();
    // The same rule applies to minratio: only a non-zero value replaces currentMinRatio, and the
    // label shows it through TradeFormatter.formatPercent.
    if (localBundle.getFloat("minratio") != 0.0F)
    {
      String updateMessage = "用户信息更新强平水平" + this.owner.currentMinRatio * 100.0F;
      this.owner.logger.log();
      this.owner.currentMinRatio = localBundle.getFloat("minratio");
      this.owner.minRatioView.setText(TradeFormatter.formatPercent(this.owner.currentMinRatio));
    }
    Message localMessage = this.owner.handler.obtainMessage();
    Bundle localBundle1 = new Bundle();
    localBundle1.putInt("total", 1);
    localMessage.setData(localBundle1);
    this.owner.handler.sendMessage(localMessage);
  }
}
