package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Raises the stop loss price by 0.01, capped at the upper bound.
 * 
 * Message = 101
 *
 */
final class BuyPriceUpClickListener implements View.OnClickListener {
    
    final JjwtkcView_xg owner;
    
    // error dialog shown when the price field is empty
    private final Dialog dialog;

    BuyPriceUpClickListener(JjwtkcView_xg target, Dialog callingDialog) {
        owner = target;
        dialog=callingDialog;
    }

    @Override
    public final void onClick(View view) {
        // check for empty field
        if (owner.stopLossText2.getText().toString() != null
                && !"".equals(owner.stopLossText2.getText().toString())
                && !".".equals(owner.stopLossText2.getText().toString())) 
        {
            // step up by 0.01, not above the upper bound
            double value;
            // Parsing assumes the text is numeric; the guard above only rules out "" and ".", so
            // input like "1.2.3" would throw here.
            double newStopLoss = Double.valueOf(owner.stopLossText2.getText().toString());
            value=newStopLoss+ 0.01;
            // The cap uses >=, so a value that reaches the upper bound exactly is replaced by the
            // parsed bound, e.g. 10.00 + 0.01 against a bound of 10.01 gives 10.01.
            if(value>= Double.parseDouble(owner.upperStopSell.getText().toString()))
            {
                value=Double.parseDouble(owner.upperStopSell.getText().toString());
            }
            Message msg = owner.uiHandler.obtainMessage();
            Bundle b = new Bundle();
            // Code 101 tells the handler the "change" double is a new stop loss price.
            b.putInt("total", 101);
            b.putDouble("change", value);
            msg.setData(b);
            // message for handler to adjust prices
            owner.uiHandler.sendMessage(msg);
        }
        else 
        {
            // error messages and dialogs to launch
            if ("0".equals(owner.buyOrSell)) {
                // With an empty or "." field, the text shown depends on buyOrSell; any value other
                // than "0" or "1" shows no dialog.
                owner.messageText.setText("停损买入价须高于市场卖价至少" + owner.stopSpreadValue + "美元。"
                        + "错误号10108");
                dialog.show();
            } else if ("1".equals(owner.buyOrSell)) {
                owner.messageText.setText("委托单价格超出可接受范围（↑↓" + owner.stopSpread
                        + "美金）。错误号10112");
                dialog.show();
            }
        }
    }
}
