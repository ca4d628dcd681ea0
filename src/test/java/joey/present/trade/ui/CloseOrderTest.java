/*
 * Tests closing an open position from the positions tab under Robolectric. Positions are put on
 * TradeServer first, and then positionsTab logs in and waits for the rows and their prices.
 * closeChoice clicks a row's close button and then one of the buttons in the dialog that appears,
 * which yields the intent of the close screen. Each test runs that screen, submits, and checks
 * both the server's positions or orders and the result or error screen. USER is shared with the
 * other test classes in this package.
 */
package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static joey.present.trade.ui.TradeLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;
import standin.QuoteFeed;
import standin.TradeServer;

/** Closing a position from the positions tab: market, limit, stop and limit+stop closes and their result screens. */
@RunWith(RobolectricTestRunner.class)
public class CloseOrderTest {

	/**
	 * The account used by this class and, through CloseOrderTest.USER, by the cancel and modify
	 * tests as well.
	 */
	static final String USER = "demo001";

	@BeforeClass
	public static void servers() throws Exception {
		// Servers start once per class with quotes held, so a price read on a close screen still
		// matches the result screen.
		TradeLogin.serversWithQuotesHeld();
	}

	@AfterClass
	public static void moving() {
		// Puts QuoteFeed.autoMove back to true for the test classes that run after this one.
		QuoteFeed.autoMove = true;
	}

	@After
	public void release() {
		// Resets the account after each test so positions and orders do not carry over into the
		// next test's counts.
		TradeLogin.reset(USER);
	}

	/** Logs in inside trading hours and opens the positions tab with count (one or two) positions listed. */
	static JYUserinfoview positionsTab(final int count) throws Exception {
		// Logs in inside trading hours; outside them, orders would be refused before reaching the
		// server.
		TradingJY t = TradeLogin.loginInTradingHours(USER);
		final JYUserinfoview info = (JYUserinfoview) TradeLogin.show(t, 1);
		// Waits for both the row count and the buy prices, because a close screen started before
		// prices arrive has nothing to price the close with; buyPriceB is required only when a
		// second position is listed.
		assertTrue(idleUntil(() -> info.orderListView.getAdapter() != null && info.orderListView.getAdapter().getCount() == count
				&& info.buyPriceA != null && (count < 2 || info.buyPriceB != null)));
		return info;
	}

	static Intent closeChoice(JYUserinfoview info, int button) {
		// Shortcut for the first listed position.
		return closeChoice(info, 0, button);
	}

	/** The position's close button, then the close-kind button of the alert_trade dialog; the screen it starts. */
	static Intent closeChoice(JYUserinfoview info, int position, int button) {
		ListView list = info.orderListView;
		// The row is built straight from the adapter with no recycled view, so it exists even if
		// the list has not been laid out.
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(R.id.closebutton).performClick();
		// The dialog opened by the close button is the latest one shown; the button id picks the
		// kind of close.
		Dialog choice = ShadowDialog.getLatestDialog();
		choice.findViewById(button).performClick();
		// Idling the main looper runs work posted by the click, so the activity start is recorded
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	@Test
	public void aMarketCloseRemovesThePositionAndShowsItsResult() throws Exception {
		TradeLogin.goldBuy(USER);
		JYUserinfoview info = positionsTab(1);
		// In this dialog button1 leads to the market close screen, JYSjpcView.
		Intent intent = closeChoice(info, R.id.button1);
		final JYSjpcView close = TradeLogin.start(intent, JYSjpcView.class);
		assertEquals("卖出", text(close, R.id.directionText));
		// The price is read only after the screen is listening, so it is the quote the order will
		// be sent at.
		assertTrue(idleUntil(() -> close.listening));
		String price = text(close, R.id.priceText);
		close.findViewById(R.id.make_order).performClick();
		Intent result = TradeLogin.nextStarted(close);
		// Checked after nextStarted returns, when the close reply has already been handled.
		assertTrue(TradeServer.account(USER).positions.isEmpty());
		JYSJOK ok = TradeLogin.start(result, JYSJOK.class);
		assertEquals("平仓", text(ok, R.id.operation_result_open_or_close_id));
		assertEquals("伦敦金", text(ok, R.id.product_name_id));
		assertEquals("卖出", text(ok, R.id.side_id));
		assertEquals("1.00", text(ok, R.id.lot_id));
		// Equal because quotes are held, so the shown price and the executed price cannot drift
		// apart.
		assertEquals(price, text(ok, R.id.price_id));
	}

	@Test
	public void aLimitCloseBelowItsBandIsRefusedAndSendsNothing() throws Exception {
		TradeLogin.goldBuy(USER);
		JYUserinfoview info = positionsTab(1);
		final JYXjpcView close = TradeLogin.start(closeChoice(info, R.id.button2), JYXjpcView.class);
		assertEquals("卖出", text(close, R.id.accounttrade_sell_ordertype));
		// The limit sell must lie at least the limit spread (1.0) above the sell price: 0.5 above is refused.
		double low = Double.parseDouble(text(close, R.id.accounttrade_buy_price));
		close.priceText.setText(close.priceFormat.format(low - 0.5));
		close.findViewById(R.id.julyonlinetrade_close_pos).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("限价卖出价须高于市场卖价至少1.0美元。错误号10107", text(d, R.id.dialog_title));
		// The pause followed by idling lets any background send finish, so an order that had
		// slipped through would show up in the empty-list check.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TradeServer.account(USER).orders.isEmpty());
		assertEquals(null, shadowOf(close).getNextStartedActivity());
	}

	@Test
	public void stopAndLimitPlusStopClosesPlaceTheirOrdersAndShowTheirResults() throws Exception {
		TradeLogin.goldBuy(USER);
		// A second buy is rewritten in place before login to serve as a different product: its own
		// oid, product id 1 and price 35.5, so the tab lists two rows.
		TradeServer.Position silver = TradeLogin.goldBuy(USER);
		silver.oid = "20130610000102";
		silver.prdid = 1;
		silver.price = 35.5;
		JYUserinfoview info = positionsTab(2);

		// Row 0 with button3 leads to the stop close screen, JYTspcView.
		final JYTspcView stop = TradeLogin.start(closeChoice(info, 0, R.id.button3), JYTspcView.class);
		// Waits until the screen is active so the stop price it shows is final before it is read.
		assertTrue(idleUntil(() -> stop.pageActive));
		String stopPrice = text(stop, R.id.priceText);
		stop.findViewById(R.id.closeButton).performClick();
		assertTrue(idleUntil(() -> shadowOf(stop).peekNextStartedActivity() != null));
		TradeServer.Order o = TradeServer.account(USER).orders.get(0);
		assertEquals(2, o.optype);
		// The server's order holds the stop as a float, hence the parse and the tolerance.
		assertEquals(Float.parseFloat(stopPrice), o.stop, 0.001);
		JYTSOK ok = TradeLogin.start(shadowOf(stop).getNextStartedActivity(), JYTSOK.class);
		assertEquals("平仓", text(ok, R.id.kp));
		assertEquals(stopPrice, text(ok, R.id.price));

		// Row 1 with button4 leads to the limit+stop close screen, on the same login and tab as
		// the stop close.
		final JYZdtdpcView both = TradeLogin.start(closeChoice(info, 1, R.id.button4), JYZdtdpcView.class);
		both.findViewById(R.id.increaseOrder).performClick();
		assertTrue(idleUntil(() -> shadowOf(both).peekNextStartedActivity() != null));
		// The stop order from the first half is still there, so the new order is at index 1.
		assertEquals(2, TradeServer.account(USER).orders.size());
		TradeServer.Order o2 = TradeServer.account(USER).orders.get(1);
		assertEquals(3, o2.optype);
		// The target oid shows that this close was sent for the rewritten second position.
		assertEquals("20130610000102", o2.targetoid);
		JYZDTDOK ok2 = TradeLogin.start(shadowOf(both).getNextStartedActivity(), JYZDTDOK.class);
		assertEquals("平仓", text(ok2, R.id.detail_textview_openclose));
		assertEquals("伦敦银", text(ok2, R.id.detail_textview_pricecode));
	}

	@Test
	public void aRefusedCloseShowsTheServersReasonOnJYNOOK() throws Exception {
		TradeServer.Position p = TradeLogin.goldBuy(USER);
		JYUserinfoview info = positionsTab(1);
		final JYSjpcView close = TradeLogin.start(closeChoice(info, R.id.button1), JYSjpcView.class);
		assertTrue(idleUntil(() -> close.listening));
		// Meanwhile the position is closed on the server (its stop, a margin call): the close is refused with 19.
		synchronized (TradeServer.class) {
			TradeServer.account(USER).positions.remove(p);
		}
		close.findViewById(R.id.make_order).performClick();
		JYNOOK no = TradeLogin.start(TradeLogin.nextStarted(close), JYNOOK.class);
		assertEquals("错误号: 19", text(no, R.id.error_id));
		assertEquals("对不起，订单已平仓，无效操作。", text(no, R.id.message_id));
		assertEquals("市价", text(no, R.id.order_id));
		assertEquals("平仓", text(no, R.id.operation_result_open_or_close_id));
		// The theme screen, which no code starts, is declared and so reachable by its intent.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class), 0));
	}
}
