/*
 * Tests the order screens opened from the market centre's order dialog under Robolectric. open
 * logs in, clicks the gold row's buy or sell cell and a button in the dialog, then builds that
 * screen through Robolectric and keeps its controller in order. reopen destroys that screen and
 * opens another on the same login. Each test submits and checks the result or error screen, the
 * orders and positions on TradeServer, and the dialog text for refused input. release closes the
 * screen and restores the account's locked and credit values, which some tests change.
 */
package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static joey.present.trade.ui.TradeLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.trade.conn.SocketHolder;
import standin.QuoteFeed;
import standin.TradeServer;

/** The order screens opened from the market centre's order dialog, their orders on the stand-in and their result screens. */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderTest {

	static final String USER = "demo001";
	/**
	 * Controller of the screen opened last; release closes it and reopen destroys it before
	 * opening the next.
	 */
	ActivityController<? extends Activity> order;

	@BeforeClass
	public static void servers() throws Exception {
		// Servers start once per class with held quotes, so offered prices can be compared with
		// results and with the bid-based bands.
		TradeLogin.serversWithQuotesHeld();
	}

	@AfterClass
	public static void moving() {
		// Restores moving quotes for later test classes.
		QuoteFeed.autoMove = true;
	}

	@After
	public void release() {
		// The order screen is closed before the account is reset.
		TradeLogin.close(order);
		TradeLogin.reset(USER);
		TradeServer.account(USER).locked = 0;
		// Puts back the credit that the refusal test lowers to 500, so later tests are not refused
		// for margin.
		TradeServer.account(USER).credit = 100000;
	}

	/**
	 * Logs in, clicks the buy (or sell) cell of the gold row in the market centre, then the order dialog's
	 * button; starts the screen that button starts, as the app would, and returns it.
	 */
	<T extends Activity> T open(int button, boolean buy, Class<T> screen) throws Exception {
		JYMktCenterView m = TradeLogin.market(TradeLogin.loginInTradingHours(USER));
		return startOrderScreen(TradeLogin.orderScreen(m, buy, button, screen), screen);
	}

	/** After a first order: the gold row's buy cell and the dialog's button again, on the same login. */
	<T extends Activity> T reopen(int button, Class<T> screen) throws Exception {
		// Destroys the first order screen so only one is live, then uses the login kept in
		// TradeLogin.trading rather than logging in again.
		order.pause().stop().destroy();
		JYMktCenterView m = TradeLogin.market(TradeLogin.trading.get());
		return startOrderScreen(TradeLogin.orderScreen(m, true, button, screen), screen);
	}

	private <T extends Activity> T startOrderScreen(Intent next, Class<T> screen) {
		// setup() takes the screen through create, start and resume, as starting it in the app
		// would.
		ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
		order = c;
		return c.get();
	}

	@Test
	public void aMarketBuyOpensJYSJOKAndThePositionOnTheServer() throws Exception {
		// The stop_loss button of this dialog leads to the market order screen, JYSjjcView.
		JYSjjcView v = open(R.id.stop_loss, true, JYSjjcView.class);
		assertEquals("买入", v.operationLabel.getText().toString());
		String price = v.priceText.getText().toString();
		v.lotInput.setText("1.00");
		v.findViewById(R.id.submit).performClick();
		JYSJOK ok = TradeLogin.start(TradeLogin.nextStarted(v), JYSJOK.class);
		assertEquals("开仓", text(ok, R.id.operation_result_open_or_close_id));
		assertEquals("伦敦金", text(ok, R.id.product_name_id));
		assertEquals("1.00", text(ok, R.id.lot_id));
		assertEquals(price, text(ok, R.id.price_id));
		assertEquals(1, TradeServer.account(USER).positions.size());
		TradeServer.Position p = TradeServer.account(USER).positions.get(0);
		assertEquals(1.0, p.lot, 1e-9);
		assertEquals(0, p.dir);
		// The position is opened at exactly the shown price because quotes are held.
		assertEquals(Double.parseDouble(price), p.price, 1e-6);
	}

	@Test
	public void aLimitBuyAboveItsBandShowsTheMessageAndSendsNothing() throws Exception {
		JYXjjcView v = open(R.id.trade_now, true, JYXjjcView.class);
		double buy = Double.parseDouble(v.nowPriceBuy);
		// The screen offers the buy price less the limit offset (limitSpread 1.00 for gold), the band's top.
		assertEquals(v.priceFormat.format(buy - 1.0), v.priceView.getText().toString());
		// 0.5 above the buy price is outside the band, so error 10106 is expected.
		v.priceView.setText(v.priceFormat.format(buy + 0.5));
		v.findViewById(R.id.button_jyjj_submit_order).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("限价买入价须低于市场买价至少1.0美元。错误号10106", v.dialogMessageView.getText().toString());
		// Sleeping and idling gives any stray send time to arrive before the empty-orders check.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TradeServer.account(USER).orders.isEmpty());
		assertEquals(null, shadowOf(v).getNextStartedActivity());
	}

	@Test
	public void anAcceptedLimitBuyOpensJYXJOKAndWaitsOnTheServer() throws Exception {
		JYXjjcView v = open(R.id.trade_now, true, JYXjjcView.class);
		String price = v.priceView.getText().toString();
		v.lotEdit.setText("2.00");
		v.findViewById(R.id.button_jyjj_submit_order).performClick();
		JYXJOK ok = TradeLogin.start(TradeLogin.nextStarted(v), JYXJOK.class);
		assertEquals("买入", text(ok, R.id.buyorsold));
		assertEquals("2.00", text(ok, R.id.shoushu));
		assertEquals(price, text(ok, R.id.new_xjprice));
		assertEquals("开仓", text(ok, R.id.new_cwfx));
		assertEquals(1, TradeServer.account(USER).orders.size());
		TradeServer.Order o = TradeServer.account(USER).orders.get(0);
		assertEquals(1, o.optype);
		assertEquals(0, o.dir);
		assertEquals(2.0, o.lot, 1e-9);
		assertEquals(Float.parseFloat(price), o.limit, 1e-4);
		// A limit buy waits as an order; no position exists until it fills.
		assertTrue(TradeServer.account(USER).positions.isEmpty());
	}

	@Test
	public void aRefusalFromTheServerOpensJYNOOKWithItsText() throws Exception {
		// Lowers the credit so the server refuses the order with error 24 while the screen's own
		// checks pass.
		TradeServer.account(USER).credit = 500;
		JYXjjcView v = open(R.id.trade_now, true, JYXjjcView.class);
		v.lotEdit.setText("1.00");
		v.findViewById(R.id.button_jyjj_submit_order).performClick();
		JYNOOK no = TradeLogin.start(TradeLogin.nextStarted(v), JYNOOK.class);
		assertEquals("错误号: 24", text(no, R.id.error_id));
		assertEquals("所需保证金不足，请存入资金。", text(no, R.id.message_id));
		assertEquals("限价", text(no, R.id.order_id));
		assertTrue(TradeServer.account(USER).orders.isEmpty());
	}

	@Test
	public void noReplyWithinSixtySecondsGivesError10116() throws Exception {
		JYXjjcView v = open(R.id.trade_now, true, JYXjjcView.class);
		// A trade server that takes the order and never answers.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			// The working channel is saved so the finally block can put it back for the tests that
			// follow.
			SocketChannel answered = SocketHolder.channel;
			SocketHolder.channel = SocketChannel.open(silent.getLocalSocketAddress());
			// The accepted peer never writes anything back.
			try (Socket peer = silent.accept()) {
				v.findViewById(R.id.button_jyjj_submit_order).performClick();
				// Waits until at least 111 bytes of the request can be read on the peer, so the
				// timeout is counted from a completed send.
				assertTrue(idleUntil(() -> peer.getInputStream().available() >= 111));
				// After 59 seconds of looper time no result screen has started yet.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
				assertEquals(null, shadowOf(v).peekNextStartedActivity());
				// Two more seconds pass the 60-second limit, and JYNOOK with error 10116 follows.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
				JYNOOK no = TradeLogin.start(TradeLogin.nextStarted(v), JYNOOK.class);
				assertEquals("错误号: 10116", text(no, R.id.error_id));
				assertEquals("操作超时，请稍后查询或重新登录，以仓位动态和报表的实际成交记录为准。", text(no, R.id.message_id));
			} finally {
				// Closes the silent channel before restoring the saved one.
				SocketHolder.channel.close();
				SocketHolder.channel = answered;
			}
		}
	}

	@Test
	public void stopAndLimitStopBuysOpenTheirScreensAndWaitOnTheServer() throws Exception {
		JYTsjcView t = open(R.id.frozen, true, JYTsjcView.class);
		String stop = t.priceView.getText().toString();
		// A stop buy is offered at the buy price plus the stop offset (triggerSpread 1.00 for gold).
		assertEquals(t.priceFormat.format(Double.parseDouble(t.nowPriceBuy) + 1.0), stop);
		t.findViewById(R.id.button_bd).performClick();
		JYTSOK ts = TradeLogin.start(TradeLogin.nextStarted(t), JYTSOK.class);
		assertEquals("买入", text(ts, R.id.directionText));
		assertEquals(stop, text(ts, R.id.price));
		assertEquals("伦敦金", text(ts, R.id.jinshu));
		TradeServer.Order o = TradeServer.account(USER).orders.get(0);
		// The test expects optype 2 for a stop and optype 3 for a limit+stop, below.
		assertEquals(2, o.optype);
		assertEquals(Float.parseFloat(stop), o.stop, 1e-4);

		// Back on the market centre: the same dialog's limit+stop order.
		JYZddtjcView z = reopen(R.id.trade_detail, JYZddtjcView.class);
		String limit = z.xjPriceView.getText().toString(), stop2 = z.tsPriceEdit.getText().toString();
		z.findViewById(R.id.trade_button_openAction).performClick();
		JYZDTDOK zd = TradeLogin.start(TradeLogin.nextStarted(z), JYZDTDOK.class);
		assertEquals(limit, text(zd, R.id.detail_textview_xjprice));
		assertEquals(stop2, text(zd, R.id.detail_textview_tsprice));
		assertEquals("买入", text(zd, R.id.detail_textview_buyorsold));
		assertEquals(2, TradeServer.account(USER).orders.size());
		o = TradeServer.account(USER).orders.get(1);
		assertEquals(3, o.optype);
		assertEquals(Float.parseFloat(limit), o.limit, 1e-4);
		assertEquals(Float.parseFloat(stop2), o.stop, 1e-4);
		assertTrue(TradeServer.account(USER).positions.isEmpty());
	}

	@Test
	public void aLimitBuyWithALinkedCloseOpensJYZDTDOKAndTheServerHoldsThePair() throws Exception {
		JjwtkcView v = open(R.id.close_price, true, JjwtkcView.class);
		// Both prices are read as the screen offers them and are submitted unchanged.
		String open = v.openPriceText.getText().toString(), close = v.limitInputText.getText().toString();
		v.findViewById(R.id.btn_confirmp).performClick();
		JYZDTDOK ok = TradeLogin.start(TradeLogin.nextStarted(v), JYZDTDOK.class);
		assertEquals("进阶委托", text(ok, R.id.pd_trade_href_3));
		assertEquals(open, text(ok, R.id.detail_textview_xjprice));
		assertEquals(close, text(ok, R.id.detail_textview_pclimit));
		assertTrue(ok.findViewById(R.id.detail_textview_pclimit).isShown());
		assertTrue(ok.findViewById(R.id.detail_button_cancel).isShown());
		List<TradeServer.Order> held = TradeServer.account(USER).orders;
		assertEquals(2, held.size());
		TradeServer.Order o = held.get(0), c = held.get(1);
		assertEquals(1, o.optype);
		assertEquals(0, o.dir);
		assertEquals(Float.parseFloat(open), o.limit, 1e-4);
		assertEquals(1, c.positiondir);
		assertEquals(1, c.dir);
		assertEquals(Float.parseFloat(close), c.limit, 1e-4);
		// Each order refers to the other through roid, which is how the pair is held.
		assertEquals(o.oid, c.roid);
		assertEquals(c.oid, o.roid);
	}

	@Test
	public void theMarketOrdersLotAndRangeBandsComeFromTheProductConfig() throws Exception {
		JYSjjcView v = open(R.id.stop_loss, true, JYSjjcView.class);
		// The stand-in's gold: lots 0.1 to 50 in steps of 0.1, default range 0.5, widest 5.
		assertEquals("0.10", v.lotInput.getText().toString());
		assertEquals("0.50", v.rangeInput.getText().toString());
		// Each row gives a lot, a range and the expected message: 60 exceeds the maximum lot of
		// 50, 0.15 is not a multiple of 0.1, and a range of 6 exceeds 5.
		String[][] cases = { { "60", "0.50", "单笔交易的有效手数范围是0.1-50.0。错误号10119" },
				{ "0.15", "0.50", "请输入有效手数。有效手数为0.1的倍数。错误号10104" },
				{ "1.00", "6", "请输入正确可成交范围（0-5.0美元）。错误号10105" } };
		for (String[] c : cases) {
			v.lotInput.setText(c[0]);
			v.rangeInput.setText(c[1]);
			v.findViewById(R.id.submit).performClick();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			assertEquals(c[2], v.dialogContent.getText().toString());
			// Dismissing each dialog lets the next case's dialog be the latest one.
			ShadowDialog.getLatestDialog().dismiss();
		}
		// Gives any background send time to land before checking that nothing opened.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TradeServer.account(USER).positions.isEmpty());
		assertEquals(null, shadowOf(v).getNextStartedActivity());
	}

	/** Moves the stand-in's clock to the coming weekday (Calendar constant) at h:m and has the app ask the time. */
	static void serverClock(int day, int h, int m) throws Exception {
		// moveServerClock returns the server time the app should then report, which is used as
		// expected.
		final int expected = TradeLogin.moveServerClock(day, h, m);
		TradeTimeUtil.refresh();
		// Waits until the app's serverTime is within 5 of that value.
		assertTrue(idleUntil(() -> Math.abs(JYMktCenterView.serverTime - expected) < 5));
	}

	@Test
	public void ordersAreRefusedOnSundayAndOnMondayBeforeEight() throws Exception {
		JYXjjcView v = open(R.id.trade_now, true, JYXjjcView.class);
		// Sunday at 12:00 and Monday at 7:30 are both refused with 10113 on the screen, before
		// anything is sent.
		int[][] closed = { { Calendar.SUNDAY, 12, 0 }, { Calendar.MONDAY, 7, 30 } };
		for (int[] t : closed) {
			serverClock(t[0], t[1], t[2]);
			v.findViewById(R.id.button_jyjj_submit_order).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			assertEquals("非交易时段，操作无效。\n错误号10113", text(d, R.id.dialog_content));
			d.dismiss();
		}
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TradeServer.account(USER).orders.isEmpty());
		// At 8:05 on Monday the same screen's submit goes through and leaves one order on the
		// server.
		serverClock(Calendar.MONDAY, 8, 5);
		v.findViewById(R.id.button_jyjj_submit_order).performClick();
		TradeLogin.start(TradeLogin.nextStarted(v), JYXJOK.class);
		assertEquals(1, TradeServer.account(USER).orders.size());
	}
}
