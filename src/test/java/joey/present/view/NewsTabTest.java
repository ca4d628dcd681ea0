/*
 * Drives the news screens through Robolectric against feeds read from NewsFeed.dir, a static
 * directory that a test may point elsewhere and that release() sets back after each test. openNews
 * taps the home screen's news button, builds the NewsTab host and then the activity its current
 * tab names, and waits until the rolling list has an adapter. openDetail follows whatever story
 * that NewsView last started. A test that changes a feed copies the stub files into a temp
 * directory, edits the copy and repoints NewsFeed.dir before the view next reads it.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static joey.present.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import joey.present.R;
import standin.NewsFeed;
import standin.StandInServer;

/** The news tab: banner, type buttons and lists from the stand-in news host; a tapped row opens its story. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

	@BeforeClass
	public static void servers() throws Exception {
		// Started once for the whole class, before any test opens a screen.
		StandInServer.start();
	}

	@After
	public void release() {
		// Tests repoint this static field at temp directories, so setting it back here keeps the
		// next test on the stub files.
		NewsFeed.dir = new File("stubs/news");
		// Clearing this preference file drops what one test's views stored there. The last test
		// also calls release() part way through, so that its second start finds nothing stored and
		// must show the setup error.
		RuntimeEnvironment.getApplication().getSharedPreferences("newsTypePref0821", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** Opens NewsTab from the home screen's news button and waits for the rolling list. */
	static NewsView openNews() throws Exception {
		// Goes through the real touch path on StartView's button rather than building the intent
		// by hand, so the button's own handler is what gets checked.
		Intent intent = PriceBoardTest.touch(Robolectric.buildActivity(StartView.class).setup().get(), R.id.newsbtn);
		assertEquals(NewsTab.class.getName(), intent.getComponent().getClassName());
		NewsTab tab = Robolectric.buildActivity(NewsTab.class, intent).setup().get();
		// The host must open on the news tab, tagged tab3, whose intent shown() then starts.
		assertEquals("tab3", shadowOf(tab.getTabHost()).getCurrentTabSpec().getTag());
		final NewsView news = (NewsView) PriceBoardTest.shown(tab);
		// A set adapter is the sign that the rolling list has loaded and its rows can be read.
		idleUntil(() -> news.msgListView.getAdapter() != null);
		return news;
	}

	@Test
	public void newsTabShowsBannerTypesAndRollingList() throws Exception {
		final NewsView news = openNews();
		// The banner title is filled separately from the list, so it needs its own wait.
		assertTrue(idleUntil(() -> news.pageTitle.getText().length() > 0));
		assertEquals("央行公开市场操作回顾", news.pageTitle.getText().toString());
		LinearLayout bar = (LinearLayout) news.findViewById(R.id.toggles);
		// Children 0 to 8 come from the types, then come the four fixed category buttons at 9 to
		// 12: 9 + 4 = 13.
		assertEquals(13, bar.getChildCount());
		assertEquals("滚动播报", ((Button) bar.getChildAt(0)).getText().toString());
		assertEquals("黄金", ((Button) bar.getChildAt(1)).getText().toString());
		assertEquals(View.VISIBLE, news.msgListView.getVisibility());
		assertEquals("数据已更新!", ShadowToast.getTextOfLatestToast());
		ListAdapter rows = news.msgListView.getAdapter();
		// Row 1 holds the first item. pullToRefreshPutsTheNewItemsInFront checks that this same
		// item moves down to row 6.
		assertEquals("欧洲股市开盘涨跌互现", ((TextView) rows.getView(1, null, news.msgListView).findViewById(0x7f0b0175)).getText().toString());
	}

	/** Starts the activity that view's last startActivity named and waits until its story shows. */
	static InforDetailView openDetail(NewsView news, String link) throws Exception {
		// Read from this NewsView's own shadow, so the tap must start the activity from that view.
		// Otherwise the result is null and the next line fails.
		Intent next = shadowOf(news).getNextStartedActivity();
		assertEquals(InforDetailView.class.getName(), next.getComponent().getClassName());
		assertEquals(link, next.getStringExtra("link"));
		final InforDetailView detail = Robolectric.buildActivity(InforDetailView.class, next).setup().get();
		// The story text is filled after setup, so the wait ends once the body is non-empty.
		idleUntil(() -> ((TextView) detail.findViewById(R.id.newsDetail)).getText().length() > 0);
		return detail;
	}

	@Test
	public void fewerThanNineTypesAreEachShown() throws Exception {
		File dir = Files.createTempDirectory("fournews").toFile();
		for (File file : new File("stubs/news").listFiles()) {
			// Only plain files are copied; subdirectories of the stubs are left out.
			if (file.isFile()) {
				Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
			}
		}
		// The two comment lines and four types.
		Files.write(new File(dir, "types.txt").toPath(), Files.readAllLines(new File(dir, "types.txt").toPath()).subList(0, 6));
		// Set before openNews so that the opening view reads the shortened types.
		NewsFeed.dir = dir;
		LinearLayout bar = (LinearLayout) openNews().findViewById(R.id.toggles);
		// Four type buttons plus the same four fixed buttons. The fourth type lands at child 3.
		assertEquals(4 + 4, bar.getChildCount());
		assertEquals("外汇", ((Button) bar.getChildAt(3)).getText().toString());
	}

	@Test
	public void typeButtonListsItsFeedAndARowOpensItsStory() throws Exception {
		final NewsView news = openNews();
		LinearLayout bar = (LinearLayout) news.findViewById(R.id.toggles);
		// Child 1 is the first type after the rolling list. Tapping it swaps the rolling list for
		// the per-type list.
		bar.getChildAt(1).performClick();
		assertTrue(idleUntil(() -> news.newsListView.getAdapter() != null));
		assertEquals(View.GONE, news.msgListView.getVisibility());
		assertEquals(View.VISIBLE, news.newsListView.getVisibility());
		// The progress dialog shown for the load must be gone once the list is set.
		assertTrue(!news.progressDialog.isShowing());
		ListAdapter rows = news.newsListView.getAdapter();
		assertEquals(2, rows.getCount());
		View row = rows.getView(0, null, news.newsListView);
		assertEquals("黄金ETF持仓保持稳定", ((TextView) row.findViewById(R.id.NewsTypeHead)).getText().toString());
		assertEquals("2013-06-10 08:30:00", ((TextView) row.findViewById(R.id.NewsTypeTime)).getText().toString());

		// The tap on row 0 must start the detail with that row's link, which openDetail checks.
		news.newsListView.performItemClick(row, 0, 0);
		InforDetailView detail = openDetail(news, "http://tool.fx678.com/mob/content/hj1.xml");
		assertEquals("黄金ETF持仓保持稳定", ((TextView) detail.findViewById(R.id.newsDetailTitle)).getText().toString());
		assertEquals("全球最大黄金ETF持仓量与上一交易日持平。", ((TextView) detail.findViewById(R.id.newsDetail)).getText().toString());
	}

	@Test
	public void fixedCategoryButtonsListTheirFeeds() throws Exception {
		NewsView news = openNews();
		LinearLayout bar = (LinearLayout) news.findViewById(R.id.toggles);
		String[][] expected = { { "深度报道", "深度：贵金属市场半年回顾" }, { "交易策略", "今日交易策略：黄金" },
				{ "银行评论", "银行评论：贵金属中期展望" }, { "金道评论", "公司评论：金银比价观察" } };
		for (int i = 0; i < 4; i++) {
			// The fixed buttons follow the nine type buttons, at 9 to 12.
			Button button = (Button) bar.getChildAt(9 + i);
			assertEquals(expected[i][0], button.getText().toString());
			button.performClick();
			assertEquals(View.VISIBLE, news.newsListView.getVisibility());
			View row = news.newsListView.getAdapter().getView(0, null, news.newsListView);
			assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.NewsTypeHead)).getText().toString());
		}
		// The last button tapped decides the feed. The listener is given no view, so it must work
		// from the position alone.
		news.newsListView.performItemClick(null, 0, 0);
		openDetail(news, "http://tool.fx678.com/mob/content/jd1.xml");
	}

	@Test
	public void bannerPageShowsItsTitleAndOpensItsStory() throws Exception {
		final NewsView news = openNews();
		assertTrue(idleUntil(() -> news.pageTitle.getText().length() > 0));
		// Moving the pager posts the page change. Idling the main looper runs it, so pageTitle
		// shows the title of page 1.
		news.viewPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("白银库存连续三周下降", news.pageTitle.getText().toString());
		((View) news.pageViews.get(1)).performClick();
		InforDetailView detail = openDetail(news, "http://tool.fx678.com/mob/content/tt2.xml");
		assertEquals("交易所白银库存连续三周下降，现货升水有所扩大。", ((TextView) detail.findViewById(R.id.newsDetail)).getText().toString());
	}

	@Test
	public void pullToRefreshPutsTheNewItemsInFront() throws Exception {
		final NewsView news = openNews();
		// Copied after openNews, so the first list still came from the unchanged stubs.
		File dir = Files.createTempDirectory("news").toFile();
		for (File f : new File("stubs/news").listFiles()) {
			if (f.isFile()) {
				Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
			}
		}
		// One tab-separated line is appended in UTF-8, so the old items stay in the file.
		Files.write(new File(dir, "items.txt").toPath(), "yaowensudi_24k\tgd5\t2013/06/10 10:20:00\t伦敦金午盘定价公布\t-\t伦敦金午盘定价较早盘上涨。\n".getBytes("UTF-8"),
				StandardOpenOption.APPEND);
		NewsFeed.dir = dir;
		final ListAdapter before = news.msgListView.getAdapter();
		// A downward pull as a user makes it: down at y 10, moves to 20 and then 600, and release
		// at 600, which is 590 pixels in all. Every event shares the time t.
		long t = android.os.SystemClock.uptimeMillis();
		news.msgListView.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		news.msgListView.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, 20, 0));
		news.msgListView.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, 600, 0));
		news.msgListView.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 600, 0));
		// Compared by identity, so the refresh must install a new adapter rather than change the
		// old one.
		assertTrue(idleUntil(() -> news.msgListView.getAdapter() != before));
		ListAdapter rows = news.msgListView.getAdapter();
		// Ten rows. The appended item heads the items at row 1, and the item that sat at row 1
		// before the refresh is now at row 6.
		assertEquals(1 + 5 + 4, rows.getCount());
		assertEquals("伦敦金午盘定价公布", ((TextView) rows.getView(1, null, news.msgListView).findViewById(0x7f0b0175)).getText().toString());
		assertEquals("欧洲股市开盘涨跌互现", ((TextView) rows.getView(6, null, news.msgListView).findViewById(0x7f0b0175)).getText().toString());
	}

	@Test
	public void feedDownFallsBackOnTheCachedTypesOrShowsTheSetupError() throws Exception {
		// The first open reads the types from the stubs.
		openNews();
		NewsFeed.dir = Files.createTempDirectory("nonews").toFile();
		// With an empty feed directory, the second open still builds all 13 buttons from the first
		// open, while the rolling list gets only one row.
		final NewsView cached = openNews();
		assertEquals(13, ((LinearLayout) cached.findViewById(R.id.toggles)).getChildCount());
		assertEquals(1, cached.msgListView.getAdapter().getCount());

		// Clears what was stored. The empty directory is set again because release() pointed
		// NewsFeed.dir back at the stubs.
		release();
		NewsFeed.dir = Files.createTempDirectory("nonews").toFile();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsView.class);
		intent.putExtra("selected", "newstab");
		intent.putExtra("btn", "0");
		Robolectric.buildActivity(NewsView.class, intent).setup();
		// With nothing stored and nothing to read, the view must raise an alert instead of a list.
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("无法初始化程序！请检查网络问题，重启程序", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
	}
}
