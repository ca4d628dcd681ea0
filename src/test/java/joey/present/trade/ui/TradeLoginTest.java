/*
 * Robolectric tests of the trading login against the servers StandInServer starts. They cover
 * which tabs LoginTab builds from the fetched config, the refusal of empty fields before any
 * service starts, and the simulated, contest and real logins that run TcpService through
 * TradeLogin and end in a started TradingJY. Each test keeps the screen it opens in screen.
 * release closes that screen, logs out through TradeLogin and puts back the static flags and
 * stored preferences the logins change, so no test sees another's state. The last test compares
 * Md5.md5Hex with the JDK's MD5 over the same text.
 */
package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;
import joey.present.trade.conn.Md5;
import standin.StandInServer;
import standin.TradeServer;

/** The trading login: LoginTab's tabs from the config, and the simulated, contest and real logins. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {

	/**
	 * The screen the current test opened, closed in release; it stays null when the test opened
	 * none, and TradeLogin.close passes over null.
	 */
	private ActivityController<? extends Activity> screen;

	/**
	 * Starts the servers once for the class; every login below connects to them.
	 */
	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@After
	public void release() {
		TradeLogin.close(screen);
		TradeLogin.logout();
		// The server switches and the static login flags of TrueJY and ModelJY_Dasai outlive a
		// test, so each is put back here; the contest and real logins also store their own
		// preferences, cleared next.
		TradeServer.contestMode = false;
		TradeServer.configDown = false;
		TrueJY.loginInProgress = false;
		ModelJY_Dasai.initialized = false;
		RuntimeEnvironment.getApplication().getSharedPreferences("userdata_simu_dasai", 0).edit().clear().commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("userdata_real", 0).edit().clear().commit();
		ShadowDialog.reset();
	}

	/**
	 * Reads a TextView of the latest dialog and fails when no dialog has been shown since the last
	 * ShadowDialog.reset.
	 */
	private static String dialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Starts LoginTab as StartView's login button does and waits for the config's tabs. */
	private TabHost loginTabs() throws Exception {
		ActivityController<LoginTab> c = Robolectric.buildActivity(LoginTab.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginTab.class)).setup();
		screen = c;
		final TabHost host = c.get().getTabHost();
		// The tabs depend on a config fetch, so the looper runs until tab2 exists instead of
		// asserting at once.
		assertTrue(idleUntil(() -> shadowOf(host).getSpecByTag("tab2") != null));
		return host;
	}

	@Test
	public void loginTabsFollowTheConfig() throws Exception {
		TabHost host = loginTabs();
		// With contest mode off, the config yields tab1 for TrueJY and tab2 for ModelJY with
		// logintype "simu", and no tab3.
		assertEquals(TrueJY.class.getName(), shadowOf(shadowOf(host).getSpecByTag("tab1")).getContentAsIntent().getComponent().getClassName());
		Intent simu = shadowOf(shadowOf(host).getSpecByTag("tab2")).getContentAsIntent();
		assertEquals(ModelJY.class.getName(), simu.getComponent().getClassName());
		assertEquals("simu", simu.getStringExtra("logintype"));
		assertNull(shadowOf(host).getSpecByTag("tab3"));
		// Closed here because each loginTabs call replaces screen, and release only closes the
		// last one.
		screen.pause().stop().destroy();

		TradeServer.contestMode = true;
		host = loginTabs();
		Intent contest = shadowOf(shadowOf(host).getSpecByTag("tab3")).getContentAsIntent();
		assertEquals(ModelJY_Dasai.class.getName(), contest.getComponent().getClassName());
		// Contest mode adds tab3 for ModelJY_Dasai and stores the switch as "1" in the contest
		// preferences.
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("userdata_simu_dasai", 0).getString("dasai_switch", ""));
		screen.pause().stop().destroy();

		// The config host down: the switch stored by the last fetch stands.
		TradeServer.contestMode = false;
		// This part relies on the fetch just before it having stored the switch, so the order of
		// the three parts matters.
		TradeServer.configDown = true;
		host = loginTabs();
		assertNotNull(shadowOf(host).getSpecByTag("tab3"));
	}

	@Test
	public void emptyFieldsAreRefusedBeforeConnecting() throws Exception {
		ModelJY m = TradeLogin.openModel().get();
		TradeLogin.clickLogin(m, "", "");
		// Blank fields are refused in a dialog, and the final assert shows no TcpService was
		// started.
		assertEquals("请输入账户号。\n错误号10102", dialogText(0x7f0b0171));
		TradeLogin.clickLogin(m, "demo001", "");
		assertEquals("请输入密码。\n错误号10103", dialogText(0x7f0b0171));
		assertNull(TradeLogin.service);
	}

	@Test
	public void simulatedLoginOpensTradingAndRemembersTheName() throws Exception {
		TradingJY t = TradeLogin.login("demo001");
		assertEquals("demo001", t.getIntent().getStringExtra("username"));
		assertEquals("demo001", LoginTab.accountName);
		SharedPreferences simu = RuntimeEnvironment.getApplication().getSharedPreferences("userdata_simu", 0);
		assertEquals("demo001", simu.getString("username", ""));
		assertEquals("demo001", simu.getString("historyName", ""));
	}

	/** Clicks login and waits for the refusal dialog (the login flag cleared). */
	private void refused(ModelJY m, String account, String password) throws Exception {
		// Resetting first makes dialogText read this click's dialog rather than an earlier one.
		ShadowDialog.reset();
		TradeLogin.clickLogin(m, account, password);
		// The looper runs until the login flag drops, then once more so the refusal dialog gets
		// shown.
		assertTrue(idleUntil(() -> !ModelJY.loginInProgress));
		shadowOf(Looper.getMainLooper()).idle();
		// The service of the refused try is destroyed and cleared, so the next runStartedService
		// records a new one.
		TradeLogin.service.destroy();
		TradeLogin.service = null;
	}

	@Test
	public void refusedSimulatedLoginsShowTheirCode() throws Exception {
		ModelJY m = TradeLogin.openModel().get();
		refused(m, "demo001", "654321");
		assertEquals("对不起，密码不正确，请重新输入。错误号(4)", dialogText(0x7f0b0171));
		refused(m, "demo002", TradeLogin.PASSWORD);
		assertEquals("模拟账户过期，请开立真实账户。错误号(3)", dialogText(0x7f0b0171));
		// Neither refusal started an activity.
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void contestLoginUsesTheNamesParityPort() throws Exception {
		ActivityController<ModelJY_Dasai> c = TradeLogin.loginScreen(ModelJY_Dasai.class, "simu_dasai");
		screen = c;
		final ModelJY_Dasai d = c.get();
		((EditText) d.findViewById(R.id.sign_et_authorizeID)).setText("dasai1001");
		((EditText) d.findViewById(R.id.sign_et_password)).setText(TradeLogin.PASSWORD);
		d.findViewById(R.id.sign_btn_login).performClick();
		assertNotNull(TradeLogin.runStartedService());
		// The contest login's service is started with simuVariant 1.
		assertEquals(1, TradeLogin.service.get().simuVariant);
		assertTrue(idleUntil(() -> shadowOf(d).peekNextStartedActivity() != null));
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(TradingJY.class.getName(), next.getComponent().getClassName());
		assertEquals("dasai1001", next.getStringExtra("username"));
		// The socket channel the contest login opened is connected to port 7021.
		assertEquals(7021, TradeLogin_port());
	}

	private static int TradeLogin_port() {
		return joey.present.trade.conn.SocketHolder.channel.socket().getPort();
	}

	@Test
	public void realLoginOpensTradingOrShowsTheRefusal() throws Exception {
		ActivityController<TrueJY> c = TradeLogin.loginScreen(TrueJY.class, "real");
		screen = c;
		final TrueJY r = c.get();
		((EditText) r.findViewById(R.id.usernamevalue)).setText("real8002");
		((EditText) r.findViewById(R.id.passwordvalue)).setText(TradeLogin.PASSWORD);
		r.findViewById(R.id.denglu).performClick();
		assertNotNull(TradeLogin.runStartedService());
		assertTrue(idleUntil(() -> !TrueJY.loginInProgress));
		shadowOf(Looper.getMainLooper()).idle();
		// The first real account is refused; the real screen's dialog text is read from R.id.text.
		assertEquals("对不起， 未激活的账户不可登录。请阁下先入金激活账户然后登录。错误号(54)", dialogText(R.id.text));
		TradeLogin.service.destroy();
		TradeLogin.service = null;

		((EditText) r.findViewById(R.id.usernamevalue)).setText("real8001");
		// Same password with another account: this login is accepted and TradingJY starts with
		// that name.
		r.findViewById(R.id.denglu).performClick();
		assertNotNull(TradeLogin.runStartedService());
		assertTrue(idleUntil(() -> shadowOf(r).peekNextStartedActivity() != null));
		Intent next = shadowOf(r).getNextStartedActivity();
		assertEquals(TradingJY.class.getName(), next.getComponent().getClassName());
		assertEquals("real8001", next.getStringExtra("username"));
		// The real login's channel is connected to port 8020, not the contest port.
		assertEquals(8020, TradeLogin_port());
	}

	@Test
	public void aSignatureHashesEveryByteOfItsText() throws Exception {
		String text = "demo001GETS_MOBILE密码";
		// The expected value is the JDK MD5 of the text's default-charset bytes, printed as 32
		// lowercase hex digits with leading zeros kept by %032x; the text mixes ASCII and
		// non-ASCII characters.
		byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes());
		assertEquals(String.format("%032x", new java.math.BigInteger(1, digest)), Md5.md5Hex(text).toLowerCase());
	}
}
