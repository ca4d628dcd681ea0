/*
 * Lowers the stop price in sellPriceView by 0.01 per click, never below sellPriceAltView, and
 * posts it under ts_change as a code-9 message that rewrites sellPriceView. When the field is
 * blank or ".", a message chosen by buyOrSold is shown instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 停损价格减少按钮监听器 — 递减停损价1分
 */
final class StopPriceDownListener implements View.OnClickListener {
	final JYZdtdpcView view;
	private final Dialog dialog;

	StopPriceDownListener(JYZdtdpcView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.view.sellPriceView.getText().toString() != null
				&& !"".equals(this.view.sellPriceView.getText().toString())
				&& !".".equals(this.view.sellPriceView.getText().toString())) {
			// 停损价格不低于下限
			double newPrice = Double.valueOf(
					this.view.sellPriceView.getText().toString()).doubleValue() - 0.01D;
			// For buyOrSold "0", the code-4 handler sets sellPriceAltView to the sell quote minus
			// spreadLimit. A quote of 1200 with spreadLimit 10 makes the floor 1190.
			if (newPrice <= Double.parseDouble(this.view.sellPriceAltView
					.getText().toString()))
				newPrice = Double.parseDouble(this.view.sellPriceAltView
						.getText().toString());
			Message message = this.view.uiHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putInt("total", 9);
			bundle.putDouble("ts_change", newPrice);
			message.setData(bundle);
			this.view.uiHandler.sendMessage(message);
		} else if ("1".equals(this.view.buyOrSold)) {
			this.view.dialogTitleView.setText("停损买入价须高于市场买价至少"
					+ this.view.spreadBuy + "美元。错误号10108");
			dialog.show();
		} else if ("0".equals(this.view.buyOrSold)) {
			this.view.dialogTitleView.setText("委托单价格超出可接受范围（↑↓"
					+ this.view.spreadLimit + "美金）。错误号10112");
			dialog.show();
		}
	}
}
