/*
 * Click handler that lowers the entered price by 0.01, never below the value in sellProfitLabel,
 * and hands the result to view.messageHandler instead of setting the text itself. An empty or lone
 * "." price cannot be parsed, so it shows the message for the current side in errorMessageDia and
 * returns.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

final class PriceDownListener implements OnClickListener {
	final JYTspcView view;
	private Dialog errorMessageDia;
	
	PriceDownListener(JYTspcView view, Dialog errorMessageDia) {
		this.view = view;
		this.errorMessageDia = errorMessageDia;
	}

	@Override
	public final void onClick(View v) {
		double eprice = 0d;
		if (view.priceText.getText().toString()==null||"".equals(view.priceText.getText().toString())||".".equals(view.priceText.getText().toString())) {
			if ("1".equals(view.buyorsold)) {
				view.dialogMessage.setText("停损买入价须高于市场买价至少"+view.feeBuy+"美元。错误号10108");
				this.errorMessageDia.show();
			} else if ("0".equals(view.buyorsold)) {
				view.dialogMessage.setText("委托单价格超出可接受范围（↑↓"+view.feeSell+"美金）。错误号10112");
				this.errorMessageDia.show();
			}
			return;
		} else {
			eprice = Double.valueOf(view.priceText.getText().toString()) - 0.01;
			// With the label at 1200.30, a price of 1200.35 becomes 1200.34, while 1200.30 would
			// drop to 1200.29 and is held at 1200.30.
			eprice = (eprice <= Double.parseDouble(view.sellProfitLabel.getText().toString()))?Double.parseDouble(view.sellProfitLabel.getText().toString()):eprice;
			Message m = view.messageHandler.obtainMessage();
			Bundle b = new Bundle();
			// "total" = 6 marks the message for messageHandler, and "change" carries the new price.
			b.putInt("total", 6);
			b.putDouble("change", eprice);
			m.setData(b);
			// 发送消息
			view.messageHandler.sendMessage(m);
		}
	}
}
