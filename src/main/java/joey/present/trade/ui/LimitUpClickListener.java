/*
 * Click handler that steps the panel's stop-loss price down by 0.01, floored at the sell-low
 * field's value. It posts the result to uiHandler as total 9 with key ts_change rather than
 * setting the field itself. With an empty or lone-dot field it fills messageText with an error
 * chosen by buyOrSell and shows the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class LimitUpClickListener implements View.OnClickListener {
	LimitUpClickListener(JjwtkcView_xg panel, Dialog dialog) {
		this.view = panel;
		this.dialog = dialog;
	}

	final JjwtkcView_xg view;

	private final Dialog dialog;

	@Override
	public void onClick(View arg0) {
		if (view.stopLossText.getText().toString() != null
				&& !"".equals(view.stopLossText.getText().toString())
				&& !".".equals(view.stopLossText.getText().toString())) {
			double change = 0;
			change = Double.valueOf(view.stopLossText.getText().toString())
					- 0.01;
			// Example: 1.25 with a sell-low of 1.24 becomes 1.24; 1.24 would drop to 1.23 and is
			// raised back to 1.24.
			if (change <= Double.parseDouble(view.sellLowText.getText()
					.toString()))
				change = Double.parseDouble(view.sellLowText.getText()
						.toString());
			Message msg = view.uiHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("total", 9);
			data.putDouble("ts_change", change);
			msg.setData(data);
			view.uiHandler.sendMessage(msg);
		} else {
			if ("0".equals(view.buyOrSell)) {
				view.messageText.setText("停损买入价须高于市场买价至少"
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
