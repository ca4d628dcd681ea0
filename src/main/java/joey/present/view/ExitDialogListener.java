/*
 * Dialog button listener that dismisses the dialog and then finishes the held OptionalView, so any
 * button on it closes the screen.
 */
package joey.present.view;

import android.content.DialogInterface;

final class ExitDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	final OptionalView optionalView;

	ExitDialogListener(OptionalView optionalView)
	{
		this.optionalView = optionalView;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		optionalView.finish();
	}
}
