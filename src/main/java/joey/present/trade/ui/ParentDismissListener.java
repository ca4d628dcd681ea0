package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog owned by a MktCenterClickListener. owner is unused here.
 */
final class ParentDismissListener implements View.OnClickListener
{
	final MktCenterClickListener owner;
	private final Dialog dialog;
	ParentDismissListener(MktCenterClickListener owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
