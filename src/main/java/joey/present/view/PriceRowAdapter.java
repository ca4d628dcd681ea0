/*
 * SimpleAdapter for price rows that binds each row with the fixed layout resource and then paints
 * its background from priceView.rowColors.
 */
package joey.present.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

final class PriceRowAdapter extends SimpleAdapter
{
  final PriceView priceView;

  public PriceRowAdapter(PriceView priceView, Context context, List list, String[] from, int[] to)
  {
    super(context, list, 2130903132, from, to);
    this.priceView = priceView;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // super.getView binds the texts first, and only the background is overridden; with two
    // colours, for example, position 3 uses rowColors[1].
    View rowView = super.getView(position, convertView, parent);
    // rows cycle through the view's background colours
    int i = position % priceView.rowColors.length;
    rowView.setBackgroundColor(priceView.rowColors[i]);
    return rowView;
  }
}
