/*
 * Click handler that raises the quantity in quantityEdit by five lotSteps and caps it at the
 * view's lot. It then posts the result to uiHandler with total 3 and the amount under "change".
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class IncreaseBy5Listener implements View.OnClickListener
{
	private final Dialog dialog;

	final JYXjpcView view;

	IncreaseBy5Listener(JYXjpcView view, Dialog dialog)
	{
		this.view = view;
		this.dialog = dialog;
	}

	public final void onClick(View clickedView)
	{
		// Empty text or a lone point opens the range dialog; any other non-numeric text makes
		// Double.valueOf throw.
		if ((this.view.quantityEdit.getText().toString() == null) || ("".equals(this.view.quantityEdit.getText().toString())) || (".".equals(this.view.quantityEdit.getText().toString())))

		{
			this.view.dialogTitle.setText("单笔交易的有效手数范围是" + this.view.marginRate + "-" + this.view.lotValue + "。错误号10119");
			this.dialog.show();
		}
		else
		{
			double quantity = Double.valueOf(this.view.quantityEdit.getText().toString()).doubleValue();
			quantity = quantity + 5.0F * this.view.lotStep;
			// E.g. "1" with lotStep 1 and lot "5" gives 6, which is capped to 5.
			if (quantity >= Double.parseDouble(this.view.lot))
				quantity = Double.parseDouble(this.view.lot);

			Message message = this.view.uiHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putInt("total", 3);
			bundle.putDouble("change", quantity);
			message.setData(bundle);
			this.view.uiHandler.sendMessage(message);
		}
	}
}
