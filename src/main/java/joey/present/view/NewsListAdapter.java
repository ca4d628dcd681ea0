package joey.present.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * List adapter of the rows in items (one per entry of view.newsItems when it was built).
 */
final class NewsListAdapter extends BaseAdapter {
	final NewsView view;
	private NewsView activity;
	private List items;

	public NewsListAdapter(final NewsView newsview, final Context context, final List items) {
		super();
		this.view = newsview;
		this.activity = (NewsView) context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// Count comes from the rows shown: the loader threads replace newsItems before the new
		// adapter is set, and a list whose count changes unnotified throws at its next layout.
		return items.size();
	}

	@Override
	public final Object getItem(final int i) {
		return view.newsItems.get(i);
	}

	@Override
	public final long getItemId(final int i) {
		return 0L;
	}

	public final View getView(final int i, View view1, final ViewGroup viewgroup) {
		// With no news items, a null row view is returned.
		if ((i >= 0) && (items.size() > 0)) {
			if (view1 == null) {
				// Convert views are reused, and inflation happens only when none is given.
				view1 = LayoutInflater.from(activity).inflate(0x7f030053, null);
			}
			final TextView textview = (TextView) view1.findViewById(0x7f0b0175);
			final TextView textview1 = (TextView) view1.findViewById(0x7f0b0176);
			view1.findViewById(0x7f0b0177);
			final Map map = (Map) items.get(i);
			textview.setText((String) map.get("newsTypeHead"));
			textview1.setText((String) map.get("newsTypeTime"));
			textview.getPaint().setAntiAlias(true);
		} else {
			view1 = null;
		}
		return view1;
	}
}
