/*
 * Click handler that only finishes the JYZDTDOK activity it was built with.
 */
package joey.present.trade.ui;

import android.view.View;

final class CloseActivityListener2
  implements View.OnClickListener
{
  final JYZDTDOK activity;

  CloseActivityListener2(JYZDTDOK paramJYZDTDOK)
  {
    this.activity = paramJYZDTDOK;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
