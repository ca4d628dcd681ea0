package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.io.IOException;

import joey.present.jy.util.TradeTimeUtil;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.util.NetworkUtil;

/**
 * The market-close button: network, trade server, trading window and day checks, then the lot
 * (highLimit to centerValue, at most the position) and range (0 to lowLimitDisplay) checks; the
 * first failure is shown in the view's dialog. On success the waiting dialog and the 60 s timeout
 * start and the close request is sent.
 */
final class OrderSubmitListener implements View.OnClickListener {
	private final Dialog dialog;
	final JYSjpcView view;

	OrderSubmitListener(JYSjpcView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	/**
	 * The checks every order screen makes first: network, trade server connection, the closed
	 * window of the market centre, and the trading days (2 to 6, and 1 after 7 o'clock). Gives the
	 * text of the first failure, or null.
	 */
	static String tradeCheckError(Context context) {
		// serverTime is read once, so the day and the hour come from the same instant.
		String now = String.valueOf(JYMktCenterView.serverTime);
		int day = TradeTimeUtil.getDayOfWeek(now);
		// The checks run in this order, so only the first failing one is reported.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			return "当前无网络，请检查网络设置";
		} else if (SocketHolder.channel == null || !SocketHolder.channel.isConnected()) {
			return "交易服务器连接失败!";
		} else if ((JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime >= JYMktCenterView.beginTime
				&& JYMktCenterView.serverTime <= JYMktCenterView.endTime)
				|| (day < 2 || day > 6) && (day != 1 || TradeTimeUtil.getHour(now) <= 7)) {
			// Reached inside beginTime..endTime when hasTradeTime is set, or outside days 2 to 6
			// except day 1 after hour 7; day 1 at 8 passes, day 7 never does.
			return "非交易时段，操作无效。\n错误号10113";
		}
		return null;
	}

	@Override
	public final void onClick(View clicked) {
		String error = tradeCheckError(view);
		String lot = view.lotEdit.getText().toString();
		String range = view.rangeEdit.getText().toString();
		if (error != null) {
			// shown below
		} else if ("0000.00".equals(view.priceText.getText().toString())) {
			// The price label still shows "0000.00" until a quote has arrived, and ordering is
			// blocked until then.
			error = "等待价格刷新";
		} else if ("".equals(lot) || ".".equals(lot) || Float.parseFloat(lot) < view.highLimit
				|| Float.parseFloat(lot) > view.centerValue) {
			// Both ends are inclusive: with highLimit 0.1 and centerValue 50, lots of 0.1 and 50
			// pass and 0.05 fails.
			error = "单笔交易的有效手数范围是" + view.highLimit + "-" + view.centerValue + "。错误号10119";
		} else if (Double.parseDouble(lot) > Double.parseDouble(view.lotText)) {
			// The lot is checked against the held lot in lotText, so 3 against 2 fails.
			error = "对不起，平仓手数不能超过持仓手数，请重试。错误号10117";
		} else if ("".equals(range) || ".".equals(range) || Float.parseFloat(range) < 0.0F
				|| Float.parseFloat(range) > view.lowLimitDisplay) {
			// A range of 0 is accepted; any value above lowLimitDisplay is rejected.
			error = "请输入正确可成交范围（0-" + view.lowLimitDisplay + "美元）。错误号10105";
		}
		if (error != null) {
			view.dialogMessage.setText(error);
			dialog.show();
			return;
		}
		// The dialog, the active flag and the timeout are all set before the send thread starts,
		// so the timeout covers the whole request.
		view.tradeSession = WaitingDialog.create(view);
		view.tradeSession.show();
		view.tradeSession.setCancelable(false);
		JYSjpcView.active = true;
		view.uiHandler.postDelayed(view.updateTask, 60000L);
		new Thread() {
			@Override
			public void run() {
				try {
					// Runs off the UI thread; an IOException is dropped, and the posted timeout
					// stays in place.
					view.sendOrder();
				} catch (IOException e) {
				}
			}
		}.start();
	}
}
