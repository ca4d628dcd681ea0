/*
 * Checks an order on the trade screen and, when every check passes, hands it to a background
 * thread for sending. The stages run in a fixed order: network, trade socket, trading window,
 * trading day, lot size, order or stop price, then close limit and stop prices. A failing stage
 * shows a dialog and clears isConnect or tradeView.canRequest, and each later stage tests those
 * flags first, so stages after the first failure are skipped. Lot and price errors write their
 * text into tradeView.messageView and show the shared alertDialog passed to the constructor.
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

/**
 * Keeps the trade view, whose fields every check reads and writes, and alertDialog, the shared
 * dialog reused for lot, price and close-price errors.
 */
final class OrderSubmitClickListener3 implements View.OnClickListener
{
    final JjwtkcView tradeView;
    private final Dialog alertDialog;

    OrderSubmitClickListener3(JjwtkcView view, Dialog alertDialog)
    {
        this.tradeView = view;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v)
    {
        // 判断是否存在网络，在网络环境下方可用此功能
        boolean isOpen = NetworkUtil.isNetworkAvailable(this.tradeView);
        // isConnect is cleared by the network, socket, trading-window and trading-day stages, and
        // every later stage tests it first.
        boolean isConnect = true;

        if (!isOpen)
        {
            // Each of the first four stages builds a fresh Dialog for its message; the two
            // trading-time stages use holiday_alertdialog and relabel the button.
            Dialog alertDialog = new Dialog(this.tradeView, R.style.dialog);
            alertDialog.setContentView(R.layout.alertdialog);
            TextView message = (TextView)alertDialog.findViewById(R.id.message);
            TextView title = (TextView)alertDialog.findViewById(R.id.title);

            message.setText("当前无网络，请检查网络设置");
            title.setText("提示：");
            Button btn = (Button)alertDialog.findViewById(R.id.dialog_button);
            btn.setOnClickListener(new NetworkErrorDismissListener5(this, alertDialog)); 
            alertDialog.show();
            isConnect = false;
        }

        // 如果网络开着，判断是否与服务器连接，连接不成功不可以下单
        try
        {
            // If reading SocketHolder.channel throws, for instance a NullPointerException when it
            // is null, the catch below shows the same failure text with a different dismiss
            // listener.
            if (isConnect && (SocketHolder.channel.isConnected() == false))
            {
                Dialog alertDialog = new Dialog(this.tradeView, R.style.dialog);
                alertDialog.setContentView(R.layout.alertdialog);
                TextView message = (TextView)alertDialog.findViewById(R.id.message);
                TextView title = (TextView)alertDialog.findViewById(R.id.title);
                
                message.setText("交易服务器连接失败!");
                title.setText("提示：");
                Button btn = (Button)alertDialog.findViewById(R.id.dialog_button);
                btn.setOnClickListener(new ConnectFailDismissListener4(this, alertDialog)); 
                alertDialog.show();
                isConnect = false;
            }
        }
        catch (Exception e)
        {
            // The && above leaves channel unread when the network check failed, so this catch runs
            // only after a passed network check.
            Dialog alertDialog = new Dialog(this.tradeView, R.style.dialog);
            alertDialog.setContentView(R.layout.alertdialog);
            TextView message = (TextView)alertDialog.findViewById(R.id.message);
            TextView title = (TextView)alertDialog.findViewById(R.id.title);
            
            message.setText("交易服务器连接失败!");
            title.setText("提示：");
            Button btn = (Button)alertDialog.findViewById(R.id.dialog_button);
            btn.setOnClickListener(new ConnectExceptionDismissListener3(this, alertDialog)); 
            alertDialog.show();
            isConnect = false;
        }

        // 服务器时间处于该区间内时不可以下单
        if (isConnect && JYMktCenterView.hasTradeTime)
        {
            // JYMktCenterView's static serverTime, beginTime and endTime decide this; the range
            // includes both ends, and the whole test is skipped while hasTradeTime is false.
            if (JYMktCenterView.serverTime >= JYMktCenterView.beginTime &&
                JYMktCenterView.serverTime <= JYMktCenterView.endTime)
            {
                Dialog alertDialog = new Dialog(this.tradeView, R.style.dialog);
                alertDialog.setContentView(R.layout.holiday_alertdialog);
                TextView message = (TextView) alertDialog.findViewById(R.id.message);
                TextView title = (TextView) alertDialog.findViewById(R.id.title);
                
                title.setText("提示：");
                message.setText("非交易时段，操作无效。\n错误号10113");
                Button btn = (Button)alertDialog.findViewById(R.id.dialog_button);

                btn.setText("好");
                btn.setOnClickListener(new NonTradingDismissListener2(this, alertDialog)); 
                alertDialog.show();
                isConnect = false;
            }
        }

        // 按服务器时间的星期与小时判断是否处于交易日
        if (isConnect)
        {
            // serverTime is turned into a string and TradeTimeUtil parses it into a weekday number
            // and an hour.
            int day = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime + "");
            int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime + "");
            
            String logText = "处于非假期" + day;
            AppLogger.log();
            logText = "处于非假期 hour" + hour;
            AppLogger.log();

            // The empty branch is the pass case: days 2 to 6 at any hour, or day 1 with an hour
            // above 7. For example day 1 hour 8 passes, day 1 hour 7 fails, and day 7 or day 0
            // fails at any hour.
            if (day == 2 ||
                day == 3 ||
                day == 4 ||
                day == 5 ||
                day == 6 || 
                (day == 1 && hour > 7))
            {
            }
            else
            {
                // Same 10113 text as the trading-window dialog, but dismissed through
                // NonTradingHolidayDismissListener.
                Dialog alertDialog = new Dialog(this.tradeView, R.style.dialog);
                alertDialog.setContentView(R.layout.holiday_alertdialog);
                TextView message = (TextView) alertDialog.findViewById(R.id.message);
                TextView title = (TextView) alertDialog.findViewById(R.id.title);

                title.setText("提示：");
                message.setText("非交易时段，操作无效。\n错误号10113");
                Button btn = (Button)alertDialog.findViewById(R.id.dialog_button);
                
                btn.setText("好");
                btn.setOnClickListener(new NonTradingHolidayDismissListener(this, alertDialog));
                alertDialog.show();
                isConnect = false;
            }
        }

        if (isConnect)
        {
            // 默认初始化状态为true
            this.tradeView.canRequest = true;
            // An empty text or a lone dot would make parseDouble throw below, so both are refused
            // first with error 10104.
            if ("".equals(this.tradeView.lotEdit.getText().toString()) ||
                (this.tradeView.lotEdit.getText().toString() == null) ||
                (".".equals(this.tradeView.lotEdit.getText().toString())))
            {
                this.tradeView.messageView.setText("请输入有效手数。有效手数为" + this.tradeView.unitValue + "的倍数。错误号10104");
                this.alertDialog.show();
                this.tradeView.canRequest = false;
            }
            else
            {
                // 手数放大100倍取整后判断是否为单位手数的倍数
                int moneyRequested = (int)Math.round((Double.parseDouble(this.tradeView.lotEdit.getText().toString()) * 100));
                // Both sides are scaled by 100 to test the multiple in integers: with unitValue
                // 0.1 the unit is 10, a lot of 0.3 gives 30 and 30 % 10 is 0, while 0.25 gives 25
                // and a remainder of 5. Math.round on the lot absorbs binary error, since 0.3 *
                // 100 is 30.000000000000004 as a double.
                int moneyUnit = (int)(100 * this.tradeView.unitValue);

                if ((moneyRequested % moneyUnit) != 0) // 余数不为0，即手数不是单位手数的倍数
                {
                    // An off-unit lot is still allowed if it equals minVolume exactly.
                    if (Float.parseFloat(this.tradeView.lotEdit.getText().toString()) == this.tradeView.minVolume)
                    {
                        this.tradeView.canRequest = true;
                    }
                    else
                    {
                        // Any other lot off the unit grid is refused with 10104, the message
                        // naming unitValue as the required step.
                        this.tradeView.messageView.setText("请输入有效手数。" +
                                                           "有效手数为" + this.tradeView.unitValue + "的倍数。" +
                                                           "错误号10104");
                        this.alertDialog.show();
                        this.tradeView.canRequest = false;
                    }
                }
                else if (Double.parseDouble(this.tradeView.lotEdit.getText().toString()) >
                         this.tradeView.maxVolume)
                {
                    // The upper bound is tested only for lots that passed the multiple test; one
                    // above maxVolume gets error 10119 with the min-max range in the text.
                    this.tradeView.messageView.setText("单笔交易的有效手数范围是" +
                                                       this.tradeView.minVolume + "-" +
                                                       this.tradeView.maxVolume + "。" +
                                                "错误号10119");
                    this.alertDialog.show();
                    this.tradeView.canRequest = false;
                }
                else if (Double.parseDouble(this.tradeView.lotEdit.getText().toString()) ==
                         0)
                {
                    // Zero passes the multiple test because 0 % unit is 0, so it is caught here
                    // with the same range message.
                    this.tradeView.messageView.setText("单笔交易的有效手数范围是" +
                                                       this.tradeView.minVolume + "-" +
                                                       this.tradeView.maxVolume + "。" +
                                                "错误号10119");
                    this.alertDialog.show();
                    this.tradeView.canRequest = false;
                }
            }
        }

        // 如果从上面可以通过，canRequest为true，则执行这个，否则，不执行
        if (isConnect && this.tradeView.canRequest)
        {
            // 检查下市价，限价和停损停盈单条件
            if (this.tradeView.stopType == 0)
            {
                // 此时专门在限价这个区域里面进行判断
                if (("".equals(this.tradeView.openPriceText.getText().toString())) ||
                    (this.tradeView.openPriceText.getText().toString() == null) ||
                    (".".equals(this.tradeView.openPriceText.getText().toString())))
                {
                    // 当前买卖
                    if ("0".equals(this.tradeView.buyOrSell))
                    {
                        // Price stage, stopType 0: an empty open price is refused with 10112 for a
                        // buy ("0") and 10107 for a sell ("1"). A buyOrSell other than those two
                        // leaves canRequest set, and a stopType other than 0 or 1 skips this
                        // stage.
                        this.tradeView.messageView.setText("委托单价格超出可接受范围（↑↓" +
                                                           this.tradeView.closeSpread + "美金）。" +
                                                           "错误号10112");
                        this.alertDialog.show();
                        this.tradeView.canRequest = false;
                    }
                    else if ("1".equals(this.tradeView.buyOrSell))
                    {
                        this.tradeView.messageView.setText("限价卖出价须高于市场卖价至少" +
                                                           this.tradeView.limitPointGap + "美元。" +
                                                           "错误号10107");
                        this.alertDialog.show();
                        this.tradeView.canRequest = false;
                    }
                }
                else
                {
                    // The open price may lie from buyPriceLabelText to sellPriceLabelText, both
                    // ends included. Above the sell label a buy gets 10106 and a sell 10112; below
                    // the buy label a buy gets 10112 and a sell 10107. With labels 1299.80 and
                    // 1300.50, a buy at 1301 fails with 10106 and one at 1300 passes.
                    if (Double.parseDouble(this.tradeView.openPriceText.getText().toString()) > Double.parseDouble(this.tradeView.sellPriceLabelText.getText().toString()))
                    {
                        if ("0".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("限价买入价须" +
                                                               "低于市场买价至少" +
                                                               this.tradeView.limitPointGap + "美元。" +
                                                               "错误号10106");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                        else if ("1".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("委托单价格超出可接受范围（↑↓" +
                                                               this.tradeView.closeSpread + "美金）。" +
                                                               "错误号10112");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                    }
                    else if (Double.parseDouble(this.tradeView.openPriceText.getText().toString()) < Double.parseDouble(this.tradeView.buyPriceLabelText.getText().toString()))
                    {
                        if ("0".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("委托单价格超出可接受范围（↑↓" +
                                                               this.tradeView.closeSpread + "美金）。" +
                                                               "错误号10112");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                        else if ("1".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("限价卖出价须高于市场卖价至少" +
                                                               this.tradeView.limitPointGap + "美元。" +
                                                               "错误号10107");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                    }
                }
            }
            else if (this.tradeView.stopType == 1)
            {
                // 停损停盈单，stopPriceText2为停损的值
                if ("".equals(this.tradeView.stopPriceText2.getText().toString()) ||
                    (this.tradeView.stopPriceText2.getText().toString() == null) ||
                    (".".equals(this.tradeView.stopPriceText2.getText().toString())))
                {
                    // An empty stop price is refused with 10108 for a buy and 10112 for a sell.
                    if (this.tradeView.stopType == 1)
                    {
                        // 停损停盈单
                        if ("0".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("停损买入价须" +
                                                               "高于市场买价至少" +
                                                               this.tradeView.stopPointGap + "美元。" +
                                                               "错误号10108");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                        else if ("1".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("委托单价格超出可接受范围（↑↓" +
                                                               this.tradeView.closeSpread + "美金）。" +
                                                               "错误号10112");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                    }
                }
                else
                {
                    // The stop price may lie from stopPriceLabelText to limitPriceLabelText, both
                    // ends included. Above the limit label a buy gets 10112 and a sell 10109;
                    // below the stop label a buy gets 10108 and a sell 10112.
                    if (Double.parseDouble(this.tradeView.stopPriceText2.getText().toString()) > Double.parseDouble(this.tradeView.limitPriceLabelText.getText().toString()))
                    {
                        if ("0".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("委托单价格超出可接受范围（↑↓" +
                                                               this.tradeView.closeSpread + "美金）。" +
                                                               "错误号10112");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                        else if ("1".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("停损卖出价须低于" +
                                                               "市场卖价至少" +
                                                               this.tradeView.stopPointGap + "美元." +
                                                               "错误号10109");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                    }
                    else if (Double.parseDouble(this.tradeView.stopPriceText2.getText().toString()) < Double.parseDouble(this.tradeView.stopPriceLabelText.getText().toString()))
                    {
                        if ("0".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("停损买入价须" +
                                                               "高于市场买价至少" +
                                                               this.tradeView.stopPointGap + "美元。" +
                                                               "错误号10108");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                        else if ("1".equals(this.tradeView.buyOrSell))
                        {
                            this.tradeView.messageView.setText("委托单价格超出可接受范围（↑↓" +
                                                               this.tradeView.closeSpread + "美金）。" +
                                                               "错误号10112");
                            this.alertDialog.show();
                            this.tradeView.canRequest = false;
                        }
                    }
                }
            }
        }

        // 按需检查止损设定
        if (isConnect && this.tradeView.canRequest)
        {
            // limitType 0 checks the close limit, 1 the close stop, 2 checks both; each may clear
            // canRequest.
            if (this.tradeView.limitType == 0)
            {
                // Static helpers on JjwtkcView, each passed this view and the shared alertDialog;
                // a limitType outside 0 to 2 skips this stage and goes straight to submission.
                JjwtkcView.checkLimitClosePrice(this.tradeView, this.alertDialog);
            }
            else if (this.tradeView.limitType == 1)
            {
                // 等于停损单模式
                JjwtkcView.checkStopClosePrice(this.tradeView, this.alertDialog);
            }
            else if (this.tradeView.limitType == 2)
            {
                // 等于自动替代模式，这种情况下，需要同时调用上面的两种方法
                if (this.tradeView.canRequest)
                {
                    JjwtkcView.checkLimitClosePrice(this.tradeView, this.alertDialog);
                }
                // Rechecked so the stop check is skipped once the limit check has failed.
                if (this.tradeView.canRequest)
                {
                    JjwtkcView.checkStopClosePrice(this.tradeView, this.alertDialog);
                }
            }
        }

        // 如果可以继续下单
        if (isConnect && this.tradeView.canRequest)
        {
            // 隐藏该三个区域
            this.tradeView.priceContainer.setVisibility(View.GONE);
            // Hiding the price area, trend layout and back button before the waiting dialog
            // appears keeps them out of reach while the order is being sent.
            this.tradeView.trendLayout.setVisibility(View.GONE);
            this.tradeView.backButton.setVisibility(View.GONE);

            // 弹出等待对话框
            this.tradeView.priceSource = WaitingDialog.create(this.tradeView);
            // The waiting dialog is kept in tradeView.priceSource; setCancelable(false) stops the
            // Back key from closing it.
            this.tradeView.priceSource.show();
            this.tradeView.priceSource.setCancelable(false);
            this.tradeView.running = true;
            // pollRunnable is posted to mainHandler to run 60000 ms, one minute, after the click,
            // with running already set to true.
            this.tradeView.mainHandler.postDelayed(this.tradeView.pollRunnable, 60000);

            // Android does not allow network I/O on the main thread, where onClick runs, so
            // sendOrderPacket is called from OrderSubmitThread5.
            Thread submitThread = new OrderSubmitThread5(this);

            // 在后台线程发送下单包
            submitThread.start();
        }
    }
}
