package joey.present.trade.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views of the two order lists: a position row of JYUserinfoview (layout ordlist) and a
 * pending-order row of JYwtmxview (layout query_item); each list fills only its own fields.
 */
final class OrderViewHolder {
	// ordlist (OrderListAdapter)
	public LinearLayout detailRow;
	/**
	 * Every field stays null until an adapter assigns it, because the constructors set nothing.
	 */
	public TextView productName, tradeDirection, lot, donePrice, priceName, floatProfit, closeProfit, spareText, time,
			interest, orderNoText, marginText, feeText;
	public Button closeButton;
	public ImageView upArrow, downArrow;
	// query_item (OrderListAdapter2)
	public LinearLayout detailLayout;
	/**
	 * These are the query_item fields; a position row leaves them null.
	 */
	public TextView priceRange, price, status, direction, orderNo, limitPrice, position, validType, targetOrder,
			orderType, triggerOrder;
	public Button detailButton, openButton;
	public ImageView arrowDown, arrowUp;

	OrderViewHolder(JYUserinfoview owner, byte unused) {
	}

	OrderViewHolder(JYwtmxview owner) {
	}
}
