/*
 * PagerAdapter over a fixed list of page views, where each page view also serves as its own key
 * object.
 */
package joey.present.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class NewsPagerAdapter extends PagerAdapter {
	final NewsView view;
	private List pages;

	public NewsPagerAdapter(final NewsView newsview, final List pages) {
		super();
		this.view = newsview;
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public final Object instantiateItem(final View view, final int i) {
		((ViewPager) view).addView((View) pages.get(i), 0);
		// Returning the view itself as the key is what lets isViewFromObject use plain identity.
		return pages.get(i);
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object obj) {
		return view == obj;
	}

	@Override
	public final int getItemPosition(final Object obj) {
		// -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged makes the pager drop and
		// rebuild every page.
		return -2;
	}

	@Override
	public final void destroyItem(final View view, final int i, final Object obj) {
		((ViewPager) view).removeView((View) pages.get(i));
	}
}
