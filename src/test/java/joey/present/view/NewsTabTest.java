package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static joey.present.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import joey.present.R;
import standin.StandInServer;

/** The news tab: banner, type buttons and lists from the stand-in news host; a tapped row opens its story. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@After
	public void release() {
		RuntimeEnvironment.getApplication().getSharedPreferences("newsTypePref0821", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** Opens NewsTab as StartView's news button does and waits for the rolling list and the first banner title. */
	static NewsView openNews() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTab.class);
		intent.putExtra("selected", "newstab");
		intent.putExtra("btn", "0");
		NewsTab tab = Robolectric.buildActivity(NewsTab.class, intent).setup().get();
		// Robolectric's TabHost starts no tab content: start the news tab's own intent.
		TabHost.TabSpec spec = shadowOf(tab.getTabHost()).getCurrentTabSpec();
		assertEquals("tab3", spec.getTag());
		final NewsView news = Robolectric.buildActivity(NewsView.class, shadowOf(spec).getContentAsIntent()).setup().get();
		long t0 = System.currentTimeMillis();
		idleUntil(() -> news.msgListView.getAdapter() != null && news.pageTitle.getText().length() > 0);
		System.out.println("DBG waited " + (System.currentTimeMillis() - t0));
		return news;
	}

	static String rowTitle(ListAdapter adapter, int position) {
		return (String) ((Map) adapter.getItem(position)).get("newsTypeHead");
	}

	@Test
	public void newsTabShowsBannerTypesAndRollingList() throws Exception {
		NewsView news = openNews();
		assertEquals("央行公开市场操作回顾", news.pageTitle.getText().toString());
		LinearLayout bar = (LinearLayout) news.findViewById(R.id.toggles);
		assertEquals(13, bar.getChildCount());
		assertEquals("滚动播报", ((Button) bar.getChildAt(0)).getText().toString());
		assertEquals("黄金", ((Button) bar.getChildAt(1)).getText().toString());
		assertEquals(View.VISIBLE, news.msgListView.getVisibility());
		assertEquals("数据已更新!", ShadowToast.getTextOfLatestToast());
		ListAdapter rows = news.msgListView.getAdapter();
		assertEquals("欧洲股市开盘涨跌互现", ((TextView) rows.getView(1, null, news.msgListView).findViewById(0x7f0b0175)).getText().toString());
	}
}
