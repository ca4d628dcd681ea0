/*
 * Applies changes to the trade view, keyed by the int stored under "total" in the message bundle.
 * Codes 3, 6 and 9 write a formatted number into the quantity, limit-price and stop-price fields.
 * Code 2 shows an alert, and 7 and 8 swap two button backgrounds. Code 4 recomputes the four price
 * bounds from the live quote, and 5 closes the waiting dialog, stops refreshing and opens the
 * result screen.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.os.Handler;
import android.os.Message;

/**
 * 行情更新Handler — 处理UI消息、价格刷新
 */
final class PriceUpdateHandler extends Handler {
	final JYZdtdpcView view;

	PriceUpdateHandler(JYZdtdpcView view) {
		// The no-argument Handler constructor binds to the Looper of the creating thread, so the
		// listeners' messages are handled on that thread.
		super();
		this.view = view;
	}

	/**
	 * Codes are tested with separate ifs, but a message carries one code, so at most one branch
	 * runs. Unknown codes, or a bundle without "total" (which Bundle reads as 0), do nothing.
	 */
	@Override
	public final void handleMessage(Message msg) {
		// 处理消息类型判断
		int logicCode = msg.getData().getInt("total");
		// 弹出消息框（Logicode == 2）
		if (logicCode == 2) {
			JYZdtdpcView tradeview = view;
			String title = "输入错误";
			String errorMessage = msg.getData().getString("message");
			tradeview.showAlert(title, errorMessage);
		}

		// 手数变化（Logicode == 3）
		if (logicCode == 3) {
			// This value is the lot count sent by the quantity listeners, formatted with the same
			// priceFormat used for prices.
			double priceChange = msg.getData().getDouble("change");
			String formattedPrice = String.valueOf(view.priceFormat
					.format(priceChange));
			view.lotEdit.setText(formattedPrice);
		}

		// 触发价格变化（Logicode == 9）
		if (logicCode == 9) {
			// The stop-price listeners send under the key ts_change, not change.
			double triggerPrice = msg.getData().getDouble("ts_change");
			String priceText = String.valueOf(view.priceFormat
					.format(triggerPrice));
			view.sellPriceView.setText(priceText + "");
		}

		// 切换按钮背景（Logicode == 7）
		if (logicCode == 7) {
			// Codes 7 and 8 swap the same two drawables between confirmButton and cancelButton.
			view.confirmButton.setBackgroundResource(R.drawable.tg_sellway_modify);
			view.cancelButton.setBackgroundResource(R.drawable.cg_sellway_modify);
		}
		// 切换按钮背景（Logicode == 8）
		if (logicCode == 8) {
			view.cancelButton.setBackgroundResource(R.drawable.tg_sellway_modify);
			view.confirmButton.setBackgroundResource(R.drawable.cg_sellway_modify);
		}

		// 价格变化（Logicode == 6）
		if (logicCode == 6) {
			double priceChange = msg.getData().getDouble("change");
			String priceText = String.valueOf(view.priceFormat
					.format(priceChange));
			view.buyPriceView.setText(priceText + "");
		}

		// 价格更新（Logicode == 4）
		if (logicCode == 4 && view.ready) {
			// Code 4 is ignored until view.ready is set. The four labels written below are the
			// bounds the price listeners clamp against.
			view.updatePriceColors();

			// 买卖方向
			String closeDirection = view.buyOrSold;
			// Only products "022" and "023" with a non-empty quote update the bounds. Any other
			// case leaves the previous values.
			if ("1".equals(closeDirection)) {

				// For buyOrSold "1", the buy quote P gives limit bounds from P-spreadLimit to
				// P-spreadSell and stop bounds from P+spreadBuy to P+spreadLimit. With P 1200,
				// spreadLimit 10, spreadBuy 3 and spreadSell 2, the labels read 1210, 1203, 1198
				// and 1190.
				if ("022".equals(view.priceCode)
						&& !"".equals(view.nowPriceLdjBuy)
						&& view.nowPriceLdjBuy != null) {
					// 实时报价_LDJ_买方价格
					double realTimePriceLdjBuy = Double
							.parseDouble(view.nowPriceLdjBuy);
					view.sellPriceLabel
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdjBuy
											+ view.spreadLimit)) + "");
					view.sellPriceAltView
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdjBuy
											+ view.spreadBuy)) + "");
					view.buyPriceAltView
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdjBuy
											- view.spreadSell)) + "");
					view.buyPriceLabel
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdjBuy
											- view.spreadLimit)) + "");
					// 实时报价_LDY_买方价格
				} else if ("023".equals(view.priceCode)
						&& !"".equals(view.nowPriceLdyBuy)
						&& view.nowPriceLdyBuy != null) {
					view.sessionManager
							.log();
					double realTimePriceLdyBuy = Double
							.parseDouble(view.nowPriceLdyBuy);
					view.sellPriceLabel.setText(String.valueOf(view.priceFormat
							.format(realTimePriceLdyBuy
									+ view.spreadLimit)) + "");
					view.sellPriceAltView
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdyBuy
											+ view.spreadBuy)) + "");
					view.buyPriceAltView
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdyBuy
											- view.spreadSell)) + "");
					view.buyPriceLabel
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdyBuy
											- view.spreadLimit)) + "");
				}
			} else if ("0".equals(closeDirection)) {
				// 实时报价_LDJ_卖方价格
				if ("022".equals(view.priceCode)
						&& !"".equals(view.nowPriceLdjSell)
						&& view.nowPriceLdjSell != null) {
					// For buyOrSold "0", the sell quote S mirrors this. Limit bounds run from
					// S+spreadSell to S+spreadLimit, and stop bounds from S-spreadLimit to
					// S-spreadBuy. With the same numbers, the labels read 1197, 1190, 1210 and
					// 1202.
					double realTimePriceLdjSell = Double
							.parseDouble(view.nowPriceLdjSell);
					view.sellPriceLabel
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdjSell
											- view.spreadBuy)) + "");
					view.sellPriceAltView
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdjSell
											- view.spreadLimit)) + "");
					view.buyPriceAltView
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdjSell
											+ view.spreadLimit)) + "");
					view.buyPriceLabel
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdjSell
											+ view.spreadSell)) + "");
				} else if ("023".equals(view.priceCode)
						&& !"".equals(view.nowPriceLdySell)
						&& view.nowPriceLdySell != null) {
					// 实时报价_LDY_卖方价格
					double realTimePriceLdySell = Double
							.parseDouble(view.nowPriceLdySell);
					view.sellPriceLabel
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdySell
											- view.spreadBuy)) + "");
					view.sellPriceAltView
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdySell
											- view.spreadLimit)) + "");
					view.buyPriceAltView
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdySell
											+ view.spreadLimit)) + "");
					view.buyPriceLabel
							.setText(String.valueOf(view.priceFormat
									.format(realTimePriceLdySell
											+ view.spreadSell)) + "");
				}
			}
		}

		// 关闭进度框并打开结果界面（Logicode == 5）
		if (logicCode == 5) {
			// The waiting dialog may not exist, so it is dismissed only when set.
			if (view.waitingDialog != null) {
				view.waitingDialog.dismiss();
			}
			// Clearing the static running flag and removing refreshHandler from mainHandler stops
			// the periodic refresh before the result screen opens.
			JYZdtdpcView.running = false;
			view.mainHandler.removeCallbacks(view.refreshHandler);
			view.openResultScreen();
		}
	}
}
