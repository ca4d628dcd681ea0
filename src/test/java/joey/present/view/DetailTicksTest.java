package joey.present.view;

import static joey.present.TestSupport.idleUntil;
import static joey.present.view.DetailTimeShareTest.detail;
import static joey.present.view.PriceBoardTest.cell;
import static joey.present.view.PriceBoardTest.price;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import joey.present.R;
import standin.QuoteFeed;
import standin.StandInServer;

/** The quote detail's tick tab: the stand-in's ticks, newest first, and each pushed quote on top. */
@RunWith(RobolectricTestRunner.class)
public class DetailTicksTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@After
	public void release() {
		QuoteFeed.autoMove = true;
	}

	@Test
	public void tickListShowsTheTicksAndAPushedQuoteOnTop() throws Exception {
		QuoteFeed.autoMove = false;
		// The quote is set 0.1 above the feed's current bid, so the newest tick is one this test
		// chose.
		final double before = QuoteFeed.bid("023") + 0.1;
		QuoteFeed.move("023", before, before + 0.04);
		DetailTab tab = detail("023", "伦敦银", "24k", "12");
		// Index 3 is the tick tab.
		tab.getTabHost().setCurrentTab(3);
		final FenbiView view = (FenbiView) PriceBoardTest.shown(tab);
		final ListView list = (ListView) view.findViewById(R.id.list);
		assertTrue(idleUntil(() -> list.getAdapter() != null && view.running));
		assertTrue(list.getAdapter().getCount() >= 2);
		assertEquals(price(before), cell(list, 0, R.id.fenbi_grid_item_price));
		assertEquals(price(before), ((TextView) view.findViewById(R.id.price)).getText().toString());

		// The feed's answer to the login (the newest tick again) has come in: the list holds the recorded ticks.
		Thread.sleep(2500);
		// The sleep lets the feed's answer arrive; idling the main looper then runs the handlers
		// it posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(QuoteFeed.tickCount("023"), list.getAdapter().getCount());
		// Two pushes handled together (the looper does not run between them) each come out once, newest on top.
		final double between = before - 0.2, after = before - 0.3;
		QuoteFeed.move("023", between, between + 0.04);
		// The pause lets the feed send the two moves as separate pushes.
		Thread.sleep(1500);
		QuoteFeed.move("023", after, after + 0.04);
		Thread.sleep(2500);
		assertTrue(idleUntil(() -> price(after).equals(cell(list, 0, R.id.fenbi_grid_item_price))));
		assertEquals(QuoteFeed.tickCount("023"), list.getAdapter().getCount());
		assertEquals(price(between), cell(list, 1, R.id.fenbi_grid_item_price));
		assertEquals(price(before), cell(list, 2, R.id.fenbi_grid_item_price));
		TextView top = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.fenbi_grid_item_price);
		// The newest price is below the one before it, and that row shows red text.
		assertEquals(Color.RED, top.getCurrentTextColor());
		view.finish();
	}
}
