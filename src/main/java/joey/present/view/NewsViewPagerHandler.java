/*
 * Handler that, for message what 0, 1 or 2, puts view.bitmap into the ImageView at that page index
 * and shows that page's title from pageData; other values only print the pager's child count.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Map;

final class NewsViewPagerHandler extends Handler {
	final NewsView view;

	NewsViewPagerHandler(final NewsView newsview) {
		super();
		this.view = newsview;
	}

	@Override
	public final void handleMessage(Message msg) {
		System.out.println("viewPager.getChildCount()" + view.viewPager.getChildCount());
		// The image shown is whatever view.bitmap holds when the message is handled; the message
		// itself carries no picture.
		switch (msg.what) {
		case 0:
			((ImageView) view.pageViews.get(0)).setImageBitmap(view.bitmap);
			view.pageTitle.setText((String) ((Map) view.pageData.get(0)).get("title"));
			break;
		case 1:
			((ImageView) view.pageViews.get(1)).setImageBitmap(view.bitmap);
			view.pageTitle.setText((String) ((Map) view.pageData.get(1)).get("title"));
			break;
		case 2:
			((ImageView) view.pageViews.get(2)).setImageBitmap(view.bitmap);
			view.pageTitle.setText((String) ((Map) view.pageData.get(2)).get("title"));
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
