/*
 * Validates a close-position request when the submit button is pressed, then either sends it at
 * once or first asks to cancel pending orders that target the same position. Checks run in a fixed
 * order: network, trade connection, trading window, weekday and hour, then price and lot. The
 * local onlineFlag is cleared by the first failure and gates every later check, so one click shows
 * at most one error dialog. Environment failures build a fresh dialog whose button gets a dismiss
 * listener, while input errors reuse the caller's dialog. An accepted request hides the form,
 * shows a non-cancelable waiting dialog, schedules a delayed task 60 seconds out and starts a
 * worker thread.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.R;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 下单点击事件监听
final class OrderSubmitListener4 implements View.OnClickListener
{
	/**
	 * Supplies the inputs, quotes, held lot and target order id, and owns the layouts and waiting
	 * dialog this listener changes.
	 */
	final JYXjpcView view;
	/**
	 * Reused for every input error: each check writes its message into view.dialogTitle and then
	 * shows this dialog.
	 */
	private final Dialog dialog;

	OrderSubmitListener4(JYXjpcView view, Dialog localDialog)
	{
		this.view = view;
		this.dialog = localDialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		boolean onlineFlag = true;

		// 判断网络状态
		if (!NetworkUtil.isNetworkAvailable(this.view))
		{
			onlineFlag = false;
			Dialog localDialog = new Dialog(this.view, 2131361797);
			localDialog.setContentView(2130903120);
			TextView localTextView1 = (TextView) localDialog
					.findViewById(R.id.dialog_content);
			TextView localTextView2 = (TextView) localDialog
					.findViewById(R.id.dialog_title);
			localTextView1.setText("当前无网络，请检查网络设置");
			localTextView2.setText("提示：");
			((Button) localDialog
					.findViewById(R.id.btn_back))
					.setOnClickListener(new NetworkErrorDismissListener4(this,
							localDialog));
			localDialog.show();
		}

		try
		{
			// 判断平台连接是否正常
			if ((onlineFlag) && (!SocketHolder.channel.isConnected()))
			{
				onlineFlag = false;
				Dialog localDialog = new Dialog(this.view, 2131361797);
				localDialog.setContentView(2130903120);
				TextView localTextView1 = (TextView) localDialog
						.findViewById(R.id.dialog_content);
				TextView localTextView2 = (TextView) localDialog
						.findViewById(R.id.dialog_title);
				localTextView1.setText("交易服务器连接失败!");
				localTextView2.setText("提示：");
				((Button) localDialog
						.findViewById(R.id.btn_back))
						.setOnClickListener(new ConnectionErrorDismissListener(
								this, localDialog));
				localDialog.show();
			}
		}

		catch (Exception e)
		{
			// Same failure text as the disconnected case, with its own dismiss listener.
			onlineFlag = false;
			Dialog localDialog = new Dialog(this.view, 2131361797);
			localDialog.setContentView(2130903120);
			TextView localTextView1 = (TextView) localDialog
					.findViewById(R.id.dialog_content);
			TextView localTextView2 = (TextView) localDialog
					.findViewById(R.id.dialog_title);
			localTextView1.setText("交易服务器连接失败!");
			localTextView2.setText("提示：");
			((Button) localDialog
					.findViewById(R.id.btn_back))
					.setOnClickListener(new ConnectionExceptionDismissListener(
							this, localDialog));
			localDialog.show();
		}

		// 判断是否在交易时间段
		if ((onlineFlag)
				&& (JYMktCenterView.hasTradeTime)
				&& (JYMktCenterView.serverTime >= JYMktCenterView.beginTime)
				&& (JYMktCenterView.serverTime <= JYMktCenterView.endTime))
		{
			onlineFlag = false;
			Dialog localDialog = new Dialog(this.view, 2131361797);
			localDialog.setContentView(2130903119);
			TextView localTextView1 = (TextView) localDialog
					.findViewById(R.id.dialog_content);
			TextView localTextView2 = (TextView) localDialog
					.findViewById(R.id.dialog_title);
			localTextView2.setText("提示：");
			localTextView1.setText("非交易时段，操作无效。\n错误号10113");
			Button submitButton = (Button) localDialog
					.findViewById(R.id.btn_back);
			submitButton.setText("好");
			submitButton
					.setOnClickListener(new TradingHoursDismissListener2(this,
							localDialog));
			localDialog.show();
		}

		if (onlineFlag)
		{
			// TradeTimeUtil receives serverTime converted to a decimal string.
			int dayOfWeek = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime + "");
			int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime + "");
			String dayOfWeekLog = "处于非假期" + dayOfWeek;
			AppLogger.debug();
			String hourLog = "处于非假期 hour" + hour;
			AppLogger.debug();

			// 判断是否为非交易时间段
			if ((dayOfWeek != 2) && (dayOfWeek != 3) && (dayOfWeek != 4)
					&& (dayOfWeek != 5) && (dayOfWeek != 6)
					&& ((dayOfWeek != 1) || (hour <= 7)))
			{
				onlineFlag = false;
				Dialog localDialog = new Dialog(this.view, 2131361797);
				localDialog.setContentView(2130903119);
				TextView localTextView1 = (TextView) localDialog
						.findViewById(R.id.dialog_content);
				TextView localTextView2 = (TextView) localDialog
						.findViewById(R.id.dialog_title);
				localTextView2.setText("提示：");
				localTextView1.setText("非交易时段，操作无效。\n错误号10113");
				Button submitButton = (Button) localDialog
						.findViewById(R.id.btn_back);
				submitButton.setText("好");
				submitButton
						.setOnClickListener(new TradingDayDismissListener(
								this, localDialog));
				localDialog.show();
			}
		}

		if (onlineFlag)
		{
			// A price text of 0000.00 skips all validation and falls to the else branch, which
			// shows the wait-for-price-refresh dialog.
			if ((!"0000.00".equals(this.view.priceText.getText().toString()))
					&& (this.view.priceText.getText().toString() != null))
			{
				// 判断手数输入是否合法
				if (("".equals(this.view.quantityEdit.getText().toString()))
						|| (this.view.quantityEdit.getText().toString() == null)
						|| (".".equals(this.view.quantityEdit.getText()
								.toString())))
				{
					onlineFlag = false;
					this.view.dialogTitle.setText("请输入有效手数，有效手数为0.05的整倍数");
					dialog.show();
				}

				// 判断价格输入是否合法
				if ((onlineFlag)
						&& (("".equals(this.view.priceText.getText()
								.toString()))
								|| (this.view.priceText.getText().toString() == null) || (".".equals(this.view.priceText
								.getText().toString()))))
				{
					onlineFlag = false;

					if ("1".equals(this.view.buyOrSell))
					{
						this.view.dialogTitle
								.setText("委托单价格超出可接受范围（↑↓"
										+ this.view.spreadBuy
										+ "美金）。错误号10112");
						dialog.show();
					}

					else if ("0".equals(this.view.buyOrSell))
					{
						this.view.dialogTitle.setText("限价卖出价须高于市场卖价至少"
								+ this.view.spread + "美元。错误号10107");
						dialog.show();
					}
				}

				// 判断手数是否合法
				if ((onlineFlag)
						&& (Double.parseDouble(this.view.quantityEdit.getText()
								.toString()) == 0.0D))
				{
					onlineFlag = false;
					this.view.dialogTitle.setText("请输入有效手数，有效手数为0.05的整倍数");
					dialog.show();
				}

				// 判断报单价格是否高于申卖价
				if ((onlineFlag)
						&& (Double.parseDouble(this.view.priceText.getText()
								.toString()) > Double
								.parseDouble(this.view.sellPriceText.getText()
										.toString())))
				{
					onlineFlag = false;

					if ("1".equals(this.view.buyOrSell))
					{
						this.view.dialogTitle.setText("限价买入价须低于市场买价至少"
								+ this.view.spread + "美元。错误号10106");
						dialog.show();
					}

					else if ("0".equals(this.view.buyOrSell))
					{
						this.view.dialogTitle
								.setText("委托单价格超出可接受范围（↑↓"
										+ this.view.spreadBuy
										+ "美金）。错误号10112");
						dialog.show();
					}

				}

				// 若报单价格正常，继续执行后续流程
				else if ((onlineFlag)
						&& !(Double.parseDouble(this.view.priceText.getText()
								.toString()) < Double
								.parseDouble(this.view.buyPriceText.getText()
										.toString())))
				{
					boolean existFlag = false;
					ArrayList orderList = new ArrayList();
					// Each pending-order map needs targetoid, oid as a String and lot as a Double,
					// or the trim calls and casts below throw.
					this.view.items = JYwtmxview.pendingOrders;
					String targetOidLog = "选择的单号->" + this.view.targetOid;
					AppLogger.debug();

					double orderLotSum = 0;

					// 检索平仓单号列表中是否已存在该单号
					for (Map item : (List<Map>) this.view.items)
					{
						String itemOidLog = "单号->"
								+ item.get("targetoid").toString().trim();
						AppLogger.debug();

						// 若在列表中找到平仓单号
						if (this.view.targetOid.equals(item.get("targetoid")
								.toString().trim()))
						{
							String sameOidLog = "存在相同单号->"
									+ this.view.targetOid;
							AppLogger.debug();

							// 符合条件，将相同的单号信息保存到列表中
							orderList.add((String) item.get("oid"));
							orderLotSum += (Double) item.get("lot");
							String itemLotLog = "委托手数->" + item.get("lot");
							AppLogger.debug();
							existFlag = true;
						}
					}

					String lotSumLog = "委托手数之和->" + orderLotSum;
					AppLogger.debug();
					// No pending order on this position: the quantity must not exceed view.lot,
					// must be positive and must be a multiple of 0.05 before OrderSubmitThread3
					// starts.
					if (!existFlag)
					{
						// 判断手数是否合法
						if (Double.parseDouble(this.view.quantityEdit
								.getText().toString()) > Double
								.parseDouble(this.view.lot))
						{
							this.view.dialogTitle.setText("对不起，平仓手数不能超过持仓手数，请重试。错误号10117");
							dialog.show();
							return;
						}

						if (Double.parseDouble(this.view.quantityEdit
								.getText().toString()) <= 0)
						{
							this.view.dialogTitle.setText("请输入有效手数，有效手数为0.05的整倍数");
							dialog.show();
							return;
						}

						// Scaling by 100 and rounding absorbs floating error: 0.15 gives 15,
						// remainder 0, accepted; 0.12 gives 12, remainder 2, rejected.
						if ((int) Math.round(Double.parseDouble(this.view.quantityEdit
								.getText().toString()) * 100) % 5 != 0)
						{
							this.view.dialogTitle.setText("请输入有效手数，有效手数为0.05的整倍数");
							dialog.show();
							return;
						}

						// 8 is View.GONE; the form and back button stay hidden while the waiting
						// dialog blocks the screen.
						this.view.rootLayout.setVisibility(8);
						this.view.indicatorLayout.setVisibility(8);
						this.view.backButton.setVisibility(8);
						this.view.jyClient = WaitingDialog.create(this.view);
						this.view.jyClient.show();
						this.view.jyClient.setCancelable(false);
						// Marks a request in flight before view.refreshTask is scheduled 60
						// seconds later.
						JYXjpcView.running = true;
						this.view.handler.postDelayed(this.view.refreshTask,
								60000L);
						new OrderSubmitThread3(this).start();
						return;
					}

					// From here on, at least one pending order targets this position.
					double orderLot = Double.parseDouble(this.view.quantityEdit
							.getText().toString());

					// The new quantity alone may not exceed the held lot, whatever is pending.
					if (orderLot > Double.parseDouble(this.view.lot))
					{
						this.view.dialogTitle.setText("对不起，平仓手数不能超过持仓手数，请重试。错误号10117");
						dialog.show();
						return;
					}

					// Compares against the room left after pending orders: lot 1.00 with 0.60
					// pending leaves 0.40, so 0.30 closes directly through
					// OrderSubmitRetryThread2.
					if (orderLot <= Double.parseDouble(this.view.lot)
							- orderLotSum)
					{
						if ((int) Math.round(Double.parseDouble(this.view.quantityEdit
								.getText().toString()) * 100) % 5 != 0)
						{
							this.view.dialogTitle.setText("请输入有效手数，有效手数为0.05的整倍数");
							dialog.show();
							return;
						}

						if (Double.parseDouble(this.view.quantityEdit
								.getText().toString()) <= 0)
						{
							this.view.dialogTitle.setText("请输入有效手数，有效手数为0.05的整倍数");
							dialog.show();
							return;
						}

						this.view.rootLayout.setVisibility(8);
						this.view.indicatorLayout.setVisibility(8);
						this.view.backButton.setVisibility(8);
						this.view.jyClient = WaitingDialog.create(this.view);
						this.view.jyClient.show();
						this.view.jyClient.setCancelable(false);
						JYXjpcView.running = true;
						this.view.handler.postDelayed(this.view.refreshTask,
								60000L);
						new OrderSubmitRetryThread2(this).start();
						return;
					}

					// The quantity exceeds the free room, e.g. 0.50 against 0.40: after the same
					// lot checks, a confirmation dialog offers to cancel the collected orders
					// before closing.
					if ((int) Math.round(Double.parseDouble(this.view.quantityEdit
							.getText().toString()) * 100) % 5 != 0)
					{
						this.view.dialogTitle.setText("请输入有效手数，有效手数为0.05的整倍数");
						dialog.show();
						return;
					}

					if (Double.parseDouble(this.view.quantityEdit.getText()
							.toString()) <= 0)
					{
						this.view.dialogTitle.setText("请输入有效手数，有效手数为0.05的整倍数");
						dialog.show();
						return;
					}

					// Touching outside closes it with no action; yes hands orderList to
					// ConfirmBatchOrderListener and no only dismisses.
					Dialog localDialog = new Dialog(this.view, 2131361799);
					localDialog.setContentView(2130903121);
					localDialog.setCanceledOnTouchOutside(true);

					((Button) localDialog
							.findViewById(R.id.btn_alert_yes))
							.setOnClickListener(new ConfirmBatchOrderListener(
									this, localDialog, orderList));

					((Button) localDialog
							.findViewById(R.id.btn_alert_no))
							.setOnClickListener(new CancelOrderDismissListener(
									this, localDialog));

					localDialog.show();
					return;
				}

				// 若报单价格低于市场买价
				else if ((onlineFlag)
						&& (Double.parseDouble(this.view.priceText.getText()
								.toString()) < Double
								.parseDouble(this.view.buyPriceText.getText()
										.toString())))
				{
					onlineFlag = false;

					if ("1".equals(this.view.buyOrSell))
					{
						this.view.dialogTitle
								.setText("委托单价格超出可接受范围（↑↓"
										+ this.view.spreadBuy
										+ "美金）。错误号10112");
						dialog.show();
					}

					else if ("0".equals(this.view.buyOrSell))
					{
						this.view.dialogTitle.setText("限价卖出价须高于市场卖价至少"
								+ this.view.spread + "美元。错误号10107");
						dialog.show();
					}
				}

			}

			else
			{
				// Shown while the price still reads 0000.00; dismissing it leaves the form
				// unchanged so the user can press submit again.
				Dialog localDialog = new Dialog(this.view, 2131361797);
				localDialog.setContentView(2130903120);
				TextView localTextView1 = (TextView) localDialog
						.findViewById(R.id.dialog_content);
				TextView localTextView2 = (TextView) localDialog
						.findViewById(R.id.dialog_title);
				((Button) localDialog
						.findViewById(R.id.btn_back))
						.setOnClickListener(new PriceRefreshDismissListener5(
								this, localDialog));
				localTextView1.setText("等待价格刷新");
				localTextView2.setText("提示：");
				localDialog.show();
			}
		}
	}
}
