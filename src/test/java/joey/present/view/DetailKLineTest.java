/*
 * Robolectric tests of the quote detail's K-line tab on two screens, KLineView and JD_KlineView,
 * fed by the servers StandInServer starts and moved through QuoteFeed. Each test opens DetailTab
 * through DetailTimeShareTest.detail and switches to tab 2. It waits until the chart's candles
 * hold 180 records, then reads private chart fields by reflection to check the candle period, the
 * zoom count and the indicator drawing. Watch-list preferences are saved before each test and
 * restored after it. QuoteFeed.autoMove, turned off by the tests to hold prices still, is turned
 * back on.
 */
package joey.present.view;

import static joey.present.TestSupport.idleUntil;
import static joey.present.view.DetailTimeShareTest.detail;
import static joey.present.view.DetailTimeShareTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import joey.present.R;
import joey.present.model.QuoteRecord;
import standin.QuoteFeed;
import standin.StandInServer;

/** The quote detail's K-line tab: candles of the chosen period from the stand-in, zoom. */
@RunWith(RobolectricTestRunner.class)
public class DetailKLineTest {

	/**
	 * The watch-list preferences and their values before the test, put back in restore because the
	 * JD test edits the list.
	 */
	private SharedPreferences prefs;
	private String[] stored;

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@Before
	public void keep() {
		prefs = PriceBoardTest.watchList();
		stored = PriceBoardTest.storedWatchList();
	}

	@After
	public void restore() {
		PriceBoardTest.restoreWatchList(stored);
		QuoteFeed.autoMove = true;
	}

	/** The K-line tab the user picks in DetailTab. */
	private static Activity kline(DetailTab tab) {
		tab.getTabHost().setCurrentTab(2);
		return PriceBoardTest.shown(tab);
	}

	/** The candles the chart draws from. */
	private static List<QuoteRecord> drawn(ChartView chart) {
		// Reads ChartView's private candles field by reflection.
		return ReflectionHelpers.getField(chart, "candles");
	}

	/** Seconds between the chart's last two candles: the period the stand-in was asked for. */
	private static long spacing(ChartView chart) {
		List<QuoteRecord> list = drawn(chart);
		// With fewer than two candles the result is 0, which matches no period, so the idleUntil
		// loops keep waiting. Times parse as seconds: daily candles differ by 86400, weekly by
		// 604800, hourly by 3600 and minute ones by 60.
		if (list.size() < 2) {
			return 0;
		}
		return Long.parseLong(list.get(list.size() - 1).getTime()) - Long.parseLong(list.get(list.size() - 2).getTime());
	}

	/** The live receive threads of view, each pushed quote reaching one of them; one is left after a period change. */
	private static boolean oneReceiverAfterPushes(Activity view, String code) throws Exception {
		return idleUntil(() -> {
			// Each poll pushes an unchanged quote so that a receiver left over from an earlier
			// period still has something to receive; the condition holds once exactly one
			// DataReceiveThread or ReceiveThread2 bound to view is alive.
			QuoteFeed.move(code, QuoteFeed.bid(code), QuoteFeed.ask(code));
			return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive()
					&& (t instanceof DataReceiveThread && ((DataReceiveThread) t).klineView == view
							|| t instanceof ReceiveThread2 && ((ReceiveThread2) t).view == view)).count() == 1;
		});
	}

	private static int shown(ChartView chart) {
		// The number of candles the chart shows at once, which zoom changes.
		return ReflectionHelpers.<Integer>getField(chart, "count");
	}

	private static final List<String> INDICATORS = Arrays.asList("MACD", "VOL", "RSI", "BOLL", "KDJ", "OBV", "CCI", "PSY");

	/**
	 * Picks each entry of the indicator list the button opens; the chart then draws that indicator's name and, under
	 * the candles, its lines, every point a finite one inside the chart.
	 */
	private static void picksEachIndicator(Activity view, int button, ChartView chart) {
		for (int i = 0; i < INDICATORS.size(); i++) {
			view.findViewById(button).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog lists the eight names in this order, so clicking item i picks
			// INDICATORS.get(i).
			assertEquals(INDICATORS.toString(), Arrays.toString(shadowOf(dialog).getItems()));
			shadowOf(dialog).clickOnItem(i);
			shadowOf(Looper.getMainLooper()).idle();
			// The chart draws onto a bitmap-backed canvas of its measured size so that
			// ShadowCanvas records its text and lines.
			Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getMeasuredWidth(), chart.getMeasuredHeight(),
					Bitmap.Config.ARGB_8888));
			chart.draw(canvas);
			ShadowCanvas drawn = shadowOf(canvas);
			String name = null;
			for (int t = 0; t < drawn.getTextHistoryCount(); t++) {
				// The last drawn text that is an indicator name is kept, so a name drawn earlier
				// does not decide the check.
				name = INDICATORS.contains(drawn.getDrawnTextEvent(t).text) ? drawn.getDrawnTextEvent(t).text : name;
			}
			assertEquals(INDICATORS.get(i), name);
			// There must be at least two lines per shown candle (153 shown needs 306), and both
			// ends of each line must lie between 0 and the chart height, which a NaN or infinite
			// coordinate fails.
			assertTrue(drawn.getLinePaintHistoryCount() >= 2 * shown(chart));
			for (int l = 0; l < drawn.getLinePaintHistoryCount(); l++) {
				ShadowCanvas.LinePaintHistoryEvent line = drawn.getDrawnLine(l);
				assertTrue(INDICATORS.get(i) + " line " + l, line.startY >= 0 && line.startY <= chart.getMeasuredHeight()
						&& line.stopY >= 0 && line.stopY <= chart.getMeasuredHeight());
			}
		}
	}

	@Test
	public void kLineShowsDailyCandlesAWeekButtonRefetchesAndZoomShowsMore() throws Exception {
		QuoteFeed.autoMove = false;
		final KLineView view = (KLineView) kline(detail("EURUSD", "欧元美元", "forex", "4"));
		final View root = view.getWindow().getDecorView();
		assertEquals("欧元美元", text(root, R.id.klineview_title));
		final ChartView chart = view.chartView;
		// Daily candles: 180 are loaded, 86400 s apart, with 45 shown at first.
		assertTrue(idleUntil(() -> drawn(chart).size() == 180));
		assertEquals(86400, spacing(chart));
		assertEquals(45, shown(chart));
		// The price text is the bid formatted to four decimals in the US locale.
		assertTrue(idleUntil(() -> String.format(Locale.US, "%.4f", QuoteFeed.bid("EURUSD"))
				.equals(text(root, R.id.priceview))));

		view.findViewById(R.id.weekbutton).performClick();
		assertTrue(idleUntil(() -> spacing(chart) == 604800));
		assertEquals(180, drawn(chart).size());
		view.findViewById(R.id.minutebutton).performClick();
		assertTrue(idleUntil(() -> spacing(chart) == 60));
		// After two period changes, only one receiver for this view stays alive.
		assertTrue(oneReceiverAfterPushes(view, "EURUSD"));

		view.findViewById(R.id.zoomin).performClick();
		// One zoom-in takes the count from 45 to 54, and after 21 clicks in all the chart shows
		// 153.
		assertEquals(54, shown(chart));
		for (int i = 0; i < 20; i++) {
			view.findViewById(R.id.zoomin).performClick();
		}
		assertEquals(153, shown(chart));
		picksEachIndicator(view, R.id.chartview_top_btnfavorite, chart);
		view.finish();
	}

	@Test
	public void jdKLineChangesIntervalZoomsUpTo81AndEditsTheWatchList() throws Exception {
		QuoteFeed.autoMove = false;
		// The watch list holds 023 beforehand; adding 022 appends it, giving "023,022", and
		// removing it leaves "023" with prefex still "12".
		prefs.edit().putString("prefoptional", "023").putString("prefoptionalname", "伦敦银").putString("prefex", "12")
				.commit();
		final JD_KlineView view = (JD_KlineView) kline(detail("022", "伦敦金", "24k", "12"));
		final ChartView chart = view.klineDrawer;
		assertTrue(idleUntil(() -> drawn(chart).size() == 180));
		// This screen opens on minute candles, 60 s apart, rather than daily ones.
		assertEquals(60, spacing(chart));
		// The price text starts with the bid as PriceBoardTest.price formats it, followed by two
		// spaces.
		assertTrue(text(view.getWindow().getDecorView(), R.id.price).startsWith(PriceBoardTest.price(QuoteFeed.bid("022")) + "  "));

		view.findViewById(R.id.hourbutton).performClick();
		assertTrue(idleUntil(() -> spacing(chart) == 3600));
		assertTrue(oneReceiverAfterPushes(view, "022"));
		for (int i = 0; i < 5; i++) {
			view.findViewById(R.id.zoomin).performClick();
		}
		// Five zoom-ins reach 81 shown candles.
		assertEquals(81, shown(chart));
		picksEachIndicator(view, R.id.indicator, chart);

		// The add and remove buttons swap visibility as the code is added to and removed from the
		// list.
		assertEquals(View.VISIBLE, view.findViewById(R.id.add).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.remove).getVisibility());
		view.findViewById(R.id.add).performClick();
		assertEquals(View.GONE, view.findViewById(R.id.add).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.remove).getVisibility());
		assertEquals("023,022", prefs.getString("prefoptional", ""));
		assertEquals("伦敦银,伦敦金", prefs.getString("prefoptionalname", ""));
		view.findViewById(R.id.remove).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.add).getVisibility());
		assertEquals("023", prefs.getString("prefoptional", ""));
		assertEquals("12", prefs.getString("prefex", ""));
		view.finish();
	}
}
