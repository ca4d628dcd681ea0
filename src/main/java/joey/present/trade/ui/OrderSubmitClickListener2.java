/*
 * Checks an order in JYXjjcView through a chain of gates before it calls submitOrder. The gates
 * run in this order: network availability, the SocketHolder channel connection, a serverTime
 * window from JYMktCenterView, a weekday and hour test, and then the price and lot fields. flag1
 * records whether the connection gates passed, and num records whether submission may still go on.
 * Each failed gate clears one of them and shows a dialog, so the later gates are skipped.
 * Connection and time failures each build a new Dialog with their own dismiss listener. Field
 * errors write into view.dialogMessageView and show the dialog passed in.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

final class OrderSubmitClickListener2 implements View.OnClickListener {
	final JYXjjcView view;
	/**
	 * This dialog is shown after a field error has been written into view.dialogMessageView.
	 */
	private final Dialog dialog;

	OrderSubmitClickListener2(JYXjjcView jyxjjcview, Dialog dialog) {
		this.view = jyxjjcview;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view1) {
		// num is set again at the window test, on every path, before it is first read.
		int num = 1;
		boolean flag1;
		if (!NetworkUtil.isNetworkAvailable(view)) {
			flag1 = false;
			// Each connection failure builds a new Dialog with the same layout and view ids; only
			// the text and the dismiss listener differ.
			Dialog dialog1 = new Dialog(view, 0x7f0a0005);
			dialog1.setContentView(0x7f030050);
			TextView textview = (TextView) dialog1
					.findViewById(0x7f0b0171);
			TextView textview1 = (TextView) dialog1
					.findViewById(0x7f0b0170);
			textview.setText("\u5F53\u524D\u65E0\u7F51\u7EDC\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
			textview1.setText("\u63D0\u793A\uFF1A");
			Button button = (Button) dialog1.findViewById(0x7f0b0172);
			button.setOnClickListener(new NetworkErrorDismissListener3(this, dialog1));
			dialog1.show();
		} else {
			flag1 = true;
		}
		
		// The channel is checked only when the network is up. If SocketHolder.channel is null or
		// isConnected throws, the catch shows the same text but attaches
		// ServerConnectExceptionDismissListener.
		try {
			if (flag1) {
				boolean connected = SocketHolder.channel.isConnected();
				if (!connected) {
					flag1 = false;
					Dialog dialog1 = new Dialog(view, 0x7f0a0005);
					dialog1.setContentView(0x7f030050);
					TextView textview = (TextView) dialog1
							.findViewById(0x7f0b0171);
					TextView textview1 = (TextView) dialog1
							.findViewById(0x7f0b0170);
					textview.setText("\u4EA4\u6613\u670D\u52A1\u5668\u8FDE\u63A5\u5931\u8D25!");
					textview1.setText("\u63D0\u793A\uFF1A");
					Button button = (Button) dialog1.findViewById(0x7f0b0172);
					button.setOnClickListener(new ServerConnectErrorDismissListener(this, dialog1));
					dialog1.show();
				}
			}
		} catch (Exception exception) {
			flag1 = false;
			Dialog dialog1 = new Dialog(view, 0x7f0a0005);
			dialog1.setContentView(0x7f030050);
			TextView textview = (TextView) dialog1
					.findViewById(0x7f0b0171);
			TextView textview1 = (TextView) dialog1
					.findViewById(0x7f0b0170);
			textview.setText("\u4EA4\u6613\u670D\u52A1\u5668\u8FDE\u63A5\u5931\u8D25!");
			textview1.setText("\u63D0\u793A\uFF1A");
			Button button = (Button) dialog1.findViewById(0x7f0b0172);
			button.setOnClickListener(new ServerConnectExceptionDismissListener(this, dialog1));
			dialog1.show();
		}
		// If hasTradeTime is set and serverTime lies within beginTime to endTime, both ends
		// inclusive, submission stops with the NonTradingTimeDismissListener dialog. Otherwise num
		// simply copies flag1, so a connection failure also stops here.
		if (flag1
				&& JYMktCenterView.hasTradeTime
				&& JYMktCenterView.serverTime >= JYMktCenterView.beginTime
				&& JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
			num = 0;
			Dialog dialog1 = new Dialog(view, 0x7f0a0005);
			dialog1.setContentView(0x7f03004f);
			TextView textview = (TextView) dialog1.findViewById(0x7f0b0171);
			TextView textview2 = (TextView) dialog1.findViewById(0x7f0b0170);
			textview2.setText("\u63D0\u793A\uFF1A");
			textview.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uFF0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
			Button button1 = (Button) dialog1.findViewById(0x7f0b0172);
			button1.setText("\u597D");
			button1.setOnClickListener(new NonTradingTimeDismissListener(this, dialog1));
			dialog1.show();
		} else {
			num = flag1 ? 1 : 0;
		}
		if (num != 0) {
			// serverTime is passed to TradeTimeUtil as its decimal string, once for the weekday
			// and once for the hour.
			int tradeDay = TradeTimeUtil.getDayOfWeek(new StringBuilder(String.valueOf(JYMktCenterView.serverTime)).toString());
			int tradeHour = TradeTimeUtil.getHour(new StringBuilder(String.valueOf(JYMktCenterView.serverTime)).toString());
			
			String msg = "\u5904\u4E8E\u975E\u5047\u671F" + tradeDay;
			AppLogger.log();
			
			String msg2 = "\u5904\u4E8E\u975E\u5047\u671F hour" + tradeHour;
			AppLogger.log();
			
			// Because && binds tighter than ||, this test reads: any day from 2 to 6, or day 1
			// with an hour above 7. Example: day 1 at hour 8 passes. Day 1 at hour 7 fails, as
			// does any other day value, and either shows the NonTradingHourDismissListener dialog.
			if (tradeDay == 2 || tradeDay == 3 || tradeDay == 4 || tradeDay == 5
					|| tradeDay == 6 || tradeDay == 1 && tradeHour > 7) {
				num = 1;
			}else {
				num = 0;
				Dialog dialog1 = new Dialog(view, 0x7f0a0005);
				dialog1.setContentView(0x7f03004f);
				TextView textview = (TextView) dialog1.findViewById(0x7f0b0171);
				TextView textview2 = (TextView) dialog1.findViewById(0x7f0b0170);
				textview2.setText("\u63D0\u793A\uFF1A");
				textview.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uFF0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
				Button button1 = (Button) dialog1.findViewById(0x7f0b0172);
				button1.setText("\u597D");
				button1.setOnClickListener(new NonTradingHourDismissListener(this, dialog1));
				dialog1.show();
				
			}
			
			
		}
		if (num != 0) {
			// A priceView text of "0000.00" sends control to the else branch, which shows a new
			// dialog with PriceRefreshDismissListener4 and checks no fields.
			if (!"0000.00".equals(view.priceView.getText().toString())
					&& view.priceView.getText().toString() != null) {
				// The checks run in order and only the first one that fails shows its message:
				// empty lot, empty price, price above sellPriceView, price below buyPriceView, lot
				// outside minLot to maxLot, and then the lot multiple. Empty or lone-dot text is
				// caught before any parse, because parseDouble and parseFloat would throw on it.
				if ("".equals(view.lotEdit.getText().toString())
						|| view.lotEdit.getText().toString() == null
						|| ".".equals(view.lotEdit.getText().toString())) {
					view.dialogMessageView.setText((new StringBuilder(
							"\u5355\u7B14\u4EA4\u6613\u7684\u6709\u6548\u624B\u6570\u8303\u56F4\u662F")).append(view.minLot).append("-").append(view.maxLot)
							.append("\u3002\u9519\u8BEF\u53F710119").toString());
					dialog.show();
				} else if ("".equals(view.priceView.getText().toString())
						|| view.priceView.getText().toString() == null
						|| ".".equals(view.priceView.getText().toString())) {
					// For an empty price the message depends on buyOrSell: "0" uses rangeValue and
					// "1" uses marginValue. Any other value shows nothing and does not submit.
					if ("0".equals(view.buyOrSell)) {
						view.dialogMessageView.setText("\u59D4\u6258\u5355\u4EF7\u683C\u8D85\u51FA\u53EF\u63A5\u53D7\u8303\u56F4\uFF08\u2191\u2193"
								+ view.rangeValue + "" + "\u7F8E\u91D1\uFF09\u3002\u9519\u8BEF\u53F710112");
						dialog.show();
					} else if ("1".equals(view.buyOrSell)) {
						view.dialogMessageView.setText("\u9650\u4EF7\u5356\u51FA\u4EF7\u987B\u9AD8\u4E8E\u5E02\u573A\u5356\u4EF7\u81F3\u5C11" + view.marginValue
								+ "" + "\u7F8E\u5143\u3002\u9519\u8BEF\u53F710107");
						dialog.show();
					}
				} else if (Double.parseDouble(view.priceView.getText().toString()) > Double
						.parseDouble(view.sellPriceView.getText().toString())) {
					// This branch is reached when the price is above sellPriceView. A price equal
					// to either sellPriceView or buyPriceView passes both bound checks and goes on
					// to the lot checks.
					if ("0".equals(view.buyOrSell)) {
						view.dialogMessageView.setText("\u9650\u4EF7\u4E70\u5165\u4EF7\u987B\u4F4E\u4E8E\u5E02\u573A\u4E70\u4EF7\u81F3\u5C11" + view.marginValue
								+ "\u7F8E\u5143\u3002\u9519\u8BEF\u53F710106");
						dialog.show();
					} else if ("1".equals(view.buyOrSell)) {
						view.dialogMessageView.setText("\u59D4\u6258\u5355\u4EF7\u683C\u8D85\u51FA\u53EF\u63A5\u53D7\u8303\u56F4\uFF08\u2191\u2193"
								+ view.rangeValue + "" + "\u7F8E\u91D1\uFF09\u3002\u9519\u8BEF\u53F710112");
						dialog.show();
					}
				} else if (Double.parseDouble(view.priceView.getText().toString()) < Double
						.parseDouble(view.buyPriceView.getText().toString())) {
					if ("0".equals(view.buyOrSell)) {
						view.dialogMessageView.setText("\u59D4\u6258\u5355\u4EF7\u683C\u8D85\u51FA\u53EF\u63A5\u53D7\u8303\u56F4\uFF08\u2191\u2193"
								+ view.rangeValue + "" + "\u7F8E\u91D1\uFF09\u3002\u9519\u8BEF\u53F710112");
						dialog.show();
					} else if ("1".equals(view.buyOrSell)) {
						view.dialogMessageView.setText("\u9650\u4EF7\u5356\u51FA\u4EF7\u987B\u9AD8\u4E8E\u5E02\u573A\u5356\u4EF7\u81F3\u5C11" + view.marginValue
								+ "" + "\u7F8E\u5143\u3002\u9519\u8BEF\u53F710107");
						dialog.show();
					}
				} else if (Float.parseFloat(view.lotEdit
						.getText().toString()) < view.minLot
						|| Float.parseFloat(view.lotEdit.getText()
								.toString()) > view.maxLot) {
					// Example with minLot 0.1 and maxLot 50: lots of 0.05 or 60 end here, while
					// 0.1 and 50 go on to the multiple test.
					view.dialogMessageView.setText((new StringBuilder(
							"\u5355\u7B14\u4EA4\u6613\u7684\u6709\u6548\u624B\u6570\u8303\u56F4\u662F")).append(view.minLot).append("-").append(view.maxLot)
							.append("\u3002\u9519\u8BEF\u53F710119").toString());
					dialog.show();
				} else if ((int) Math.round(Double.parseDouble(view.lotEdit
						.getText().toString()) * 100D) % (int) (100F * view.unitLot) == 0
						|| Float.parseFloat(view.lotEdit
								.getText().toString()) == view.minLot) {
					// This is reached when the lot, scaled to hundredths and rounded, divides by
					// unitLot × 100 truncated to an int, or when the lot equals minLot. Example
					// with unitLot 0.1: a lot of 0.3 gives 30 % 10 == 0 and submits. A lot of 0.35
					// gives 35 % 10 == 5 and shows the multiple message, unless it equals minLot.
					// Rounding keeps values like 0.3 × 100 from truncating to 29.
					view.submitOrder();
				} else {
					view.dialogMessageView.setText((new StringBuilder(
							"\u8BF7\u8F93\u5165\u6709\u6548\u624B\u6570\u3002\u6709\u6548\u624B\u6570\u4E3A")).append(view.unitLot).append("\u7684\u500D\u6570\u3002\u9519\u8BEF\u53F7")
							.append("10104").toString());
					dialog.show();
				}
			} else {
				Dialog dialog1 = new Dialog(view, 0x7f0a0005);
				dialog1.setContentView(0x7f030050);
				TextView textview = (TextView) dialog1
						.findViewById(0x7f0b0171);
				TextView textview1 = (TextView) dialog1
						.findViewById(0x7f0b0170);
				Button button = (Button) dialog1.findViewById(0x7f0b0172);
				button.setOnClickListener(new PriceRefreshDismissListener4(this, dialog1));
				textview.setText("\u7B49\u5F85\u4EF7\u683C\u5237\u65B0");
				textview1.setText("\u63D0\u793A\uFF1A");
				dialog1.show();
			}
		}
	}
}
