/*
 * Each click raises the price in priceView by 0.01, capped at the value in sellPriceView, and
 * posts it as a total 6 message so the handler writes it back through priceFormat. If the price
 * field is empty or only a point, the dialog title is picked by buyOrSold: "0" builds it with
 * spreadValue and "1" with rangeValue. Any other buyOrSold value shows no dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceIncrementListener implements android.view.View.OnClickListener {
	
	PriceIncrementListener(JYTsjcView tsjcView, Dialog dialog) {
        this.tsjcView = tsjcView;
        this.dialog = dialog;
    }
	
	@Override
	public void onClick(View view) {
		if(tsjcView.priceView.getText().toString() != null && !"".equals(tsjcView.priceView.getText().toString()) && !".".equals(tsjcView.priceView.getText().toString()))
        {
            double priceNow = Double.valueOf(tsjcView.priceView.getText().toString()) + 0.01;
            // Example: price 10.25 with sell field 10.25 gives 10.26, which is capped back to
            // 10.25. The sell field must hold a number, because parseDouble throws on anything
            // else.
            if(priceNow >= Double.parseDouble(tsjcView.sellPriceView.getText().toString()))
                priceNow = Double.parseDouble(tsjcView.sellPriceView.getText().toString());
            Message message = tsjcView.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("total", 6);
            bundle.putDouble("change", priceNow);
            message.setData(bundle);
            tsjcView.uiHandler.sendMessage(message);
        } else
        if("0".equals(tsjcView.buyOrSold))
        {
            tsjcView.dialogTitle.setText((new StringBuilder()).append("\u505C\u635F\u4E70\u5165\u4EF7\u987B\u9AD8\u4E8E\u5E02\u573A\u4E70\u4EF7\u81F3\u5C11").append(tsjcView.spreadValue).append("\u7F8E\u5143\u3002\u9519\u8BEF\u53F710108").toString());
            dialog.show();
        } else
        if("1".equals(tsjcView.buyOrSold))
        {
            tsjcView.dialogTitle.setText((new StringBuilder()).append("\u59D4\u6258\u5355\u4EF7\u683C\u8D85\u51FA\u53EF\u63A5\u53D7\u8303\u56F4\uFF08\u2191\u2193").append(tsjcView.rangeValue).append("\u7F8E\u91D1\uFF09\u3002\u9519\u8BEF\u53F710112").toString());
            dialog.show();
        }
	}
	
	private final Dialog dialog;
    final JYTsjcView tsjcView;

}
