/*
 * Watches the limit price field. Each edit is trimmed to two decimals. While the owner's
 * stopModeFlag is 0, each change posts message 103 to uiHandler, carrying the owner's nowPriceText
 * as a String.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import joey.present.util.AppLogger;

/**
 * Keeps at most two decimal places and reports limit price changes.
 *
 */
final class LimitPriceBuyWatcher implements TextWatcher {

    final JjwtkcView_xg owner;

    LimitPriceBuyWatcher(JjwtkcView_xg target) {
        owner = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        int posDot = temp.indexOf(".");
        // Because the test is posDot > 0, a leading dot is never trimmed, so ".123" stays as it
        // is.
        if (posDot > 0) { // contains "."
            if (temp.length() - posDot - 1 > 2) { // more than 2 digits after decimal point
                editable.delete(posDot + 3, posDot + 4);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text sent is read from owner.nowPriceText, not from s. Deleting in afterTextChanged
        // fires the watchers again, so the trimmed value is sent in a message of its own.
        if (owner.stopModeFlag == 0) {
            Message msg = owner.uiHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("total", 103);
            String logMessage = "限价更改" + owner.nowPriceText.getText().toString();
            AppLogger.log();
            b.putString("change", owner.nowPriceText.getText().toString());
            msg.setData(b);
            owner.uiHandler.sendMessage(msg);
        }
    }
}
