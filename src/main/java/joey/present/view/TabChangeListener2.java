/*
 * Tab change handler for ServerTab. "tab1" returns to StartView and "tab5" opens LoginTab, each
 * finishing ServerTab, while other tab ids do nothing here.
 */
package joey.present.view;

import android.content.Intent;
import android.widget.TabHost;

import joey.present.trade.ui.LoginTab;

final class TabChangeListener2 implements TabHost.OnTabChangeListener {
	final ServerTab tab;
	TabChangeListener2(ServerTab sParet)
	{
		tab = sParet;
	}
	
	
	@Override
	public final void onTabChanged(String tabId) 
	{
		if ("tab1".equals(tabId))
		{
			Intent intent = new Intent(tab, StartView.class);
			intent.addCategory(Intent.CATEGORY_HOME);
			// CLEAR_TOP brings an existing StartView to the top and closes the activities above
			// it, instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			tab.startActivity(intent);
			tab.finish();
		}

		
		
		if ("tab5".equals(tabId))
		{
			Intent intent = new Intent(tab, LoginTab.class);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			tab.startActivity(intent);
			tab.finish();
			tab.overridePendingTransition(0, 0);
		}
		
	}

}
