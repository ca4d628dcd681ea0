/*
 * Gates the order panel for a quoted product behind checks run on each click: network,
 * trading-server connection, closed window, day and hour, product session and user status.
 * canTrade becomes 1 only when the network is up, and each later check runs only while it is still
 * 1. The first failing check therefore fills and shows one shared error dialog. When all checks
 * pass and displayedQuotes is not empty, the operation panel is inflated, and its six buttons get
 * listeners built with this instance and the panel dialog.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

/**
 * 市场报价项目点击监听器 — 检查交易条件后显示挂单面板
 */
public final class MarketItemClickListener implements View.OnClickListener {
	/**
	 * Selects the product session check. Only "022" and "023" have one; other codes skip it.
	 */
	private String productCode; // 商品代码
	final JYMktCenterView centerView; // 外部类引用
	/**
	 * tradeType and priceText are not read by onClick. They travel with this instance, which every
	 * panel listener is constructed with.
	 */
	int tradeType; // 交易类型
	String priceText; // 价格文本

	/**
	 * 构造器
	 * @param centerView 市场行情主界面视图
	 * @param tradeType 交易类型
	 * @param priceText 价格文本
	 * @param productCode 商品代码
	 */
	MarketItemClickListener(JYMktCenterView centerView, int tradeType,
			String priceText, String productCode) {
		this.centerView = centerView;
		this.tradeType = tradeType;
		this.priceText = priceText;
		this.productCode = productCode;
	}

	/**
	 * A new error dialog is built on every click, even when no check fails and it is never shown.
	 */
	@Override
	public final void onClick(View view) {
		int canTrade = 0; // 是否可以进行交易（1=是，0=否）
		// 创建提示信息对话框
		final Dialog errorDialog = new Dialog(this.centerView,
				R.style.loading_dialog);
		errorDialog.setContentView(R.layout.me_ok_dialog);
		// 提示信息对话框标题
		TextView errorTitleText = (TextView) errorDialog
				.findViewById(R.id.jc_dialog_title_id);
		// 提示信息对话框服务器返回的消息内容
		TextView errorMsgText = (TextView) errorDialog
				.findViewById(R.id.jc_dialog_des_id);
		// 提示信息对话框确定按钮
		Button errorOkBtn = (Button) errorDialog
				.findViewById(R.id.jc_dialog_ok);
		errorOkBtn.setOnClickListener(new ParentDismissListener(this,
				errorDialog));

		// 检查网络是否可用 - 无网络
		if (!NetworkUtil.isNetworkAvailable(this.centerView)) {
			errorTitleText.setText("当前无网络，请检查网络设置");
			errorMsgText.setText("提示：");
			errorDialog.show();
			canTrade = 0;
		} else {
			canTrade = 1;
		}

		// 检查交易服务器连接状态
		try {
			// An exception while querying SocketHolder.channel, such as when the field is null, is
			// handled the same way as a lost connection.
			if (canTrade != 0 && !SocketHolder.channel.isConnected()) {
				errorTitleText.setText("交易服务器连接失败!");
				errorMsgText.setText("提示：");
				errorDialog.show();
				canTrade = 0;
			}
		} catch (Exception e) {
			errorTitleText.setText("交易服务器连接失败!");
			errorMsgText.setText("提示：");
			errorDialog.show();
			canTrade = 0;
		}

		// 非交易时段 - 检查服务器时间是否在休市时段内
		if (canTrade != 0 && JYMktCenterView.hasTradeTime
				&& JYMktCenterView.serverTime >= JYMktCenterView.beginTime
				&& JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
			// Reached when hasTradeTime is set and serverTime lies within beginTime..endTime, both
			// ends included. That window counts as closed.
			errorMsgText.setText("提示：");
			errorTitleText.setText("非交易时段，操作无效。\n错误号10113");
			errorOkBtn.setText("好");
			errorDialog.show();
			canTrade = 0;
		}

		// 检查周末/假期 - 不在交易时段
		if (canTrade != 0) {
			AppLogger.log();
			// serverTime is turned into its decimal string so TradeTimeUtil can read the day and
			// hour from it.
			String serverTimeStr = new StringBuilder(String
					.valueOf(JYMktCenterView.serverTime)).toString();
			int dayOfWeek = TradeTimeUtil.getDayOfWeek(serverTimeStr);
			int hourOfDay = TradeTimeUtil.getHour(serverTimeStr);
			AppLogger.log();
			AppLogger.log();
			// Day values 2 to 6 pass at any hour, and day 1 passes only after hour 7. Day 1 at
			// hour 7 is rejected, and at hour 8 it passes. Any other day value is rejected.
			if (dayOfWeek == 2 || dayOfWeek == 3 || dayOfWeek == 4
					|| dayOfWeek == 5 || dayOfWeek == 6
					|| (dayOfWeek == 1 && hourOfDay > 7)) {
			} else {
				// 不在交易时段
				AppLogger.log();
				errorMsgText.setText("提示：");
				errorTitleText.setText("非交易时段，操作无效。\n错误号10113");
				errorOkBtn.setText("好");
				errorDialog.show();
				canTrade = 0;
			}
		}

		// 检查商品类型特定的交易时段
		if (canTrade != 0) {
			if ("022".equals(this.productCode)) {
				// 记录服务器时间与开收盘时间
				AppLogger.log();
				AppLogger.log();
				AppLogger.log();
				// A zero lastSellIndex blocks "022". The range check below runs whatever this
				// result is, and both set the same text.
				if (JYMktCenterView.lastSellIndex == 0) {
					// 不在交易时段
					AppLogger.log();
					errorMsgText.setText("提示：");
					errorTitleText.setText("非交易时段，操作无效。\n错误号10113");
					errorOkBtn.setText("好");
					errorDialog.show();
					canTrade = 0;
				}
				// serverTime is compared with loginRetryCount as a lower bound and
				// pendingRequestCount as an upper bound. The check is skipped while any of the
				// three is zero or negative. Bounds 900 and 1500 with serverTime 1600 block the
				// order.
				if (JYMktCenterView.loginRetryCount > 0
						&& JYMktCenterView.pendingRequestCount > 0
						&& JYMktCenterView.serverTime > 0
						&& (JYMktCenterView.serverTime < JYMktCenterView.loginRetryCount || JYMktCenterView.serverTime > JYMktCenterView.pendingRequestCount)) {
					// 不在交易时段
					AppLogger.log();
					AppLogger.log();
					errorMsgText.setText("提示：");
					errorTitleText.setText("非交易时段，操作无效。\n错误号10113");
					errorOkBtn.setText("好");
					errorDialog.show();
					canTrade = 0;
				}
			} else if ("023".equals(this.productCode)) {
				// 记录服务器时间与开收盘时间
				AppLogger.log();
				AppLogger.log();
				AppLogger.log();
				// For "023", the same pair of checks uses lastBuyIndex and the reconnectCount and
				// pendingOrderCount bounds.
				if (JYMktCenterView.lastBuyIndex == 0) {
					// 不在交易时段
					errorMsgText.setText("提示：");
					errorTitleText.setText("非交易时段，操作无效。\n错误号10113");
					errorOkBtn.setText("好");
					errorDialog.show();
					canTrade = 0;
				}
				// Here the bounds need only be non-zero, not positive as for "022".
				if (JYMktCenterView.reconnectCount != 0
						&& JYMktCenterView.pendingOrderCount != 0
						&& JYMktCenterView.serverTime > 0
						&& (JYMktCenterView.serverTime < JYMktCenterView.reconnectCount || JYMktCenterView.serverTime > JYMktCenterView.pendingOrderCount)) {
					// 不在交易时段
					AppLogger.log();
					errorMsgText.setText("提示：");
					errorTitleText.setText("非交易时段，操作无效。\n错误号10113");
					errorOkBtn.setText("好");
					errorDialog.show();
					canTrade = 0;
				}
			}
		}

		// 用户状态为4时提示联络客服
		if (canTrade == 0 || JYMktCenterView.userStatus != 4) {
		} else {
			// userStatus 4 is refused only after every earlier check has passed.
			errorMsgText.setText("提示：");
			errorTitleText.setText("请联络客服服务专员.\n错误号 10120");
			errorOkBtn.setText("好");
			errorDialog.show();
			canTrade = 0;
		}

	// 显示挂单对话框
	if ((canTrade != 0) && (this.centerView.displayedQuotes.size() > 0))
	  {
	    // When displayedQuotes is empty, nothing opens and no message is shown.
	    LayoutInflater li = this.centerView.getLayoutInflater();
	    Dialog detailDialog = new Dialog(
	    		this.centerView, R.style.dialog);
	    View spDialog = li.inflate(R.layout.mkt_opracion, null);
	    detailDialog.setContentView(spDialog);
	    // Touching outside the panel dismisses it. Each button below gets its own listener class,
	    // built with this listener and detailDialog.
	    detailDialog.setCanceledOnTouchOutside(true);
	    detailDialog.show();
	    View stopLoss = spDialog.findViewById(R.id.stop_loss);
	    OpenPriceDetailListener stopLossListener = new OpenPriceDetailListener(
	    		this, detailDialog);
	    stopLoss.setOnClickListener(stopLossListener);
	    View tradenow = spDialog.findViewById(R.id.trade_now);
	    TradeStartClickListener tradeNowListener = new TradeStartClickListener(
	    		this, detailDialog);
	    tradenow.setOnClickListener(tradeNowListener);
	    View frozenly = spDialog.findViewById(R.id.frozen);
	    TradeIntentClickListener frozenListener = new TradeIntentClickListener(this,
	    		detailDialog);
	    frozenly.setOnClickListener(frozenListener);
	    View trade_detail = spDialog.findViewById(R.id.trade_detail);
	    OpenDetailClickListener detailListener = new OpenDetailClickListener(
	    		this, detailDialog);
	    trade_detail.setOnClickListener(detailListener);
	    View closePrice = spDialog.findViewById(R.id.close_price);
	    PriceDetailClickListener closePriceListener = new PriceDetailClickListener(
	    		this, detailDialog);
	    closePrice.setOnClickListener(closePriceListener);
	    View cancelBtn = spDialog.findViewById(R.id.cancel);
	    DismissDialogFourthListener cancelListener = new DismissDialogFourthListener(
	    		this, detailDialog);
	    cancelBtn.setOnClickListener(cancelListener);
	  }
	}
}
