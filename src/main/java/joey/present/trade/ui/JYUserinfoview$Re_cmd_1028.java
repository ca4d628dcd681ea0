/*
 * Shows a credit update. The new credit goes into creditValue and credit, the currency label shows
 * it with two decimals and the currency code, and the locked label shows lockedcredit.
 * updateTotals then recomputes equity, balance and ratio.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JYUserinfoview$Re_cmd_1028 extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$Re_cmd_1028(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    this.owner.logger.log();
    this.owner.creditValue = localBundle.getDouble("credit");
    this.owner.currencyView.setText(new StringBuilder(String.valueOf(String.valueOf(this.owner.moneyFormat.format(this.owner.creditValue))))
        .append(" ").append(this.owner.currency).toString());
    // lockedView must be set before updateTotals, because that method parses this label's text as
    // the locked amount.
    this.owner.lockedView.setText(String.valueOf(this.owner.moneyFormat.format(localBundle.getDouble("lockedcredit"))));
    this.owner.credit = this.owner.creditValue;
    this.owner.updateTotals();
  }
}
