/*
 * Click handler that dismisses the dialog given at construction whenever the view it is attached
 * to is clicked.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissButtonListener
	implements View.OnClickListener
{
	private final Dialog dialog;

	final JYXjpcView view;

	DismissButtonListener(JYXjpcView view, Dialog dialog)
	{
		this.view = view;
		this.dialog = dialog;
	}

	public final void onClick(View clickedView)
	{
		this.dialog.dismiss();
	}
}
