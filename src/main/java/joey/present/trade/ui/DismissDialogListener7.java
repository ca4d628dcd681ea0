/*
 * Dialog button handler that dismisses the dialog whose button was clicked, whichever button it
 * was.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DismissDialogListener7
  implements DialogInterface.OnClickListener
{
  final JYZddtjcView view;

  DismissDialogListener7(JYZddtjcView paramJYZddtjcView)
  {
    this.view = paramJYZddtjcView;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
