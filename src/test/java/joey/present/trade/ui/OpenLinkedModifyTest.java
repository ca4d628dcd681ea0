package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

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

/** A limit buy with its linked close order, modified from the pending-orders tab through JjwtkcView_xg. */
@RunWith(RobolectricTestRunner.class)
public class OpenLinkedModifyTest {

	static final String USER = "demo001";
	ActivityController<JjwtkcView_xg> modify;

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
		if (modify != null) {
			try {
				modify.pause().stop().destroy();
			} catch (RuntimeException e) {
				// finished already
			}
		}
		TradeLogin.logout();
		TradeServer.timeOffset = 0;
		TradeServer.account(USER).orders.clear();
		JYMktCenterView.hasTradeTime = false;
		ShadowDialog.reset();
	}

	static TradeServer.Order order(String oid, int dir, int positiondir, int validflag, float limit, String roid) {
		TradeServer.Order o = new TradeServer.Order();
		o.oid = oid;
		o.prdid = 0;
		o.optype = 1;
		o.dir = (byte) dir;
		o.positiondir = (byte) positiondir;
		o.validflag = (byte) validflag;
		o.lot = 1;
		o.limit = limit;
		o.roid = roid;
		o.time = (int) (System.currentTimeMillis() / 1000);
		return o;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void modifyingALinkedPairFromThePendingTabChangesBothOrdersAndOpensJYZDTDOK() throws Exception {
		OpenOrderTest.wednesdayNoon();
		// The pair JjwtkcView leaves on the server: a gold limit buy (validflag 2) and its linked limit sell (1).
		float buy = (float) Math.floor(QuoteFeed.bid("022"));
		TradeServer.Order open = order("20130610000201", 0, 0, 2, buy - 2, "20130610000202");
		TradeServer.Order close = order("20130610000202", 1, 1, 1, buy + 1, "20130610000201");
		TradeServer.account(USER).orders.add(open);
		TradeServer.account(USER).orders.add(close);
		TradingJY t = TradeLogin.login(USER);
		assertTrue(idleUntil(() -> JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime > 0));

		final JYwtmxview pending = (JYwtmxview) TradeLogin.show(t, 2);
		final ListView list = (ListView) pending.findViewById(R.id.jy_ykList);
		assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && pending.ldjBuyerPrice2 != null));
		int row = "20130610000201".equals(JYwtmxview.pendingOrders.get(0).get("oid")) ? 0 : 1;
		list.getAdapter().getView(row, null, list).findViewById(R.id.btnOrderDetail).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(JjwtkcView_xg.class.getName(), next.getComponent().getClassName());
		modify = Robolectric.buildActivity(JjwtkcView_xg.class, next).setup();
		JjwtkcView_xg v = modify.get();
		assertEquals("买入", v.actionText.getText().toString());
		assertEquals(buy - 2, Float.parseFloat(v.nowPriceText.getText().toString()), 1e-4);
		assertEquals("#000201 - 改单", text(v, R.id.trade_modify_order_start));

		// New prices: the open limit 3 below the market, its close 1.50 above that.
		String newOpen = v.priceFormat.format(buy - 3), newClose = v.priceFormat.format(buy - 1.5);
		v.nowPriceText.setText(newOpen);
		shadowOf(Looper.getMainLooper()).idle();
		v.marketBuyText.setText(newClose);
		v.findViewById(R.id.trade_modify_order_start).performClick();
		assertTrue("no result screen", idleUntil(() -> shadowOf(v).peekNextStartedActivity() != null));
		Intent done = shadowOf(v).getNextStartedActivity();
		assertEquals(JYZDTDOK.class.getName(), done.getComponent().getClassName());
		JYZDTDOK ok = Robolectric.buildActivity(JYZDTDOK.class, done).setup().get();
		assertEquals("修改进阶委托", text(ok, R.id.pd_trade_href_3));
		assertEquals(newOpen, text(ok, R.id.detail_textview_xjprice));
		assertEquals(newClose, text(ok, R.id.detail_textview_pclimit));
		assertEquals("买入", text(ok, R.id.detail_textview_buyorsold));

		assertEquals(2, TradeServer.account(USER).orders.size());
		assertEquals(Float.parseFloat(newOpen), open.limit, 1e-4);
		assertEquals(Float.parseFloat(newClose), close.limit, 1e-4);
		assertEquals(1.0, open.lot, 1e-9);
		assertEquals(1.0, close.lot, 1e-9);
		assertEquals(close.oid, open.roid);
	}

}
