/*
 * Toggles TrueJY's rememberUsername flag and swaps the toggleButton background between
 * checkbox_normal and checkbox_checked. Unchecking also wipes the stored "username" in both
 * realUserPrefs and userPrefs. Checking only sets the flag and writes nothing.
 */
package joey.present.trade.ui;

import android.content.SharedPreferences;
import android.view.View;

import joey.present.R;

final class RememberPasswordToggleListener implements View.OnClickListener {
    final TrueJY outer;

    RememberPasswordToggleListener(final TrueJY outer) {
        this.outer = outer;
    }

    public final void onClick(final View v) {
        if (this.outer.rememberUsername) {
            this.outer.toggleButton.setBackgroundResource( R.drawable.checkbox_normal);
            this.outer.rememberUsername = false;
            final SharedPreferences.Editor editor = this.outer.realUserPrefs.edit();
            final SharedPreferences.Editor simUser = this.outer. userPrefs.edit();
            // An empty string is written rather than removing the key, and commit() saves each
            // editor synchronously before the click returns.
            editor.putString("username", "");
            simUser.putString("username", "");
            editor.commit();
            simUser.commit();
        } else {
            this.outer.toggleButton.setBackgroundResource( R.drawable.checkbox_checked);
            this.outer.rememberUsername = true;
        }
    }
}
