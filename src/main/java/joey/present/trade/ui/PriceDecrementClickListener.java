/*
 * Lowers JYXjjcView's price by 0.01 for each click, never going below the value in buyPriceView.
 * The result goes to uiHandler as a total 6 message, with change as a double in the bundle,
 * instead of being set as text here. If the price field is empty or a lone dot, it writes a
 * message chosen by buyOrSell into dialogMessageView and shows the dialog passed in.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceDecrementClickListener
    implements android.view.View.OnClickListener
{

    PriceDecrementClickListener(JYXjjcView jyxjjcview, Dialog dialog)
    {
    	view = jyxjjcview;
    	this.dialog = dialog;
    }
    // 价格减少0.01按钮
    @Override
    public final void onClick(View view1)
    {
        // Empty text and a lone dot are sent to the message branch because Double.valueOf cannot
        // parse them.
        if(!"".equals(this.view.priceView.getText().toString()) && this.view.priceView.getText().toString() != null && !".".equals(this.view.priceView.getText().toString()))
        {
            double oldChange = Double.valueOf(this.view.priceView.getText().toString())
                .doubleValue() - 0.01D;//减小0.01
            // 不低于buyPriceView的价格
            double change = oldChange;
            // Example: price 1800.05 and buy price 1800.05. Then 1800.04 is at or below 1800.05,
            // so change is clamped to 1800.05. buyPriceView must hold a number or parseDouble
            // throws.
            if(oldChange <= Double.parseDouble(this.view.buyPriceView.getText().toString()))
            {
                change = Double.parseDouble(this.view.buyPriceView.getText().toString());
            }

            Message message = view.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("total", 6);
            bundle.putDouble("change", change);
            message.setData(bundle);
            view.uiHandler.sendMessage(message);
        } else
        if("0".equals(view.buyOrSell))
        {
            // For buyOrSell "0" the message carries rangeValue, and for "1" it carries
            // marginValue. Any other value shows nothing.
            view.dialogMessageView.setText((new StringBuilder("\u59D4\u6258\u5355\u4EF7\u683C\u8D85\u51FA\u53EF\u63A5\u53D7\u8303\u56F4\uFF08\u2191\u2193")).append(view.rangeValue).append("\u7F8E\u91D1\uFF09\u3002\u9519\u8BEF\u53F710112").toString());
            dialog.show();
        } else
        if("1".equals(view.buyOrSell))
        {
            view.dialogMessageView.setText((new StringBuilder("\u9650\u4EF7\u5356\u51FA\u4EF7\u987B\u9AD8\u4E8E\u5E02\u573A\u5356\u4EF7\u81F3\u5C11")).append(view.marginValue).append("\u7F8E\u5143\u3002\u9519\u8BEF\u53F710107").toString());
            dialog.show();
        }
    }

    final JYXjjcView view;
    private final Dialog dialog;
}
