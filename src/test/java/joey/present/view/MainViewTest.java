/*
 * Drives the MainView menu: each button click is checked against the activity it starts. For the
 * tabbed screens, the started intent is fed into a fresh MainTab or NewsTab to see which tab it
 * opens on. The menu field is set by the test before click reads it.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import joey.present.R;
import joey.present.trade.ui.LoginTab;
import standin.StandInServer;

/** The old main menu: its buttons open the price board, the news, the trading login and the watch list. */
@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

	/**
	 * Starts StandInServer once for the class, before the first test builds an activity.
	 */
	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	private MainView menu;

	/**
	 * Clicks the view with id on menu, asserts the intent it started targets screen, and returns
	 * that intent. getNextStartedActivity takes the intent off Robolectric's queue, so each click
	 * sees only its own.
	 */
	private Intent click(int id, Class<?> screen) {
		menu.findViewById(id).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The tab (tag and activity) that tab host opens on. */
	private static String openTab(TabHost host) {
		// The spec the host currently shows, turned into text such as "tab2 .view.PriceView": the
		// tag, a space, then the short class name of the tab's content intent.
		TabHost.TabSpec spec = shadowOf(host).getCurrentTabSpec();
		return spec.getTag() + " " + shadowOf(spec).getContentAsIntent().getComponent().getShortClassName();
	}

	@Test
	public void menuButtonsOpenTheirScreens() throws Exception {
		menu = Robolectric.buildActivity(MainView.class).setup().get();

		// The price button passes selected=24k, and MainTab built from that intent lands on tab2
		// holding PriceView.
		Intent prices = click(R.id.button_showprice, MainTab.class);
		assertEquals("24k", prices.getStringExtra("selected"));
		assertEquals("tab2 .view.PriceView", openTab(Robolectric.buildActivity(MainTab.class, prices).setup().get().getTabHost()));

		Intent news = click(R.id.button_moreinfo, NewsTab.class);
		assertEquals("newstab", news.getStringExtra("selected"));
		assertEquals("tab3 .view.NewsView", openTab(Robolectric.buildActivity(NewsTab.class, news).setup().get().getTabHost()));

		// Only the target class of the trading button is checked; LoginTab itself is not built.
		click(R.id.button_trading, LoginTab.class);

		// The watch-list button reuses NewsTab. Its selected value mychoicetab switches it to tab2
		// with OptionalView, where newstab gave tab3 with NewsView.
		Intent watch = click(R.id.buttonOptional, NewsTab.class);
		assertEquals("mychoicetab", watch.getStringExtra("selected"));
		assertEquals("tab2 .view.OptionalView", openTab(Robolectric.buildActivity(NewsTab.class, watch).setup().get().getTabHost()));
	}
}
