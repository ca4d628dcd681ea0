/*
 * Worker started by TrueJYResultHandler on result 101. It saves the account field's text as
 * "historyName" in both TrueJY preference files, then calls TrueJY.sendLogin() on this thread
 * rather than the UI thread.
 */
package joey.present.trade.ui;

import android.content.SharedPreferences;

import java.io.IOException;

final class SaveHistoryNameThread extends Thread {
    final TrueJYResultHandler outer;

    SaveHistoryNameThread(final TrueJYResultHandler outer, final String strings) {
        super(strings);
        this.outer = outer;
    }

    @Override
    public final void run() {
        try {
            final SharedPreferences.Editor editor = this.outer.outer.realUserPrefs.edit();
            final SharedPreferences.Editor simUser = this.outer.outer.userPrefs.edit();
            editor.putString("historyName", this.outer.outer.accountInput.getText().toString());
            simUser.putString("historyName", this.outer.outer.accountInput.getText().toString());
            this.outer.outer.logger.log();
            // Both commits finish before sendLogin(), so the history name stays saved even if
            // sending throws. An IOException is only printed, with no retry and no message to the
            // user.
            editor.commit();
            simUser.commit();
            this.outer.outer.sendLogin();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
