/*
 * Page-change handler for a NewsView ViewPager that moves the highlight between tab indicator
 * views, shows the page title and starts image downloads on demand.
 */
package joey.present.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Map;

final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsView view;

	private NewsPageChangeListener(final NewsView newsview) {
		super();
		this.view = newsview;
	}

	NewsPageChangeListener(final NewsView newsview, final byte byte0) {
		this(newsview);
	}

	public final void onPageSelected(final int index) {
		view.position = index;
		((View) view.tabViews.get(view.selectedIndex)).setBackgroundResource(0x7f02006e);
		((View) view.tabViews.get(index)).setBackgroundResource(0x7f02006d);
		view.pageTitle.setText((String) ((Map) view.pageData.get(index)).get("title"));
		// Updated only after the old indicator was reset above, since that reset reads
		// selectedIndex.
		view.selectedIndex = index;
		// Each flag is cleared once its download starts, so page 1 or page 2 is fetched once until
		// its flag is set again.
		if ((index == 1) && view.firstRun) {
			(new Thread(new NewsImageLoadThread(view, index))).start();
			view.firstRun = false;
		}
		if ((index == 2) && view.updating) {
			(new Thread(new NewsImageLoadThread(view, index))).start();
			view.updating = false;
		}
	}

	public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	public final void onPageScrollStateChanged(final int i) {
	}
}
