/*
 * Watches the stop loss field. Edits are cut to two decimals, and while owner.stopModeFlag is 1
 * each change posts message 103 carrying owner.stopLossText. LimitPriceBuyWatcher uses the same
 * code but sends only when the flag is 0, so the flag decides which field feeds case 103.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import joey.present.util.AppLogger;

/**
 * Keeps at most two decimal places and reports stop loss price changes.
 */
final class StopLossPriceWatcher implements TextWatcher {

    final JjwtkcView_xg owner;

    StopLossPriceWatcher(JjwtkcView_xg target) {
        owner = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        int posDot = temp.indexOf(".");
        if (posDot > 0) { // contains "."
            if (temp.length() - posDot - 1 > 2) { // more than 2 digits after decimal point
                // For "5.678", posDot is 1 and three digits follow, so delete(4, 5) gives "5.67".
                // The deletion fires this watcher again, which keeps trimming until at most two
                // decimals remain.
                editable.delete(posDot + 3, posDot + 4);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from owner.stopLossText rather than s, and each trim edit sends its own
        // message as well.
        if (owner.stopModeFlag == 1) {
            Message msg = owner.uiHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("total", 103);
            String logMessage = "停损更改" + owner.stopLossText.getText().toString();
            AppLogger.log();
            b.putString("change", owner.stopLossText.getText().toString());
            msg.setData(b);
            owner.uiHandler.sendMessage(msg);
        }
    }
}
