/*
 * Lowers the quantity in JYXjpcView.quantityEdit by five lot steps, with marginRate as the floor.
 * The new value is not written into the field directly; it goes to the view's uiHandler as a
 * message with total 3. If the field is empty or a lone dot, it writes a range message built from
 * marginRate and lotValue into dialogTitle and shows the dialog given to the constructor.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class BulkPriceDecrementClickListener
    implements android.view.View.OnClickListener
{

	BulkPriceDecrementClickListener(JYXjpcView jyxjpcview, Dialog dialog)
    {
		this.view = jyxjpcview;
		this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Empty text and a lone dot are sent to the error branch because Double.valueOf cannot
        // parse either of them.
        if(!"".equals(this.view.quantityEdit.getText().toString()) && this.view.quantityEdit.getText().toString() != null && !".".equals(this.view.quantityEdit.getText().toString()))
        {
        	//减去五个交易手数
            Double oldChange = Double.valueOf(Double.valueOf(this.view.quantityEdit.getText().toString()).doubleValue() - 5F * this.view.lotStep);
            //不低于marginRate
            Double change = oldChange;
            // Example: quantity 2, lotStep 0.2 and marginRate 1.5 give 2 - 5 × 0.2 = 1.0, which is
            // at or below 1.5, so change becomes 1.5.
            if(oldChange <= this.view.marginRate)
            {
                change = Double.valueOf(this.view.marginRate);
            }

            Message message = this.view.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            // UpdateHandler treats total 3 as a quantity update and formats change with
            // priceFormat into quantityEdit.
            bundle.putInt("total", 3);
            bundle.putDouble("change", change);
            message.setData(bundle);
            this.view.uiHandler.sendMessage(message);
        } else
        {
            this.view.dialogTitle.setText("\u5355\u7B14\u4EA4\u6613\u7684\u6709\u6548\u624B\u6570\u8303\u56F4\u662F" + this.view.marginRate + "-" + this.view.lotValue + "\u3002\u9519\u8BEF\u53F710119");
            dialog.show();
        }
    }

    private final Dialog dialog;
    final JYXjpcView view;
}
