/*
 * Click handler that calls finish() on the given JYZdtdpcView, whichever view was clicked.
 */
package joey.present.trade.ui;

import android.view.View;

final class CloseViewClickListener implements View.OnClickListener
{
	final JYZdtdpcView tradeView;
	CloseViewClickListener(JYZdtdpcView tradeView)
	{
		this.tradeView = tradeView;
	}

	public final void onClick(View view)
	{
		tradeView.finish();
	}
}
