/*
 * Supplies the rows of the entrust (order) history list from view.entrustItems, adding a trailing
 * load-more row while fewer than JYUserHistoryView.entrustTotal items are loaded. getView reuses
 * the on-screen row at that position if it carries a PositionViewHolder; otherwise it inflates
 * thisorder_cell. It then fills every cell from the HistoryItemWt through TradeFormatter. Later
 * steps rewrite cells filled earlier: the price and limit-price cells change with optype and with
 * a "0" limit price, and the open/close text decides which border tag shows. Each item's mode,
 * flipped by ItemToggleListener, controls the button layout.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import joey.present.trade.conn.HistoryItemWt;
import joey.present.trade.conn.TradeFormatter;

final class OrderAdapter extends BaseAdapter {

	final JYUserHistoryView view;

	public OrderAdapter(final JYUserHistoryView tspcView) {
		this.view = tspcView;
		view.logger.debug();
	}

	/**
	 * Returns 0 while entrustItems is null. For example, an entrustTotal of 30 with 20 loaded
	 * gives 21 rows, the last being the load-more row, and 30 of 30 gives 30.
	 */
	public final int getCount() {
		int i = 0;
		if (view.entrustItems != null)
			if (JYUserHistoryView.entrustTotal == view.entrustItems.size()) {
				i = view.entrustItems.size();
			} else {
				i = view.entrustItems.size() + 1;
			}
		return i;
	}

	/**
	 * This is null for every position. getView and ItemToggleListener read view.entrustItems
	 * directly.
	 */
	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Any position at or past the item count is the load-more row. It is inflated fresh each
		// time and gets no holder.
		if (position >= view.entrustItems.size()) {
			/* 加载final即点击自动获取更多的行 */
			convertView = view.inflater.inflate(R.layout.moredata, null);
		} else {
			PositionViewHolder holder;
			/* 将当前的View结构赋予holder */
			int visibleIndex = position - view.listView.getFirstVisiblePosition();
			convertView = parent.getChildAt(visibleIndex);
			// A missing child, or one tagged with anything other than a PositionViewHolder such as
			// the load-more row, gets a new cell. So the cast in the else branch only sees tagged
			// views.
			if (convertView == null || !(convertView.getTag() instanceof PositionViewHolder)) {
				holder = new PositionViewHolder(view, (byte) 0);

				convertView = view.inflater.inflate(R.layout.thisorder_cell,
						null);

				/* holder里填入View结构的内容 */
				holder.layout = (LinearLayout) convertView.findViewById(R.id.btnLayout);

				holder.openTime = (TextView) convertView.findViewById(R.id.trade_buy_price);
				holder.orderId = (TextView) convertView.findViewById(R.id.order_id);
				holder.openClose = (TextView) convertView.findViewById(R.id.open_close);
				holder.openCloseCopy = (TextView) convertView.findViewById(R.id.open_close_hidden);
				holder.product = (TextView) convertView.findViewById(R.id.product);
				holder.direction = (TextView) convertView.findViewById(R.id.direction);

				holder.price = (TextView) convertView.findViewById(R.id.order_price);
				holder.lot = (TextView) convertView.findViewById(R.id.trade_lot);
				holder.status = (TextView) convertView.findViewById(R.id.order_status);
				holder.statusCopy = (TextView) convertView.findViewById(R.id.order_status_hidden);
				holder.invalidTime = (TextView) convertView.findViewById(R.id.invalid_time);
				holder.limitPrice = (TextView) convertView.findViewById(R.id.trade_trade_time);
				holder.limitPriceCopy = (TextView) convertView.findViewById(R.id.trade_trade_time_hidden);
				holder.priceType = (TextView) convertView.findViewById(R.id.price_type);
				holder.borderTag = (TextView) convertView.findViewById(R.id.top_price);
				holder.borderTagCopy = (TextView) convertView.findViewById(R.id.order_id_hidden);
				holder.closeOrderId = (TextView) convertView.findViewById(R.id.price);
				holder.validType = (TextView) convertView.findViewById(R.id.validity_type);

				holder.cancelButton = (Button) convertView
						.findViewById(R.id.btnCancel);
				holder.confirmButton = (Button) convertView
						.findViewById(R.id.btnConfirm);

				// The tag stores the looked-up cells, so a reused row skips findViewById.
				convertView.setTag(holder);
			} else { /* 从holder里fill到当前的View里 */
				holder = (PositionViewHolder) convertView.getTag();
			}
			/* 如果当前的行被选中，则从holder的layout里用的内容来填充 */
			if (("1").equals(((HistoryItemWt) view.entrustItems.get(position)).getMode())) {
				// Mode "1" is an expanded row: the button layout and confirm button show and
				// cancel hides. Other modes, null included, show the reverse.
				holder.layout.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.VISIBLE);
			} else {
				holder.layout.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.GONE);
			}

			/* 从holder里获取结构，填充到当前传入的View里 */
			holder.openTime.setText(((HistoryItemWt) view.entrustItems.get(position)).getOpenTime());

			holder.orderId.setText(TradeFormatter.lastSixDigits(((HistoryItemWt) (view.entrustItems.get(position))).getOrderId()));
			holder.openClose.setText(TradeFormatter.openCloseName(((HistoryItemWt) view.entrustItems.get(position)).getConsignType()));
			holder.openCloseCopy.setText(TradeFormatter.openCloseName(((HistoryItemWt) view.entrustItems.get(position)).getConsignType()));

			holder.product.setText(TradeFormatter.productName(((HistoryItemWt) view.entrustItems.get(position)).getProductCode()));
			holder.direction.setText(TradeFormatter.directionName(((HistoryItemWt) view.entrustItems.get(position)).getOrderType()));
			// The price cell is filled here first. The optype checks below read it back or
			// overwrite it, so this line must stay before them.
			holder.price.setText(TradeFormatter.formatNumberOrNull(((HistoryItemWt) (view.entrustItems.get(position))).getPrice()));
			holder.lot.setText(TradeFormatter.formatDouble(((HistoryItemWt) view.entrustItems.get(position)).getLot()));
			holder.status.setText(TradeFormatter.executionStatusName(((HistoryItemWt) view.entrustItems.get(position)).getFlag()));
			holder.statusCopy.setText(TradeFormatter.executionStatusName(((HistoryItemWt) view.entrustItems.get(position)).getFlag()));
			holder.invalidTime.setText(((HistoryItemWt) view.entrustItems.get(position)).getInvalidTime());
			// The limit price is written to two cells. Only limitPriceCopy is blanked for optype
			// "2", while limitPrice gets the combined or substituted text below.
			holder.limitPrice.setText(TradeFormatter.formatNumber(((HistoryItemWt) view.entrustItems.get(position)).getLimitPrice()));
			holder.limitPriceCopy.setText(TradeFormatter.formatNumber(((HistoryItemWt) view.entrustItems.get(position)).getLimitPrice()));
			holder.priceType.setText(TradeFormatter.priceTypeName(((HistoryItemWt) view.entrustItems.get(position)).getOptype()));
			holder.closeOrderId.setText(TradeFormatter.lastSixDigitsOrPrefixed(((HistoryItemWt) view.entrustItems.get(position)).getCloseOrderId()));
			holder.validType.setText(TradeFormatter.validityName(((HistoryItemWt) view.entrustItems.get(position)).getValidType()));
			holder.borderTag
					.setText(TradeFormatter
							.lastSixDigitsTag(((HistoryItemWt) (view.entrustItems
									.get(position))).getBorderId()));
			holder.borderTagCopy
					.setText(TradeFormatter
							.lastSixDigitsTag(((HistoryItemWt) (view.entrustItems
									.get(position))).getBorderId()));
			/* 检查市价或进阶委托 */
			if (("3").equals(((HistoryItemWt) view.entrustItems.get(position)).getOptype())) {
				// Optype "3" shows the limit price and order price together as "limit/price",
				// using the price text set above.
				holder.limitPrice
						.setText((new StringBuilder(String
								.valueOf(TradeFormatter
										.formatNumber(((HistoryItemWt) view.entrustItems
												.get(position)).getLimitPrice()))))
								.append("/").append(
										holder.price.getText().toString())
								.toString());
			} else if (("2").equals(((HistoryItemWt) view.entrustItems
					.get(position)).getOptype())) {
				view.logger.debug();
				// Optype "2" replaces only the copy cell with "--" and leaves limitPrice as
				// formatted.
				holder.limitPriceCopy.setText("--");
			} else if (("1")
					.equals(((HistoryItemWt) view.entrustItems
							.get(position)).getOptype())) {
				view.logger.debug();
				// Optype "1" replaces the price cell with "--". The zero-limit check below can
				// then copy that "--" into limitPrice.
				holder.price.setText("--");
			}
			/* 检查0为止损的单子，不显示止损的限价 */
			if (("0")
					.equals(((HistoryItemWt) view.entrustItems
							.get(position)).getLimitPrice())) {
				// A limit price of exactly "0" shows the price text instead. This runs after the
				// optype branches, so it also replaces the "3" branch's combined text.
				holder.limitPrice.setText(holder.price.getText().toString());
			}
			/* 检查仓单的开平，显示边单标记 */
			if (("开仓").equals(holder.openClose.getText().toString())) {
				// Open rows show borderTagCopy and hide borderTag, and close rows do the reverse.
				// Any other label leaves both as they were on the reused row.
				holder.borderTagCopy.setVisibility(View.VISIBLE);
				holder.borderTag.setVisibility(View.GONE);
			} else if (("平仓").equals(holder.openClose.getText().toString())) {
				holder.borderTagCopy.setVisibility(View.GONE);
				holder.borderTag.setVisibility(View.VISIBLE);
			}
			/* 复核此单为进阶委托 */
			if (("1").equals(((HistoryItemWt) view.entrustItems.get(position)).getAdvancedConsign())) {
				// Advanced-order flag "1" overrides the optype label. It runs last, so it wins
				// over the value set earlier.
				holder.priceType.setText("进阶委托");
			}
		}
		return convertView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
