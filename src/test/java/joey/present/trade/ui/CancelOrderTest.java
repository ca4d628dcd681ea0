package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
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
import standin.StandInServer;
import standin.TradeServer;

/** Cancelling a pending order from the pending-orders tab (resend button → JYWTOK → cancel). */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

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
		CloseOrderTest.reset();
	}

	@Test
	public void cancellingAPendingOrderRemovesItAndShowsItsResult() throws Exception {
		ModifyOrderTest.order("20130610000102", 1, 2, 1, 2, 30.5f, 0);
		JYwtmxview orders = ModifyOrderTest.pendingTab(1);
		final JYWTOK wt = CloseOrderTest.start(ModifyOrderTest.rowButton(orders, 0, R.id.btnOrderResend), JYWTOK.class);
		assertEquals("#000102 - 撤单", CloseOrderTest.text(wt, R.id.BtnCancelOrder));
		wt.findViewById(R.id.BtnCancelOrder).performClick();
		assertTrue(idleUntil(() -> shadowOf(wt).peekNextStartedActivity() != null));
		assertTrue(TradeServer.account(CloseOrderTest.USER).orders.isEmpty());
		JyJc_Pc_Qx ok = CloseOrderTest.start(shadowOf(wt).getNextStartedActivity(), JyJc_Pc_Qx.class);
	}
}
