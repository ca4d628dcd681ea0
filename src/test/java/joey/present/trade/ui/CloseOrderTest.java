package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;
import standin.QuoteFeed;
import standin.StandInServer;
import standin.TradeServer;

/** Closing a position from the positions tab: market, limit, stop and limit+stop closes and their result screens. */
@RunWith(RobolectricTestRunner.class)
public class CloseOrderTest {

	static final String USER = "demo001";

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
		QuoteFeed.autoMove = false;
	}

	@AfterClass
	public static void moving() {
		QuoteFeed.autoMove = true;
	}

	@After
	public void release() {
		reset();
	}

	/** The screens the tests started, closed after each test (result screens keep static state while open). */
	static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	static void reset() {
		for (ActivityController<?> c : started) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished
			}
		}
		started.clear();
		TradeLogin.logout();
		TradeServer.timeOffset = 0;
		TradeServer.account(USER).positions.clear();
		TradeServer.account(USER).orders.clear();
		JYMktCenterView.hasTradeTime = false;
		ShadowDialog.reset();
	}

	/** Server clock on the coming Wednesday at noon, inside the weekly trading days. */
	static void wednesdayNoon() {
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, 12);
		c.set(Calendar.MINUTE, 0);
		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY) {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		TradeServer.timeOffset = (int) ((c.getTimeInMillis() - now) / 1000);
	}

	/** A 1-lot gold buy held by the account. */
	static TradeServer.Position goldBuy() {
		TradeServer.Position p = new TradeServer.Position();
		p.oid = "20130610000101";
		p.prdid = 0;
		p.dir = 0;
		p.lot = 1;
		p.price = 1640.5;
		p.margin = 1000;
		p.time = (int) (System.currentTimeMillis() / 1000);
		TradeServer.account(USER).positions.add(p);
		return p;
	}

	/** Logs in inside trading hours and opens the positions tab with its one position listed. */
	static JYUserinfoview positionsTab() throws Exception {
		wednesdayNoon();
		TradingJY t = TradeLogin.login(USER);
		assertTrue(idleUntil(() -> JYMktCenterView.serverTime > 0));
		final JYUserinfoview info = (JYUserinfoview) TradeLogin.show(t, 1);
		assertTrue(idleUntil(() -> info.orderListView.getAdapter() != null && info.orderListView.getAdapter().getCount() == 1
				&& info.buyPriceA != null));
		return info;
	}

	/** Like positionsTab, with two positions listed. */
	static JYUserinfoview positionsTab2() throws Exception {
		wednesdayNoon();
		TradingJY t = TradeLogin.login(USER);
		assertTrue(idleUntil(() -> JYMktCenterView.serverTime > 0));
		final JYUserinfoview info = (JYUserinfoview) TradeLogin.show(t, 1);
		assertTrue(idleUntil(() -> info.orderListView.getAdapter() != null && info.orderListView.getAdapter().getCount() == 2
				&& info.buyPriceA != null && info.buyPriceB != null));
		return info;
	}

	static Intent closeChoice(JYUserinfoview info, int button) {
		return closeChoice(info, 0, button);
	}

	/** The position's close button, then the close-kind button of the alert_trade dialog; the screen it starts. */
	static Intent closeChoice(JYUserinfoview info, int position, int button) {
		ListView list = info.orderListView;
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(R.id.closebutton).performClick();
		Dialog choice = ShadowDialog.getLatestDialog();
		choice.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	/** Starts the activity the intent names, as the app would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent, Class<T> expected) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
		started.add(c);
		return c.get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void aMarketCloseRemovesThePositionAndShowsItsResult() throws Exception {
		goldBuy();
		JYUserinfoview info = positionsTab();
		Intent intent = closeChoice(info, R.id.button1);
		final JYSjpcView close = start(intent, JYSjpcView.class);
		assertEquals("卖出", text(close, R.id.directionText));
		assertTrue(idleUntil(() -> close.listening));
		String price = text(close, R.id.priceText);
		close.findViewById(R.id.make_order).performClick();
		assertTrue(idleUntil(() -> shadowOf(close).peekNextStartedActivity() != null));
		assertTrue(TradeServer.account(USER).positions.isEmpty());
		JYSJOK ok = start(shadowOf(close).getNextStartedActivity(), JYSJOK.class);
		assertEquals("平仓", text(ok, R.id.operation_result_open_or_close_id));
		assertEquals("伦敦金", text(ok, R.id.product_name_id));
		assertEquals("卖出", text(ok, R.id.side_id));
		assertEquals("1.00", text(ok, R.id.lot_id));
		assertEquals(price, text(ok, R.id.price_id));
	}

	@Test
	public void aLimitCloseBelowItsBandIsRefusedAndSendsNothing() throws Exception {
		goldBuy();
		JYUserinfoview info = positionsTab();
		final JYXjpcView close = start(closeChoice(info, R.id.button2), JYXjpcView.class);
		assertEquals("卖出", text(close, R.id.accounttrade_sell_ordertype));
		// The limit sell must lie at least the limit spread (1.0) above the sell price: 0.5 above is refused.
		double low = Double.parseDouble(text(close, R.id.accounttrade_buy_price));
		close.priceText.setText(close.priceFormat.format(low - 0.5));
		close.findViewById(R.id.julyonlinetrade_close_pos).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("限价卖出价须高于市场卖价至少1.0美元。错误号10107", text(d, R.id.dialog_title));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TradeServer.account(USER).orders.isEmpty());
		assertEquals(null, shadowOf(close).getNextStartedActivity());
	}

	@Test
	public void stopAndLimitPlusStopClosesPlaceTheirOrdersAndShowTheirResults() throws Exception {
		goldBuy();
		TradeServer.Position silver = goldBuy();
		silver.oid = "20130610000102";
		silver.prdid = 1;
		silver.price = 35.5;
		JYUserinfoview info = positionsTab2();

		final JYTspcView stop = start(closeChoice(info, 0, R.id.button3), JYTspcView.class);
		assertTrue(idleUntil(() -> stop.pageActive));
		String stopPrice = text(stop, R.id.priceText);
		stop.findViewById(R.id.closeButton).performClick();
		assertTrue(idleUntil(() -> shadowOf(stop).peekNextStartedActivity() != null));
		TradeServer.Order o = TradeServer.account(USER).orders.get(0);
		assertEquals(2, o.optype);
		assertEquals(Float.parseFloat(stopPrice), o.stop, 0.001);
		JYTSOK ok = start(shadowOf(stop).getNextStartedActivity(), JYTSOK.class);
		assertEquals("平仓", text(ok, R.id.kp));
		assertEquals(stopPrice, text(ok, R.id.price));

		final JYZdtdpcView both = start(closeChoice(info, 1, R.id.button4), JYZdtdpcView.class);
		both.findViewById(R.id.increaseOrder).performClick();
		assertTrue(idleUntil(() -> shadowOf(both).peekNextStartedActivity() != null));
		assertEquals(2, TradeServer.account(USER).orders.size());
		TradeServer.Order o2 = TradeServer.account(USER).orders.get(1);
		assertEquals(3, o2.optype);
		assertEquals("20130610000102", o2.targetoid);
		JYZDTDOK ok2 = start(shadowOf(both).getNextStartedActivity(), JYZDTDOK.class);
		assertEquals("平仓", text(ok2, R.id.detail_textview_openclose));
		assertEquals("伦敦银", text(ok2, R.id.detail_textview_pricecode));
	}

	@Test
	public void aRefusedCloseShowsTheServersReasonOnJYNOOK() throws Exception {
		TradeServer.Position p = goldBuy();
		JYUserinfoview info = positionsTab();
		final JYSjpcView close = start(closeChoice(info, R.id.button1), JYSjpcView.class);
		assertTrue(idleUntil(() -> close.listening));
		// Meanwhile the position is closed on the server (its stop, a margin call): the close is refused with 19.
		synchronized (TradeServer.class) {
			TradeServer.account(USER).positions.remove(p);
		}
		close.findViewById(R.id.make_order).performClick();
		assertTrue(idleUntil(() -> shadowOf(close).peekNextStartedActivity() != null));
		JYNOOK no = start(shadowOf(close).getNextStartedActivity(), JYNOOK.class);
		assertEquals("错误号: 19", text(no, R.id.error_id));
		assertEquals("对不起，订单已平仓，无效操作。", text(no, R.id.message_id));
		assertEquals("市价", text(no, R.id.order_id));
		assertEquals("平仓", text(no, R.id.operation_result_open_or_close_id));
		// The theme screen, which no code starts, is declared and so reachable by its intent.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class), 0));
	}
}
