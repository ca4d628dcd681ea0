/*
 * Fetches a remote configuration string on a worker thread, then builds the login tab host from
 * it. doInBackground runs the HTTP fetch through the owner's dataStore and stores any non-null
 * result in the owner's loginType. onPostExecute then runs on the UI thread and reads the first
 * character of loginType. It records that character under "dasai_switch" in userPrefs and adds two
 * or three tabs. It then applies a pending JDApplication.xgTitle tab request and installs a
 * tab-change listener. The task and its LoginTab share loginType, tabHost and userPrefs.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.TabHost;

import joey.present.util.AppLogger;

final class ConfigLoadTask extends AsyncTask {
	final LoginTab owner;

	ConfigLoadTask(LoginTab paramLoginTab) {
		owner = paramLoginTab;
	}

	/**
	 * Returns null on every path, and any exception is swallowed, so the only output is the write
	 * to the owner's loginType.
	 */
	private Void fetchConfig() {
		try {
			// A failed fetch (null) keeps the earlier value: the switch stored by the last fetch.
			String config = owner.dataStore.httpGet("http://m.config-server.example:3357/gw_app_config.xml?config=contestmode");
			if (config != null) {
				owner.loginType = config;
			}
		} catch (Exception localException) {
		}
		return null;
	}

	/**
	 * Runs on the worker thread; the null it returns reaches onPostExecute, which works only from
	 * the owner's fields.
	 */
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return fetchConfig();
	}

	protected final void onPostExecute(Object paramObject) {
		super.onPostExecute((Void) paramObject);
		Intent localIntent1;
		TabHost.TabSpec localTabSpec1;
		// Throws if loginType is empty; only "0" or "1" add tabs, any other first character adds
		// none.
		String str = owner.loginType.substring(0, 1);
		// Mode "0" stores "0" and adds two tabs: tab1 opens TrueJY with logintype "real" and tab2
		// opens ModelJY with "simu", using the first and second indicator views.
		if ("0".equals(str)) {
			AppLogger localAppLogger = owner.dataManager;
			AppLogger.log();
			SharedPreferences.Editor localEditor = owner.userPrefs.edit();
			localEditor.putString("dasai_switch", "0");
			localEditor.commit();
			localIntent1 = new Intent(owner, TrueJY.class);
			localIntent1.putExtra("logintype", "real");
			localTabSpec1 = owner.tabHost.newTabSpec("tab1").setIndicator(LoginTab.createFirstTabView(owner)).setContent(localIntent1);
			owner.tabHost.addTab(localTabSpec1);
			Intent localIntent2 = new Intent(owner, ModelJY.class);
			localIntent2.putExtra("logintype", "simu");
			TabHost.TabSpec localTabSpec2 = owner.tabHost.newTabSpec("tab2").setIndicator(LoginTab.createSecondTabView(owner)).setContent(localIntent2);
			owner.tabHost.addTab(localTabSpec2);
		} else if ("1".equals(str)) {
			AppLogger localAppLogger = owner.dataManager;
			AppLogger.log();
			SharedPreferences.Editor localEditor1 = owner.userPrefs.edit();
			localEditor1.putString("dasai_switch", "1");
			localEditor1.commit();
			localIntent1 = new Intent(owner, TrueJY.class);
			localIntent1.putExtra("logintype", "real");
			localTabSpec1 = owner.tabHost.newTabSpec("tab1").setIndicator(LoginTab.createThirdTabView(owner)).setContent(localIntent1);
			owner.tabHost.addTab(localTabSpec1);
			Intent localIntent3 = new Intent(owner, ModelJY.class);
			localIntent3.putExtra("logintype", "simu");
			TabHost.TabSpec localTabSpec3 = owner.tabHost.newTabSpec("tab2").setIndicator(LoginTab.createFourthTabView(owner)).setContent(localIntent3);
			owner.tabHost.addTab(localTabSpec3);
			Intent localIntent4 = new Intent(owner, ModelJY_Dasai.class);
			localIntent4.putExtra("logintype", "simu_dasai");
			TabHost.TabSpec localTabSpec4 = owner.tabHost.newTabSpec("tab3").setIndicator(LoginTab.createFifthTabView(owner)).setContent(localIntent4);
			owner.tabHost.addTab(localTabSpec4);
		}
		// xgTitle is a one-shot request for the starting tab: "simu" selects index 1, "simu_dasai"
		// selects index 2, and a match clears it so later runs do not switch again; any other
		// value stays set.
		if (JDApplication.xgTitle != null) {
			AppLogger localAppLogger = owner.dataManager;
			str = "onResume->logintype->" + JDApplication.xgTitle;
			AppLogger.log();
			if (JDApplication.xgTitle.equals("simu")) {
				owner.tabHost.setCurrentTab(1);
				localAppLogger = owner.dataManager;
				AppLogger.log();
				JDApplication.xgTitle = null;
			} else {
				if (JDApplication.xgTitle.equals("simu_dasai")) {
					owner.tabHost.setCurrentTab(2);
					localAppLogger = owner.dataManager;
					AppLogger.log();
					JDApplication.xgTitle = null;
				}
			}
		}
		// Registered after the tabs are added and selected, so those selections above are not
		// reported to it.
		owner.tabHost.setOnTabChangedListener(new ConfigTabChangeListener(this));
	}
}
