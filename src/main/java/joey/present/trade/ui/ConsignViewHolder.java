/*
 * Holds one history row's widgets; whoever inflates the row fills the public fields.
 */
package joey.present.trade.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row views of a trade record (layout thistrade_cell, AdvancedOrderAdapter). */
final class ConsignViewHolder {
	public LinearLayout layout;
	public TextView tradeTime, orderId, openClose, openCloseCopy, productName, direction, tradePrice, lot, priceType,
			closeOrderId;
	public Button cancelButton, confirmButton;

	/**
	 * Neither argument is stored, so the holder keeps no reference to the activity.
	 */
	ConsignViewHolder(JYUserHistoryView owner, byte unused) {
	}
}
