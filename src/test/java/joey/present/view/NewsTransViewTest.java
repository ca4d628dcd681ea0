/*
 * Builds TransView with no extras and waits for its list to load. It then checks the two loaded
 * items, and that tapping one starts a view intent for that item's page.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static joey.present.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import joey.present.R;
import standin.StandInServer;

/** The trans list (nothing in the code opens it; reached by its intent): its items, a tap opens the item's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTransViewTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@Test
	public void listsItemsAndATapOpensTheItemsPage() throws Exception {
		final TransView trans = Robolectric.buildActivity(TransView.class).setup().get();
		final ListView list = (ListView) trans.findViewById(R.id.transList);
		// The adapter is set only once loading is done, so idleUntil polls for it. By then the
		// loading dialog must already be closed.
		assertTrue(idleUntil(() -> list.getAdapter() != null));
		assertFalse(trans.loadingDialog.isShowing());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("交易指南：交易时间", list.getAdapter().getItem(0));

		// The view argument is null; the click is matched by position 1, the second item, whose
		// page URL is asserted below.
		list.performItemClick(null, 1, 1);
		Intent page = shadowOf(trans).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://news.example/mob/content/tr1.xml", page.getDataString());
	}
}
