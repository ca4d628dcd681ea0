/*
 * SimpleAdapter over the list3row layout that paints each row with a background colour, taken in
 * turn from the PriceViewTTJ's rowColors array.
 */
package joey.present.view;

import joey.present.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

final class ColoredListAdapter extends SimpleAdapter {
	final PriceViewTTJ priceView;
	public ColoredListAdapter(PriceViewTTJ pvParent, Context context,
			List data, String[] from, int[] to) 
	{
		super(context, data, R.layout.list3row, from, to);
		priceView = pvParent;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		
		View view = super.getView(position, convertView, parent);
		// With three colours, position 4 takes index 4 % 3 = 1. rowColors must not be empty for
		// this modulo.
		int colorPos = position % priceView.rowColors.length;
		view.setBackgroundColor(priceView.rowColors[colorPos]);
		return view;
	}
}
