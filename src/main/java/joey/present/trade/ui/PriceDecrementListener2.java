/*
 * Lowers the limit price by 0.01 per click without going below the current buy quote, and passes
 * the new value to the screen's uiHandler instead of writing the text itself. When the price text
 * is empty or a lone dot, it shows the side-specific range error in the shared dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

// 平仓价格输入控件-价格减小1分点击事件监听
final class PriceDecrementListener2 implements View.OnClickListener
{
	final JYXjpcView view;
	private final Dialog dialog;

	PriceDecrementListener2(JYXjpcView paramJYXjpcView, Dialog dialog)
	{
		this.view = paramJYXjpcView;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		if ((this.view.priceText.getText().toString() != null)
				&& (!"".equals(this.view.priceText.getText().toString()))
				&& (!".".equals(this.view.priceText.getText().toString())))
		{
			double priceText = Double.valueOf(
				this.view.priceText.getText().toString()).doubleValue();

			// Clamps at the buy quote: with buy 1200.10, a price of 1200.12 becomes 1200.11, while
			// 1200.11 or 1200.10 both end at 1200.10.
			if (priceText - 0.01D <= Double.parseDouble(this.view.buyPriceText.getText().toString()))
			{
				priceText = Double.parseDouble(this.view.buyPriceText.getText().toString());
			}

			else {
				priceText -= 0.01D;
			}

			// 发送消息通知刷新报单价格
			Message localMessage = this.view.uiHandler.obtainMessage();
			Bundle localBundle = new Bundle();
			// The handler receives the new price under "change", with "total" set to 6.
			localBundle.putInt("total", 6);
			localBundle.putDouble("change", priceText);
			localMessage.setData(localBundle);
			this.view.uiHandler.sendMessage(localMessage);
		}

		else if ("1".equals(this.view.buyOrSell))
		{
			this.view.dialogTitle.setText("委托单价格超出可接受范围（↑↓"
					+ this.view.spreadBuy + "美金）。错误号10112");
			this.dialog.show();
		}

		else if ("0".equals(this.view.buyOrSell))
		{
			this.view.dialogTitle.setText("限价卖出价须高于市场卖价至少"
					+ this.view.spread + "美元。错误号10107");
			this.dialog.show();
		}
	}
}
