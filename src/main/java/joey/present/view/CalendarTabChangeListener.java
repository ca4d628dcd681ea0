/*
 * Handles tab changes on CalendarViewTab. Choosing tab1 opens StartView and choosing tab5 opens
 * LoginTab; either way the current tab activity finishes. Other tab ids are ignored.
 */
package joey.present.view;

import android.content.Intent;
import android.widget.TabHost;

import joey.present.trade.ui.LoginTab;

final class CalendarTabChangeListener implements
		TabHost.OnTabChangeListener {
	final CalendarViewTab tab;

	CalendarTabChangeListener(CalendarViewTab calendarviewtab) {
		super();
		tab = calendarviewtab;
	}

	public final void onTabChanged(String s) {
		if ("tab1".equals(s)) {
			Intent intent = new Intent(tab, StartView.class);
			intent.addCategory("android.intent.category.HOME");
			// 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target is
			// brought forward and the activities above it are closed.
			intent.addFlags(0x4000000);
			tab.startActivity(intent);
			tab.finish();
		}

		if ("tab5".equals(s)) {
			Intent intent = new Intent(tab, LoginTab.class);
			intent.addCategory("android.intent.category.HOME");
			intent.addFlags(0x4000000);
			tab.startActivity(intent);
			tab.finish();
			// Turns off the transition animation for the switch to the login screen.
			tab.overridePendingTransition(0, 0);
		}
	}
}
