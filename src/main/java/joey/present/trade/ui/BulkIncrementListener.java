/*
 * Raises the order quantity in lotEdit by five steps per click, capped at the number parsed from
 * lotText, and posts it to uiHandler as a code-3 message that rewrites lotEdit. Blank or "." input
 * shows the 10119 range dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 批量手数递增按钮监听器（加5手） — 递增委托手数5手
 */
final class BulkIncrementListener implements View.OnClickListener {
	final JYZdtdpcView view;
	private final Dialog dialog;

	BulkIncrementListener(JYZdtdpcView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.view.lotEdit.getText().toString() != null
				&& !"".equals(this.view.lotEdit.getText().toString())
				&& !".".equals(this.view.lotEdit.getText().toString())) {
			// 递增后手数不高于上限
			double newLots = Double.valueOf(this.view.lotEdit.getText().toString())
					.doubleValue() + 5.0F * this.view.stepSize;
			// The cap is read from lotText, not lotSize. With text 9.8, stepSize 0.1 and lotText
			// 10, 9.8 + 0.5 = 10.3 is cut to 10.
			if (newLots >= Double.parseDouble(this.view.lotText))
				newLots = Double.parseDouble(this.view.lotText);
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
