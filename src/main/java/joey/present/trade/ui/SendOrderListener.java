/*
 * Click handler that steps the second stop-loss field down by 0.01, floored at lowerStopSell, and
 * posts it to uiHandler as total 101 with key change. UiMessageHandler2 handles that code by
 * writing the formatted value back into stopLossText2. An empty or lone-dot field instead shows a
 * buyOrSell-specific spread error in the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class SendOrderListener implements View.OnClickListener {
	SendOrderListener(JjwtkcView_xg panel, Dialog dialog) {
		this.view = panel;
		this.dialog = dialog;
	}

	final JjwtkcView_xg view;

	private final Dialog dialog;

	@Override
	public void onClick(View arg0) {
		if (view.stopLossText2.getText().toString() != null
				&& !"".equals(view.stopLossText2.getText().toString())
				&& !".".equals(view.stopLossText2.getText().toString())) {
			double change = 0;
			change = Double.valueOf(view.stopLossText2.getText().toString())
					- 0.01;
			// Example: with lowerStopSell at 1.50, a field of 1.50 would drop to 1.49 and is held
			// at 1.50.
			if (change <= Double.parseDouble(view.lowerStopSell.getText()
					.toString()))
				change = Double.parseDouble(view.lowerStopSell.getText()
						.toString());
			Message msg = view.uiHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("total", 101);
			data.putDouble("change", change);
			msg.setData(data);
			view.uiHandler.sendMessage(msg);
		} else {
			if ("0".equals(view.buyOrSell)) {
				view.messageText.setText("停损买入价须高于市场卖价至少"
						+ view.stopSpreadValue + "美元。错误号10108");
				dialog.show();
			} else if ("1".equals(view.buyOrSell)) {
				view.messageText.setText("委托单价格超出可接受范围（↑↓"
						+ view.stopSpread + "美金）。错误号10112");
				dialog.show();
			}
		}
	}
}
