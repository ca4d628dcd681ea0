package joey.present.trade.ui;

import static joey.present.TestSupport.idleUntil;
import static joey.present.trade.ui.TradeLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;
import joey.present.TestSupport;
import joey.present.trade.conn.HistoryItem;
import standin.StandInServer;
import standin.TradeServer;

/** The trading session: forced log-off, a dropped link, a lost network, and the history tab. */
@RunWith(RobolectricTestRunner.class)
public class TradingSessionTest {

	/**
	 * Built only by the forced log-off test; other tests leave it null, which TradeLogin.close
	 * passes over.
	 */
	private ActivityController<LoginTab> loginTab;
	/**
	 * History rows the history test appends to demo001; release removes them again so the next
	 * test's history for that date holds only the original rows.
	 */
	private final List<Map<String, String>> added = new ArrayList<Map<String, String>>();

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@After
	public void release() {
		// The LoginTab is closed before reset, so its static login state is cleared by reset's
		// logout rather than left to a screen that is still open.
		TradeLogin.close(loginTab);
		TradeLogin.reset("demo001");
		// The dropped-link test raises the credit to 123456 on the server; this puts back the
		// 100000 that the other tests read as the starting balance.
		TradeServer.account("demo001").credit = 100000;
		// removeAll compares the maps by content, so it removes the copies even though they are
		// separate map objects from the ones the server list holds.
		TradeServer.account("demo001").history.removeAll(added);
	}

	@Test
	public void loggedInElsewhereReturnsToLoginTabWithItsDialog() throws Exception {
		final TradingJY t = TradeLogin.login("demo001");
		TradeServer.kick("demo001", 1);
		assertTrue(idleUntil(() -> t.isFinishing()));
		// The LoginTab intent is started from the application context, so it is read from the
		// application's shadow rather than from the finished TradingJY.
		Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginTab.class.getName(), back.getComponent().getClassName());
		// Only building LoginTab from that intent makes it show the dialog, so this step must come
		// before the dialog text is read; afterwards dialogCode is expected back at 0.
		loginTab = Robolectric.buildActivity(LoginTab.class, back).setup();
		assertEquals("对不起，账户已在它处登录。\n错误号5", text(ShadowDialog.getLatestDialog(), R.id.dlg_short_01_text));
		assertEquals(0, LoginTab.dialogCode);
	}

	@Test
	public void aDroppedLinkLogsInAgainAndReloadsTheAccount() throws Exception {
		TradingJY t = TradeLogin.login("demo001");
		final JYUserinfoview info = (JYUserinfoview) TradeLogin.show(t, 1);
		// The test waits for the first balance before changing the server. Without that wait, the
		// later check could pass on the first load instead of on the reload after the drop.
		assertTrue(idleUntil(() -> "100000.00 USD".equals(info.currencyView.getText().toString())));
		TradeServer.account("demo001").credit = 123456;
		// After the link drops the app is expected to log in again on its own and load the account
		// anew, so the new credit appears while TradingJY.running stays true.
		TradeServer.drop("demo001");
		assertTrue(idleUntil(() -> "123456.00 USD".equals(info.currencyView.getText().toString())));
		assertTrue(TradingJY.running);
	}

	@Test
	public void aLostNetworkShowsTheNoNetworkDialog() throws Exception {
		TradeLogin.login("demo001");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Setting no active network makes the broadcast below read as a lost connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Resetting first clears the dialogs recorded during login, so the list below holds only
		// what the broadcast caused.
		ShadowDialog.reset();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, TradingJY.networkConnected);
		boolean shown = false;
		// Every shown dialog is scanned because the no-network dialog need not be the latest one;
		// the one holding TextView_Info must carry the message.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.findViewById(R.id.TextView_Info) != null) {
				assertEquals("当前无网络，请检查网络设置", text(d, R.id.TextView_Info));
				shown = true;
			}
		}
		assertTrue(shown);
	}

	/** Draws the list as the screen does and gives its row at the position. */
	private static View drawnRow(ListView list, int position) {
		// Drawing lays the list out so it has child views. getChildAt counts only visible
		// children, so the position is shifted by the first visible one: position 1 with first
		// visible 0 gives child 1.
		TestSupport.draw(list);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void historyShowsTheRecordsOfTheChosenDate() throws Exception {
		TradingJY t = TradeLogin.login("demo001");
		final JYUserHistoryView h = (JYUserHistoryView) TradeLogin.show(t, 3);
		final ListView list = (ListView) h.findViewById(R.id.historyList);
		// Today: no trades.
		assertTrue(idleUntil(() -> JYUserHistoryView.tradeTotal == 0 && h.tradeItems != null && h.tradeItems.isEmpty()));
		assertEquals(0, list.getAdapter().getCount());

		h.findViewById(R.id.history_date).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months count from 0, so (2013, 5, 10) is 10 June 2013, shown as
		// 2013-06-10.
		picker.updateDate(2013, 5, 10);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2013-06-10", text(h, R.id.history_date));
		// Ten more trades that day: the first page holds 10 of the 12 and a "more" row, which loads the rest.
		for (int i = 0; i < 10; i++) {
			// Each copy is a new map, so the first stored row is not changed; only its orderid
			// differs. For i = 0 the id is "201306100001" + "10" = 20130610000110, and for i = 9
			// it is 20130610000119.
			Map<String, String> r = new LinkedHashMap<String, String>(TradeServer.account("demo001").history.get(0));
			r.put("orderid", "201306100001" + (10 + i));
			added.add(r);
		}
		TradeServer.account("demo001").history.addAll(added);
		// Reloads the trade records for the chosen date. With the 2 stored rows and the 10 new
		// ones the total is 12; the first page shows 10 of them plus a "more" row, which makes 11
		// adapter items.
		h.findViewById(R.id.btn_cj).performClick();
		assertTrue(idleUntil(() -> list.getAdapter().getCount() == 11));
		assertEquals(12, JYUserHistoryView.tradeTotal);
		View trade = drawnRow(list, 1);
		assertEquals("1391.20", text(trade, R.id.trade_price));
		assertEquals("展开", text(trade, R.id.btnCancel));
		View more = list.getAdapter().getView(10, null, list);
		assertTrue(more.findViewById(R.id.listgetmore) != null);
		// Clicking the "more" row at position 10 loads the last 2 records. Item 11 is then the
		// last copy added, 20130610000119.
		list.performItemClick(more, 10, 10);
		assertTrue(idleUntil(() -> list.getAdapter().getCount() == 12 && h.tradeItems.size() == 12));
		assertEquals("20130610000119", ((HistoryItem) h.tradeItems.get(11)).getOrderId());
		h.findViewById(R.id.btn_wt).performClick();
		// Switching to the order records replaces the adapter with an OrderAdapter, which is why
		// the wait checks the adapter's type.
		assertTrue(idleUntil(() -> list.getAdapter() instanceof OrderAdapter && h.entrustItems.size() == 1));
		View entrust = drawnRow(list, 0);
		assertEquals("#000003", text(entrust, R.id.order_id));
		assertEquals(View.VISIBLE, entrust.findViewById(R.id.btnCancel).getVisibility());
	}
}
