/*
 * Tab-change listener for JD_MabTab: selecting the tab with ID "tab1" starts StartView with the
 * HOME category and a numeric flag, then finishes the tab activity; any other tab ID is ignored.
 */
package joey.present.login;

import android.content.Intent;
import android.widget.TabHost;

import joey.present.view.StartView;

final class TabToHomeListener implements TabHost.OnTabChangeListener {
	final JD_MabTab tab;

	TabToHomeListener(JD_MabTab mabTab) {
		this.tab = mabTab;
	}

	public final void onTabChanged(String tabId) {
		if ("tab1".equals(tabId)) {
			Intent intent = new Intent(this.tab, StartView.class);
			intent.addCategory("android.intent.category.HOME");
			intent.addFlags(67108864);
			this.tab.startActivity(intent);
			this.tab.finish();
		}
	}
}
