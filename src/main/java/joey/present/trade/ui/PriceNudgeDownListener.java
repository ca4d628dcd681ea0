/*
 * Only the message is sent here; messageHandler applies the new lot. An empty lot or a lone dot
 * shows the 10119 range error (highLimit to centerValue) in the dialog instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Lowers the lot by five lowerBound steps, floored at highLimit, through a total 3 message.
 */
final class PriceNudgeDownListener implements View.OnClickListener {
	private final Dialog dialog;
	final JYSjpcView view;

	PriceNudgeDownListener(JYSjpcView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View clicked) {
		String lot = view.lotEdit.getText().toString();
		if (!"".equals(lot) && !".".equals(lot)) {
			double newLot = Double.parseDouble(lot) - (double) (5.0F * view.lowerBound);
			// The step is multiplied in float and then widened. Example: lot 1.0, lowerBound 0.1
			// and highLimit 0.1 give 0.5; lot 0.3 gives -0.2, which is raised to 0.1.
			if (newLot <= view.highLimit) {
				newLot = view.highLimit;
			}
			Message message = view.messageHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("total", 3);
			data.putDouble("change", newLot);
			message.setData(data);
			view.messageHandler.sendMessage(message);
		} else {
			view.dialogMessage.setText("单笔交易的有效手数范围是" + view.highLimit + "-" + view.centerValue + "。错误号10119");
			dialog.show();
		}
	}
}
