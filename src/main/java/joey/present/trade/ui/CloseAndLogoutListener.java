package joey.present.trade.ui;

import android.view.View;

/**
 * Closes the screen, then switches TradingJY to its entrust tab.
 */
final class CloseAndLogoutListener
  implements View.OnClickListener
{
  final JYZDTDOK activity;

  CloseAndLogoutListener(JYZDTDOK paramJYZDTDOK)
  {
    this.activity = paramJYZDTDOK;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
    TradingJY.selectEntrustTab();
  }
}
