/*
 * Tests modifying pending orders from the pending-orders tab's detail button under Robolectric.
 * pendingTab logs in, shows tab 2 and waits until the order list has the expected count and the
 * tab's prices have arrived. rowButton clicks a button in one row and returns the intent that
 * started. The cancel and linked-modify tests reuse both helpers. The tests change prices on the
 * edit screens, submit, and check the server's order fields and the JyJc_Pc_Xg result screen.
 */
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
		// Starts the servers once with held quotes, so bands computed from QuoteFeed.bid("022")
		// still hold when the screen checks them.
		TradeLogin.serversWithQuotesHeld();
	}

	@AfterClass
	public static void moving() {
		// Restores moving quotes for the classes that run after this one.
		QuoteFeed.autoMove = true;
	}

	@After
	public void release() {
		// Resets the account shared through CloseOrderTest.USER after every test.
		TradeLogin.reset(CloseOrderTest.USER);
	}

	/** Logs in inside trading hours and opens the pending-orders tab with count orders listed. */
	static JYwtmxview pendingTab(final int count) throws Exception {
		TradingJY t = TradeLogin.loginInTradingHours(CloseOrderTest.USER);
		final JYwtmxview orders = (JYwtmxview) TradeLogin.show(t, 2);
		final ListView list = (ListView) orders.findViewById(R.id.jy_ykList);
		// Waits for the exact row count and for ldjBuyerPrice2, since an edit screen opened before
		// prices arrive cannot check bands.
		assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
				&& orders.ldjBuyerPrice2 != null));
		return orders;
	}

	/** Clicks the button of the order's row; the screen it starts. */
	static Intent rowButton(JYwtmxview orders, int position, int button) {
		ListView list = (ListView) orders.findViewById(R.id.jy_ykList);
		// The row comes from the adapter with no recycled view, so the click works without layout.
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Unlike closeChoice, this does not assert that an intent was started; callers pass the
		// result straight to TradeLogin.start.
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
		// One decrement lowers the price by 0.01, for example 1600.46 to 1600.45.
		edit.findViewById(R.id.price_decrement_button).performClick();
		// Idles so the price field is updated before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		String lower = f.format(limit - 0.01);
		assertEquals(lower, text(edit, R.id.order_price));
		edit.findViewById(R.id.modify_order_button).performClick();
		Intent result = TradeLogin.nextStarted(edit);
		// The server keeps the limit as a float, so the comparison allows 0.001.
		assertEquals(limit - 0.01, o.limit, 0.001);
		JyJc_Pc_Xg ok = TradeLogin.start(result, JyJc_Pc_Xg.class);
		assertEquals("修改限价", text(ok, R.id.simu_order_confirm_canceltype_text));
		assertEquals("买入", text(ok, R.id.simu_order_modify_buyorsold_text));
		assertEquals("伦敦金", text(ok, R.id.simu_order_confirm_productname_text));
		assertEquals(lower, text(ok, R.id.simu_order_confirm_limitprice_text));
		assertTrue(ok.findViewById(R.id.simu_order_confirm_limitprice_text).isShown());
		assertTrue(ok.findViewById(R.id.simu_order_confirm_cancel_button).isShown());
	}

	@Test
	public void aLimitStopModifyTakesPricesInsideTheShownBandsOnly() throws Exception {
		double bid = QuoteFeed.bid("022");
		// A limit+stop order with a limit 3 above and a stop 3 below the bid, each rounded to
		// cents.
		TradeServer.Order o = TradeLogin.pendingOrder(CloseOrderTest.USER, "20130610000105", 0, 3, 0, 1,
				(float) (Math.round((bid + 3) * 100) / 100.0), (float) (Math.round((bid - 3) * 100) / 100.0));
		// Saved so the test can show that the refused submit below leaves the server's limit
		// unchanged.
		float held = o.limit;
		java.text.DecimalFormat f = new java.text.DecimalFormat("0.00");
		final JYZdtdpcView_xg edit = TradeLogin.start(rowButton(pendingTab(1), 0, R.id.btnOrderDetail), JYZdtdpcView_xg.class);
		// The limit's band is tz_buyprice..tz_stoprice_text, the stop's tz_buyprice_text..tz_stoprice, as the screen shows them.
		double limit = (Double.parseDouble(text(edit, R.id.tz_buyprice)) + Double.parseDouble(text(edit, R.id.tz_stoprice_text))) / 2;
		double stop = (Double.parseDouble(text(edit, R.id.tz_buyprice_text)) + Double.parseDouble(text(edit, R.id.tz_stoprice))) / 2;
		// A limit between the two bands is refused and nothing is sent.
		edit.buyPriceView.setText(f.format((limit + stop) / 2));
		edit.stopPriceView.setText(f.format(stop));
		edit.findViewById(R.id.order_info_text).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(edit.dialogTitleView.getText().toString().endsWith("错误号10112"));
		assertEquals(held, o.limit, 1e-4);
		// Only the limit is corrected; the stop is already inside its band from the refused
		// attempt.
		edit.buyPriceView.setText(f.format(limit));
		edit.findViewById(R.id.order_info_text).performClick();
		JyJc_Pc_Xg ok = TradeLogin.start(TradeLogin.nextStarted(edit), JyJc_Pc_Xg.class);
		// The server receives the price as the screen formatted it to two decimals, so the
		// expected value is parsed back from that text.
		assertEquals(Double.parseDouble(f.format(limit)), o.limit, 0.001);
		assertEquals(Double.parseDouble(f.format(stop)), o.stop, 0.001);
		assertEquals(f.format(stop), text(ok, R.id.simu_order_confirm_stopprice_text));
		assertTrue(ok.findViewById(R.id.simu_order_confirm_stopprice_text).isShown());
	}
}
