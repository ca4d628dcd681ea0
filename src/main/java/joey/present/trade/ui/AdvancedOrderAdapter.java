/*
 * Supplies the rows of the trade-history list from view.tradeItems, with one extra "more data" row
 * at the end while fewer items are loaded than JYUserHistoryView.tradeTotal. getCount decides
 * whether that extra row exists. getView inflates the extra row for any position at or past the
 * item count, and otherwise fills a thistrade_cell row through a ConsignViewHolder. Each row's
 * expanded state comes from its HistoryItem mode, which ItemToggleListener flips. The price-type
 * label is set from opType and can then be replaced for advanced orders or for channels "3" and
 * "8".
 */
package joey.present.trade.ui;

import joey.present.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import joey.present.trade.conn.HistoryItem;
import joey.present.trade.conn.TradeFormatter;

final class AdvancedOrderAdapter extends BaseAdapter {

	final JYUserHistoryView view;

	public AdvancedOrderAdapter(final JYUserHistoryView tspcView) {
		view = tspcView;
	}

	/**
	 * Returns 0 while tradeItems is null. For example, a tradeTotal of 25 with 20 items loaded
	 * gives 21 rows, the last being the load-more row, and 25 of 25 loaded gives 25 rows.
	 */
	public final int getCount() {
		int i = 0;
		if (view.tradeItems != null)
			if (JYUserHistoryView.tradeTotal == view.tradeItems.size()) {
				i = view.tradeItems.size();
			} else {
				i = view.tradeItems.size() + 1;
			}
		return i;
	}

	/**
	 * This is null for every position. getView and ItemToggleListener read view.tradeItems
	 * directly instead.
	 */
	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A position equal to the item count is the trailing load-more row. With 20 items,
		// position 20 inflates moredata and gets no holder.
		if (position >= view.tradeItems.size()) {
			/* 加载final即点击自动获取更多的行 */
			convertView = view.inflater.inflate(R.layout.moredata, null);

		} else {
			ConsignViewHolder holder;
			/* 将当前的View结构赋予holder */
			int visibleIndex = position - view.listView.getFirstVisiblePosition();
			convertView = parent.getChildAt(visibleIndex);
			// A missing child, or one without a ConsignViewHolder tag such as the load-more row,
			// gets a freshly inflated cell. So the cast in the else branch only runs on tagged
			// views.
			if (convertView == null || !(convertView.getTag() instanceof ConsignViewHolder)) {
				holder = new ConsignViewHolder(view, (byte) 0);

				convertView = view.inflater.inflate(R.layout.thistrade_cell,
						null);

				/* holder里填入View结构的内容 */
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.btnLayout);

				holder.tradeTime = (TextView) convertView
						.findViewById(2131427519);
				holder.orderId = (TextView) convertView
						.findViewById(R.id.order_id);
				holder.openClose = (TextView) convertView
						.findViewById(R.id.open_close);
				holder.openCloseCopy = (TextView) convertView
						.findViewById(2131427520);
				holder.productName = (TextView) convertView
						.findViewById(R.id.product);
				holder.direction = (TextView) convertView
						.findViewById(R.id.direction);
				holder.tradePrice = (TextView) convertView
						.findViewById(R.id.trade_price);
				holder.lot = (TextView) convertView.findViewById(R.id.trade_lot);
				holder.priceType = (TextView) convertView
						.findViewById(R.id.price_type);
				holder.closeOrderId = (TextView) convertView
						.findViewById(R.id.price);
				holder.cancelButton = (Button) convertView
						.findViewById(R.id.btnCancel);
				holder.confirmButton = (Button) convertView
						.findViewById(R.id.btnConfirm);

				// The tag keeps the looked-up child views, so a reused row skips every
				// findViewById call.
				convertView.setTag(holder);
			} else { /* 从holder里fill到当前的View里 */
				holder = (ConsignViewHolder) convertView.getTag();
			}
			/* 如果当前的行被选中，则从holder的layout里用的内容来填充 */
			if (("1").equals(((HistoryItem) view.tradeItems.get(position))
					.getMode())) {
				// Mode "1" marks a row the user expanded: the button layout and confirm button
				// show and cancel hides. Any other mode, null included, shows the reverse.
				holder.layout.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.VISIBLE);
			} else {
				holder.layout.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.GONE);
			}
			/* 从holder里获取结构，填充到当前传入的View里 */
			holder.tradeTime.setText(((HistoryItem) (view.tradeItems
					.get(position))).getTradeTime());
			holder.orderId.setText(TradeFormatter
					.lastSixDigits(((HistoryItem) (view.tradeItems
							.get(position))).getOrderId()));
			holder.openClose.setText(TradeFormatter
					.openCloseName(((HistoryItem) (view.tradeItems
							.get(position))).getConsignType()));
			holder.openCloseCopy.setText(TradeFormatter
					.openCloseName(((HistoryItem) (view.tradeItems
							.get(position))).getConsignType()));
			holder.productName.setText(TradeFormatter
					.productName(((HistoryItem) (view.tradeItems
							.get(position))).getProductCode()));
			holder.direction.setText(TradeFormatter
					.directionName(((HistoryItem) (view.tradeItems
							.get(position))).getOrderType()));
			// The price string goes through Double.parseDouble before formatting, so a non-numeric
			// string throws NumberFormatException and null throws NullPointerException.
			holder.tradePrice.setText(view.priceFormat
					.format(Double
							.parseDouble(((HistoryItem) (view.tradeItems
									.get(position))).getTradePrice())));
			holder.lot.setText(TradeFormatter
					.formatDouble(((HistoryItem) (view.tradeItems
							.get(position))).getLot()));
			holder.priceType.setText(TradeFormatter.priceTypeName(((HistoryItem) (view.tradeItems
					.get(position))).getOpType()));
			holder.closeOrderId.setText(TradeFormatter.lastSixDigitsOrPrefixed(((HistoryItem) (view.tradeItems
					.get(position))).getCloseOrderId()));
			// Rows labelled "开仓" (open) hide the order-id cell and put the order id into the
			// close-order-id cell, replacing the value set just above.
			if (("开仓").equals(holder.openClose.getText().toString())) {
				holder.orderId.setVisibility(View.GONE);
				holder.closeOrderId.setText(TradeFormatter
						.lastSixDigits(((HistoryItem) (view.tradeItems
								.get(position))).getOrderId()));
			}
			holder.priceType.setText(TradeFormatter.priceTypeName(((HistoryItem) (view.tradeItems
					.get(position)))
					.getOpType()));
			view.logger.debug();
			// Advanced-order flag "1" replaces the price-type label with "进阶委托". A null flag is
			// checked first, so it leaves the label unchanged.
			if ((((HistoryItem) (view.tradeItems.get(position)))
					.getAdvancedConsign() != null)
					&& (((HistoryItem) (view.tradeItems.get(position)))
							.getAdvancedConsign().equals("1"))) {
				view.logger.debug();
				holder.priceType.setText("进阶委托");
			}
			view.logger.debug();
			// Channel "3" or "8" sets the label to "市价" (market price). This check runs last, so
			// it wins over the advanced-order label.
			if ((((HistoryItem) (view.tradeItems.get(position))).getChannel() != null)
					&& ((((HistoryItem) (view.tradeItems.get(position)))
							.getChannel().equals("3")) || (((HistoryItem) (view.tradeItems
							.get(position))).getChannel().equals("8")))) {
				view.logger.debug();
				holder.priceType.setText("市价");
			}
		}
		return convertView;
	}

	/**
	 * HistoryMessageHandler calls this on a "total" 4 message so the rows are redrawn with the
	 * current modes.
	 */
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
