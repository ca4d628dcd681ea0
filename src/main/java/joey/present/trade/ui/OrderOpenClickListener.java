/*
 * Handles a click on one row of JYwtmxview's pending-order list. It first runs a chain of checks:
 * network, trade socket, server-time window, weekday and hour, then a per-direction index and time
 * range. Each failing check fills a shared prompt dialog, shows it and clears isService, which
 * blocks the checks that follow. When every check passes, the order at position in
 * JYwtmxview.pendingOrders is copied into a Bundle and JYWTOK is started with it. For validflag
 * "1" or "2", the list is also scanned for the linked order, whose fields are written into the
 * same Bundle.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;

import joey.present.R;
import joey.present.util.NetworkUtil;
import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;

public final class OrderOpenClickListener implements View.OnClickListener {
	final JYwtmxview owner;
	/**
	 * Compared with "0" and "1" to choose which index and time-range check runs; any other value
	 * skips both.
	 */
	private String buySell;
	/**
	 * Index into JYwtmxview.pendingOrders, read only after all checks pass.
	 */
	private int position;

	OrderOpenClickListener(JYwtmxview ywtmxview, int position, String buySell) {
		owner = ywtmxview;
		this.position = position;
		this.buySell = buySell;
	}

	public final void onClick(View view) {
		Dialog dialog = new Dialog(owner, R.style.WhiteDialog);
		dialog.setContentView(R.layout.tsnr);
		TextView contentText = (TextView) dialog.findViewById(R.id.dialog_tsnrid);
		TextView titleText = (TextView) dialog.findViewById(R.id.dialog_titleid);
		Button button = (Button) dialog.findViewById(R.id.btn_que);
		// The dismiss listener gets the dialog, so the same button closes whichever prompt is
		// shown below.
		button.setOnClickListener(new DialogDismissClickListener3(this, dialog));
		// 判断网络是否可用
		boolean isService=NetworkUtil.isNetworkAvailable(owner);
		if (!isService) {
			contentText.setText("当前无网络，请检查网络设置");
			titleText.setText("提示：");
			dialog.show();
			isService=false;
		}
		try {
			// Any exception thrown while reading the channel, such as from a null channel, is
			// handled the same way as a closed connection.
			if (isService && !SocketHolder.channel.isConnected()) {
				contentText.setText("交易服务器连接失败!");
				titleText.setText("提示：");
				dialog.show();
				isService=false;
			}
		} catch (Exception e) {
			contentText.setText("交易服务器连接失败!");
			titleText.setText("提示：");
			dialog.show();
			isService=false;
		}
		if(isService){
			if(JYMktCenterView.hasTradeTime){
				// Both bounds are inclusive, and a server time inside the range is what blocks the
				// order here, for example begin 100, end 200, serverTime 150.
				if (JYMktCenterView.serverTime >= JYMktCenterView.beginTime
						&& JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
					titleText.setText("提示：");
					contentText.setText("非交易时段，操作无效。\n错误号10113");
					button.setText("好");
					dialog.show();
					isService=false;
				}
			}
		}
			if (isService ) {
				int wk = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime
						+ "");// 判断是否在交易时间内，星期几
				int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime
						+ "");
				owner.logger.log();
				owner.logger.log();
				// Day values 2 to 6 pass at any hour; day 1 passes only from hour 8 on, so wk 1 at
				// hour 7 is blocked and every other day value is blocked.
				if (wk == 2 || wk == 3 || wk == 4 || wk == 5 || wk == 6
						|| (wk == 1 && hour > 7)) {
				} else {
					owner.logger.log();
					titleText.setText("提示：");
					contentText.setText("非交易时段，操作无效。\n错误号10113");
					button.setText("好");
					dialog.show();
					isService=false;
				}
			}
			if (isService) {
				if ("0".equals(buySell)) {
					owner.logger.log();
					owner.logger.log();
					owner.logger.log();
					// Both sell checks run inside the same block, so the range check below can
					// show the dialog again after this one.
					if (JYMktCenterView.lastSellIndex == 0) {
						owner.logger.log();
						titleText.setText("提示：");
						contentText.setText("非交易时段，操作无效。\n错误号10113");
						button.setText("好");
						dialog.show();
						isService=false;
					}

					// The range applies only when all three values are positive; for example, with
					// bounds 100 and 200, a serverTime of 250 is blocked and 150 passes.
					if (JYMktCenterView.loginRetryCount > 0
							&& JYMktCenterView.pendingRequestCount > 0
						&& JYMktCenterView.serverTime > 0) {
						if (JYMktCenterView.serverTime < JYMktCenterView.loginRetryCount
								|| JYMktCenterView.serverTime > JYMktCenterView.pendingRequestCount) {
							owner.logger.log();
							titleText.setText("提示：");
							contentText.setText("非交易时段，操作无效。\n错误号10113");
							button.setText("好");
							dialog.show();
							isService=false;
						}
					}
				} else if ("1".equals(buySell)) {
					owner.logger.log();
					owner.logger.log();
					owner.logger.log();
					if (JYMktCenterView.lastBuyIndex == 0) {
						titleText.setText("提示：");
						contentText.setText("非交易时段，操作无效。\n错误号10113");
						button.setText("好");
						dialog.show();
						isService=false;
					}
					// Unlike the sell side, these bounds only need to be non-zero, while
					// serverTime must still be positive.
					if (JYMktCenterView.reconnectCount != 0
							&& JYMktCenterView.pendingOrderCount != 0
						&& JYMktCenterView.serverTime > 0) {
						if (JYMktCenterView.serverTime < JYMktCenterView.reconnectCount
								|| JYMktCenterView.serverTime > JYMktCenterView.pendingOrderCount) {
							owner.logger.log();
							titleText.setText("提示：");
							contentText.setText("非交易时段，操作无效。\n错误号10113");
							button.setText("好");
							dialog.show();
							isService=false;
						}
					}
				}

			}

		// Later putString calls with the same key replace earlier ones, so the linked-order
		// branches below overwrite the defaults set here.
		if (isService) {
			Intent intent = new Intent();
			intent.setClass(owner, JYWTOK.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", owner.userName);
			bundle.putString("pricecode", JYwtmxview.pendingOrders.get(position)
					.get("prdid").toString());
			bundle.putString("buyorsold",
					JYwtmxview.pendingOrders.get(position).get("tradedir")+"");
			bundle.putString("xianjia", JYwtmxview.pendingOrders.get(position)
					.get("limitprice").toString());
			bundle.putString("tingsun", JYwtmxview.pendingOrders.get(position)
					.get("doneprice").toString());
			bundle.putString("pricename",JYwtmxview.pendingOrders.get(position).get("prdid")+"");
			bundle.putString("cwfx", JYwtmxview.pendingOrders.get(position)
					.get("positiondir").toString());// 仓位方向
			bundle.putString("lot",JYwtmxview.pendingOrders.get(position).get("lot")+"");// 下单量
			bundle.putString("validflag", JYwtmxview.pendingOrders.get(position).get("validflag")
					+ "");
			bundle.putString("dingdanhao", (String) JYwtmxview.pendingOrders.get(position)
					.get("oid"));
			// Stays empty and is sent as other_id when validflag is neither "1" nor "2" or when no
			// linked entry matches.
			String dui_dingdanhao = "";
			if ("1".equals(JYwtmxview.pendingOrders.get(position).get("validflag").toString())
					|| "2".equals(JYwtmxview.pendingOrders.get(position).get("validflag").toString())) {
				if ("1".equals(JYwtmxview.pendingOrders.get(position).get("validflag").toString())) {
					if (JYwtmxview.pendingOrders.size() > 0) {
						// Every entry's roid is read with toString, so each entry needs one; if
						// several entries match, the last match's values stay in the Bundle.
						for (Map<String, Object>orderMap:JYwtmxview.pendingOrders) {

							if (JYwtmxview.pendingOrders.get(position).get("oid").toString().trim()
									.equals(orderMap.get("roid").toString()
											.trim())) {
								dui_dingdanhao = orderMap.get("oid").toString().trim();
								owner.logger.log();
								// For flag "1", the linked entry's prices become the main xianjia
								// and tingsun, and this order's own prices move to the _pc keys.
								String xianjia = orderMap.get("limitprice").toString();
								String tingsun = orderMap.get("doneprice").toString();
								bundle.putString("xianjia",
										xianjia);
								bundle.putString("tingsun",
										tingsun);
								bundle.putString("xianjia_pc",
										JYwtmxview.pendingOrders.get(position).get("limitprice")
												.toString());
								owner.logger.log();
								bundle.putString("tingsun_pc",
										JYwtmxview.pendingOrders.get(position).get("doneprice")
												.toString());
								owner.logger.log();
								// Direction is inverted: "0" becomes "1" and any other value
								// becomes "0", and cwfx below is inverted the same way.
								bundle.putString("buyorsold", "0".equals(JYwtmxview.pendingOrders.get(
										position).get("tradedir") + "") ? "1"
										: "0");
								bundle.putString("dingdanhao", orderMap.get("oid")
										.toString() + "");
								bundle.putString("dingdanhao_pc",
										(String) JYwtmxview.pendingOrders.get(position).get("oid"));
								bundle.putString("optype_kc",
										orderMap.get(
												"optype")
												.toString() + "");
								bundle.putString("optype_pc",
										JYwtmxview.pendingOrders.get(position).get("optype")
												.toString());
								bundle.putString("cwfx",
										JYwtmxview.pendingOrders.get(position)
												.get("positiondir").toString().equals("0") ? "1"
												: "0");// 仓位方向
							}
						}
					}
				} else if ("2".equals(JYwtmxview.pendingOrders.get(position).get("validflag").toString())) {
					if (JYwtmxview.pendingOrders.size() > 0) {
						for (Map<String, Object> orderMap : JYwtmxview.pendingOrders) {
							// For flag "2", the match runs the other way: this order's roid is
							// compared with each entry's oid.
							if (JYwtmxview.pendingOrders.get(position).get("roid").toString()
									.trim().equals(orderMap.get("oid").toString().trim())) {
								dui_dingdanhao = orderMap.get("oid")
										.toString().trim();
								owner.logger.log();
								String x = orderMap.get(
										"limitprice").toString();
								String t = orderMap.get(
										"doneprice").toString();
								// Here this order's prices stay as the main values and the linked
								// entry's go to the _pc keys, the reverse of the flag "1" mapping;
								// direction and cwfx are not inverted.
								bundle.putString(
										"xianjia",
										JYwtmxview.pendingOrders.get(position)
												.get("limitprice").toString());
								bundle.putString(
										"tingsun",
										JYwtmxview.pendingOrders.get(position)
												.get("doneprice").toString());
								bundle.putString("xianjia_pc", x);
								owner.logger.log();
								bundle.putString("tingsun_pc", t);
								owner.logger.log();
								bundle.putString(
										"dingdanhao",
										(String) JYwtmxview.pendingOrders.get(position)
												.get("oid"));
								bundle.putString("dingdanhao_pc",
										orderMap.get(
												"oid").toString()
												+ "");
								bundle.putString(
										"optype_pc",
										orderMap.get(
												"optype").toString()
												+ "");
								bundle.putString("optype_kc",
										JYwtmxview.pendingOrders.get(position)
												.get("optype").toString());
								bundle.putString(
										"cwfx",
										JYwtmxview.pendingOrders.get(position)
												.get("positiondir").toString());// 仓位方向
							}
						}
					}
				}
			}
			bundle.putString("other_id", dui_dingdanhao);
			// Unlike validflag, validtype is read with toString, so the entry must contain it.
			bundle.putString("qx", JYwtmxview.pendingOrders.get(position).get("validtype")
					.toString());
			intent.putExtras(bundle);
			owner.startActivity(intent);
		}

		// Runs whether or not the checks passed and the next screen was opened.
		owner.logger.log();
	}

}
