/*
 * Minus button for the sell price. It reads marketBuyText, takes off 0.01, holds the result at the
 * bound parsed from pcLowText, and posts it to the owner's uiHandler as a double under "change".
 * If the field is empty or holds only a dot, it instead writes an error into messageText, chosen
 * by buyOrSell, and shows the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

// lowers the price by 0.01, not below the lower bound (message 102)
final class SellPriceDownClickListener implements View.OnClickListener {
    
    final JjwtkcView_xg owner;
    
    // error dialog shown when the price field is empty
    private final Dialog dialog;

    SellPriceDownClickListener(JjwtkcView_xg target, Dialog callingDialog) {
        owner = target;
        dialog=callingDialog;
    }

    /*
     * Decreases the price
     * 
     */
    @Override
    public final void onClick(View view) {
        // Only empty text and a lone "." reach the error branch; any other text goes straight to
        // Double.valueOf.
        if (owner.marketBuyText.getText().toString() != null
                && !"".equals(owner.marketBuyText.getText().toString())
                && !".".equals(owner.marketBuyText.getText().toString())) {
            double value;
            double newNowPrice = Double.valueOf(owner.marketBuyText.getText().toString());
            value=newNowPrice- 0.01;
            // Example: 1200.05 becomes about 1200.04. With a low bound of 1200.10, <= replaces it
            // with 1200.10, so the sent value never drops under the bound.
            if(value<= Double.parseDouble(owner.pcLowText.getText().toString()))
            {
                value=Double.parseDouble(owner.pcLowText.getText().toString());
            }
            Message msg = owner.uiHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("total", 102);
            b.putDouble("change", value);
            msg.setData(b);
            // message for the handler to update
            owner.uiHandler.sendMessage(msg);
        }
        else 
        {
         // error message
            if ("0".equals(owner.buyOrSell)) {
                owner.messageText.setText("委托单价格超出可接受范围（↑↓" + owner.stopSpread
                        + "美金）。错误号10112");
                dialog.show();
            } else if ("1".equals(owner.buyOrSell)) {
                // A buyOrSell value other than "0" or "1" passes neither test, so no message is
                // set and no dialog is shown.
                owner.messageText.setText("限价卖出价须高于市场卖价至少" + owner.limitSpread + "美元。"
                        + "错误号10107");
                dialog.show();
            }
        }
    }
}
