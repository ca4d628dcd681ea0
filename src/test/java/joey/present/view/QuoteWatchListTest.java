/*
 * Checks OptionalView as it is reached from StartView's watch-list button, with the code list
 * written to preferences first. keep saves the watch list through PriceBoardTest. restore puts it
 * back and turns QuoteFeed.autoMove on again, so a test may switch it off. open walks StartView to
 * NewsTab to the current tab's content intent, then builds OptionalView from that intent. Each
 * test ends its own controller.
 */
package joey.present.view;

import static joey.present.TestSupport.idleUntil;
import static joey.present.view.PriceBoardTest.cell;
import static joey.present.view.PriceBoardTest.price;
import static joey.present.view.PriceBoardTest.shown;
import static joey.present.view.PriceBoardTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import joey.present.R;
import standin.QuoteFeed;
import standin.StandInServer;

/** The watch list, reached from StartView's watch-list button: the stored codes with the stand-in's prices. */
@RunWith(RobolectricTestRunner.class)
public class QuoteWatchListTest {

	/**
	 * Shared preferences holding prefoptional and prefex, written by open before any view is
	 * built.
	 */
	private SharedPreferences prefs;
	/**
	 * The watch list as it stood before the test, given back in restore.
	 */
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

	/** OptionalView as StartView's watch-list button reaches it: NewsTab opened on its watch-list tab. */
	private ActivityController<OptionalView> open(String stored, String ex) {
		// commit writes at once, so the activities built next read these values. Codes and ex are
		// lists matched by position: with "022,023" and "12,4", code 023 pairs with ex 4.
		prefs.edit().putString("prefoptional", stored).putString("prefex", ex).commit();
		StartView start = Robolectric.buildActivity(StartView.class).setup().get();
		Intent intent = touch(start, R.id.mychoicebtn);
		assertEquals(NewsTab.class.getName(), intent.getComponent().getClassName());
		NewsTab tab = Robolectric.buildActivity(NewsTab.class, intent).setup().get();
		// The content intent of NewsTab's current tab. Building OptionalView from it keeps the
		// extras NewsTab gave it.
		Intent shown = shadowOf(shadowOf(tab.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(OptionalView.class.getName(), shown.getComponent().getClassName());
		return Robolectric.buildActivity(OptionalView.class, shown).setup();
	}

	@Test
	public void twoStoredCodesShowTheirPricesAndOpenTheirDetail() throws Exception {
		// With autoMove off, the bid read from QuoteFeed must equal the shown lastPrice; restore
		// turns it back on.
		QuoteFeed.autoMove = false;
		ActivityController<OptionalView> controller = open("022,023", "12,4");
		OptionalView view = controller.get();
		final ListView names = (ListView) view.findViewById(R.id.namelist);
		final ListView list = (ListView) view.findViewById(R.id.list);
		// Waits until the names list has two rows, meaning both stored codes were resolved to
		// names.
		assertTrue(idleUntil(() -> names.getAdapter().getCount() == 2));
		assertEquals("伦敦金", cell(names, 0, R.id.name));
		assertEquals("伦敦银", cell(names, 1, R.id.name));
		assertEquals(price(QuoteFeed.bid("022")), cell(list, 0, R.id.lastPrice));
		assertEquals(price(QuoteFeed.bid("023")), cell(list, 1, R.id.lastPrice));
		PriceBoardTest.assertRowsLevel(view, names, list);

		// Clicking row 1 opens DetailTab with that row's code 023 and ex 4, taken from the same
		// position in the two stored lists.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent detail = shadowOf(view).getNextStartedActivity();
		assertEquals(DetailTab.class.getName(), detail.getComponent().getClassName());
		assertEquals("023", detail.getStringExtra("code"));
		assertEquals("4", detail.getStringExtra("ex"));
		controller.pause().stop().destroy();
	}

	@Test
	public void noStoredCodeTellsHowToAddOne() throws Exception {
		ActivityController<OptionalView> controller = open("", "");
		// Drains the main looper so posted work, such as the toast, has run before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您还没有添加过自选行情，请到行情详细画面中点击【+自选】添加自选行情数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) controller.get().findViewById(R.id.namelist)).getAdapter().getCount());
		controller.pause().stop().destroy();
	}
}
