/*
 * Tab-change handler for NewsTab: tab id "tab1" opens StartView and "tab5" opens LoginTab, each
 * with the home category and FLAG_ACTIVITY_CLEAR_TOP, after which NewsTab finishes; other ids do
 * nothing.
 */
package joey.present.view;

import android.content.Intent;
import android.widget.TabHost;

import joey.present.trade.ui.LoginTab;

final class NewsTabChangeListener implements TabHost.OnTabChangeListener {
	final NewsTab tab;

	NewsTabChangeListener(final NewsTab newsTab) {
		super();
		this.tab = newsTab;
	}

	public final void onTabChanged(final String s) {
		if ("tab1".equals(s)) {
			final Intent intent = new Intent(tab, StartView.class);
			intent.addCategory("android.intent.category.HOME");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			tab.startActivity(intent);
			tab.finish();
		}
		if ("tab5".equals(s)) {
			final Intent intent = new Intent(tab, LoginTab.class);
			intent.addCategory("android.intent.category.HOME");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			tab.startActivity(intent);
			tab.finish();
			// Zero for both animation resources makes the switch to LoginTab run without a
			// transition animation.
			tab.overridePendingTransition(0, 0);
		}
	}
}
