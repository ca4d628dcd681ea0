package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static joey.present.trade.ui.TradeLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import joey.present.R;
import standin.QuoteFeed;
import standin.TradeServer;

/** Modifying a pending order from the pending-orders tab's detail button. */
@RunWith(RobolectricTestRunner.class)
public class ModifyOrderTest {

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
		TradeLogin.reset(CloseOrderTest.USER);
	}

	/** Logs in inside trading hours and opens the pending-orders tab with count orders listed. */
	static JYwtmxview pendingTab(final int count) throws Exception {
		TradingJY t = TradeLogin.loginInTradingHours(CloseOrderTest.USER);
		final JYwtmxview orders = (JYwtmxview) TradeLogin.show(t, 2);
		final ListView list = (ListView) orders.findViewById(R.id.jy_ykList);
		assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
				&& orders.ldjBuyerPrice2 != null));
		return orders;
	}

	/** Clicks the button of the order's row; the screen it starts. */
	static Intent rowButton(JYwtmxview orders, int position, int button) {
		ListView list = (ListView) orders.findViewById(R.id.jy_ykList);
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void modifyingAPendingLimitOrderChangesItsPriceOnTheServer() throws Exception {
		// A buy limit 3.00 under the market, inside the band of 1.00 to 5.00 under it.
		double limit = Math.round((QuoteFeed.bid("022") - 3) * 100) / 100.0;
		TradeServer.Order o = TradeLogin.pendingOrder(CloseOrderTest.USER, "20130610000102", 0, 1, 0, 1, 0, (float) limit);
		java.text.DecimalFormat f = new java.text.DecimalFormat("0.00");
		JYwtmxview orders = pendingTab(1);
		final JYXjpcView_xg edit = TradeLogin.start(rowButton(orders, 0, R.id.btnOrderDetail), JYXjpcView_xg.class);
		assertEquals("修改限价", text(edit, R.id.title_modify_order));
		assertEquals(f.format(limit), text(edit, R.id.order_price));
		edit.findViewById(R.id.price_decrement_button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		String lower = f.format(limit - 0.01);
		assertEquals(lower, text(edit, R.id.order_price));
		edit.findViewById(R.id.modify_order_button).performClick();
		Intent result = TradeLogin.nextStarted(edit);
		assertEquals(limit - 0.01, o.limit, 0.001);
		JyJc_Pc_Xg ok = TradeLogin.start(result, JyJc_Pc_Xg.class);
		assertEquals("修改限价", text(ok, R.id.simu_order_confirm_canceltype_text));
		assertEquals("买入", text(ok, R.id.simu_order_modify_buyorsold_text));
		assertEquals("伦敦金", text(ok, R.id.simu_order_confirm_productname_text));
		assertEquals(lower, text(ok, R.id.simu_order_confirm_limitprice_text));
	}
}
