/*
 * Click handler that opens StartView from the JYZDTDOK activity it holds and then finishes that
 * activity.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.StartView;

final class BackToStartListener
  implements View.OnClickListener
{
  final JYZDTDOK activity;

  BackToStartListener(JYZDTDOK paramJYZDTDOK)
  {
    this.activity = paramJYZDTDOK;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, StartView.class);
    // setFlags replaces the new intent's flags with this one fixed value.
    localIntent.setFlags(67108864);
    this.activity.startActivity(localIntent);
    // finish runs after startActivity, so this screen closes once StartView has been requested.
    this.activity.finish();
  }
}
