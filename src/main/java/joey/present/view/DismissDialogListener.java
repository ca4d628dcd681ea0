/*
 * Dialog button listener whose click only dismisses the dialog; every button does the same and the
 * activity stays open.
 */
package joey.present.view;

import android.content.DialogInterface;

final class DismissDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	final OptionalView optionalView;

	DismissDialogListener(OptionalView optionalView)
	{
		this.optionalView = optionalView;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
