/*
 * Plus button for the sell price and the counterpart of SellPriceDownClickListener. It adds 0.01
 * to marketBuyText and limits the result by pcHighText. Both buttons feed the same handler case
 * with a double "change", so the handler cannot tell them apart. If the field is empty or holds
 * only a dot, the error text chosen by buyOrSell is placed in messageText and the dialog is shown.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Raises the price by 0.01, capped at the upper bound.
 * Message = 102
 *
 */
final class SellPriceUpClickListener implements View.OnClickListener {
    
    final JjwtkcView_xg owner;
    
    // error dialog shown when the price field is empty
    private final Dialog dialog;

    SellPriceUpClickListener(JjwtkcView_xg target, Dialog callingDialog) {
        owner = target;
        dialog=callingDialog;
    }

    /*
     * Increases the price
     */
    @Override
    public final void onClick(View view) {
        // The empty test runs before the null test, and empty or "." input goes to the else
        // branch.
        if (!"".equals(owner.marketBuyText.getText().toString()) 
             && owner.marketBuyText.getText().toString() != null 
             && !".".equals(owner.marketBuyText.getText().toString())) {
            double value;
            double newNowPrice = Double.valueOf(owner.marketBuyText.getText().toString());
            value=newNowPrice+ 0.01;
            // Example: 1200.95 plus 0.01 is about 1200.96. If pcHighText holds that value or less,
            // >= swaps in the parsed bound, so even an exact hit sends the bound itself.
            if(value>= Double.parseDouble(owner.pcHighText.getText().toString()))
            {
                value=Double.parseDouble(owner.pcHighText.getText().toString());
            }
            Message msg = owner.uiHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("total", 102);
            b.putDouble("change", value);
            msg.setData(b);
            // message for the Ui handler
            owner.uiHandler.sendMessage(msg);
        }
        else
        {
         // error messages for the user
            if ("0".equals(owner.buyOrSell)) {
                // These are the same two texts as in SellPriceDownClickListener; a buyOrSell that
                // is neither "0" nor "1" leaves the dialog hidden.
                owner.messageText.setText("委托单价格超出可接受范围（↑↓" + owner.stopSpread
                        + "美金）。错误号10112");
                dialog.show();
            } else if ("1".equals(owner.buyOrSell)) {
                owner.messageText.setText("限价卖出价须高于市场卖价至少" + owner.limitSpread + "美元。"
                        + "错误号10107");
                dialog.show();
            }
        }
    }
}
