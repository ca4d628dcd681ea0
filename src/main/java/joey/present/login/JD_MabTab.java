package joey.present.login;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import joey.present.R;
import joey.present.view.CalendarViewTab;
import joey.present.view.MainTab;
import joey.present.view.StartView;

/**
 * Two tabs: home ("tab1", which returns to StartView) and the price board, opened on the price
 * board with the launching intent's extras.
 */
public class JD_MabTab extends TabActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.zx);
		TabHost tabHost = getTabHost();
		CalendarViewTab.setCurrentTabField(tabHost, -2);
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("首页")
				.setContent(new Intent(this, StartView.class)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("行情")
				.setContent(new Intent(this, MainTab.class).putExtras(getIntent())));
		CalendarViewTab.setCurrentTabField(tabHost, 0);
		// Index 1 is "tab2", the price board. The change listener is set after this call, so this
		// first selection never reaches TabToHomeListener.
		tabHost.setCurrentTab(1);
		tabHost.setOnTabChangedListener(new TabToHomeListener(this));
	}
}
