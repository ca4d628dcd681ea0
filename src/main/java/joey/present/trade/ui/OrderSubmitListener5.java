/*
 * Validates a close order from a JYZdtdpcView form on click and either shows a prompt for a failed
 * check or starts sending the order. Checks run in a fixed order: network, trade-server channel,
 * trading window, weekday and hour, prices, then lot size against the held lot and against pending
 * orders for the same target. Connection and time failures build their own Dialog and dismiss
 * listener. Price and lot failures set tradeView.dialogTitleView and show the constructor's
 * dialog. A passing request hides the form, shows a waiting dialog and sends on
 * OrderSubmitThread4, MarketOrderSubmitThread or, once confirmed, ConfirmCloseOrdersListener.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;

final class OrderSubmitListener5 implements View.OnClickListener
{
    /**
     * Shared prompt for price and lot errors; each failing check writes its message into
     * tradeView.dialogTitleView just before calling show() on it.
     */
    private final Dialog dialog;
	final JYZdtdpcView tradeView;

	OrderSubmitListener5(JYZdtdpcView ttv, Dialog dialog)
	{
		this.tradeView = ttv;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		Dialog p;
		TextView title;
		Button confirmButton;
		TextView content;
		// Cleared by each blocking connection or time check; every later check tests it, so once
		// one prompt has shown, the remaining checks and the send are skipped.
		boolean networkFlag = true;
		if (!NetworkUtil.isNetworkAvailable(this.tradeView))
		{
			// Connection prompts share one layout: a title view, a content view and a single
			// button whose listener only dismisses the dialog.
			p = new Dialog(this.tradeView, 2131361797);
			p.setContentView(2130903120); 
			title = (TextView)p.findViewById(2131427697);
			content = (TextView)p.findViewById(2131427696);
		    confirmButton = (Button)p.findViewById(2131427698); 
			title.setText("当前无网络，请检查网络设置");
			content.setText("提示：");
			confirmButton.setOnClickListener(
					new ConnectionDismissListener(this, p)
			);
			p.show();
			networkFlag = false;
		}
		try
		{
			// The && short-circuit leaves SocketHolder.channel untouched when the network check
			// already failed, so no second prompt appears.
			if (networkFlag  && !SocketHolder.channel.isConnected())
			{
				p = new Dialog(this.tradeView, 2131361797);
				p.setContentView(2130903120); 
				title = (TextView)p.findViewById(2131427697);
				content = (TextView)p.findViewById(2131427696);
			    confirmButton = (Button)p.findViewById(2131427698); 
				title.setText("交易服务器连接失败!");
				content.setText("提示：");
				confirmButton.setOnClickListener(
						new TradeServerDismissListener(this, p)
				);
				p.show();
				networkFlag = false;
			}
		}
		catch (Exception ex)
		{
			// Any exception from the channel check, such as a NullPointerException when channel is
			// null, shows the same server-failure text with its own dismiss listener.
			p = new Dialog(this.tradeView, 2131361797);
			p.setContentView(2130903120); 
			title = (TextView)p.findViewById(2131427697);
			content = (TextView)p.findViewById(2131427696);
		    confirmButton = (Button)p.findViewById(2131427698); 
			title.setText("交易服务器连接失败!");
			content.setText("提示：");
			confirmButton.setOnClickListener(
					new TradeServerErrorDismissListener(this, p)
			);
			p.show();
			networkFlag = false;
		}
		// With hasTradeTime set, a serverTime between beginTime and endTime, both ends included,
		// shows the off-hours prompt; when hasTradeTime is false this check passes.
		if (networkFlag 
			&& JYMktCenterView.hasTradeTime 
			 && (JYMktCenterView.serverTime >= JYMktCenterView.beginTime
			 && JYMktCenterView.serverTime <= JYMktCenterView.endTime))
		{
			p = new Dialog(this.tradeView, 2131361797);
			p.setContentView(2130903119); 
			content = (TextView)p.findViewById(2131427696);
			title = (TextView)p.findViewById(2131427697);
			title.setText("非交易时段，操作无效。\n错误号10113");
			content.setText("提示：");
			confirmButton = (Button)p.findViewById(2131427698);
			confirmButton.setText("好");
			confirmButton.setOnClickListener(
					new OffHoursDismissListener(this, p)
			);
			p.show();
			networkFlag = false;
		}
		if (networkFlag)
		{
			// serverTime is handed to TradeTimeUtil as its decimal string to get the day number
			// and hour tested below.
			int week = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime + "");
			int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime + "");
			String timeLog = "处于非假期" + week;
			AppLogger.log();
			String midLog = "处于非假期 hour" + hour;
			AppLogger.log();
			// && binds tighter than ||, so week values 2 to 6 pass at any hour and week 1 passes
			// only when hour is above 7; week 1 at hour 7, or any other week value, gets the
			// off-hours prompt.
			if (week == 2 || week == 3 || week == 4
					|| week == 5 || week == 6
					|| week == 1 && hour > 7)
			{
			}
			else
			{
				p = new Dialog(this.tradeView, 2131361797);
				p.setContentView(2130903119); 
				title = (TextView)p.findViewById(2131427697);
				content = (TextView)p.findViewById(2131427696);
				content.setText("提示：");
				title.setText("非交易时段，操作无效。\n错误号10113");
				confirmButton = (Button)p.findViewById(2131427698);
				confirmButton.setText("好");
				confirmButton.setOnClickListener(
						new OffHoursErrorDismissListener(this, p)
				);
				p.show();
				networkFlag = false;
			}
		}
		if (networkFlag)
		{
			// Runs before the other price tests: a buy price still showing 0000.00 gets the
			// wait-for-refresh prompt, and nothing else is checked.
			if ("0000.00".equals(this.tradeView.buyPriceView.getText().toString()) 
				 || this.tradeView.buyPriceView.getText().toString() == null)
	        {
	            p = new Dialog(this.tradeView, 2131361797);
				p.setContentView(2130903120); 
				title = (TextView)p.findViewById(2131427697);
				content = (TextView)p.findViewById(2131427696);
				confirmButton = (Button)p.findViewById(2131427698);
				confirmButton.setOnClickListener(
						new PriceRefreshDismissListener6(this, p)
				);
				title.setText("等待价格刷新");
				content.setText("提示：");
				p.show();
	        }
			else
			{
				// Empty text and a lone '.' are screened here because Double.parseDouble rejects
				// both; other unreadable text reaches the parse calls below, whose
				// NumberFormatException this method does not catch.
				if ("".equals(this.tradeView.lotEdit.getText().toString()) 
				 || this.tradeView.lotEdit.getText().toString() == null
				  || ".".equals(this.tradeView.lotEdit.getText().toString()))
				{
					this.tradeView.dialogTitleView.setText("请输入有效手数，有效手数为0.05的整倍数");
					dialog.show();
				}
				else if ("".equals(this.tradeView.buyPriceView.getText().toString()) 
				 || this.tradeView.buyPriceView.getText().toString() == null
				  || ".".equals(this.tradeView.buyPriceView.getText().toString()))
				{
					// Each price error picks its text by buyOrSold: '1' and '0' have their own
					// messages, and any other value shows nothing, leaving the form as it is.
					if ("1".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("委托单价格超出可接受范围（↑↓" + this.tradeView.spreadLimit + "美金）。错误号10112");
						dialog.show();
					}
					else if ("0".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("限价卖出价须高于市场卖价至少" + this.tradeView.spreadSell + "美元。错误号10107");
						dialog.show();
					}
				}
				else if ("".equals(this.tradeView.sellPriceView.getText().toString()) 
						 || this.tradeView.sellPriceView.getText().toString() == null
						  || ".".equals(this.tradeView.sellPriceView.getText().toString()))
				{
					if ("1".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("停损买入价须高于市场买价至少" + this.tradeView.spreadBuy + "美元。错误号10108");
						dialog.show();
					}
					else if ("0".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("委托单价格超出可接受范围（↑↓" + this.tradeView.spreadLimit + "美金）。错误号10112");
						dialog.show();
					}
				}
				else if ( Double.parseDouble(this.tradeView.buyPriceView.getText().toString()) 
			              > Double.parseDouble(this.tradeView.buyPriceAltView.getText().toString()))
				{
					if ("1".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("限价买入价须低于市场买价至少" + this.tradeView.spreadSell + "美元。错误号10106");
						dialog.show();
					}
					else if ("0".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("委托单价格超出可接受范围（↑↓" + this.tradeView.spreadLimit + "美金）。错误号10112");
						dialog.show();
					}
				}
				else if (Double.parseDouble(this.tradeView.buyPriceView.getText().toString()) 
						 < Double.parseDouble(this.tradeView.buyPriceLabel.getText().toString()))
				{
					if ("1".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("委托单价格超出可接受范围（↑↓" + this.tradeView.spreadLimit + "美金）。错误号10112");
						dialog.show();
					}
					else if ("0".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("限价卖出价须高于市场卖价至少" + this.tradeView.spreadSell + "美元。错误号10107");
						dialog.show();
					}
				}
				else if (Double.parseDouble(this.tradeView.sellPriceView.getText().toString()) 
					    > Double.parseDouble(this.tradeView.sellPriceLabel.getText().toString()))
				{
					if ("1".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("委托单价格超出可接受范围（↑↓" + this.tradeView.spreadLimit + "美金）。错误号10112");
						dialog.show();
					}
					else if ("0".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("停损卖出价须低于市场卖价至少" + this.tradeView.spreadBuy + "美元。错误号10109");
						dialog.show();
					}
				}
				else if (Double.parseDouble(this.tradeView.sellPriceView.getText().toString()) 
			            < Double.parseDouble(this.tradeView.sellPriceAltView.getText().toString()))
				{
					if ("1".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("停损买入价须高于市场买价至少" + this.tradeView.spreadBuy + "美元。错误号10108");
						dialog.show();
					}
					else if ("0".equals(this.tradeView.buyOrSold))
					{
						this.tradeView.dialogTitleView.setText("委托单价格超出可接受范围（↑↓" + this.tradeView.spreadLimit + "美金）。错误号10112");
						dialog.show();
					}
				}
				else
				{
					// Every check passed; orders collects the oids of pending orders aimed at the
					// same target, and lot sums their lots.
					ArrayList orders = new ArrayList(); 
					double lot = 0;
					
					// quoteList is pointed at the static JYwtmxview.pendingOrders on every click;
					// each element is read as a Map with targetoid, oid and lot keys.
					this.tradeView.quoteList = JYwtmxview.pendingOrders;
					String targetOid = this.tradeView.targetOid;
					String userOid = "";
					String tempLog = "选择的单号->" + targetOid;
					AppLogger.log();
					boolean hasMatch = false;
					// collect the pending orders that refer to the selected order
					for (Iterator iterator = ((List) this.tradeView.quoteList).iterator(); iterator.hasNext(); )
					{
						Map objAux = (Map) iterator.next();
						
						tempLog = "单号->" + objAux.get("targetoid").toString().trim();
						AppLogger.log();
						
						// The trimmed targetoid is compared exactly with tradeView.targetOid; a
						// null targetoid throws from toString(), and lot must be stored as a
						// Double or the cast fails.
						if (targetOid.equals(objAux.get("targetoid").toString().trim()))
						{
							tempLog = "存在相同单号->" + targetOid;
							AppLogger.log();
							userOid = ((String)objAux.get("oid"));
							orders.add(userOid);
							hasMatch = true;
							lot += (Double)objAux.get("lot");
							tempLog = "委托手数->" + objAux.get("lot");
							AppLogger.log();
						}
					}
					tempLog = "委托手数之和->" + lot;
					AppLogger.log();
				    // No pending order shares the target, so the request only has to fit lotText,
				    // the held lot, and be a positive multiple of 0.05.
				    if (hasMatch == false)
					{
						double orderLot = Double.parseDouble(this.tradeView.lotEdit.getText().toString());
						double curLot = Double.parseDouble(this.tradeView.lotText);
				    	if (orderLot > curLot)
						{
							this.tradeView.dialogTitleView.setText("对不起，平仓手数不能超过持仓手数，请重试。错误号10117");
							dialog.show();
						}
				    	else if (Double.parseDouble(this.tradeView.lotEdit.getText().toString()) <= 0)
			            {
				    		this.tradeView.dialogTitleView.setText("请输入有效手数，有效手数为0.05的整倍数");
						    dialog.show();
			            }
				    	else
			            {
				    		// Rounding lot*100 before the modulo absorbs binary fraction error:
				    		// 0.15 gives 15 and passes, while 0.12 gives 12 and fails; zero or
				    		// less never gets here.
				    		int count = (int)Math.round(Double.parseDouble(this.tradeView.lotEdit.getText().toString()) * 100);
				    		if (count % 5 != 0)
				    		{
				    			this.tradeView.dialogTitleView.setText("请输入有效手数，有效手数为0.05的整倍数");
							    dialog.show();
				    			
				    		}
				    		else
				    		{
								// Hide the panel, price background and back button, show a waiting
								// dialog the user cannot cancel, set the static running flag and
								// run refreshHandler 60000 ms later, then send on a background
								// thread.
								this.tradeView.panelLayout.setVisibility(View.GONE);
								this.tradeView.priceBackgroundLayout.setVisibility(View.GONE);
								this.tradeView.backButton.setVisibility(View.GONE);
								
								this.tradeView.waitingDialog = 
										WaitingDialog.create(this.tradeView);
								this.tradeView.waitingDialog.show();								
								this.tradeView.waitingDialog.setCancelable(false);
								JYZdtdpcView.running = true;
								this.tradeView.mainHandler
									.postDelayed(this.tradeView.refreshHandler, 60000);
								OrderSubmitThread4 thread = 
										new OrderSubmitThread4(OrderSubmitListener5.this);
								thread.start();
								
				    		}
			            }
					}
				    else 
				    {
				    	// Even with pending orders, the request may never exceed the whole held
				    	// lot in lotText.
				    	if (Double.parseDouble(this.tradeView.lotEdit.getText().toString()) > Double.parseDouble(this.tradeView.lotText))
						{
							this.tradeView.dialogTitleView.setText("对不起，平仓手数不能超过持仓手数，请重试。错误号10117");
							dialog.show();
						}
						else
				    	{
				    		// Sizes are compared in hundredths. Example: lotText 1.00 with 0.30
				    		// pending leaves 70, so 0.50 (50) is sent directly, while 0.80 (80)
				    		// needs the pending orders cancelled first.
				    		if (Math.round(Double.parseDouble(this.tradeView.lotEdit.getText().toString()) * 100) 
				    			   <= Math.round((Double.parseDouble(this.tradeView.lotText) 
				    				    - lot) * 100))
							{
					    		int count = (int)Math.round(Double.parseDouble(this.tradeView.lotEdit.getText().toString()) * 100);
					    		// Here the multiple-of-0.05 test comes first; 0 passes it since 0
					    		// % 5 is 0 and is stopped by the next test, and return ends
					    		// onClick without sending.
					    		if (count % 5 != 0)
					    		{
					    			this.tradeView.dialogTitleView.setText("请输入有效手数，有效手数为0.05的整倍数");
								    dialog.show();
								    return;
					    		}
								if (Double.parseDouble(this.tradeView.lotEdit.getText().toString()) <= 0)
					            {
						    		this.tradeView.dialogTitleView.setText("请输入有效手数，有效手数为0.05的整倍数");
								    dialog.show();
								    return;
					            }
								this.tradeView.panelLayout.setVisibility(View.GONE);
								this.tradeView.priceBackgroundLayout.setVisibility(View.GONE);
								this.tradeView.backButton.setVisibility(View.GONE);

								this.tradeView.waitingDialog = 
										WaitingDialog.create(this.tradeView);
								this.tradeView.waitingDialog.show();								
								this.tradeView.waitingDialog.setCancelable(false);
								JYZdtdpcView.running = true;
								this.tradeView.mainHandler
									.postDelayed(this.tradeView.refreshHandler, 60000);	
								// Same send as OrderSubmitThread4; the pending orders in orders
								// stay untouched on this path.
								MarketOrderSubmitThread thread = 
										new MarketOrderSubmitThread(OrderSubmitListener5.this);
								thread.start();
							}
						    else
						    {
					    		int count = (int)Math.round(Double.parseDouble(this.tradeView.lotEdit.getText().toString()) * 100);
					    		if (count % 5 != 0)
					    		{
					    			this.tradeView.dialogTitleView.setText("请输入有效手数，有效手数为0.05的整倍数");
								    dialog.show();
								    return;
					    		}
					    		if (Double.parseDouble(this.tradeView.lotEdit.getText().toString()) <= 0)
					            {
						    		this.tradeView.dialogTitleView.setText("请输入有效手数，有效手数为0.05的整倍数");
								    dialog.show();
								    return;
					            }
					    		// The request is larger than the free lot: the first button
					    		// cancels every collected oid and then sends through
					    		// ConfirmCloseOrdersListener; the second button, or a touch
					    		// outside, closes the dialog and sends nothing.
					    		final Dialog dialogCancel = new Dialog(
					    			  this.tradeView, 2131361799
					    		);
					    		dialogCancel.setContentView(2130903121); 
					    		dialogCancel.setCanceledOnTouchOutside(true);
					    	    Button cancelButtonFirst = (Button)
					    	    	dialogCancel.findViewById(2131427699);
					    	    Button cancelButtonSecond = (Button)
					    	    	dialogCancel.findViewById(2131427700);
					        	cancelButtonFirst.setOnClickListener(
					        			new ConfirmCloseOrdersListener(OrderSubmitListener5.this, dialogCancel, orders)
					        	);
					        	cancelButtonSecond.setOnClickListener(
					        			new ConfirmCancelDismissListener(
					        					OrderSubmitListener5.this, dialogCancel
					        			)
					        	);
					        	dialogCancel.show();
						    }
				    	}
				    }
				}
			}
		}
	}
}
