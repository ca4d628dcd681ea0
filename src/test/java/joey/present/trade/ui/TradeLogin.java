package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.trade.conn.SocketHolder;
import standin.StandInServer;

/**
 * Test fixture: logs a stand-in account in through the simulated login tab (ModelJY, typed account and
 * password, its login button) and hands back the trading screen with its market tab loaded. The host's only
 * part: running the TcpService that ModelJY starts (Robolectric merely records startService).
 */
public final class TradeLogin {

	public static final String PASSWORD = "123456";

	/** The login screen, the service and the trading screen of the last login. */
	public static ActivityController<ModelJY> model;
	public static ServiceController<TcpService> service;
	public static ActivityController<TradingJY> trading;

	private TradeLogin() {
	}

	/** Starts ModelJY as LoginTab's "tab2" starts it, types the account and password and clicks login. */
	public static ActivityController<ModelJY> openModel() throws Exception {
		StandInServer.start();
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), ModelJY.class);
		tab.putExtra("logintype", "simu");
		model = Robolectric.buildActivity(ModelJY.class, tab).setup();
		return model;
	}

	/** Clicks login with these fields; runs the service ModelJY starts, if it starts one. */
	public static void clickLogin(ModelJY m, String account, String password) throws Exception {
		m.accountInput.setText(account);
		m.passwordInput.setText(password);
		m.findViewById(0x7f0b016d).performClick();
		runStartedService();
	}

	/** The host's part of startService: runs the TcpService a login screen has just started, if any. */
	public static ServiceController<TcpService> runStartedService() {
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		Intent started = shadowOf(app).getNextStartedService();
		if (started != null) {
			assertEquals(TcpService.class.getName(), started.getComponent().getClassName());
			service = Robolectric.buildService(TcpService.class, started).create().startCommand(0, 1);
		}
		return service;
	}

	/** Logs account in (password 123456) and returns the trading screen, tab 0 loaded. */
	public static TradingJY login(String account) throws Exception {
		final ModelJY m = openModel().get();
		clickLogin(m, account, PASSWORD);
		assertNotNull("ModelJY started no TcpService", service);
		assertTrue("no TradingJY started", idleUntil(() -> peekTrading(m) != null));
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(account, next.getStringExtra("username"));
		tabHostReady();
		trading = Robolectric.buildActivity(TradingJY.class, next).setup();
		final TradingJY t = trading.get();
		show(t, 0);
		boolean ok = idleUntil(() -> {
			JYMktCenterView mkt = market(t);
			return mkt != null && BuyPriceConfig.prdCode != null && mkt.quoteListView.getAdapter().getCount() > 0;
		});
		assertTrue("market tab not loaded", ok);
		shadowOf(Looper.getMainLooper()).idle();
		return t;
	}

	/**
	 * Host glue: TabActivity starts its tabs through ActivityThread.startActivityNow, which on SDK 35 (flag
	 * sandbox_activity_sdk_based_context on) asks the thread's system context, null under Robolectric, whether
	 * the intent is an SDK-sandbox one. The flag is turned off, as on the devices the app was written for.
	 */
	public static void tabHostReady() throws Exception {
		ClassLoader loader = TradeLogin.class.getClassLoader();
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags", true, loader);
		Object current = ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS");
		Class<?> fake = Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl", true, loader);
		if (!fake.isInstance(current)) {
			Class<?> featureFlags = Class.forName("com.android.sdksandbox.flags.FeatureFlags", true, loader);
			Object off = fake.getConstructor(featureFlags).newInstance(current);
			fake.getMethod("setFlag", String.class, boolean.class)
					.invoke(off, "com.android.sdksandbox.flags.sandbox_activity_sdk_based_context", false);
			ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", off);
		}
	}

	private static Intent peekTrading(ModelJY m) {
		Intent next = shadowOf(m).peekNextStartedActivity();
		return next != null && TradingJY.class.getName().equals(next.getComponent().getClassName()) ? next : null;
	}

	/** The market centre (tab 0) of the trading screen. */
	public static JYMktCenterView market(TradingJY t) {
		return (JYMktCenterView) t.getLocalActivityManager().getActivity("tab1");
	}

	/**
	 * Starts the current tab's activity as TabHost's intent content does (LocalActivityManager.startActivity with
	 * the tab's tag and intent): Robolectric's ShadowTabHost only records the tabs. Returns the tab's activity.
	 */
	public static Activity show(TabActivity t, int index) {
		TabHost host = t.getTabHost();
		if (host.getCurrentTab() != index) {
			host.setCurrentTab(index);
		}
		TabHost.TabSpec spec = shadowOf(host).getCurrentTabSpec();
		t.getLocalActivityManager().startActivity(spec.getTag(), shadowOf(spec).getContentAsIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return t.getLocalActivityManager().getActivity(spec.getTag());
	}

	/** The market list view of tab 0. */
	public static ListView marketList(TradingJY t) {
		return market(t).quoteListView;
	}

	/** Ends the session: closes the trading and login screens, stops the service and resets the login's statics. */
	public static void logout() {
		try {
			if (trading != null) {
				trading.pause().stop().destroy();
			}
		} catch (RuntimeException e) {
			// a screen already finished
		}
		try {
			if (model != null) {
				model.pause().stop().destroy();
			}
		} catch (RuntimeException e) {
			// already finished
		}
		if (service != null) {
			service.destroy();
		}
		try {
			if (SocketHolder.channel != null) {
				SocketHolder.channel.close();
			}
		} catch (java.io.IOException e) {
			// closed
		}
		shadowOf(Looper.getMainLooper()).idle();
		SocketHolder.channel = null;
		trading = null;
		model = null;
		service = null;
		ModelJY.debugMode = false;
		TradingJY.running = false;
		TradingJY.networkConnected = false;
		LoginTab.accountName = null;
		LoginTab.accountToken = null;
		LoginTab.dialogCode = 0;
		LoginTab.finishRequested = false;
		JYMktCenterView.userStatus = 0;
		JYwtmxview.pendingOrders.clear();
		BuyPriceConfig.prdCode = null;
		RuntimeEnvironment.getApplication().getSharedPreferences("userdata_simu", 0).edit().clear().commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("userdata", 0).edit().clear().commit();
	}
}
