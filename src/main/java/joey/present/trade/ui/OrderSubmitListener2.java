/*
 * Validates an order against the selected position using JYTspcView's inputs and, if every check
 * passes, hands the send to a background thread. Checks run in a fixed order: network,
 * trade-server socket, the trading-time window, weekday and hour, then the price and lot fields
 * against the bid and ask labels. When pending orders in JYwtmxview.pendingOrders target the
 * selected id, their lots are summed, and the input either goes straight to sending or first
 * requires confirming their cancellation through ConfirmCancelListener. Each send path hides the
 * form, shows a waiting dialog, sets JYTspcView.running and schedules a 60-second refresh.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import joey.present.R;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

final class OrderSubmitListener2 implements OnClickListener {
	final JYTspcView view;
	
	/**
	 * The price and lot validation messages below set view.dialogMessage and then show this shared
	 * dialog instead of building a new one.
	 */
	OrderSubmitListener2(JYTspcView view, Dialog errorMessageDia) {
		this.view = view;
		this.dia = errorMessageDia;
	}

	private final Dialog dia;
	@Override
	public final void onClick(View v) {
		// emflag stays true only while every earlier check has passed; each failing check clears
		// it, so later checks are skipped and only the first failure shows a dialog.
		boolean emflag = true;
		if (!NetworkUtil.isNetworkAvailable(view)) {
			emflag = false;
			Dialog errorMessageDia =new Dialog(view, R.style.broker_errortips_dialog);
			errorMessageDia.setContentView(R.layout.broker_errortips);
			TextView errorMessageTxt=(TextView) errorMessageDia.findViewById(R.id.tv_broker_errortip_message);
			TextView errorTxt=(TextView) errorMessageDia.findViewById(R.id.tv_broker_errortip);
			errorMessageTxt.setText("当前无网络，请检查网络设置");
			errorTxt.setText("提示：");
			Button button = (Button) errorMessageDia.findViewById(R.id.btn_broker_request_tips);
			button.setOnClickListener(new DismissDialogListenerA(this,errorMessageDia));
			errorMessageDia.show();
		}
		// Any exception from the connection test is handled like a failed connection: the catch
		// shows the same message, just with a different dismiss listener.
		try {
			if ((emflag)&&(!SocketHolder.channel.isConnected())) {
				emflag = false;
				Dialog errorMessageDia =new Dialog(view, R.style.broker_errortips_dialog);
				errorMessageDia.setContentView(R.layout.broker_errortips);
				TextView errorMessageTxt=(TextView) errorMessageDia.findViewById(R.id.tv_broker_errortip_message);
				TextView errorTxt=(TextView) errorMessageDia.findViewById(R.id.tv_broker_errortip);
				errorMessageTxt.setText("交易服务器连接失败!");
				errorTxt.setText("提示：");
				Button button = (Button) errorMessageDia.findViewById(R.id.btn_broker_request_tips);
				button.setOnClickListener(new DismissDialogListenerC(this,errorMessageDia));
				errorMessageDia.show();
			}
		}catch(Exception e) {
			emflag = false;
			Dialog errorMessageDia =new Dialog(view, R.style.broker_errortips_dialog);
			errorMessageDia.setContentView(R.layout.broker_errortips);
			TextView errorMessageTxt=(TextView) errorMessageDia.findViewById(R.id.tv_broker_errortip_message);
			TextView errorTxt=(TextView) errorMessageDia.findViewById(R.id.tv_broker_errortip);
			errorMessageTxt.setText("交易服务器连接失败!");
			errorTxt.setText("提示：");
			Button button = (Button) errorMessageDia.findViewById(R.id.btn_broker_request_tips);
			button.setOnClickListener(new DismissDialogListenerD(this,errorMessageDia));
			errorMessageDia.show();
		}
		// Fires only when a trade time is known and serverTime lies within beginTime and endTime,
		// both ends inclusive; then the non-trading notice is shown and emflag cleared.
		if ((emflag)&&(JYMktCenterView.hasTradeTime)&&(JYMktCenterView.serverTime >= JYMktCenterView.beginTime)
				&&(JYMktCenterView.serverTime <= JYMktCenterView.endTime)) {
			Dialog noticedia = null;
			emflag = false;
			noticedia =new Dialog(view, R.style.broker_errortips_dialog);
			noticedia.setContentView(R.layout.px_notice_dl);
			TextView errorMessage = (TextView) noticedia.findViewById(R.id.tv_broker_errortip_message);
			TextView errorTitle = (TextView) noticedia.findViewById(R.id.tv_broker_errortip);
			errorTitle.setText("提示：");
			errorMessage.setText("非交易时段，操作无效。\n错误号10113");
			Button button = (Button) noticedia.findViewById(R.id.btn_broker_request_tips);
			button.setText("好");
			button.setOnClickListener(new DismissDialogListenerE(this,noticedia));
			noticedia.show();
		}
		if (emflag) {
			// serverTime is passed as a decimal string to TradeTimeUtil, which gives the weekday
			// and hour tested below.
			int day = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime+"");
			int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime+"");
			String dayLog = "处于非假期"+day;
			AppLogger.log();
			String hourLog = "处于非假期 hour"+hour;
			AppLogger.log();
			// 按星期和小时判断是否处于交易日
			if (!(day == 2 || day == 3 || day == 4 || day == 5 || day == 6 || ((day == 1)&&(hour > 7)))) {
				emflag = false;
				Dialog noticedia = null;
				noticedia =new Dialog(view, R.style.broker_errortips_dialog);
				noticedia.setContentView(R.layout.px_notice_dl);
				TextView errorMessage = (TextView) noticedia.findViewById(R.id.tv_broker_errortip_message);
				TextView errorTitle = (TextView) noticedia.findViewById(R.id.tv_broker_errortip);
				errorTitle.setText("提示：");
				errorMessage.setText("非交易时段，操作无效。\n错误号10113");
				Button button = (Button) noticedia.findViewById(R.id.btn_broker_request_tips);
				button.setText("好");
				button.setOnClickListener(new DismissDialogListenerG(this,noticedia));
				noticedia.show();
			}
		}
		
		if (emflag) {
			// "0000.00" counts as a price not yet refreshed; this branch returns before any other
			// field is read.
			if (("0000.00".equals(view.priceText.getText().toString()))||view.priceText.getText().toString()==null) {
				Dialog errorMessageDia =new Dialog(view, R.style.broker_errortips_dialog);
				errorMessageDia.setContentView(R.layout.broker_errortips);
				TextView errorMessage = (TextView) errorMessageDia.findViewById(R.id.tv_broker_errortip_message);
				TextView errorTitle = (TextView) errorMessageDia.findViewById(R.id.tv_broker_errortip);
				Button button = (Button) errorMessageDia.findViewById(R.id.btn_broker_request_tips);
				button.setOnClickListener(new DismissDialogListenerH(this,errorMessageDia));
				errorMessage.setText("等待价格刷新");
				errorTitle.setText("提示：");
				errorMessageDia.show();
				return;
			} else if (view.lotText.getText().toString()==null||"".equals(view.lotText.getText().toString())||".".equals(view.lotText.getText().toString())) {
				view.dialogMessage.setText("请输入有效手数，有效手数为0.05的整倍数");
				OrderSubmitListener2.this.dia.show();
				return;
			} else if (view.priceText.getText().toString()==null||"".equals(view.priceText.getText().toString())||".".equals(view.priceText.getText().toString())) {
				// Only buyorsold values "1" and "0" pick a message; any other value returns
				// without showing anything.
				if ("1".equals(view.buyorsold)) {
					view.dialogMessage.setText("停损买入价须高于市场买价至少"+view.feeBuy+"美元。错误号10108");
					OrderSubmitListener2.this.dia.show();
				} else if ("0".equals(view.buyorsold)) {
					view.dialogMessage.setText("委托单价格超出可接受范围（↑↓"+view.feeSell+"美金）。错误号10112");
					OrderSubmitListener2.this.dia.show();
				}
				return;
			}
			// A lot that parses to exactly 0 stops here; negative lots are caught by the later
			// checks in each path.
			if (Double.parseDouble(view.lotText.getText().toString())==0) {
				view.dialogMessage.setText("请输入有效手数，有效手数为0.05的整倍数");
				OrderSubmitListener2.this.dia.show();
				return;
			}
			// The entered price must lie within bid and ask, both inclusive; with bid 1200.10 and
			// ask 1200.60, 1200.70 fails the ask test, 1200.00 fails the bid test, and 1200.30
			// passes.
			double buy = Double.parseDouble(view.priceText.getText().toString());
			double ask = Double.parseDouble(view.buyProfitLabel.getText().toString());
			if (buy > ask) {
				if ("1".equals(view.buyorsold)) {
					view.dialogMessage.setText("委托单价格超出可接受范围（↑↓"+view.feeSell+"美金）。错误号10112");
					OrderSubmitListener2.this.dia.show();
				} else if ("0".equals(view.buyorsold)) {
					view.dialogMessage.setText("停损卖出价须低于市场卖价至少"+view.feeBuy+"美元.错误号10109");
					OrderSubmitListener2.this.dia.show();
				}
				return;
			}
			double bid = Double.parseDouble(view.sellProfitLabel.getText().toString());
			if (buy < bid) {
				if ("1".equals(view.buyorsold)) {
					view.dialogMessage.setText("停损买入价须高于市场买价至少"+view.feeBuy+"美元。错误号10108");
					OrderSubmitListener2.this.dia.show();
				} else if ("0".equals(view.buyorsold)) {
					view.dialogMessage.setText("委托单价格超出可接受范围（↑↓"+view.feeSell+"美金）。错误号10112");
					OrderSubmitListener2.this.dia.show();
				}
				return;
			}

			// clearorders collects the oid of each pending order whose trimmed targetoid equals
			// view.selectNowPrice, and tsprice2 sums their lots; each map needs targetoid, an oid
			// String and a lot Double, or the loop throws.
			final ArrayList clearorders = new ArrayList();
			view.orderList = JYwtmxview.pendingOrders;
			String selectedLog = "选择的单号->"+view.selectNowPrice;
			AppLogger.log();
			double tsprice2 = 0d;
			boolean hasSameOrder = false;
			for (Map m: (List<Map>) view.orderList) {
				String orderLog = "单号->"+m.get("targetoid").toString().trim();
				AppLogger.log();
				if (view.selectNowPrice.equals(m.get("targetoid").toString().trim())) {
					String sameOrderLog = "存在相同单号->"+view.selectNowPrice;
					AppLogger.log();
					clearorders.add((String)m.get("oid"));
					tsprice2 += (Double)m.get("lot");
					String lotLog = "委托手数->"+m.get("lot");
					AppLogger.log();
					hasSameOrder = true;
				}
			}
			String lotSumLog = "委托手数之和->"+tsprice2;
			AppLogger.log();
			// No matching pending order: the lot must be above 0, not above view.lot, and a
			// multiple of 0.05.
			if (!hasSameOrder) {
				if (Double.parseDouble(view.lotText.getText().toString()) > Double.parseDouble(view.lot)) {
					view.dialogMessage.setText("对不起，平仓手数不能超过持仓手数，请重试。错误号10117");
					OrderSubmitListener2.this.dia.show();
					return;
				} else if (Double.parseDouble(view.lotText.getText().toString()) <= 0) {
					view.dialogMessage.setText("请输入有效手数，有效手数为0.05的整倍数");
					OrderSubmitListener2.this.dia.show();
					return;
				//继续检查平仓手数是否是0.05的整倍数的校验
				} else if ((int) Math.round(Double.parseDouble(view.lotText.getText().toString()) * 100) % 5 != 0) {
					view.dialogMessage.setText("请输入有效手数，有效手数为0.05的整倍数");
					OrderSubmitListener2.this.dia.show();
					return;
				}
				// The form is hidden and a non-cancelable waiting dialog shown before the send
				// thread starts, and view.refreshHandler is posted to run 60 000 ms later.
				view.rootLayout.setVisibility(View.GONE);
				view.trendLayout.setVisibility(View.GONE);
				view.backButton.setVisibility(View.GONE);
				view.waitingDialog = WaitingDialog.create(view);
				view.waitingDialog.show();
				view.waitingDialog.setCancelable(false);
				JYTspcView.running = true;
				view.handler.postDelayed(view.refreshHandler, 60*1000);
				// OrderSubmitThread makes the sendOrderPacket call, keeping the socket I/O off the
				// UI thread.
				new OrderSubmitThread(this).start();
			} else {
				// 存在相同单号的委托
				double ipt = 0d;
				ipt = Double.parseDouble(view.lotText.getText().toString());
				if (ipt > Double.parseDouble(view.lot)) {
					view.dialogMessage.setText("对不起，平仓手数不能超过持仓手数，请重试。错误号10117");
					OrderSubmitListener2.this.dia.show();
					return;						
				} else if (ipt <= (Double.parseDouble(view.lot) - tsprice2)) {
					if ((int) Math.round(Double.parseDouble(view.lotText.getText().toString()) * 100) % 5 != 0) {
						view.dialogMessage.setText("请输入有效手数，有效手数为"+view.spread+"的整倍数");
						OrderSubmitListener2.this.dia.show();
						return;
					} else if (Double.parseDouble(view.lotText.getText().toString()) <= 0) {
						view.dialogMessage.setText("请输入有效手数，有效手数为"+view.spread+"的整倍数");
						OrderSubmitListener2.this.dia.show();
						return;							
					}
					view.rootLayout.setVisibility(View.GONE);
					view.trendLayout.setVisibility(View.GONE);
					view.backButton.setVisibility(View.GONE);
					view.waitingDialog = WaitingDialog.create(view);
					view.waitingDialog.show();
					view.waitingDialog.setCancelable(false);
					JYTspcView.running = true;
					view.handler.postDelayed(view.refreshHandler, 60*1000);
					new OrderSubmitRetryThread(this).start();
					return;
				} else {
					if ((int) Math.round(Double.parseDouble(view.lotText.getText().toString()) * 100) % 5 != 0) {
						view.dialogMessage.setText("请输入有效手数，有效手数为0.05的整倍数");
						OrderSubmitListener2.this.dia.show();
						return;
					} else if (Double.parseDouble(view.lotText.getText().toString()) <= 0) {
						view.dialogMessage.setText("请输入有效手数，有效手数为0.05的整倍数");
						OrderSubmitListener2.this.dia.show();
						return;						
					}
					// Confirming cancels every collected oid through ConfirmCancelListener and
					// CancelOrdersThread2, which then sends the order; the cancel button or a tap
					// outside just closes the dialog.
					final Dialog confirmdlg = new Dialog(view, R.style.confirm_dlg_txt_color);
					confirmdlg.setContentView(R.layout.confirm_cancel_orders_dialog);
					confirmdlg.setCanceledOnTouchOutside(true);
					((Button) confirmdlg.findViewById(R.id.btn_confirm_dialog))
							.setOnClickListener(new ConfirmCancelListener(
									this,confirmdlg,clearorders));
					((Button) confirmdlg.findViewById(R.id.btn_cancel_dialog))
							.setOnClickListener(new DismissDialogListenerB(
									this,confirmdlg));
					confirmdlg.show();
				}
			}
		}
	}
}
