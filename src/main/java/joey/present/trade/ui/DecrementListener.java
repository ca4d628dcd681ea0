/*
 * Lowers the order quantity in lotEdit by one stepSize per click, never below rangeLimit, and
 * posts it to uiHandler as a code-3 message. The handler formats it with priceFormat and writes it
 * back to lotEdit.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 手数递减按钮监听器 — 递减委托手数1手
 */
final class DecrementListener implements View.OnClickListener {
	final JYZdtdpcView view;
	private final Dialog dialog;

	DecrementListener(JYZdtdpcView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Empty text or a lone "." shows the range dialog. Other text that is not a number makes
		// Double.valueOf throw, because nothing here catches it.
		if (this.view.lotEdit.getText().toString() != null
				&& !"".equals(this.view.lotEdit.getText().toString())
				&& !".".equals(this.view.lotEdit.getText().toString())) {
			// 递减后手数不低于下限
			double newLots = Double.valueOf(this.view.lotEdit.getText().toString())
					.doubleValue() - 1.0F * this.view.stepSize;
			if (newLots <= this.view.rangeLimit)
				newLots = this.view.rangeLimit;
			Message message = this.view.uiHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putInt("total", 3);
			bundle.putDouble("change", newLots);
			message.setData(bundle);
			this.view.uiHandler.sendMessage(message);
		} else {
			this.view.dialogTitleView.setText("单笔交易的有效手数范围是"
					+ this.view.rangeLimit + "-" + this.view.lotSize
					+ "。错误号10119");
			dialog.show();
		}
	}
}
