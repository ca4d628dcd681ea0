/*
 * View click handler that closes the Dialog it was built with, whichever view the click came from.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener
  implements View.OnClickListener
{
  final JYZddtjcView view;
  private final Dialog dialog;

  DialogCloseListener(JYZddtjcView paramJYZddtjcView, Dialog paramDialog)
  {
    this.view = paramJYZddtjcView;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
