/*
 * Lists the rows of the owning CalendarView, where each row is a map whose keys include Country,
 * Item, Importance, LastValue, Prediction and Actual. getView copies those six strings into a row
 * layout. A new row looks up its widgets once and keeps them in a CalendarRowHolder tag, so
 * recycled rows skip the lookups. Callers change view.rows and then call notifyDataSetChanged to
 * redraw.
 */
package joey.present.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

final class CalendarAdapter extends BaseAdapter {
	final CalendarView view;

	private CalendarAdapter(CalendarView view1) {
		super();
		view = view1;
	}

	CalendarAdapter(CalendarView view1, byte byte0) {
		this(view1);
	}

	/**
	 * A null rows list counts as empty, so the adapter can be attached before any data has loaded.
	 */
	public final int getCount() {
		if (view.rows != null)
			return view.rows.size();
		else
			return 0;
	}

	public final Object getItem(int i) {

		return null;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	public final View getView(int i, View view1, ViewGroup viewgroup) {
		CalendarRowHolder calendarrowholder = null;
		if (view1 == null) {
			calendarrowholder = new CalendarRowHolder(view, (byte) 0);
			view1 = view.inflater.inflate(0x7f030002, null);
			calendarrowholder.countryText = (TextView) view1
					.findViewById(0x7f0b0005);
			calendarrowholder.itemText = (TextView) view1
					.findViewById(0x7f0b0006);
			calendarrowholder.importanceText = (TextView) view1
					.findViewById(0x7f0b0007);
			calendarrowholder.lastValueText = (TextView) view1
					.findViewById(0x7f0b0008);
			calendarrowholder.predictionText = (TextView) view1
					.findViewById(0x7f0b0009);
			calendarrowholder.actualText = (TextView) view1
					.findViewById(0x7f0b000a);
			// The tag hands the holder to later getView calls that receive this view back as a
			// recycled view.
			view1.setTag(calendarrowholder);
		} else {
			calendarrowholder = (CalendarRowHolder) view1.getTag();
		}
		// Both colours are reset to white (-1) first, because a recycled row may still be red from
		// the item it showed before.
		calendarrowholder.itemText.setTextColor(-1);
		calendarrowholder.importanceText.setTextColor(-1);
		// Only this exact Importance string turns the item and importance text red. Any other
		// value, or a missing key (null), leaves them white.
		if ("高".equals((String) ((Map) view.rows.get(i)).get("Importance"))) {
			calendarrowholder.itemText.setTextColor(-65536);
			calendarrowholder.importanceText.setTextColor(-65536);
		}
		calendarrowholder.countryText
				.setText((String) ((Map) view.rows.get(i)).get("Country"));
		calendarrowholder.itemText
				.setText((String) ((Map) view.rows.get(i)).get("Item"));
		calendarrowholder.importanceText
				.setText((String) ((Map) view.rows.get(i)).get("Importance"));
		calendarrowholder.lastValueText
				.setText((String) ((Map) view.rows.get(i)).get("LastValue"));
		calendarrowholder.predictionText
				.setText((String) ((Map) view.rows.get(i)).get("Prediction"));
		calendarrowholder.actualText
				.setText((String) ((Map) view.rows.get(i)).get("Actual"));
		return view1;
	}

	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
