/*
 * Routes TrueJY's login messages by the Bundle value "total". Result 101 starts
 * SaveHistoryNameThread, which saves the account name and calls sendLogin(). Result 1 reads
 * TrueJY.loginCode: it closes the loading dialog and clears loginInProgress. It then opens
 * TradingJY on code 0 or passes known codes to openLoginTarget. Any non-zero code also stops the
 * TCP service.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class TrueJYResultHandler extends Handler {
    final TrueJY outer;

    TrueJYResultHandler(final TrueJY outer) {
        this.outer = outer;
    }

    @Override
    public final void handleMessage(final Message msg) {
        int total = msg.getData().getInt("total");
        if (total == 1) {
            outer.session.dismiss();
            // Clearing loginInProgress makes the pending 60-second check in
            // LoginTimeoutCheckRunnable2 skip its timeout dialog.
            outer.loginInProgress = false;
            if (outer.loginCode == 0) {
                // Code 0 opens TradingJY for a result with request code 1, passing the username
                // under the key "username".
                final Intent intent = new Intent();
                intent.setClass(outer, TradingJY.class);
                final Bundle extras = new Bundle();
                extras.putString("username",outer.username);
                intent.putExtras(extras);
                outer.startActivityForResult(intent, 1);
            } else if (outer.loginCode == 1) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 2) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 3) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 4) {
            outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 5) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 6) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 8) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 18) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 32) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 38) {
                outer.openLoginTarget(outer.loginCode);
            } else if (outer.loginCode == 54) {
                outer.openLoginTarget(outer.loginCode);
            }
            // Every non-zero code, listed or not, stops the service started by LoginClickListener
            // and sets serviceIntent to null; on 0 the service keeps running.
            if (outer.loginCode != 0) {
                outer.stopService(outer.serviceIntent);
                outer.serviceIntent = null;
            }
        }
        if (total == 101) {
            outer.logger.log();
            // The login request goes out from this worker thread, because SaveHistoryNameThread
            // calls sendLogin() after its preference commits.
            final Thread thread = new SaveHistoryNameThread(this, "loginButton");
            thread.start();
        }
    }
}
