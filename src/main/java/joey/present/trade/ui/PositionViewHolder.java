/*
 * Plain holder of one row's widgets; it has no behaviour, and every field starts null.
 */
package joey.present.trade.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row views of an entrust record (layout thisorder_cell, OrderAdapter). */
final class PositionViewHolder {
	public LinearLayout layout;
	public TextView openTime, orderId, openClose, openCloseCopy, product, direction, price, lot, status, statusCopy,
			invalidTime, limitPrice, limitPriceCopy, priceType, borderTag, borderTagCopy, closeOrderId, validType;
	public Button cancelButton, confirmButton;

	/**
	 * Both arguments are ignored and nothing is stored, so the fields must be assigned after
	 * construction.
	 */
	PositionViewHolder(JYUserHistoryView owner, byte unused) {
	}
}
