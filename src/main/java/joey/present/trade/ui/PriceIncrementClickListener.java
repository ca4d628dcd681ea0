/*
 * Raises JYXjpcView's priceText by 0.01 for each click, never going above the value in
 * sellPriceText. The result goes to uiHandler as a total 6 message, which UpdateHandler formats
 * into priceText. If the price is empty or a lone dot, it writes a message chosen by buyOrSell
 * into dialogTitle and shows the dialog passed in.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceIncrementClickListener
    implements android.view.View.OnClickListener
{

    PriceIncrementClickListener(JYXjpcView jyxjpcview, Dialog dialog)
    {
    	view = jyxjpcview;
    	this.dialog = dialog;
    }

    @Override
    public final void onClick(View view1)
    {
        if(!"".equals(this.view.priceText.getText().toString()) && this.view.priceText.getText().toString() != null && !".".equals(this.view.priceText.getText().toString()))
        {
        	// 价格增加0.01
            double oldChange = Double.valueOf(this.view.priceText.getText().toString()).doubleValue() + 0.01D;
            // Example: price 1800.00 and sell price 1800.00. Then 1800.01 is at or above 1800.00,
            // so change is capped at 1800.00 and the price stays the same. sellPriceText must
            // parse as a number.
            double change = oldChange;
            // 不高于sellPriceText的价格
            if(oldChange >= Double.parseDouble(this.view.sellPriceText.getText().toString()))
            {
                change = Double.parseDouble(this.view.sellPriceText.getText().toString());
            }
            Message message = this.view.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("total", 6);
            bundle.putDouble("change", change);
            message.setData(bundle);
            view.uiHandler.sendMessage(message);
        } else
        if("1".equals(view.buyOrSell))
        {
            // Here "1" reports spreadBuy and "0" reports spread. Any other buyOrSell value shows
            // nothing.
            view.dialogTitle.setText((new StringBuilder("\u59D4\u6258\u5355\u4EF7\u683C\u8D85\u51FA\u53EF\u63A5\u53D7\u8303\u56F4\uFF08\u2191\u2193")).append(view.spreadBuy).append("\u7F8E\u91D1\uFF09\u3002\u9519\u8BEF\u53F710112").toString());
            dialog.show();
        } else
        if("0".equals(view.buyOrSell))
        {
            view.dialogTitle.setText((new StringBuilder("\u9650\u4EF7\u5356\u51FA\u4EF7\u987B\u9AD8\u4E8E\u5E02\u573A\u5356\u4EF7\u81F3\u5C11")).append(view.spread).append("\u7F8E\u5143\u3002\u9519\u8BEF\u53F710107").toString());
            dialog.show();
        }
    }

    final JYXjpcView view;
    private final Dialog dialog;
}
