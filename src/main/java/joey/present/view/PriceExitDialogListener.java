/*
 * Dialog button listener that dismisses the dialog and then finishes the held PriceView, closing
 * the price screen.
 */
package joey.present.view;

import android.content.DialogInterface;

final class PriceExitDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	final PriceView priceView;

	PriceExitDialogListener(PriceView priceView)
	{
		this.priceView = priceView;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		priceView.finish();
	}
}
