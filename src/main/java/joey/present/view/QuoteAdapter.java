/*
 * List adapter for the favourites screen that draws one row per map in optionalView.quoteList,
 * keyed by fields such as "Last" and "UpDown". Each row's TextViews are cached in a
 * QuoteViewHolder stored as the row's tag, so a recycled row skips findViewById. getView resets
 * the colours, colours the prices by the sign of UpDown and recolours open, high and low against
 * LastClose. It then fills in the texts and finally neutralises the colours and zeroes the change
 * when Last parses to 0.
 */
package joey.present.view;

import joey.present.R;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class QuoteAdapter extends BaseAdapter {
	final OptionalView optionalView;

	QuoteAdapter(OptionalView optionalView) {
		this.optionalView = optionalView;
	}

	/**
	 * A null quoteList counts as zero rows, so the adapter can be attached before any data has
	 * loaded.
	 */
	public int getCount() {
		int i = 0;
		if (optionalView.quoteList != null)
			i = optionalView.quoteList.size();
		return i;
	}

	/**
	 * Returns null for every position, so row data has to be read from the view's own lists.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int i, View view, ViewGroup parent) {
		QuoteViewHolder holder;
		View view1 = view;
		// A new row inflates optional_row and caches its seven TextViews, while a recycled row
		// reuses the holder from its tag.
		if (view == null) {
			holder = new QuoteViewHolder(optionalView);
			view1 = optionalView.inflater.inflate(R.layout.optional_row, null);
			holder.lastPrice = (TextView) view1.findViewById(R.id.lastPrice);
			holder.lowPrice = (TextView) view1.findViewById(R.id.lowPrice);
			holder.lastClosePrice = (TextView) view1.findViewById(R.id.lastClosePrice);
			holder.upDown = (TextView) view1.findViewById(R.id.upDownPrice);
			holder.upDownRate = (TextView) view1.findViewById(R.id.upDownRate);
			holder.highPrice = (TextView) view1.findViewById(R.id.highPrice);
			holder.openPrice = (TextView) view1.findViewById(R.id.openPrice);
			view1.setTag(holder);
		} else
			holder = (QuoteViewHolder) view1.getTag();
		// Colours are reset first because a recycled row still carries the colours of the quote it
		// showed last.
		holder.lastPrice.setTextColor(-1);
		holder.lastPrice.setBackgroundColor(0);
		holder.lowPrice.setTextColor(-1);
		holder.lastClosePrice.setTextColor(-1);
		holder.upDown.setTextColor(-1);
		holder.upDownRate.setTextColor(-1);
		holder.highPrice.setTextColor(-1);
		holder.openPrice.setTextColor(-1);

		String ud = (String) optionalView.quoteList.get(i).get("UpDown");
		String curCode = (String) optionalView.quoteList.get(i).get("Code");
		// An UpDown of exactly 0 keeps the reset colours. A negative change paints the fields red
		// and a positive one green, so "-0.5" gives red. lastClosePrice is never recoloured here.
		if (optionalView.networkUtil.toFloat(ud) != 0) {
			if (optionalView.networkUtil.toFloat(ud) < 0) {
				holder.lastPrice.setTextColor(Color.RED);
				holder.lowPrice.setTextColor(Color.RED);
				holder.upDown.setTextColor(Color.RED);
				holder.upDownRate.setTextColor(Color.RED);
				holder.highPrice.setTextColor(Color.RED);
				holder.openPrice.setTextColor(Color.RED);
			} else {
				holder.lastPrice.setTextColor(Color.GREEN);
				holder.lowPrice.setTextColor(Color.GREEN);
				holder.upDown.setTextColor(Color.GREEN);
				holder.upDownRate.setTextColor(Color.GREEN);
				holder.highPrice.setTextColor(Color.GREEN);
				holder.openPrice.setTextColor(Color.GREEN);
			}
		}
		// open, high and low are coloured against the previous close
		float lastClose = optionalView.networkUtil.toFloat((String) optionalView.quoteList.get(i).get("LastClose"));
		// Each of open, high and low turns green only when it is non-zero and strictly above
		// lastClose, overriding the UpDown colour set above. Equal, lower and 0 values give red;
		// for example, lastClose 6.50 with High 6.50 gives red.
		if (optionalView.networkUtil.toFloat((String) optionalView.quoteList.get(i).get("Open")) != 0.0f) {
			if (optionalView.networkUtil.toFloat((String) optionalView.quoteList.get(i).get("Open")) - lastClose > 0.0f) {
				holder.openPrice.setTextColor(Color.GREEN);
			} else {
				holder.openPrice.setTextColor(Color.RED);
			}
		} else {
			holder.openPrice.setTextColor(Color.RED);
		}

		if (optionalView.networkUtil.toFloat((String) optionalView.quoteList.get(i).get("High")) != 0.0f) {
			if (optionalView.networkUtil.toFloat((String) optionalView.quoteList.get(i).get("High")) - lastClose > 0.0f) {
				holder.highPrice.setTextColor(Color.GREEN);
			} else {
				holder.highPrice.setTextColor(Color.RED);
			}
		} else {
			holder.highPrice.setTextColor(Color.RED);
		}

		if (optionalView.networkUtil.toFloat((String) optionalView.quoteList.get(i).get("Low")) != 0.0f) {
			if (optionalView.networkUtil.toFloat((String) optionalView.quoteList.get(i).get("Low")) - lastClose > 0.0f) {
				holder.lowPrice.setTextColor(Color.GREEN);
			} else {
				holder.lowPrice.setTextColor(Color.RED);
			}
		} else {
			holder.lowPrice.setTextColor(Color.RED);
		}

		// The map's raw strings are shown as they are; only UpDownRate gets a "%" suffix.
		holder.lastPrice.setText((String) optionalView.quoteList.get(i).get("Last"));
		holder.lowPrice.setText((String) optionalView.quoteList.get(i).get("Low"));
		holder.lastClosePrice.setText((String) optionalView.quoteList.get(i).get("LastClose"));
		holder.upDown.setText((String) optionalView.quoteList.get(i).get("UpDown"));
		holder.upDownRate.setText((String) optionalView.quoteList.get(i).get("UpDownRate") + "%");
		holder.highPrice.setText((String) optionalView.quoteList.get(i).get("High"));
		holder.openPrice.setText((String) optionalView.quoteList.get(i).get("Open"));

		String turnOver = (String) optionalView.quoteList.get(i).get("TurnOver");
		Math.round(100.0F * (optionalView.networkUtil.toFloat(turnOver) / 10000.0F));

		// no trade price yet: show neutral colours and zero change
		String curLast = (String) optionalView.quoteList.get(i).get("Last");
		// This check runs last so that it overrides the open, high and low colours set above.
		if (optionalView.networkUtil.toFloat(curLast) == 0.0F) {
			holder.lastPrice.setTextColor(-1);
			holder.upDown.setTextColor(-1);
			holder.upDownRate.setTextColor(-1);
			holder.lowPrice.setTextColor(-1);
			holder.lastClosePrice.setTextColor(-1);
			holder.highPrice.setTextColor(-1);
			holder.openPrice.setTextColor(-1);
			holder.upDown.setText("0.00");
			holder.upDownRate.setText("0.00" + "%");
		}
		return view1;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
