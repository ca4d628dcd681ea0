/*
 * Tests editing a linked pair of a limit open and its close, through JjwtkcView_xg, under
 * Robolectric. Each test puts two orders on TradeServer and links them, opens the pending-orders
 * tab with ModifyOrderTest.pendingTab(2), and finds the row of the open order by its oid. The
 * first test changes both prices and checks the JYZDTDOK screen and both server orders. The second
 * checks that a sell pair opens with the open order's own limit.
 */
package joey.present.trade.ui;

import static joey.present.trade.ui.TradeLogin.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import joey.present.R;
import standin.QuoteFeed;
import standin.TradeServer;

/** A limit buy with its linked close order, modified from the pending-orders tab through JjwtkcView_xg. */
@RunWith(RobolectricTestRunner.class)
public class OpenLinkedModifyTest {

	/**
	 * Same account name as CloseOrderTest.USER, so these tests and the others reset the same
	 * server account.
	 */
	static final String USER = "demo001";

	@BeforeClass
	public static void servers() throws Exception {
		// Held quotes keep the bid fixed, so prices derived from it stay valid for the whole test.
		TradeLogin.serversWithQuotesHeld();
	}

	@AfterClass
	public static void moving() {
		// Restores moving quotes for later test classes.
		QuoteFeed.autoMove = true;
	}

	@After
	public void release() {
		// Removes the pair after each test, because pendingTab(2) needs exactly two rows.
		TradeLogin.reset(USER);
	}

	@Test
	public void modifyingALinkedPairFromThePendingTabChangesBothOrdersAndOpensJYZDTDOK() throws Exception {
		// The pair JjwtkcView leaves on the server: a gold limit buy (validflag 2) and its linked limit sell (1).
		float buy = (float) Math.floor(QuoteFeed.bid("022"));
		TradeServer.Order open = TradeLogin.pendingOrder(USER, "20130610000201", 0, 1, 0, 1, 0, buy - 2);
		TradeServer.Order close = TradeLogin.pendingOrder(USER, "20130610000202", 0, 1, 1, 1, 0, buy + 1);
		TradeLogin.linkPair(open, close);
		JYwtmxview pending = ModifyOrderTest.pendingTab(2);
		// Row order in the list is not assumed; the static pendingOrders list shows which row
		// holds the open order.
		int row = "20130610000201".equals(JYwtmxview.pendingOrders.get(0).get("oid")) ? 0 : 1;
		JjwtkcView_xg v = TradeLogin.start(ModifyOrderTest.rowButton(pending, row, R.id.btnOrderDetail), JjwtkcView_xg.class);
		assertEquals("买入", v.actionText.getText().toString());
		// The edit screen starts with the open order's limit, buy - 2.
		assertEquals(buy - 2, Float.parseFloat(v.nowPriceText.getText().toString()), 1e-4);
		assertEquals("#000201 - 改单", text(v, R.id.trade_modify_order_start));

		// New prices: the open limit 3 below the market, its close 1.50 above that.
		String newOpen = v.priceFormat.format(buy - 3), newClose = v.priceFormat.format(buy - 1.5);
		v.nowPriceText.setText(newOpen);
		// Work posted by the first edit runs before the second field is set.
		shadowOf(Looper.getMainLooper()).idle();
		v.marketBuyText.setText(newClose);
		v.findViewById(R.id.trade_modify_order_start).performClick();
		JYZDTDOK ok = TradeLogin.start(TradeLogin.nextStarted(v), JYZDTDOK.class);
		assertEquals("修改进阶委托", text(ok, R.id.pd_trade_href_3));
		assertEquals(newOpen, text(ok, R.id.detail_textview_xjprice));
		assertEquals(newClose, text(ok, R.id.detail_textview_pclimit));
		assertEquals("买入", text(ok, R.id.detail_textview_buyorsold));

		assertEquals(2, TradeServer.account(USER).orders.size());
		// Both orders are edited in place on the server, so the same objects hold the new limits.
		assertEquals(Float.parseFloat(newOpen), open.limit, 1e-4);
		assertEquals(Float.parseFloat(newClose), close.limit, 1e-4);
		assertEquals(1.0, open.lot, 1e-9);
		assertEquals(1.0, close.lot, 1e-9);
		// The pair stays linked after the edit.
		assertEquals(close.oid, open.roid);
	}

	@Test
	public void aLinkedSellPairOpensWithTheOrdersOwnLimit() throws Exception {
		// Base price for a sell pair: the open sell at sell + 3 and its linked buy close at sell +
		// 1.
		float sell = (float) Math.floor(QuoteFeed.bid("022"));
		TradeServer.Order open = TradeLogin.pendingOrder(USER, "20130610000203", 0, 1, 1, 1, 0, sell + 3);
		TradeLogin.linkPair(open, TradeLogin.pendingOrder(USER, "20130610000204", 0, 1, 0, 1, 0, sell + 1));
		JYwtmxview pending = ModifyOrderTest.pendingTab(2);
		// Finds the open order's row by oid, as in the first test.
		int row = "20130610000203".equals(JYwtmxview.pendingOrders.get(0).get("oid")) ? 0 : 1;
		JjwtkcView_xg v = TradeLogin.start(ModifyOrderTest.rowButton(pending, row, R.id.btnOrderDetail), JjwtkcView_xg.class);
		assertEquals("卖出", v.actionText.getText().toString());
		// The screen shows the open order's own limit rather than a price derived from the market.
		assertEquals(sell + 3, Float.parseFloat(v.nowPriceText.getText().toString()), 1e-4);
	}
}
