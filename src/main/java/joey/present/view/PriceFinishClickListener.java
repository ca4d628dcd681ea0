/*
 * View click listener that finishes the held PriceView at once, without showing a dialog.
 */
package joey.present.view;

import android.view.View;

final class PriceFinishClickListener
	implements android.view.View.OnClickListener
{
	final PriceView priceView;

	PriceFinishClickListener(PriceView priceView)
	{
		this.priceView = priceView;
	}

	public final void onClick(View v)
	{
		priceView.finish();
	}
}
