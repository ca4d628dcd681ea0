package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static joey.present.trade.ui.TradeLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import joey.present.R;
import joey.present.jy.config.BuyPriceConfig;
import standin.QuoteFeed;
import standin.TradeServer;

/** TradingJY's tabs after a login: the market centre's quotes and trade checks, positions, orders, history. */
@RunWith(RobolectricTestRunner.class)
public class TradingTabsTest {

	@BeforeClass
	public static void servers() throws Exception {
		TradeLogin.serversWithQuotesHeld();
	}

	@AfterClass
	public static void moving() {
		QuoteFeed.autoMove = true;
	}

	@After
	public void release() {
		TradeLogin.reset("demo001");
		// The closed-window test sets both bounds; zero for each clears the window for the tests
		// that follow.
		TradeServer.closedBegin = TradeServer.closedEnd = 0;
	}

	/**
	 * Builds a fresh row view from the adapter, without laying the list out, so its texts come
	 * straight from the adapter's binding.
	 */
	private static View row(JYMktCenterView m, int position) {
		ListView list = m.quoteListView;
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void marketCentreShowsTheStandInsProductsAndQuotes() throws Exception {
		JYMktCenterView m = TradeLogin.market(TradeLogin.login("demo001"));
		assertEquals("022", BuyPriceConfig.prdCode);
		assertEquals(2, m.quoteListView.getAdapter().getCount());
		View gold = row(m, 0);
		assertEquals("伦敦金", text(gold, R.id.price_title));
		// The expected buy price is the held bid plus BuyPriceConfig.buySpread, formatted with the
		// market's own priceFormat2, so the check follows whatever precision the screen uses.
		assertEquals(m.priceFormat2.format(QuoteFeed.bid("022") + BuyPriceConfig.buySpread), text(gold, R.id.buy_price));
		assertEquals("伦敦银", text(row(m, 1), R.id.price_title));
	}

	@Test
	public void aBuyInTheClosedWindowIsRefused() throws Exception {
		TradeLogin.wednesdayNoon();
		// The server's clock is device time plus the offset that wednesdayNoon set. A window from
		// one hour before to one hour after that moment makes the login fall inside it.
		int now = (int) (System.currentTimeMillis() / 1000) + TradeServer.timeOffset;
		TradeServer.closedBegin = now - 3600;
		TradeServer.closedEnd = now + 3600;
		final JYMktCenterView m = TradeLogin.market(TradeLogin.login("demo001"));
		// The test waits for the server's time and trade-time status before clicking; a click made
		// earlier would be judged without them.
		assertTrue(idleUntil(() -> JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime > 0));
		assertEquals("非交易时段，操作无效。\n错误号10113", text(TradeLogin.orderDialog(m, 0, true), R.id.jc_dialog_title_id));
	}

	@Test
	public void aBuyInHoursOpensTheOrderDialogAndItsMarketOrder() throws Exception {
		JYMktCenterView m = TradeLogin.market(TradeLogin.loginInTradingHours("demo001"));
		// The trade_now button of the gold row's buy dialog must start JYXjjcView; buyorsold "0"
		// marks the buy side.
		Intent order = TradeLogin.orderScreen(m, true, R.id.trade_now, JYXjjcView.class);
		assertEquals("demo001", order.getStringExtra("username"));
		assertEquals("022", order.getStringExtra("pricecode"));
		assertEquals("0", order.getStringExtra("buyorsold"));
		assertEquals("伦敦金", order.getStringExtra("pricename"));
	}

	@Test
	public void aSuspendedUserMayNotTrade() throws Exception {
		TradeLogin.wednesdayNoon();
		final JYMktCenterView m = TradeLogin.market(TradeLogin.login("demo004"));
		// demo004 is expected to load with userStatus 4; the sell cell of row 1 then shows the
		// refusal instead of the order dialog.
		assertTrue(idleUntil(() -> JYMktCenterView.userStatus == 4 && JYMktCenterView.serverTime > 0));
		assertEquals("请联络客服服务专员.\n错误号 10120", text(TradeLogin.orderDialog(m, 1, false), R.id.jc_dialog_title_id));
	}

	@Test
	public void positionsAndPendingOrdersTabsShowTheAccount() throws Exception {
		// The position and order are placed on the server before login, so the first load of each
		// tab includes them.
		TradeLogin.goldBuy("demo001");
		// A silver (prdid 1) limit order (optype 1), direction 1, 2 lots, with no stop and a limit
		// of 35.5.
		TradeLogin.pendingOrder("demo001", "20130610000102", 1, 1, 1, 2, 0, 35.5f);
		TradingJY t = TradeLogin.login("demo001");

		final JYUserinfoview info = (JYUserinfoview) TradeLogin.show(t, 1);
		assertTrue(idleUntil(() -> info.orderListView.getAdapter() != null && info.orderListView.getAdapter().getCount() == 1));
		assertEquals("demo001", info.creditView.getText().toString());
		assertEquals("100000.00 USD", info.currencyView.getText().toString());
		// The floating P/L of the buy at the live sell price, and the equity that includes it.
		assertTrue(idleUntil(() -> !"0.00".equals(text(row(info.orderListView), R.id.profit))));
		View position = row(info.orderListView);
		assertEquals("伦敦金", text(position, R.id.productName));
		assertEquals("买", text(position, R.id.tradeDirection));
		assertEquals("1.00", text(position, R.id.lot));
		assertEquals("1640.50", text(position, R.id.donePrice));
		// The order id 20130610000101 is shown as # plus its last six digits; the pending order's
		// id is shown the same way below.
		assertEquals("#000101", text(position, R.id.oid));
		// The P/L is (shown price − 1640.5) × 1 lot × 100. For example, a shown price of 1641.50
		// gives 100.00.
		double pl = (Double.parseDouble(text(position, R.id.priceName)) - 1640.5) * 1 * 100;
		assertEquals(info.moneyFormat.format(pl), text(position, R.id.profit));
		// The equity is the 100000 credit plus that P/L, formatted with the same moneyFormat.
		assertEquals(info.moneyFormat.format(100000 + pl), info.totalView.getText().toString());

		final JYwtmxview orders = (JYwtmxview) TradeLogin.show(t, 2);
		final ListView list = (ListView) orders.findViewById(R.id.jy_ykList);
		assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		View order = row(list);
		assertEquals("伦敦银", text(order, R.id.txtBankName));
		assertEquals("#000102", text(order, R.id.txtOrderNo));
		assertEquals("卖", text(order, R.id.txtDir));
		assertEquals("2.00", text(order, R.id.txtAmount));
		assertEquals("35.50", text(order, R.id.txtRequestAmount));
		assertEquals("等待", text(order, R.id.txtStatus));
	}

	/**
	 * Builds the first row of the list from its adapter.
	 */
	private static View row(ListView list) {
		return list.getAdapter().getView(0, null, list);
	}
}
