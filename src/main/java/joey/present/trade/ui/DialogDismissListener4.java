/*
 * Dialog button handler that closes the dialog on any button press, whatever the value of which.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DialogDismissListener4
	implements DialogInterface.OnClickListener
{
	final JYXjpcView view;

	DialogDismissListener4(JYXjpcView view)
	{
		this.view = view;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}
}
