/*
 * Builds the five-tab host and opens it on the fourth tab. It pins TabHost's private current index
 * around the addTab calls, switches to the calendar tab, and only then attaches the change
 * listener.
 */
package joey.present.view;

import joey.present.R;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import java.lang.reflect.Field;

import joey.present.trade.ui.LoginTab;

/**
 * The same five tabs as NewsTab, opened on the calendar tab. Every tab gets the launching intent's
 * extras.
 */
public class CalendarViewTab extends TabActivity {

	/**
	 * Each tab gets its own inflated indicator view holding its label.
	 */
	private View createIndicatorView(String tabText) {
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);
		((TextView) tabIndicator.findViewById(R.id.text_indicator)).setText(tabText);
		return tabIndicator;
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(paramBundle);
		setContentView(R.layout.zx);
		Bundle bundleInit = getIntent().getExtras();
		TabHost tabHost = getTabHost();
		// As in NewsTab: mCurrentTab -2 keeps addTab from starting the first tab's activity.
		setCurrentTabField(tabHost, -2);
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(createIndicatorView("首页"))
				.setContent(new Intent(this, StartView.class).putExtras(bundleInit)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(createIndicatorView("自选"))
				.setContent(new Intent(this, OptionalView.class).putExtras(bundleInit)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator(createIndicatorView("资讯"))
				.setContent(new Intent(this, NewsView.class).putExtras(bundleInit)));
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator(createIndicatorView("日历"))
				.setContent(new Intent(this, CalendarView.class).putExtras(bundleInit)));
		tabHost.addTab(tabHost.newTabSpec("tab5").setIndicator(createIndicatorView("交易"))
				.setContent(new Intent(this, LoginTab.class).putExtras(bundleInit)));
		// Restores a valid index so that setCurrentTab(3) starts from a real tab instead of -2.
		setCurrentTabField(tabHost, 0);
		// Index 3 is the fourth tab, the calendar.
		tabHost.setCurrentTab(3);
		// Attached after the switch, so the initial selection does not notify the listener.
		tabHost.setOnTabChangedListener(new CalendarTabChangeListener(this));
	}

	/** Sets TabHost's private mCurrentTab (only logged when the platform lacks the field). */
	public static void setCurrentTabField(TabHost tabHost, int index) {
		try {
			Field field = TabHost.class.getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			field.setInt(tabHost, index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
