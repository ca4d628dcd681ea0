package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog owned by a MarketItemClickListener. owner is unused here.
 */
final class ParentDismissListener implements View.OnClickListener
{
	final MarketItemClickListener owner;
	private final Dialog dialog;
	ParentDismissListener(MarketItemClickListener owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
