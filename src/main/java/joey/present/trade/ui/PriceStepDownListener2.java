/*
 * Takes one cent off the open stop price in stopPriceText2 and posts the floored result to
 * uiHandler as total 9 under "ts_change", not "change". An empty field or a lone dot shows error
 * 10108 (buyOrSell "0") or 10112 ("1") instead; other flags do nothing.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Steps the open stop price down by 0.01, never below stopPriceLabelText, and sends code 9.
 */
final class PriceStepDownListener2 implements View.OnClickListener {
	final JjwtkcView view;
	private final Dialog dialog;

	PriceStepDownListener2(JjwtkcView panel, Dialog dialog) {
		this.view = panel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		String text = view.stopPriceText2.getText().toString();
		if (!"".equals(text) && !".".equals(text)) {
			double change = Double.parseDouble(text) - 0.01;
			double bound = Double.parseDouble(view.stopPriceLabelText.getText().toString());
			// Floor example: text 1.50 with stopPriceLabelText 1.50 gives 1.49, which is raised to
			// 1.50. The label must parse as a number.
			if (change <= bound)
				change = bound;
			Message msg = view.uiHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("total", 9);
			data.putDouble("ts_change", change);
			msg.setData(data);
			view.uiHandler.sendMessage(msg);
		} else if ("0".equals(view.buyOrSell)) {
			view.messageView.setText("停损买入价须高于市场买价至少" + view.stopPointGap + "美元。错误号10108");
			dialog.show();
		} else if ("1".equals(view.buyOrSell)) {
			view.messageView.setText("委托单价格超出可接受范围（↑↓" + view.closeSpread + "美金）。错误号10112");
			dialog.show();
		}
	}
}
