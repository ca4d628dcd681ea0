/*
 * Binds the view's orderList, a list of maps keyed by field name, to the order ListView with one
 * ordlist row per entry. getView takes the on-screen row or inflates a new one and fills its text
 * fields from the map. It picks a live or UAprice price by trade direction, product and flag,
 * colors the row, and attaches a new OrderClickListener to the close button. Items have no objects
 * and ids are positions. Each bind also writes the row's order id into the view's emptyText.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

final class OrderListAdapter extends BaseAdapter {
	public OrderListAdapter(JYUserinfoview jyuserinfoview) {
		super();
		userinfo = jyuserinfoview;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return userinfo.orderList != null ? userinfo.orderList.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Row data is read from userinfo.orderList by position, not through this method.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup paramViewGroup) {
		OrderViewHolder orderviewholder = null;
		// the row is looked up among the list's current children instead of using the recycled view
		convertView = paramViewGroup.getChildAt(position - userinfo.orderListView.getFirstVisiblePosition());
		// A position with no child on screen yields null and gets a freshly inflated row; its
		// holder is stored as the tag so a later lookup of that child reuses its views.
		if (convertView == null) {
			orderviewholder = new OrderViewHolder(userinfo, (byte) 0);
			convertView = userinfo.layoutInflater.inflate(R.layout.ordlist, null);
			orderviewholder.detailRow = (LinearLayout) convertView.findViewById(R.id.detailRow);
			orderviewholder.productName = (TextView) convertView.findViewById(R.id.productName);
			orderviewholder.tradeDirection = (TextView) convertView.findViewById(R.id.tradeDirection);
			orderviewholder.lot = (TextView) convertView.findViewById(R.id.lot);
			orderviewholder.donePrice = (TextView) convertView.findViewById(R.id.donePrice);
			orderviewholder.priceName = (TextView) convertView.findViewById(R.id.priceName);
			orderviewholder.floatProfit = (TextView) convertView.findViewById(R.id.profit);
			orderviewholder.closeProfit = (TextView) convertView.findViewById(R.id.closeProfit);
			orderviewholder.spareText = (TextView) convertView.findViewById(R.id.sparetext);
			orderviewholder.time = (TextView) convertView.findViewById(R.id.t);
			orderviewholder.interest = (TextView) convertView.findViewById(R.id.intestrest);
			orderviewholder.orderNoText = (TextView) convertView.findViewById(R.id.oid);
			orderviewholder.closeButton = (Button) convertView.findViewById(R.id.closebutton);
			orderviewholder.upArrow = (ImageView) convertView.findViewById(R.id.uparrow);
			orderviewholder.downArrow = (ImageView) convertView.findViewById(R.id.downarrow);
			orderviewholder.marginText = (TextView) convertView.findViewById(R.id.margin);
			orderviewholder.feeText = (TextView) convertView.findViewById(R.id.fee);
			convertView.setTag(orderviewholder);
		} else {
			orderviewholder = (OrderViewHolder) convertView.getTag();
		}
		// detflag 1 expands the detail row and shows the down arrow, and 0 collapses it and shows
		// the up arrow; any other value leaves the row's current state.
		if ("1".equals((String) ((Map) userinfo.orderList.get(position)).get("detflag"))) {
			orderviewholder.detailRow.setVisibility(View.VISIBLE);
			orderviewholder.upArrow.setVisibility(View.INVISIBLE);
			orderviewholder.downArrow.setVisibility(View.VISIBLE);
		} else if ("0".equals((String) ((Map) userinfo.orderList.get(position)).get("detflag"))) {
			orderviewholder.detailRow.setVisibility(View.GONE);
			orderviewholder.upArrow.setVisibility(View.VISIBLE);
			orderviewholder.downArrow.setVisibility(View.INVISIBLE);
		}
		// time must be an Integer; its string form is formatted by the view's tracker.
		String s = String.valueOf((Integer) ((Map) userinfo.orderList.get(position)).get("time"));
		orderviewholder.time.setText(userinfo.tracker.formatTime(s));
		((Map) userinfo.orderList.get(position)).get("lot");
		// Products 0 and 1 get fixed names; any other id keeps the row's existing text.
		if ("0".equals(((Map) userinfo.orderList.get(position)).get("prdid").toString())) {
			orderviewholder.productName.setText("\u4F26\u6566\u91D1");
		} else if ("1".equals(((Map) userinfo.orderList.get(position)).get("prdid").toString())) {
			orderviewholder.productName.setText("\u4F26\u6566\u94F6");
		}
		// lot, doneprice and interest are each formatted with the view's moneyFormat.
		orderviewholder.lot.setText((new StringBuilder(String.valueOf(userinfo.moneyFormat.format(((Map) userinfo.orderList.get(position)).get("lot"))))).toString());
		orderviewholder.donePrice.setText((new StringBuilder(String.valueOf(userinfo.moneyFormat.format(((Map) userinfo.orderList.get(position)).get("doneprice"))))).toString());
		// long order numbers are shown without their first 8 characters
		if (((Map) userinfo.orderList.get(position)).get("oid").toString().length() > 8) {
			// For example, an oid of 10 characters such as 1234567890 shows as #90, while one of 8
			// or fewer characters is shown whole after the #.
			orderviewholder.orderNoText.setText("#".concat(((Map) userinfo.orderList.get(position)).get("oid").toString().substring(8, ((Map) userinfo.orderList.get(position)).get("oid").toString().length())));
		} else {
			orderviewholder.orderNoText.setText("#".concat(((Map) userinfo.orderList.get(position)).get("oid").toString()));
		}
		// Every call overwrites emptyText, so it ends up holding the oid of the most recently
		// bound row.
		userinfo.emptyText = (new StringBuilder(String.valueOf(((Map) userinfo.orderList.get(position)).get("oid")))).toString();
		orderviewholder.interest.setText((new StringBuilder(String.valueOf(userinfo.moneyFormat.format(((Map) userinfo.orderList.get(position)).get("interest"))))).toString());
		// A null yk or jyk shows 00.00; otherwise the value is parsed from its string form before
		// formatting, so a non-numeric string throws NumberFormatException.
		if (((Map) userinfo.orderList.get(position)).get("yk") == null) {
			orderviewholder.floatProfit.setText("00.00");
		} else {
			orderviewholder.floatProfit.setText(String.valueOf(userinfo.moneyFormat.format(Double.parseDouble((new StringBuilder(String.valueOf(((Map) userinfo.orderList.get(position)).get("yk")))).toString()))));
		}
		if (((Map) userinfo.orderList.get(position)).get("jyk") == null) {
			orderviewholder.closeProfit.setText("00.00");
		} else {
			orderviewholder.closeProfit.setText(String.valueOf(userinfo.moneyFormat.format(Double.parseDouble((new StringBuilder(String.valueOf(((Map) userinfo.orderList.get(position)).get("jyk")))).toString()))));
		}
		// Direction 0 rows show the live sell price and direction 1 rows the buy price, C for
		// product 0 and D for product 1; a null price keeps the old text.
		if ("0".equals(((Map) userinfo.orderList.get(position)).get("tradedir").toString())) {
			orderviewholder.tradeDirection.setText("\u4E70");
			if ("0".equals(((Map) userinfo.orderList.get(position)).get("prdid").toString())) {
				if (userinfo.sellPriceC != null) {
					orderviewholder.priceName.setText(userinfo.sellPriceC);
				}
				// For flag 1 orders, UAprice must be a Double and replaces the live price; a zero
				// UAprice sets the price and both profits to --.
				if ("1".equals(((Map) userinfo.orderList.get(position)).get("flag").toString())) {
					if ((Double) ((Map) userinfo.orderList.get(position)).get("UAprice") == 0.0D) {
						orderviewholder.priceName.setText("--");
						orderviewholder.floatProfit.setText("--");
						orderviewholder.closeProfit.setText("--");
					} else {
						orderviewholder.priceName.setText(userinfo.moneyFormat.format(((Map) userinfo.orderList.get(position)).get("UAprice")));
					}
				}
			} else if ("1".equals(((Map) userinfo.orderList.get(position)).get("prdid").toString())) {
				if (userinfo.sellPriceD != null) {
					orderviewholder.priceName.setText(userinfo.sellPriceD);
				}
				if ("1".equals(((Map) userinfo.orderList.get(position)).get("flag").toString())) {
					if ((Double) ((Map) userinfo.orderList.get(position)).get("UAprice") == 0.0D) {
						orderviewholder.priceName.setText("--");
						orderviewholder.floatProfit.setText("--");
						orderviewholder.closeProfit.setText("--");
					} else {
						orderviewholder.priceName.setText(userinfo.moneyFormat.format(((Map) userinfo.orderList.get(position)).get("UAprice")));
					}
				}
			}
		} else if ("1".equals(((Map) userinfo.orderList.get(position)).get("tradedir").toString())) {
			orderviewholder.tradeDirection.setText("\u5356");
			if ("0".equals(((Map) userinfo.orderList.get(position)).get("prdid").toString())) {
				if (userinfo.buyPriceC != null) {
					orderviewholder.priceName.setText(userinfo.buyPriceC);
				}
				if ("1".equals(((Map) userinfo.orderList.get(position)).get("flag").toString())) {
					if ((Double) ((Map) userinfo.orderList.get(position)).get("UAprice") == 0.0D) {
						orderviewholder.priceName.setText("--");
						orderviewholder.floatProfit.setText("--");
						orderviewholder.closeProfit.setText("--");
					} else {
						orderviewholder.priceName.setText(userinfo.moneyFormat.format(((Map) userinfo.orderList.get(position)).get("UAprice")));
					}
				}
			} else if ("1".equals(((Map) userinfo.orderList.get(position)).get("prdid").toString())) {
				if (userinfo.buyPriceD != null) {
					orderviewholder.priceName.setText(userinfo.buyPriceD);
				}
				if ("1".equals(((Map) userinfo.orderList.get(position)).get("flag").toString())) {
					if ((Double) ((Map) userinfo.orderList.get(position)).get("UAprice") == 0.0D) {
						orderviewholder.priceName.setText("--");
						orderviewholder.floatProfit.setText("--");
						orderviewholder.closeProfit.setText("--");
					} else {
						orderviewholder.priceName.setText(userinfo.moneyFormat.format(((Map) userinfo.orderList.get(position)).get("UAprice")));
					}
				}
			}
		}
		// Flag 1 rows give every text field the same color; other rows color only the price, by
		// the sign of the close profit.
		if ("1".equals(((Map) userinfo.orderList.get(position)).get("flag").toString())) {
			orderviewholder.productName.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.tradeDirection.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.lot.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.donePrice.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.priceName.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.floatProfit.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.closeProfit.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.spareText.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.time.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.interest.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.orderNoText.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.marginText.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			orderviewholder.feeText.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
		} else {
			// This parses the closeProfit text set above: for example, -3.5 picks the short color,
			// 2 the profit color and 0 gives white (-1). The -- text only appears on flag 1 rows,
			// which take the other branch.
			if (Double.parseDouble((new StringBuilder(String.valueOf(orderviewholder.closeProfit.getText().toString()))).toString()) < 0.0D) {
				orderviewholder.priceName.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_SHORTCaCOLOR));
			} else if (Double.parseDouble((new StringBuilder(String.valueOf(orderviewholder.closeProfit.getText().toString()))).toString()) > 0.0D) {
				orderviewholder.priceName.setTextColor(userinfo.getResources().getColor(R.color.BETWEEN_PROFITCOLOR));
			} else {
				orderviewholder.priceName.setTextColor(-1);
			}
		}
		// Each bind creates a new listener holding this position and the row's oid, flag and
		// prdid, so a tap acts on the data as of the last bind.
		orderviewholder.closeButton.setOnClickListener(new OrderClickListener(userinfo, position, "1", ((Map) userinfo.orderList.get(position)).get("oid").toString(),
				((Map) userinfo.orderList.get(position)).get("flag").toString(), ((Map) userinfo.orderList.get(position)).get("prdid").toString()));
		return convertView;
	}

	@Override
	public final void notifyDataSetChanged() {
		// After notifying observers, each refresh also calls the view's logger.
		super.notifyDataSetChanged();
		userinfo.logger.log();
	}

	final JYUserinfoview userinfo;
}
