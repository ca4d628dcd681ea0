package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;
import joey.present.jy.config.BuyPriceConfig;
import standin.QuoteFeed;
import standin.StandInServer;
import standin.TradeServer;

/** TradingJY's tabs after a login: the market centre's quotes and trade checks, positions, orders, history. */
@RunWith(RobolectricTestRunner.class)
public class TradingTabsTest {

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
		TradeLogin.logout();
		TradeServer.timeOffset = 0;
		TradeServer.closedBegin = TradeServer.closedEnd = 0;
		TradeServer.account("demo001").positions.clear();
		TradeServer.account("demo001").orders.clear();
		JYMktCenterView.hasTradeTime = false;
		ShadowDialog.reset();
	}

	/** Server clock on the coming Wednesday at noon, inside the weekly trading days. */
	private static void wednesdayNoon() {
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, 12);
		c.set(Calendar.MINUTE, 0);
		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY) {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		TradeServer.timeOffset = (int) ((c.getTimeInMillis() - now) / 1000);
	}

	private static View row(JYMktCenterView m, int position) {
		ListView list = m.quoteListView;
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void marketCentreShowsTheStandInsProductsAndQuotes() throws Exception {
		JYMktCenterView m = TradeLogin.market(TradeLogin.login("demo001"));
		assertEquals("022", BuyPriceConfig.prdCode);
		assertEquals(2, m.quoteListView.getAdapter().getCount());
		View gold = row(m, 0);
		assertEquals("伦敦金", text(gold, R.id.price_title));
		assertEquals(m.priceFormat2.format(QuoteFeed.bid("022") + BuyPriceConfig.buySpread), text(gold, R.id.buy_price));
		assertEquals("伦敦银", text(row(m, 1), R.id.price_title));
	}

	@Test
	public void aBuyInTheClosedWindowIsRefused() throws Exception {
		wednesdayNoon();
		int now = (int) (System.currentTimeMillis() / 1000) + TradeServer.timeOffset;
		TradeServer.closedBegin = now - 3600;
		TradeServer.closedEnd = now + 3600;
		final JYMktCenterView m = TradeLogin.market(TradeLogin.login("demo001"));
		assertTrue(idleUntil(() -> JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime > 0));
		row(m, 0).findViewById(R.id.buy_border).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("非交易时段，操作无效。\n错误号10113", ((TextView) d.findViewById(R.id.jc_dialog_title_id)).getText().toString());
	}

	@Test
	public void aBuyInHoursOpensTheOrderDialogAndItsMarketOrder() throws Exception {
		wednesdayNoon();
		final JYMktCenterView m = TradeLogin.market(TradeLogin.login("demo001"));
		assertTrue(idleUntil(() -> JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime > 0));
		row(m, 0).findViewById(R.id.buy_border).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d.findViewById(R.id.trade_now));
		d.findViewById(R.id.trade_now).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(JYXjjcView.class.getName(), order.getComponent().getClassName());
		assertEquals("demo001", order.getStringExtra("username"));
		assertEquals("022", order.getStringExtra("pricecode"));
		assertEquals("0", order.getStringExtra("buyorsold"));
		assertEquals("伦敦金", order.getStringExtra("pricename"));
	}

	@Test
	public void aSuspendedUserMayNotTrade() throws Exception {
		wednesdayNoon();
		final JYMktCenterView m = TradeLogin.market(TradeLogin.login("demo004"));
		assertTrue(idleUntil(() -> JYMktCenterView.userStatus == 4 && JYMktCenterView.serverTime > 0));
		row(m, 1).findViewById(R.id.sale_border).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("请联络客服服务专员.\n错误号 10120", ((TextView) d.findViewById(R.id.jc_dialog_title_id)).getText().toString());
	}

	@Test
	public void positionsAndPendingOrdersTabsShowTheAccount() throws Exception {
		TradeServer.Position p = new TradeServer.Position();
		p.oid = "20130610000101";
		p.prdid = 0;
		p.dir = 0;
		p.lot = 1;
		p.price = 1640.5;
		p.margin = 1000;
		p.time = (int) (System.currentTimeMillis() / 1000);
		TradeServer.account("demo001").positions.add(p);
		TradeServer.Order o = new TradeServer.Order();
		o.oid = "20130610000102";
		o.prdid = 1;
		o.optype = 1;
		o.dir = 1;
		o.lot = 2;
		o.limit = 35.5f;
		o.time = p.time;
		TradeServer.account("demo001").orders.add(o);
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
		assertEquals("#000101", text(position, R.id.oid));
		double pl = (Double.parseDouble(text(position, R.id.priceName)) - 1640.5) * 1 * 100;
		assertEquals(info.moneyFormat.format(pl), text(position, R.id.profit));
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

	private static View row(ListView list) {
		return list.getAdapter().getView(0, null, list);
	}
}
