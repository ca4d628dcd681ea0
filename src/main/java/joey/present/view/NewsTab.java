/*
 * Hosts five tabs, each launching its activity with the same extras this activity was started
 * with, and selects the watch-list or news tab from the "selected" extra. onCreate adds the tabs
 * while TabHost's private mCurrentTab is held at -2 through reflection, then restores it to 0. It
 * then calls setCurrentTab and finally attaches NewsTabChangeListener.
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
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import joey.present.trade.ui.LoginTab;

public class NewsTab extends TabActivity {
	private TabHost tabHost;

	/**
	 * Inflates a fresh indicator with no parent on each call, because one view cannot be shared
	 * between tabs.
	 */
	private View createIndicatorView(String tabText) {
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, null);
		TextView text = (TextView) tabIndicator
				.findViewById(R.id.text_indicator);
		text.setText(tabText);
		return tabIndicator;
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(paramBundle);

		setContentView(R.layout.zx);

		// getExtras returns null when the intent carries none, so callers must pass a bundle or
		// the getString calls below throw.
		Bundle bundleInit = getIntent().getExtras();

		String selected = bundleInit.getString("selected");
		String selectedex = bundleInit.getString("selectedex");

		tabHost = this.getTabHost();

		// Reset the current tab so adding tabs does not start the first one
		try {
			// If the field cannot be found or set, the exception is printed and the tabs are still
			// added.
			Field field = tabHost.getClass().getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			field.setInt(tabHost, -2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		TabSpec simpleTab = tabHost
				.newTabSpec("tab1")
				.setIndicator(createIndicatorView("首页"))
				.setContent(
						new Intent(this, StartView.class).putExtras(bundleInit));

		tabHost.addTab(simpleTab);

		TabSpec simpleTab2 = tabHost
				.newTabSpec("tab2")
				.setIndicator(createIndicatorView("自选"))
				.setContent(
						new Intent(this, OptionalView.class)
								.putExtras(bundleInit).addFlags(
										Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(simpleTab2);

		TabSpec simpleTab4 = tabHost
				.newTabSpec("tab3")
				.setIndicator(createIndicatorView("资讯"))
				.setContent(
						new Intent(this, NewsView.class).putExtras(bundleInit));

		tabHost.addTab(simpleTab4);

		TabSpec simpleTab3 = tabHost
				.newTabSpec("tab4")
				.setIndicator(createIndicatorView("日历"))
				.setContent(
						new Intent(this, CalendarView.class)
								.putExtras(bundleInit));
		tabHost.addTab(simpleTab3);

		TabSpec simpleTab5 = tabHost
				.newTabSpec("tab5")
				.setIndicator(createIndicatorView("交易"))
				.setContent(
						new Intent(this, LoginTab.class).putExtras(bundleInit));
		tabHost.addTab(simpleTab5);

		try {
			// Putting the index back to 0 gives setCurrentTab below a valid previous tab to switch
			// away from.
			Field field = tabHost.getClass().getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			field.setInt(tabHost, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For example, selected = "mychoicetab" shows index 1, the OptionalView tab; any other
		// value, including null, shows index 2, NewsView.
		if ("mychoicetab".equals(selected)) {
			tabHost.setCurrentTab(1);
		} else {
			tabHost.setCurrentTab(2);
		}
		// Attached after the initial selection, so that selection does not reach the listener.
		tabHost.setOnTabChangedListener(new NewsTabChangeListener(this));
	}

	@Override
	protected void onStart() {
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
