/*
 * Lists TimeDataView.depthRows, where each row is a map of Abname, Ab and Ablot strings, as name,
 * value and lot columns. Ab is compared with view.basePrice: the value and lot text turn green
 * above it, red below it, and stay white when equal. Row widgets are cached in a TimeRowHolder tag
 * so recycled rows skip the lookups.
 */
package joey.present.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

import joey.present.util.NetworkUtil;

final class TimeDataAdapter extends BaseAdapter {
	final TimeDataView view;

	private TimeDataAdapter(TimeDataView view1) {
		super();
		view = view1;
	}

	TimeDataAdapter(TimeDataView view1, byte byte0) {
		this(view1);
	}

	/**
	 * A null depthRows list means an empty list.
	 */
	public final int getCount() {
		if (view.depthRows != null)
			return view.depthRows.size();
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
		TimeRowHolder timerowholder = null;
		if (view1 == null) {
			timerowholder = new TimeRowHolder(view, (byte) 0);
			view1 = view.inflater.inflate(0x7f03006c, null);
			timerowholder.nameText = (TextView) view1
					.findViewById(0x7f0b01b3);
			timerowholder.valueText = (TextView) view1
					.findViewById(0x7f0b01b4);
			timerowholder.lotText = (TextView) view1
					.findViewById(0x7f0b01b5);
			view1.setTag(timerowholder);
		} else {
			timerowholder = (TimeRowHolder) view1.getTag();
		}
		String s = (String) ((Map) view.depthRows.get(i)).get("Ab");
		// Both colours are reset to white first, so a recycled row does not keep the colour of the
		// row it showed before.
		timerowholder.valueText.setTextColor(-1);
		timerowholder.lotText.setTextColor(-1);
		NetworkUtil networkutil = view.quoteService;
		// The price string is converted with the static NetworkUtil.toFloat. For example, with
		// basePrice 10.0, an Ab of 10.5 gives green (-16711936), 9.8 gives red (-65536), and 10.0
		// stays white.
		if (NetworkUtil.toFloat(s) - view.basePrice > 0.0F) {
			timerowholder.valueText
					.setTextColor(-16711936);
			timerowholder.lotText.setTextColor(-16711936);
		} else {
			NetworkUtil networkutil1 = view.quoteService;
			if (NetworkUtil.toFloat(s) - view.basePrice < 0.0F) {
				timerowholder.valueText.setTextColor(-65536);
				timerowholder.lotText.setTextColor(-65536);
			}
		}
		timerowholder.nameText
				.setText((String) ((Map) view.depthRows.get(i)).get("Abname"));
		timerowholder.valueText
				.setText((String) ((Map) view.depthRows.get(i)).get("Ab"));
		timerowholder.lotText
				.setText((String) ((Map) view.depthRows.get(i)).get("Ablot"));
		return view1;
	}

	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
