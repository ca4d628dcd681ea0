/*
 * Dismisses the close confirmation dialog when its no button is pressed, so the collected pending
 * orders are not cancelled and no close request is sent.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

// 平仓取消按钮点击事件监听
final class CancelOrderDismissListener implements
		android.view.View.OnClickListener
{
	final OrderSubmitListener4 owner;
	private final Dialog dialog;

	CancelOrderDismissListener(OrderSubmitListener4 owner, Dialog localDialog)
	{
		this.owner = owner;
		this.dialog = localDialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.dialog.dismiss();
	}
}
