/*
 * Handles the stop-minus click: lowers stopInputText by 0.01, keeps it at or above stopBoundText's
 * value and posts it to uiHandler.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Steps the close stop price down by 0.01, never below stopBoundText, and sends code 101.
 */
final class StopPriceDownListener2 implements View.OnClickListener {
	final JjwtkcView view;
	private final Dialog dialog;

	StopPriceDownListener2(JjwtkcView panel, Dialog dialog) {
		this.view = panel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		String text = view.stopInputText.getText().toString();
		if (!"".equals(text) && !".".equals(text)) {
			// Example: "12.34" drops to about 12.33, below a bound of "12.335", so 12.335 is
			// posted; results are not rounded.
			double change = Double.parseDouble(text) - 0.01;
			double bound = Double.parseDouble(view.stopBoundText.getText().toString());
			if (change <= bound)
				change = bound;
			Message msg = view.uiHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("total", 101);
			data.putDouble("change", change);
			msg.setData(data);
			view.uiHandler.sendMessage(msg);
		} else if ("0".equals(view.buyOrSell)) {
			view.messageView.setText("平仓委托价格至多距离开仓委托价格" + view.closeSpread + "美元。错误号10123");
			dialog.show();
		} else if ("1".equals(view.buyOrSell)) {
			view.messageView.setText("平仓委托价须至少距离开仓委托价格" + view.spreadStep + "美元。错误号10122");
			dialog.show();
		}
	}
}
