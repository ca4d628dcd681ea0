/*
 * Drives the price boards through Robolectric, from StartView's buttons through the MainTab host
 * to the board that its current tab names. Quotes come from QuoteFeed, whose static state every
 * test shares. Tests that need a known price set autoMove to false, push prices with
 * QuoteFeed.move and use idleUntil to wait until the board shows them; release() then turns
 * autoMove back on. The static helpers touch and shown also serve NewsTabTest, and the watch-list
 * helpers read and write the optionaldata preference file.
 */
package joey.present.view;

import static joey.present.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import joey.present.R;
import joey.present.TestSupport;
import standin.QuoteFeed;
import standin.StandInServer;

/** The price boards: reached from StartView's gold button and the global market list, fed by the stand-in's quotes. */
@RunWith(RobolectricTestRunner.class)
public class PriceBoardTest {

	@BeforeClass
	public static void servers() throws Exception {
		// Started once for the class, before any board opens.
		StandInServer.start();
	}

	@After
	public void release() {
		// Tests switch automatic moves off to hold prices still. Turning them back on here keeps
		// later tests from inheriting that.
		QuoteFeed.autoMove = true;
	}

	/** Touches a StartView button (down, up) as the user does and returns the intent it started. */
	static Intent touch(Activity start, int id) {
		View button = start.findViewById(id);
		long now = SystemClock.uptimeMillis();
		// A press at (1, 1), inside the button, followed by the release 50 ms later, so the
		// button's own touch handling sees a full tap. The returned intent is null if nothing was
		// started.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		return shadowOf(start).getNextStartedActivity();
	}

	/**
	 * The activity a tab host shows: Robolectric's TabHost starts no tab activity, so the test starts
	 * the current tab's intent, the one the host built for it.
	 */
	static Activity shown(TabActivity host) {
		// The intent in the shadowed tab spec names the activity class. That class is loaded by
		// name and started with the same intent, so the tab's extras reach it.
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A tab that names a class which cannot be loaded fails the test instead of returning
			// null.
			throw new AssertionError(e);
		}
	}

	/** The text of view id in row position of list, as the list draws it. */
	static String cell(ListView list, int position, int id) {
		ListAdapter adapter = list.getAdapter();
		// Returns null instead of throwing while the list has no adapter or too few rows. This
		// way, idleUntil conditions such as price(x).equals(cell(...)) stay false until the row
		// appears.
		if (adapter == null || adapter.getCount() <= position) {
			return null;
		}
		return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Draws the screen in a 480x800 window: each name has its column's width, each name row level with its price row. */
	static void assertRowsLevel(Activity screen, ListView names, ListView prices) {
		TestSupport.draw(screen.getWindow().getDecorView());
		// With fewer than two drawn rows, the level checks below would prove little.
		assertTrue(names.getChildCount() >= 2);
		for (int i = 0; i < names.getChildCount(); i++) {
			assertEquals(names.getWidth(), names.getChildAt(i).findViewById(R.id.name).getWidth());
			// Names and prices sit in separate lists, so each pair of rows must share its top and
			// its height to line up.
			assertEquals(names.getChildAt(i).getTop(), prices.getChildAt(i).getTop());
			assertEquals(names.getChildAt(i).getHeight(), prices.getChildAt(i).getHeight());
		}
	}

	static String price(double v) {
		// Locale.US keeps a dot as the decimal sign whatever the default locale is. For example,
		// 341.5 gives 341.50.
		return String.format(Locale.US, "%.2f", v);
	}

	/** The watch list's store: its codes, names and exchanges, comma-separated. */
	static SharedPreferences watchList() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("optionaldata", Context.MODE_PRIVATE);
	}

	/** The watch list's stored codes, names and exchanges, for restoreWatchList after a test that edits them. */
	static String[] storedWatchList() {
		// Returned in the order codes, names, exchanges, which is the order restoreWatchList reads
		// stored in.
		SharedPreferences prefs = watchList();
		return new String[] { prefs.getString("prefoptional", null), prefs.getString("prefoptionalname", null),
				prefs.getString("prefex", null) };
	}

	static void restoreWatchList(String[] stored) {
		// All three keys are written back in one commit.
		watchList().edit().putString("prefoptional", stored[0]).putString("prefoptionalname", stored[1])
				.putString("prefex", stored[2]).commit();
	}

	@Test
	public void goldButtonOpensTheBoardThatFollowsThePushAndOpensTheDetail() throws Exception {
		// Prices now change only through QuoteFeed.move, so each shown value is known.
		QuoteFeed.autoMove = false;
		StartView start = Robolectric.buildActivity(StartView.class).setup().get();
		Intent intent = touch(start, R.id.goldmkbtn);
		assertEquals(MainTab.class.getName(), intent.getComponent().getClassName());
		MainTab tab = Robolectric.buildActivity(MainTab.class, intent).setup().get();
		final PriceView board = (PriceView) shown(tab);
		final ListView list = (ListView) board.findViewById(R.id.list);
		assertEquals("星河行情", ((TextView) board.findViewById(R.id.title)).getText().toString());

		// The adapter must already be set here; only its row count is waited on.
		assertTrue(idleUntil(() -> list.getAdapter().getCount() > 0));
		assertEquals("伦敦金", cell(list, 0, R.id.name));
		// The Last column shows the bid for code 022, in price()'s two-decimal form.
		assertEquals(price(QuoteFeed.bid("022")), cell(list, 0, R.id.Last));

		// The change column before the push. The move below raises the bid by 1.5, so this column
		// must rise by the same 1.5.
		final double upDown = Double.parseDouble(cell(list, 0, R.id.UpDown));
		final double moved = QuoteFeed.bid("022") + 1.5;
		// Waiting for running first means the push reaches a receiver that is already up.
		assertTrue(idleUntil(() -> board.running));
		QuoteFeed.move("022", moved, moved + 0.5);
		assertTrue(idleUntil(() -> price(moved).equals(cell(list, 0, R.id.Last))));
		// For example, an UpDown of 2.00 before the push must read 3.50 after it, within 0.001 to
		// allow for double rounding.
		assertEquals(upDown + 1.5, Double.parseDouble(cell(list, 0, R.id.UpDown)), 0.001);
		// Paused and resumed while the receiver waits before its next read: the old receiver ends, the new one runs.
		final Thread old = board.receiveThread;
		// Called by reflection because these lifecycle methods are not public.
		ReflectionHelpers.callInstanceMethod(board, "onPause");
		ReflectionHelpers.callInstanceMethod(board, "onResume");
		assertTrue(idleUntil(() -> {
			// Pushing again on every poll keeps data coming, so the old receiver can get past its
			// wait and end.
			QuoteFeed.move("022", moved, moved + 0.5);
			return board.receiveThread != old && board.receiveThread != null && board.receiveThread.isAlive() && !old.isAlive();
		}));
		// The second row is still listed after the restart.
		assertEquals("伦敦银", cell(list, 1, R.id.name));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Read from the application's shadow rather than from the board's.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DetailTab.class.getName(), detail.getComponent().getClassName());
		// The code, name and exchange all travel as string extras.
		assertEquals("022", detail.getStringExtra("code"));
		assertEquals("伦敦金", detail.getStringExtra("name"));
		assertEquals("12", detail.getStringExtra("ex"));
		board.finish();
	}

	@Test
	public void globalListOpensTheTianjinBoardWhoseFallingRowTurnsRed() throws Exception {
		QuoteFeed.autoMove = false;
		StartView start = Robolectric.buildActivity(StartView.class).setup().get();
		Intent intent = touch(start, R.id.globalbtn);
		// The global button's intent carries started=global, and SelectView is built with that
		// intent.
		assertEquals("global", intent.getStringExtra("started"));
		SelectView select = Robolectric.buildActivity(SelectView.class, intent).setup().get();
		ListView markets = (ListView) select.findViewById(R.id.list);
		assertEquals("天津贵金属", ((TextView) markets.getAdapter().getView(1, null, markets)
				.findViewById(R.id.gefuschaeft)).getText().toString());
		// Tapping row 1 must open MainTab for that market, with its code and exchange as extras.
		markets.performItemClick(markets.getAdapter().getView(1, null, markets), 1, 1);
		Intent board = shadowOf(select).getNextStartedActivity();
		assertEquals(MainTab.class.getName(), board.getComponent().getClassName());
		assertEquals("ttj", board.getStringExtra("selected"));
		assertEquals("10", board.getStringExtra("selectedex"));

		MainTab tab = Robolectric.buildActivity(MainTab.class, board).setup().get();
		final PriceViewTTJ ttj = (PriceViewTTJ) shown(tab);
		final ListView names = (ListView) ttj.findViewById(R.id.namelist);
		final ListView prices = (ListView) ttj.findViewById(R.id.list);
		// Names and prices come from two lists. The test waits for the names' adapter and for a
		// running receiver before reading either.
		assertTrue(idleUntil(() -> names.getAdapter() != null && ttj.running));
		assertEquals("黄金T+D", cell(names, 0, R.id.name));
		// The Sell column shows the ask.
		assertEquals(price(QuoteFeed.ask("AuT+D")), cell(prices, 0, R.id.Sell));
		assertRowsLevel(ttj, names, prices);

		final double low = 300.00;
		// Drops the price to 300.00, after which the row's Last cell must turn red.
		QuoteFeed.move("AuT+D", low, low + 0.2);
		assertTrue(idleUntil(() -> price(low).equals(cell(prices, 0, R.id.Last))));
		TextView last = (TextView) prices.getAdapter().getView(0, null, prices).findViewById(R.id.Last);
		// A falling Last is drawn in black on a red ColorDrawable background.
		assertEquals(Color.BLACK, last.getCurrentTextColor());
		assertEquals(Color.RED, ((ColorDrawable) last.getBackground()).getColor());
		TextView other = (TextView) prices.getAdapter().getView(2, null, prices).findViewById(R.id.Last);
		// A row the move left untouched has no background or a transparent one; a null background
		// counts as transparent.
		assertEquals(Color.TRANSPARENT, other.getBackground() == null ? Color.TRANSPARENT
				: ((ColorDrawable) other.getBackground()).getColor());
		// Moves the shared quote back up before finishing, so later tests in the run do not start
		// from 300.00.
		QuoteFeed.move("AuT+D", 341.50, 341.70);
		ttj.finish();
	}

	@Test
	public void aTianjinBoardWhoseQuotesCannotBeHadSaysSo() throws Exception {
		// Started directly with a market code that has no quotes, so the board must say so by
		// toast instead of showing rows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceViewTTJ.class)
				.putExtra("selected", "nomarket").putExtra("selectedname", "天津贵金属");
		PriceViewTTJ ttj = Robolectric.buildActivity(PriceViewTTJ.class, intent).setup().get();
		assertTrue(idleUntil(() -> "无法取得数据！请稍后再试。".equals(ShadowToast.getTextOfLatestToast())));
		ttj.finish();
	}
}
