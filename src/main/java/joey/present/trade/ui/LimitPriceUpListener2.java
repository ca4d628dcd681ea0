/*
 * Adds one cent to the open limit price in openPriceText and posts the capped result to uiHandler
 * under "total" and "change", leaving the field update to the handler. An empty field or a lone
 * dot shows error 10112 (buyOrSell "0") or 10107 ("1") in the dialog instead; any other flag does
 * nothing.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Steps the open limit price up by 0.01, never above sellPriceLabelText, and sends code 6.
 */
final class LimitPriceUpListener2 implements View.OnClickListener {
	final JjwtkcView view;
	private final Dialog dialog;

	LimitPriceUpListener2(JjwtkcView panel, Dialog dialog) {
		this.view = panel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		String text = view.openPriceText.getText().toString();
		if (!"".equals(text) && !".".equals(text)) {
			double change = Double.parseDouble(text) + 0.01;
			double bound = Double.parseDouble(view.sellPriceLabelText.getText().toString());
			// Cap example: text 1.24 with bound 1.25 gives 1.25; text 1.25 gives 1.26, which is
			// cut back to 1.25. The bound label must parse as a number.
			if (change >= bound)
				change = bound;
			Message msg = view.uiHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("total", 6);
			data.putDouble("change", change);
			msg.setData(data);
			view.uiHandler.sendMessage(msg);
		} else if ("0".equals(view.buyOrSell)) {
			view.messageView.setText("委托单价格超出可接受范围（↑↓" + view.closeSpread + "美金）。错误号10112");
			dialog.show();
		} else if ("1".equals(view.buyOrSell)) {
			view.messageView.setText("限价卖出价须高于市场卖价至少" + view.limitPointGap + "美元。错误号10107");
			dialog.show();
		}
	}
}
