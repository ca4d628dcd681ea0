/*
 * Tab listener that leaves the tab activity when "tab1" or "tab5" is selected. It starts StartView
 * or LoginTab with the HOME category and a flag, then finishes the tab activity; other tab ids do
 * nothing.
 */
package joey.present.view;

import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;

import joey.present.trade.ui.LoginTab;

final class TabChangeListener
	implements android.widget.TabHost.OnTabChangeListener
{
	final TabActivity tab;

	TabChangeListener(TabActivity tab)
	{
		this.tab = tab;
	}

	public final void onTabChanged(String tabId)
	{
		if ("tab1".equals(tabId))
		{
			Intent intent = new Intent(tab, StartView.class);
			intent.addCategory("android.intent.category.HOME");
			intent.addFlags(67108864);
			tab.startActivity(intent);
			tab.finish();
		}
		if ("tab5".equals(tabId))
		{
			Intent intent = new Intent(tab, LoginTab.class);
			intent.addCategory("android.intent.category.HOME");
			intent.addFlags(67108864);
			tab.startActivity(intent);
			tab.finish();
			// Only for tab5, zero resource ids turn off the transition animation after finish().
			tab.overridePendingTransition(0, 0);
		}
	}
}
