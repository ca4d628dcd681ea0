/*
 * The same checkbox toggle for the ModelJY_Dasai screen: btnClear shows the state and
 * rememberUserName holds it. Turning it off blanks "username" in both userPrefs and userPrefs_mine
 * at once. Turning it on only flips the flag and the image.
 */
package joey.present.trade.ui;

import android.content.SharedPreferences;
import android.view.View;

import joey.present.R;

final class RememberUsernameToggleListener implements View.OnClickListener {
    final ModelJY_Dasai outer;

    RememberUsernameToggleListener(final ModelJY_Dasai outer) {
        this.outer = outer;
    }

    public final void onClick(final View v) {
            if (this.outer.rememberUserName) {
                this.outer.btnClear.setBackgroundResource( R.drawable.checkbox_normal);
                this.outer.rememberUserName = false;
                final SharedPreferences.Editor editor = this.outer.userPrefs.edit();
                final SharedPreferences.Editor simUser = this.outer.userPrefs_mine.edit();
                // Both preference files get an empty string, so a later read of "username" from
                // either returns "" instead of the old name.
                editor.putString("username", "");
                simUser.putString("username", "");
                editor.commit();
                simUser.commit();
            } else {
                this.outer.btnClear.setBackgroundResource( R.drawable.checkbox_checked);
                this.outer.rememberUserName = true;
            }
    }
}
