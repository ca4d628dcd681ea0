/*
 * Opens DetailTab with the code, name, selected and ex extras and checks its time-share tabs:
 * TimeDataView for EURUSD and JD_TimeDataView for 022. The price and depth must follow QuoteFeed
 * pushes, and the buttons must edit the watch list. The watch list lives in three comma-separated
 * preference keys kept in step: prefoptional, prefoptionalname and prefex. Each test's watch list
 * is saved before it runs and restored after, and quotes move again afterwards. A swipe helper
 * sends touch gestures to the tab host to check that flings move only between tabs 1 and 2, and
 * that tabs 0 and 4 leave the detail.
 */
package joey.present.view;

import static joey.present.TestSupport.idleUntil;
import static joey.present.view.PriceBoardTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import joey.present.R;
import joey.present.trade.ui.LoginTab;
import standin.QuoteFeed;
import standin.StandInServer;

/** The quote detail's time-share tab, opened with the extras the boards and the watch list send. */
@RunWith(RobolectricTestRunner.class)
public class DetailTimeShareTest {

	private SharedPreferences prefs;
	private String[] stored;

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@Before
	public void keep() {
		// The preferences and their stored values are read before the test edits them, so restore
		// can put them back.
		prefs = PriceBoardTest.watchList();
		stored = PriceBoardTest.storedWatchList();
	}

	@After
	public void restore() {
		PriceBoardTest.restoreWatchList(stored);
		QuoteFeed.autoMove = true;
	}

	/** DetailTab as PriceItemClickListener / OptionalItemClickListener start it. */
	static DetailTab detail(String code, String name, String selected, String ex) {
		Bundle extras = new Bundle();
		extras.putString("code", code);
		extras.putString("name", name);
		extras.putString("selected", selected);
		extras.putString("ex", ex);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailTab.class).putExtras(extras)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return Robolectric.buildActivity(DetailTab.class, intent).setup().get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void timeShareShowsPriceAndDepthFollowsThePushAndEditsTheWatchList() throws Exception {
		QuoteFeed.autoMove = false;
		// A watch list without EURUSD, so the first click on the button below adds it.
		prefs.edit().putString("prefoptional", "022,023").putString("prefoptionalname", "伦敦金,伦敦银")
				.putString("prefex", "12,12").commit();
		DetailTab tab = detail("EURUSD", "欧元美元", "forex", "4");
		final TimeDataView view = (TimeDataView) PriceBoardTest.shown(tab);
		final View root = view.getWindow().getDecorView();
		assertEquals("欧元美元", text(root, R.id.abtitle_text));
		// Four decimals with Locale.US, so the decimal separator is a dot whatever the default
		// locale is.
		final String bid = String.format(Locale.US, "%.4f", QuoteFeed.bid("EURUSD"));
		assertTrue(idleUntil(() -> bid.equals(text(root, R.id.dataview_nowprice))));
		ListView depth = (ListView) view.findViewById(R.id.dataview_depthlist);
		// The depth list has 11 rows: row 4 holds the first ask and row 6 the first bid.
		assertEquals(11, depth.getAdapter().getCount());
		assertEquals("卖一", cell(depth, 4, R.id.abname));
		assertEquals(String.format(Locale.US, "%.4f", QuoteFeed.ask("EURUSD")), cell(depth, 4, R.id.ab));
		assertEquals("买一", cell(depth, 6, R.id.abname));
		assertEquals(bid, cell(depth, 6, R.id.ab));

		// Pushes are only followed once the view has loaded and its receiver is set, so the move
		// waits for both.
		assertTrue(idleUntil(() -> view.loaded && view.receiver != null));
		Thread.sleep(300);
		QuoteFeed.move("EURUSD", 1.3101, 1.3104);
		assertTrue(idleUntil(() -> "1.3101".equals(text(root, R.id.dataview_nowprice))));

		// While EURUSD is absent from the list, oracle_select_deletebutton is visible. Clicking it
		// appends the code, name and ex to the end of each key, and oracle_select_addbutton takes
		// them out again.
		assertEquals(View.VISIBLE, view.findViewById(R.id.oracle_select_deletebutton).getVisibility());
		view.findViewById(R.id.oracle_select_deletebutton).performClick();
		assertEquals("022,023,EURUSD", prefs.getString("prefoptional", ""));
		assertEquals("12,12,4", prefs.getString("prefex", ""));
		assertEquals("伦敦金,伦敦银,欧元美元", prefs.getString("prefoptionalname", ""));
		view.findViewById(R.id.oracle_select_addbutton).performClick();
		assertEquals("022,023", prefs.getString("prefoptional", ""));
		assertEquals("12,12", prefs.getString("prefex", ""));
		view.findViewById(R.id.oracle_select_deletebutton).performClick();
		assertEquals("022,023,EURUSD", prefs.getString("prefoptional", ""));
		QuoteFeed.move("EURUSD", 1.3052, 1.3055);
		view.finish();
	}

	@Test
	public void goldBoardDetailShowsTheJdTimeShareWithBidAndAsk() throws Exception {
		QuoteFeed.autoMove = false;
		prefs.edit().putString("prefoptional", "023").putString("prefoptionalname", "伦敦银").putString("prefex", "12")
				.commit();
		// Code 022 with selected 24k opens JD_TimeDataView rather than TimeDataView.
		DetailTab tab = detail("022", "伦敦金", "24k", "12");
		final JD_TimeDataView view = (JD_TimeDataView) PriceBoardTest.shown(tab);
		final View root = view.getWindow().getDecorView();
		assertEquals("伦敦金", text(root, R.id.title));
		final String bid = PriceBoardTest.price(QuoteFeed.bid("022"));
		// The hold text and extraValueA show the bid, and extraValueB shows the ask.
		assertTrue(idleUntil(() -> bid.equals(text(root, R.id.hold))));
		assertEquals(bid, text(root, R.id.extraValueA));
		assertEquals(PriceBoardTest.price(QuoteFeed.ask("022")), text(root, R.id.extraValueB));

		assertTrue(idleUntil(() -> view.running));
		Thread.sleep(300);
		// The pushed bid is 2 below the current one and the ask 0.5 above it. Both texts must
		// follow the push.
		final double moved = QuoteFeed.bid("022") - 2;
		QuoteFeed.move("022", moved, moved + 0.5);
		assertTrue(idleUntil(() -> PriceBoardTest.price(moved).equals(text(root, R.id.hold))));
		assertEquals(PriceBoardTest.price(moved + 0.5), text(root, R.id.extraValueB));

		view.findViewById(R.id.add).performClick();
		// add appends 022 after the stored 023, and remove takes it out again.
		assertEquals("023,022", prefs.getString("prefoptional", ""));
		assertEquals("12,12", prefs.getString("prefex", ""));
		view.findViewById(R.id.remove).performClick();
		assertEquals("023", prefs.getString("prefoptional", ""));
		view.findViewById(R.id.add).performClick();
		assertEquals("023,022", prefs.getString("prefoptional", ""));
		view.finish();
	}

	@Test
	public void anEmptyWatchListTakesTheShownCodeAndGivesItBack() throws Exception {
		// From an empty list, adding gives "EURUSD" with no leading comma, and removing gives back
		// an empty string.
		prefs.edit().putString("prefoptional", "").putString("prefoptionalname", "").putString("prefex", "").commit();
		TimeDataView view = (TimeDataView) PriceBoardTest.shown(detail("EURUSD", "欧元美元", "forex", "4"));
		view.findViewById(R.id.oracle_select_deletebutton).performClick();
		assertEquals("EURUSD", prefs.getString("prefoptional", ""));
		view.findViewById(R.id.oracle_select_addbutton).performClick();
		assertEquals("", prefs.getString("prefoptional", ""));
		view.finish();
		JD_TimeDataView jd = (JD_TimeDataView) PriceBoardTest.shown(detail("022", "伦敦金", "24k", "12"));
		jd.findViewById(R.id.add).performClick();
		assertEquals("022", prefs.getString("prefoptional", ""));
		jd.findViewById(R.id.remove).performClick();
		assertEquals("", prefs.getString("prefoptional", ""));
		jd.finish();
	}

	/**
	 * A finger's swipe from (x, y) by (dx, dy) in 100 ms, on the host DetailTab put its touch listener on (under
	 * Robolectric getTabHost() is not the layout's, so it is reached directly). As a parent does, the rest of the
	 * gesture is sent only if the host took the first touch.
	 */
	private static void swipe(DetailTab tab, float x, float y, float dx, float dy) {
		// getTabHost() returns the view DetailTab put its touch listener on.
		View host = tab.getTabHost();
		long t = SystemClock.uptimeMillis();
		// The down, move and up events share one down time, with the move halfway along the path
		// at 50 ms.
		if (host.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))) {
			host.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
			host.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		}
	}

	@Test
	public void flingsMoveBetweenTheTwoChartsOnlyAndTheHomeAndTradeTabsLeaveTheDetail() {
		DetailTab tab = detail("EURUSD", "欧元美元", "forex", "4");
		// The detail opens on tab 1. A left swipe of 250 goes to tab 2, and a second one stays
		// there. A right swipe returns to tab 1, and a second one stays. A vertical swipe and a
		// shorter one of 150 change nothing.
		assertEquals(1, tab.getTabHost().getCurrentTab());
		swipe(tab, 400, 300, -250, 0);
		assertEquals(2, tab.getTabHost().getCurrentTab());
		swipe(tab, 400, 300, -250, 0);
		assertEquals(2, tab.getTabHost().getCurrentTab());
		swipe(tab, 100, 300, 250, 0);
		assertEquals(1, tab.getTabHost().getCurrentTab());
		swipe(tab, 100, 300, 250, 0);
		swipe(tab, 300, 100, 0, 250);
		assertEquals(1, tab.getTabHost().getCurrentTab());
		swipe(tab, 400, 300, -150, 0);
		assertEquals(1, tab.getTabHost().getCurrentTab());
		// None of those gestures started an activity.
		assertNull(shadowOf(tab).getNextStartedActivity());

		// Selecting tab 0 starts StartView and finishes the detail; tab 4 does the same with
		// LoginTab.
		tab.getTabHost().setCurrentTab(0);
		assertEquals(StartView.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tab.isFinishing());
		DetailTab trade = detail("EURUSD", "欧元美元", "forex", "4");
		trade.getTabHost().setCurrentTab(4);
		assertEquals(LoginTab.class.getName(), shadowOf(trade).getNextStartedActivity().getComponent().getClassName());
		assertTrue(trade.isFinishing());
	}
}
