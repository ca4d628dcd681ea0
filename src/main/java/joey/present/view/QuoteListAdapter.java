/*
 * Feeds a list view from view.depthList, one row per map, showing its "Abname", "Ab" and "Ablot"
 * values in three TextViews. Rows are recycled through a ViewHolder kept in the row's tag. The
 * value and change texts are colored by comparing "Ab" with view.openPrice.
 */
package joey.present.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

final class QuoteListAdapter extends BaseAdapter {
	final JD_TimeDataView view;

	private QuoteListAdapter(JD_TimeDataView view) {
		this.view = view;
	}

	QuoteListAdapter(JD_TimeDataView view, byte b) {
		this(view);
	}

	/**
	 * A null depthList counts as an empty list.
	 */
	public final int getCount() {
		if (this.view.depthList != null) {
			return this.view.depthList.size();
		}
		return 0;
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {

		ViewHolder holder;

		// The three TextViews are looked up once per newly inflated row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = this.view.inflater.inflate(2130903148, null);

			holder = new ViewHolder(view, (byte) 0);
			holder.titleView = ((TextView) convertView
					.findViewById(2131427763));
			holder.valueView = ((TextView) convertView
					.findViewById(2131427764));
			holder.changeView = ((TextView) convertView
					.findViewById(2131427765));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String currentValueString = (String) ((Map) this.view.depthList
				.get(position)).get("Ab");

		// The reset comes first because a recycled row keeps the color of the row it showed
		// before; an "Ab" equal to openPrice keeps this color.
		holder.valueView.setTextColor(-1);
		holder.changeView.setTextColor(-1);

		// Example: openPrice 10 and "Ab" of "10.5" give 0.5 > 0, so the first color is used; "9.8"
		// gives -0.2, so the second is used.
		if (this.view.fetcher.toFloat(currentValueString)
				- this.view.openPrice > 0.0F) {
			holder.valueView.setTextColor(-16711936);
			holder.changeView.setTextColor(-16711936);
		} else {
			if (this.view.fetcher.toFloat(currentValueString)
					- this.view.openPrice < 0.0F) {
				holder.valueView.setTextColor(-65536);
				holder.changeView.setTextColor(-65536);
			}
		}

		holder.titleView.setText((String) ((Map) this.view.depthList
				.get(position)).get("Abname"));
		holder.valueView.setText((String) ((Map) this.view.depthList
				.get(position)).get("Ab"));
		holder.changeView.setText((String) ((Map) this.view.depthList
				.get(position)).get("Ablot"));

		return convertView;
	}

	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
