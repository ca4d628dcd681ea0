package joey.present.view;

import joey.present.R;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Window;
import android.widget.TabHost;

import joey.present.trade.ui.LoginTab;

/**
 * Quote detail host (extras code, name, selected, ex, forwarded to every tab): home, time-share,
 * K-line, ticks and trading. The app's own market (ex "12") uses the JD variants of the two charts.
 * A fling moves between the two charts (DetailGestureListener).
 */
public class DetailTab extends TabActivity {
	int currentTab;
	TabHost tabHost;
	GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle bundle) {
		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.detailtab);
		Bundle extras = getIntent().getExtras();
		// Only the exact value "12" selects the JD charts. A missing ex gives false and the
		// standard charts.
		boolean jd = "12".equals(extras.getString("ex"));
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("首页")
				.setContent(new Intent(this, StartView.class).putExtras(extras)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("分时")
				.setContent(new Intent(this, jd ? JD_TimeDataView.class : TimeDataView.class).putExtras(extras)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("K线")
				.setContent(new Intent(this, jd ? JD_KlineView.class : KLineView.class).putExtras(extras)));
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("分笔")
				.setContent(new Intent(this, FenbiView.class).putExtras(extras)));
		tabHost.addTab(tabHost.newTabSpec("tab5").setIndicator("交易")
				.setContent(new Intent(this, LoginTab.class).putExtras(extras)));
		// The host opens on the time-share chart (index 1). currentTab tracks the shown tab, so
		// keep it in step with every setCurrentTab.
		tabHost.setCurrentTab(1);
		currentTab = 1;
		// The detector is built here but fed by the touch listener set on the tab host below.
		gestureDetector = new GestureDetector(this, new DetailGestureListener(this, (byte) 0));
		tabHost.setOnTouchListener(new DetailTouchListener(this));
		tabHost.setOnTabChangedListener(new DetailTabChangeListener(this));
	}
}
