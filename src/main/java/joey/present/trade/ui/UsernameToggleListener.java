/*
 * Toggles ModelJY's remember-account flag. Turning it off swaps the clear button's background and
 * blanks "username" in both simulatedPrefs and userPrefs. Turning it on only swaps the background
 * and sets the flag.
 */
package joey.present.trade.ui;

import android.content.SharedPreferences;
import android.view.View;

final class UsernameToggleListener implements View.OnClickListener {
	final ModelJY owner;

	UsernameToggleListener(ModelJY paramModelJY) {
		owner = paramModelJY;
	}

	public final void onClick(View paramView) {
		if (owner.rememberAccount) {
			owner.clearButton.setBackgroundResource(2130837753);
			owner.rememberAccount = false;
			SharedPreferences.Editor localEditor1 = owner.simulatedPrefs.edit();
			SharedPreferences.Editor localEditor2 = owner.userPrefs.edit();
			localEditor1.putString("username", "");
			localEditor2.putString("username", "");
			localEditor1.commit();
			localEditor2.commit();
		} else {
			owner.clearButton.setBackgroundResource(2130837754);
			owner.rememberAccount = true;
		}
	}
}
