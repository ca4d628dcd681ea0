/*
 * Handles a tap on an order row's close button. It builds one alert dialog, then runs staged
 * checks: network, trade-server connection, trading-time window, weekday and hour, and a
 * per-product time window. Each stage runs only if all earlier ones passed, and a failure fills
 * the alert with a message and shows it. When every stage passes and the order list is not empty,
 * an order whose flag is 1 only gets an alert. Other orders open a full-screen dialog whose five
 * buttons get listeners holding this object as owner, and those listeners read position and
 * orderId from it.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.NetworkUtil;

public final class OrderClickListener implements android.view.View.OnClickListener {
	/**
	 * position indexes userinfo.orderList; s2 is the order id, s3 is the flag compared with 1
	 * before opening the action dialog, and s4 is the prdid string.
	 */
	OrderClickListener(JYUserinfoview jyUserinfoview, int i, String s1, String s2, String s3, String s4) {
		userinfo = jyUserinfoview;
		position = i;
		source = s1;
		orderId = s2;
		auditFlag = s3;
		productId = s4;
	}

	@Override
	public final void onClick(View paramView) {
		Dialog dialog = new Dialog(userinfo, R.style.AlertDialog);
		View view;
		int i;

		// result stays true only while every stage so far has passed; once it is false, each later
		// stage is skipped.
		boolean result = true;
		dialog.setContentView(R.layout.alert_dialogx);
		TextView textView1 = (TextView) dialog.findViewById(R.id.jy_warn_content2);
		TextView textView3 = (TextView) dialog.findViewById(R.id.jy_dialog_title2);
		// This button is found by a raw resource id and always gets a dismiss handler, so every
		// alert shown below can be closed.
		Button button1 = (Button) dialog.findViewById(2131427698);
		button1.setOnClickListener(new DismissClickListener3(this, dialog));
		if (!NetworkUtil.isNetworkAvailable(userinfo)) {
			textView1.setText("\u5F53\u524D\u65E0\u7F51\u7EDC\uff0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
			textView3.setText("\u63D0\u793A\uff1A");
			dialog.show();
			result = false;
		}
		if (!result) {
			;
		} else {
			try {
				// A null SocketHolder.channel or a throwing call lands in the catch and gives the
				// same alert as a closed connection.
				if (!SocketHolder.channel.isConnected()) {
					textView1.setText("\u4EA4\u6613\u670D\u52A1\u5668\u8FDE\u63A5\u5931\u8D25!");
					textView3.setText("\u63D0\u793A\uff1A");
					dialog.show();
					result = false;
				}
			} catch (Exception exception) {
				textView1.setText("\u4EA4\u6613\u670D\u52A1\u5668\u8FDE\u63A5\u5931\u8D25!");
				textView3.setText("\u63D0\u793A\uff1A");
				dialog.show();
				result = false;
			}
		}
		if (!result) {
			;
		} else {

			// This stage blocks when hasTradeTime is set and serverTime lies within beginTime to
			// endTime, both ends included; for example, begin 100, end 200 and server 150 show the
			// alert.
			if (JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime >= JYMktCenterView.beginTime && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
				textView3.setText("\u63D0\u793A\uff1A");
				textView1.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uff0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
				button1.setText("\u597D");
				dialog.show();
				result = false;
			}
			;
		}
		if (!result) {
			;
		} else {
			// The weekday and hour are read from serverTime turned into its decimal string.
			i = TradeTimeUtil.getDayOfWeek((new StringBuilder(String.valueOf(JYMktCenterView.serverTime))).toString());
			int j = TradeTimeUtil.getHour((new StringBuilder(String.valueOf(JYMktCenterView.serverTime))).toString());
			String dayMessage = "\u5904\u4E8E\u975E\u5047\u671F" + i;
			userinfo.logger.log();
			String hourMessage = "\u5904\u4E8E\u975E\u5047\u671F hour" + j;
			userinfo.logger.log();
			// Days 2 to 6 always pass, day 1 passes only when the hour is above 7, and any other
			// day value is rejected; for example, day 1 at hour 7 fails and day 1 at hour 8
			// passes.
			if (i != 2 && i != 3 && i != 4 && i != 5 && i != 6 && (i != 1 || j <= 7)) {
				textView3.setText("\u63D0\u793A\uff1A");
				textView1.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uff0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
				button1.setText("\u597D");
				dialog.show();
				result = false;
			} else {
			}
		}

		if (!result) {
			;
		} else {
			// productId holds the prdid string from the adapter; ids other than 0 and 1 skip this
			// stage.
			if ("0".equals(productId)) {
				String serverTimeMessage = "server_time " + JYMktCenterView.serverTime;
				userinfo.logger.log();
				String beginTimeMessage = "ksp_begintime_ldj " + JYMktCenterView.loginRetryCount;
				userinfo.logger.log();
				String endTimeMessage = "ksp_endtime_ldj " + JYMktCenterView.pendingRequestCount;
				userinfo.logger.log();
				// A zero lastSellIndex fails, but the window test below still runs, so the alert
				// can be shown a second time with the same text.
				if (JYMktCenterView.lastSellIndex == 0) {
					userinfo.logger.log();
					textView3.setText("\u63D0\u793A\uff1A");
					textView1.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uff0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
					button1.setText("\u597D");
					dialog.show();
					result = false;
				}
				// The window applies only when both bounds and serverTime are positive; for
				// example, bounds 900 and 1500 with serverTime 1600 fail, while any zero bound
				// turns the test off.
				if (JYMktCenterView.loginRetryCount > 0 && JYMktCenterView.pendingRequestCount > 0) {
					if (JYMktCenterView.serverTime > 0) {
						if (JYMktCenterView.serverTime < JYMktCenterView.loginRetryCount || JYMktCenterView.serverTime > JYMktCenterView.pendingRequestCount) {
							userinfo.logger.log();
							textView3.setText("\u63D0\u793A\uff1A");
							textView1.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uff0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
							button1.setText("\u597D");
							dialog.show();
							result = false;
						}
					} else {
						;
					}
				} else {
					;
				}
			} else if ("1".equals(productId)) {
				String serverTimeMessage = "server_time " + JYMktCenterView.serverTime;
				userinfo.logger.log();
				String beginTimeMessage = "ksp_begintime_ldy " + JYMktCenterView.reconnectCount;
				userinfo.logger.log();
				String endTimeMessage = "ksp_endtime_ldy " + JYMktCenterView.pendingOrderCount;
				userinfo.logger.log();
				if (JYMktCenterView.lastBuyIndex == 0) {
					textView3.setText("\u63D0\u793A\uff1A");
					textView1.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uff0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
					button1.setText("\u597D");
					dialog.show();
					result = false;
				}
				// Product 1 uses reconnectCount and pendingOrderCount as bounds, and here nonzero
				// rather than positive bounds enable the test.
				if (JYMktCenterView.reconnectCount != 0 && JYMktCenterView.pendingOrderCount != 0) {
					if (JYMktCenterView.serverTime > 0) {
						if (JYMktCenterView.serverTime < JYMktCenterView.reconnectCount || JYMktCenterView.serverTime > JYMktCenterView.pendingOrderCount) {
							userinfo.logger.log();
							textView3.setText("\u63D0\u793A\uff1A");
							textView1.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uff0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
							button1.setText("\u597D");
							dialog.show();
							result = false;
						}
					} else {
					}
				} else {
				}
			}
		}
		// An empty order list ends the click with no dialog at all.
		if (!result || userinfo.orderList.size() <= 0) {
			;
		} else {
			// Flag 1 shows only the alert and never opens the action dialog.
			if ("1".equals(auditFlag)) {
				textView1.setText("\u8BE5\u8BA2\u5355\u6B63\u5728\u5BA1\u6279\u4E2D\uff0C\u4E0D\u53EF\u4EA4\u6613\u3002\u9519\u8BEF\u53F710118");
				textView3.setText("\u63D0\u793A\uff1A");
				dialog.show();
			} else {
				// The action dialog's first button also receives the alert dialog and closes it
				// together with this one.
				Dialog dialog2 = new Dialog(userinfo, R.style.FullScreenDialog);
				view = userinfo.getLayoutInflater().inflate(R.layout.alert_trade, null);
				dialog2.setContentView(view);
				dialog2.setCanceledOnTouchOutside(true);
				dialog2.show();
				view.findViewById(R.id.button1).setOnClickListener(new OpenSjpcClickListener(this, dialog, dialog2));
				view.findViewById(R.id.button2).setOnClickListener(new OpenXjpcClickListener(this, dialog2));
				view.findViewById(R.id.button3).setOnClickListener(new TspcLaunchListener(this, dialog2));
				view.findViewById(R.id.button4).setOnClickListener(new ZdtdpcLaunchListener(this, dialog2));
				view.findViewById(R.id.button5).setOnClickListener(new DialogDismissListener3(this, dialog2));
			}
			;
		}
	}

	final JYUserinfoview userinfo;
	/**
	 * position and orderId are read through owner by the action listeners created below.
	 */
	int position;
	String orderId;
	private String source;
	private String auditFlag;
	private String productId;
}
