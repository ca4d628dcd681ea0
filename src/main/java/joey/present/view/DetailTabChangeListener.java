/*
 * Keeps DetailTab.currentTab in step with the tab host. On tab1 it leaves for StartView and on
 * tab5 for LoginTab, clearing the activities above the target and finishing DetailTab.
 */
package joey.present.view;

import android.content.Intent;
import android.widget.TabHost;

import joey.present.trade.ui.LoginTab;

final class DetailTabChangeListener implements
		TabHost.OnTabChangeListener {
	final DetailTab tab;

	DetailTabChangeListener(DetailTab detailtab) {
		super();
		tab = detailtab;
	}

	public final void onTabChanged(String s) {
		// The index is recorded before anything else, so DetailGestureListener's check works from
		// the tab the user actually chose.
		tab.currentTab = tab.tabHost.getCurrentTab();
		if ("tab1".equals(s)) {
			Intent intent = new Intent(tab, StartView.class);
			intent.addCategory("android.intent.category.HOME");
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
			tab.overridePendingTransition(0, 0);
		}
	}
}
