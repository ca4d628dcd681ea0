/*
 * Holds the seven TextViews of one optional_row so that QuoteAdapter can reach them through the
 * row's tag instead of searching the layout again.
 */
package joey.present.view;

import android.widget.TextView;

class QuoteViewHolder {
	public TextView lastPrice;
	public TextView lowPrice;
	public TextView lastClosePrice;
	public TextView upDown;
	public TextView upDownRate;
	public TextView highPrice;
	public TextView openPrice;
	final OptionalView optionalView;

	QuoteViewHolder(OptionalView optionalView) {
		this.optionalView = optionalView;
	}
}
