/*
 * Click handler for the open-price field: it steps the price down by 0.01, floored at the value
 * shown in buyPriceLabelText, and posts it to the view's uiHandler as total 6 with key change.
 * When the field is empty or a lone dot, it sets messageView to an error chosen by buyOrSell,
 * naming closeSpread or limitPointGap, and shows the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceDownListener4 implements View.OnClickListener {
	final JjwtkcView view;

	PriceDownListener4(JjwtkcView panel, Dialog dialog) {
		this.view = panel;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public void onClick(View arg0) {
		if (view.openPriceText.getText().toString() != null
				&& !"".equals(view.openPriceText.getText().toString())
				&& !".".equals(view.openPriceText.getText().toString())) {
			double change = 0;
			change = Double.valueOf(view.openPriceText.getText().toString())
					- 0.01;
			// Example: with a label of 99.99, a field of 99.99 would drop to 99.98 and is held at
			// 99.99.
			if (change <= Double.parseDouble(view.buyPriceLabelText.getText()
					.toString()))
				change = Double.parseDouble(view.buyPriceLabelText.getText()
						.toString());
			Message msg = view.uiHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("total", 6);
			data.putDouble("change", change);
			msg.setData(data);
			view.uiHandler.sendMessage(msg);
		} else {
			if ("0".equals(view.buyOrSell)) {
				view.messageView.setText("委托单价格超出可接受范围（↑↓"
						+ view.closeSpread + "美金）。错误号10112");
				dialog.show();
			} else if ("1".equals(view.buyOrSell)) {
				view.messageView.setText("限价卖出价须高于市场卖价至少"
						+ view.limitPointGap + "美元。错误号10107");
				dialog.show();
			}
		}
	}
}
