/*
 * Raises the limit price in buyPriceView by 0.01 per click, capped at the value in
 * buyPriceAltView, and posts it to uiHandler as a code-6 message that rewrites buyPriceView. When
 * the field is blank or ".", a message chosen by buyOrSold is shown instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 限价价格增加按钮监听器 — 递增限价1分
 */
final class LimitPriceUpListener implements View.OnClickListener {
	final JYZdtdpcView view;
	private final Dialog dialog;

	LimitPriceUpListener(JYZdtdpcView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.view.buyPriceView.getText().toString() != null
				&& !"".equals(this.view.buyPriceView.getText().toString())
				&& !".".equals(this.view.buyPriceView.getText().toString())) {
			// 限价不高于上限
			double newPrice = Double.valueOf(
					this.view.buyPriceView.getText().toString()).doubleValue() + 0.01D;
			// For buyOrSold "1", the code-4 handler sets buyPriceAltView to the quote minus
			// spreadSell. A quote of 1200 with spreadSell 2 gives a ceiling of 1198, so 1198 +
			// 0.01 stays at 1198.
			if (newPrice >= Double.parseDouble(this.view.buyPriceAltView
					.getText().toString()))
				newPrice = Double.parseDouble(this.view.buyPriceAltView
						.getText().toString());
			Message message = this.view.uiHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putInt("total", 6);
			bundle.putDouble("change", newPrice);
			message.setData(bundle);
			this.view.uiHandler.sendMessage(message);
		} else if ("1".equals(this.view.buyOrSold)) {
			this.view.dialogTitleView.setText("委托单价格超出可接受范围（↑↓"
					+ this.view.spreadLimit + "美金）。错误号10112");
			dialog.show();
		} else if ("0".equals(this.view.buyOrSold)) {
			this.view.dialogTitleView.setText("限价卖出价须高于市场卖价至少"
					+ this.view.spreadSell + "美元。错误号10107");
			dialog.show();
		}
	}
}
