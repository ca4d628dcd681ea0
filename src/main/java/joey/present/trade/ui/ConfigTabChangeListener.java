/*
 * Tab-change listener that ConfigLoadTask installs on the login tab host; each tab switch only
 * makes a static AppLogger.log call, and the tab id is ignored.
 */
package joey.present.trade.ui;

import android.widget.TabHost;

import joey.present.util.AppLogger;

final class ConfigTabChangeListener implements TabHost.OnTabChangeListener {
	final ConfigLoadTask task;

	ConfigTabChangeListener(ConfigLoadTask paramConfigLoadTask1) {
		task = paramConfigLoadTask1;
	}

	public final void onTabChanged(String paramString) {
		AppLogger localAppLogger = task.owner.dataManager;
		AppLogger.log();
	}
}
