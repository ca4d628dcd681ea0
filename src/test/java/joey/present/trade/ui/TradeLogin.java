package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import joey.present.R;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.trade.conn.SocketHolder;
import standin.QuoteFeed;
import standin.StandInServer;
import standin.TradeServer;

/**
 * Test fixture: logs a stand-in account in through the simulated login tab (ModelJY, typed account and
 * password, its login button) and hands back the trading screen with its market tab loaded. The host's only
 * part: running the TcpService that ModelJY starts (Robolectric merely records startService). Also the trading
 * tests' shared set-up: the stand-ins with quotes held, the reset after each test, the server clock, the market's
 * order dialog, the account's positions and orders, the screens started and their texts.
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
		model = loginScreen(ModelJY.class, "simu");
		return model;
	}

	/** Starts a login screen as LoginTab's tab starts it: its class and its "logintype" extra. */
	public static <T extends Activity> ActivityController<T> loginScreen(Class<T> screen, String loginType) {
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), screen);
		tab.putExtra("logintype", loginType);
		return Robolectric.buildActivity(screen, tab).setup();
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
		close(trading);
		close(model);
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
		ModelJY.loginInProgress = false;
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

	/** Closes a screen a test started, if any; one that has already finished is passed over. */
	public static void close(ActivityController<?> screen) {
		try {
			if (screen != null) {
				screen.pause().stop().destroy();
			}
		} catch (RuntimeException e) {
			// already finished
		}
	}

	/** The screens started through start(), closed by reset() (result screens keep static state while open). */
	static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	/** Starts the activity the intent names, as the app would; reset() closes it. */
	static <T extends Activity> T start(Intent intent, Class<T> expected) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
		started.add(c);
		return c.get();
	}

	/** The next activity the screen started, after the looper ran until it did. */
	static Intent nextStarted(final Activity screen) throws Exception {
		assertTrue("no result screen", idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
		return shadowOf(screen).getNextStartedActivity();
	}

	/** For a trading test's @BeforeClass: starts the stand-ins and holds their quotes still (QuoteFeed.autoMove off). */
	static void serversWithQuotesHeld() throws Exception {
		StandInServer.start();
		QuoteFeed.autoMove = false;
	}

	/**
	 * For a trading test's @After: closes the screens start() started, logs out, and puts back the stand-in's clock,
	 * the account's positions and orders, the trade-time flag and the dialogs.
	 */
	static void reset(String account) {
		for (ActivityController<?> c : started) {
			close(c);
		}
		started.clear();
		logout();
		TradeServer.timeOffset = 0;
		TradeServer.account(account).positions.clear();
		TradeServer.account(account).orders.clear();
		JYMktCenterView.hasTradeTime = false;
		ShadowDialog.reset();
	}

	/** Moves the stand-in's clock to the coming weekday (Calendar constant) at hour:minute; returns that time in seconds. */
	static int moveServerClock(int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		while (c.get(Calendar.DAY_OF_WEEK) != day) {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		TradeServer.timeOffset = (int) ((c.getTimeInMillis() - now) / 1000);
		return (int) (c.getTimeInMillis() / 1000);
	}

	/** Server clock on the coming Wednesday at noon, inside the weekly trading days. */
	static void wednesdayNoon() {
		moveServerClock(Calendar.WEDNESDAY, 12, 0);
	}

	/** Logs account in with the server clock on Wednesday noon and waits for the server's time and trading hours. */
	static TradingJY loginInTradingHours(String account) throws Exception {
		wednesdayNoon();
		TradingJY t = login(account);
		assertTrue(idleUntil(() -> JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime > 0));
		return t;
	}

	/** Clicks the buy (or sell) cell of the market centre's row; the dialog it shows (the order dialog or a refusal). */
	static Dialog orderDialog(JYMktCenterView market, int row, boolean buy) {
		ListView list = market.quoteListView;
		list.getAdapter().getView(row, null, list).findViewById(buy ? R.id.buy_border : R.id.sale_border).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** The gold row's buy (or sell) cell, then the order dialog's button: the intent of the screen it starts. */
	static Intent orderScreen(JYMktCenterView market, boolean buy, int button, Class<? extends Activity> screen) {
		View choice = orderDialog(market, 0, buy).findViewById(button);
		assertNotNull("no such button in the order dialog", choice);
		choice.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** A 1-lot gold buy held by the account. */
	static TradeServer.Position goldBuy(String account) {
		TradeServer.Position p = new TradeServer.Position();
		p.oid = "20130610000101";
		p.prdid = 0;
		p.dir = 0;
		p.lot = 1;
		p.price = 1640.5;
		p.margin = 1000;
		p.time = (int) (System.currentTimeMillis() / 1000);
		TradeServer.account(account).positions.add(p);
		return p;
	}

	/** A pending order of the account: product, type (1 limit, 2 stop), direction, lots, stop and limit. */
	static TradeServer.Order pendingOrder(String account, String oid, int prdid, int optype, int dir, double lot, float stop,
			float limit) {
		TradeServer.Order o = new TradeServer.Order();
		o.oid = oid;
		o.prdid = (byte) prdid;
		o.optype = (byte) optype;
		o.dir = (byte) dir;
		o.lot = lot;
		o.stop = stop;
		o.limit = limit;
		o.time = (int) (System.currentTimeMillis() / 1000);
		TradeServer.account(account).orders.add(o);
		return o;
	}

	/** Links an advanced order's pair as the server holds it: the open order (validflag 2) and the close that waits for it (1). */
	static void linkPair(TradeServer.Order open, TradeServer.Order close) {
		open.validflag = 2;
		open.roid = close.oid;
		close.validflag = 1;
		close.positiondir = 1;
		close.roid = open.oid;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
