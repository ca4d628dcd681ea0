package joey.present.view;

import joey.present.R;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import joey.present.trade.ui.LoginTab;

/**
 * Tab host of a market's price board (extras selected, selectedname, selectedex, btn): home,
 * board, watch list, news and trading. The board is PriceViewTTJ for the "ttj" market, else
 * PriceView. Every tab gets the launching intent's extras.
 */
public class MainTab extends TabActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		// The feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.maintab);
		Bundle extras = getIntent().getExtras();
		// Only the exact key "ttj" picks PriceViewTTJ. A missing selected gives PriceView.
		Class<?> board = "ttj".equals(extras.getString("selected")) ? PriceViewTTJ.class : PriceView.class;
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("首页")
				.setContent(new Intent(this, StartView.class).putExtras(extras)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("行情")
				.setContent(new Intent(this, board).putExtras(extras)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("自选")
				.setContent(new Intent(this, OptionalView.class).putExtras(extras)));
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("资讯")
				.setContent(new Intent(this, NewsView.class).putExtras(extras)));
		tabHost.addTab(tabHost.newTabSpec("tab5").setIndicator("交易")
				.setContent(new Intent(this, LoginTab.class).putExtras(extras)));
		// The host opens on the board (index 1), not the home tab.
		tabHost.setCurrentTab(1);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}
}
