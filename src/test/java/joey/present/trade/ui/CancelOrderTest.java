/*
 * Tests cancelling pending orders under Robolectric. Each test places orders directly on
 * TradeServer, then logs in and opens the pending-orders tab through ModifyOrderTest's helpers. It
 * presses a row's resend button to reach JYWTOK and clicks cancel. It then checks that the
 * server's order list is empty and reads the JyJc_Pc_Qx result screen. The servers start once per
 * class. After each test the shared user's account is reset, so no order carries over into the
 * next test's count of rows or empty-list check.
 */
package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static joey.present.trade.ui.TradeLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import joey.present.R;
import standin.QuoteFeed;
import standin.TradeServer;

/** Cancelling a pending order from the pending-orders tab (resend button → JYWTOK → cancel). */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

	/**
	 * Starts the servers once for the whole class, holding quotes, so that prices read from a
	 * screen can be compared with later screens and server state.
	 */
	@BeforeClass
	public static void servers() throws Exception {
		TradeLogin.serversWithQuotesHeld();
	}

	@AfterClass
	public static void moving() {
		// Sets QuoteFeed.autoMove back to true so that test classes running later do not inherit
		// the held quotes.
		QuoteFeed.autoMove = true;
	}

	@After
	public void release() {
		// Clears what the test left on the account, since every test here expects an exact number
		// of pending rows.
		TradeLogin.reset(CloseOrderTest.USER);
	}

	@Test
	public void cancellingAPendingOrderRemovesItAndShowsItsResult() throws Exception {
		// The order must exist before the tab opens, because pendingTab(1) waits until exactly one
		// row is listed.
		TradeLogin.pendingOrder(CloseOrderTest.USER, "20130610000102", 1, 2, 1, 2, 30.5f, 0);
		JYwtmxview orders = ModifyOrderTest.pendingTab(1);
		// Row 0's resend button is the way in to JYWTOK; the intent it starts is run as a real
		// activity.
		final JYWTOK wt = TradeLogin.start(ModifyOrderTest.rowButton(orders, 0, R.id.btnOrderResend), JYWTOK.class);
		// The label takes the last six digits of the oid: "20130610000102" gives "#000102".
		assertEquals("#000102 - 撤单", text(wt, R.id.BtnCancelOrder));
		assertTrue(wt.findViewById(R.id.BtnCancelOrder).isShown());
		assertTrue(wt.findViewById(R.id.new_tsprice).isShown());
		wt.findViewById(R.id.BtnCancelOrder).performClick();
		// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
		// still take it.
		assertTrue(idleUntil(() -> shadowOf(wt).peekNextStartedActivity() != null));
		// Checked only once the result screen has been started, so the cancel has had its reply by
		// then.
		assertTrue(TradeServer.account(CloseOrderTest.USER).orders.isEmpty());
		JyJc_Pc_Qx ok = TradeLogin.start(shadowOf(wt).getNextStartedActivity(), JyJc_Pc_Qx.class);
		assertEquals("取消停损", text(ok, R.id.simu_order_confirm_canceltype_text));
		assertEquals("开仓", text(ok, R.id.simu_order_confirm_openclose_text));
		assertEquals("卖出", text(ok, R.id.simu_order_confirm_buyorsold_text));
		assertEquals("伦敦银", text(ok, R.id.simu_order_confirm_productname_text));
	}

	@Test
	public void cancellingALinkedOrderCancelsBoth() throws Exception {
		// An advanced order: a gold buy limit and the stop close that waits for it.
		TradeServer.Order open = TradeLogin.pendingOrder(CloseOrderTest.USER, "20130610000103", 0, 1, 0, 1, 0, 1600f);
		// The close order is created separately and only becomes part of the pair through linkPair
		// on the next line.
		TradeServer.Order close = TradeLogin.pendingOrder(CloseOrderTest.USER, "20130610000104", 0, 2, 1, 1, 1590f, 0);
		TradeLogin.linkPair(open, close);
		// Both linked orders are listed, so the tab must show two rows before the test goes on.
		JYwtmxview orders = ModifyOrderTest.pendingTab(2);
		final JYWTOK wt = TradeLogin.start(ModifyOrderTest.rowButton(orders, 0, R.id.btnOrderResend), JYWTOK.class);
		wt.findViewById(R.id.BtnCancelOrder).performClick();
		assertTrue(idleUntil(() -> shadowOf(wt).peekNextStartedActivity() != null));
		// This waits rather than asserting at once, since the linked order's removal need not have
		// finished when the result screen starts; cancelling row 0 alone must empty the list.
		assertTrue(idleUntil(() -> TradeServer.account(CloseOrderTest.USER).orders.isEmpty()));
		JyJc_Pc_Qx ok = TradeLogin.start(shadowOf(wt).getNextStartedActivity(), JyJc_Pc_Qx.class);
		assertEquals("取消进阶委托开仓", text(ok, R.id.simu_order_confirm_canceltype_text));
	}
}
