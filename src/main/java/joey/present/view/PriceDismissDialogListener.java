/*
 * Dialog button listener that only dismisses its dialog; the price view stays open whichever
 * button was pressed.
 */
package joey.present.view;

import android.content.DialogInterface;

final class PriceDismissDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	final PriceView priceView;

	PriceDismissDialogListener(PriceView priceView)
	{
		this.priceView = priceView;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
