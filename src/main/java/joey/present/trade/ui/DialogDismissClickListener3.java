/*
 * Click handler that closes the dialog it was built with; OrderOpenClickListener attaches it to
 * its dialog's confirm button.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener3
  implements View.OnClickListener
{
  final OrderOpenClickListener owner;
  private final Dialog dialog;
  
  DialogDismissClickListener3(OrderOpenClickListener listener, Dialog dialog1)
  {
    this.owner=listener;
    dialog = dialog1;
  }
  public final void onClick(View view)
  {
    dialog.dismiss();
  }
}
