/*
 * Validates an order when the submit button is clicked and, if every check passes, starts sending
 * it. The checks run in a fixed order: network, trade socket, server-time window, day and hour,
 * the entry price for the current stop mode, and then close prices chosen by pcModeFlag. The
 * pre-checks stop through the local canContinue flag and each shows its own alert dialog. The
 * price checks clear view.canSubmit and reuse the shared dialog, with their text put in
 * view.messageText. On success the inputs are hidden, a waiting dialog is shown, a 60-second
 * timeout is posted and DataLoadThread sends the packet.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.NetworkUtil;

final class OrderSubmitListener7 implements View.OnClickListener {
    final JjwtkcView_xg view;
    /**
     * Shared error dialog owned by the view; each price check writes its text into
     * view.messageText before showing it, so this one instance serves every price error.
     */
    private final Dialog dialog;

    OrderSubmitListener7(JjwtkcView_xg view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Each pre-check below runs only while canContinue is true, so a failed check shows one
        // alert and skips the rest; the price checks begin only if it is still true.
        boolean canContinue = true;
        // With no network an alert is shown whose button only closes it, and nothing else on this
        // click proceeds.
        if (!NetworkUtil.isNetworkAvailable(view)) {
            final Dialog dialogAlert = new Dialog(view, R.style.Dialog);
            dialogAlert.setContentView(R.layout.alert_dialog);
            final TextView messageText = (TextView) dialogAlert.findViewById(R.id.messageText);
            final TextView titleText = (TextView) dialogAlert.findViewById(R.id.title);
            messageText.setText("当前无网络，请检查网络设置");
            titleText.setText("提示：");
            Button onLine = (Button) dialogAlert.findViewById( R.id.button);
            onLine.setOnClickListener(new NetworkErrorDismissListener6(this, dialogAlert));
            dialogAlert.show();
            canContinue = false;
        }
        // Any exception while reading SocketHolder.channel's connection state is handled like a
        // disconnected channel: the same message, a separate dismiss listener, and no submit.
        try{
            if (canContinue && !SocketHolder.channel.isConnected()) {
                final Dialog dialogAlet = new Dialog(view, R.style.Dialog);
                dialogAlet.setContentView(R.layout.alert_dialog);
                final TextView messageText = (TextView) dialogAlet.findViewById( R.id.messageText);
                final TextView titleText = (TextView) dialogAlet.findViewById( R.id.title);
                messageText.setText("交易服务器连接失败!");
                titleText.setText("提示：");
                Button onLine = (Button) dialogAlet.findViewById( R.id.button);
                onLine.setOnClickListener(new ConnectionErrorDismissListener2(this, dialogAlet));
                dialogAlet.show();
                canContinue = false;
            }
        } catch (Exception e) {
            final Dialog dialogAlet = new Dialog(view, R.style.Dialog);
            dialogAlet.setContentView(R.layout.alert_dialog);
            final TextView messageText = (TextView) dialogAlet.findViewById( R.id.messageText);
            final TextView titleText = (TextView) dialogAlet.findViewById( R.id.title);
            messageText.setText("交易服务器连接失败!");
            titleText.setText("提示：");
            Button onLine = (Button) dialogAlet.findViewById( R.id.button);
            onLine.setOnClickListener(new ConnectionExceptionDismissListener2(this, dialogAlet));
            dialogAlet.show();
            canContinue = false;
        }
        // Raises the 10113 alert when hasTradeTime is set and serverTime lies inside beginTime to
        // endTime, both ends included.
        if (canContinue && JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime >= JYMktCenterView.beginTime  && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
                final Dialog dialogA = new Dialog(view, R.style.Dialog);
                dialogA.setContentView(R.layout.alert_dialog_st);
                final TextView messageText = (TextView) dialogA.findViewById( R.id.messageText);
                final TextView titleText = (TextView) dialogA.findViewById( R.id.title);
                titleText.setText("提示：");
                messageText.setText("非交易时段，操作无效。\n错误号10113");
                Button ok = (Button) dialogA.findViewById( R.id.button);
                ok.setText("好");
                ok.setOnClickListener(new NonTradingHoursDismissListener3(this, dialogA));
                dialogA.show();
                canContinue = false;
        }
        if (canContinue) {
            // serverTime is passed to TradeTimeUtil as its decimal string. Day values 2 to 6 pass
            // at any hour, and day 1 passes only when hour is above 7: day 1 at hour 7 alerts,
            // while day 1 at hour 8 passes. Any other day value alerts.
            int dayType = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime + "");
            int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime + "");
            String dayTypeLog = "处于非假期" + dayType;
            view.logger.log();
            String hourLog = "处于非假期 hour" + hour;
            view.logger.log();
            boolean flag = dayType == 2 || dayType == 3 || dayType ==4 || dayType ==5 || dayType == 6;
            if (flag) {
            } else {
                if (dayType == 1 && hour > 7) {

                } else {
                    final Dialog dialogAss = new Dialog(view, R.style.Dialog);
                    dialogAss.setContentView(R.layout.alert_dialog_st);
                    final TextView messageText = (TextView) dialogAss.findViewById( R.id.messageText);
                    final TextView titleText = (TextView) dialogAss.findViewById( R.id.title);
                    titleText.setText("提示：");
                    messageText.setText("非交易时段，操作无效。\n错误号10113");
                    Button ok = (Button) dialogAss.findViewById( R.id.button);
                    ok.setText("好");
                    ok.setOnClickListener(new NonTradingSessionDismissListener(this, dialogAss));
                    dialogAss.show();
                    canContinue = false;
                }
            }
        }
        if (canContinue) {
            // canSubmit is reset on every click, so a rejection from an earlier click does not
            // block this one; each failing check below sets it back to false.
            view.canSubmit = true;
            // Here start the check of markets.
            if (view.canSubmit) {
                // Stop mode 0 checks nowPriceText against buyLowText and buyHighText, mode 1
                // checks stopLossText against sellLowText and sellHighText, and any other mode
                // skips the entry-price check.
                if (view.stopModeFlag == 0) {
                    // An empty entry or a lone dot counts as invalid and falls to the else branch
                    // with a side-specific message instead of being parsed.
                    if (!"".equals(view.nowPriceText.getText().toString()) && view.nowPriceText.getText().toString() != null && !".".equals(view.nowPriceText.getText().toString())) {
                        // Only prices strictly outside the band are rejected: with buyHighText
                        // 1205.5, a price of 1206 on buyOrSell "0" gives error 10106, while 1205.5
                        // itself passes. A buyOrSell other than "0" or "1" shows nothing and
                        // leaves canSubmit true.
                        if (Double.parseDouble(view.nowPriceText.getText().toString()) > Double.parseDouble(view.buyHighText.getText().toString())) {
                            if ("0".equals(view.buyOrSell)) {
                                view.messageText.setText("限价买入价须低于市场买价至少" + view.limitSpread + "美元。错误号10106");
                                dialog.show();
                                view.canSubmit = false;
                            } else if ("1".equals(view.buyOrSell)) {
                                view.messageText.setText("委托单价格超出可接受范围（↑↓" + view.stopSpread + "美金）。错误号10112");
                                dialog.show();
                                view.canSubmit = false;
                            }
                        } else if (Double.parseDouble(view.nowPriceText.getText().toString()) < Double.parseDouble(view.buyLowText.getText().toString())) {
                            if ("0".equals(view.buyOrSell)) {
                                view.messageText.setText("委托单价格超出可接受范围（↑↓" + view.stopSpread + "美金）。错误号10112");
                                dialog.show();
                                view.canSubmit = false;
                            } else if ("1".equals(view.buyOrSell)) {
                                view.messageText.setText("限价卖出价须高于市场卖价至少" + view.limitSpread + "美元。错误号10107");
                                dialog.show();
                                view.canSubmit = false;
                            }
                        }
                    } else {
                        // A missing limit price gives buy 10112 and sell 10107, the same texts as
                        // the price-below-band branch.
                        if ("0".equals(view.buyOrSell)) {
                            view.messageText.setText("委托单价格超出可接受范围（↑↓" + view.stopSpread + "美金）。错误号10112");
                            dialog.show();
                            view.canSubmit = false;
                        } else if ("1".equals(view.buyOrSell)) {
                            view.messageText.setText("限价卖出价须高于市场卖价至少" + view.limitSpread + "美元。错误号10107");
                            dialog.show();
                            view.canSubmit = false;
                        }

                    }
                } else if (view.stopModeFlag == 1) {
                    // From here is the check for the stop loss order.
                    if (!"".equals(view.stopLossText.getText().toString()) && view.stopLossText.getText().toString() != null && !".".equals(view.stopLossText.getText().toString())) {
                        // A stop-loss above sellHighText gives a buy side 10112 and a sell side
                        // the 10109 stop-sell message, which uses stopSpreadValue.
                        if (Double.parseDouble(view.stopLossText.getText().toString()) > Double.parseDouble(view.sellHighText.getText().toString()))  {
                            if ("0".equals(view.buyOrSell)) {
                                view.messageText.setText("委托单价格超出可接受范围（↑↓" + view.stopSpread + "美金）。错误号10112");
                                dialog.show();
                                view.canSubmit = false;
                            } else if ("1".equals(view.buyOrSell)) {
                                view.messageText.setText("停损卖出价须低于市场卖价至少" + view.stopSpreadValue + "美元.错误号10109");
                                dialog.show();
                                view.canSubmit = false;
                            }
                        } else if (Double.parseDouble(view.stopLossText.getText().toString()) < Double.parseDouble(view.sellLowText.getText().toString())) {
                            if ("0".equals(view.buyOrSell)) {
                                view.messageText.setText("停损买入价须高于市场买价至少" + view.stopSpreadValue +  "美元。错误号10108");
                                dialog.show();
                                view.canSubmit = false;
                            } else if ("1".equals(view.buyOrSell)) {
                                view.messageText.setText("委托单价格超出可接受范围（↑↓" + view.stopSpread + "美金）。错误号10112");
                                dialog.show();
                                view.canSubmit = false;
                            }
                        }
                    } else {
                        // A missing stop-loss price reuses the below-band messages: 10108 for buy
                        // and 10112 for sell.
                        if (view.stopModeFlag == 1) {
                            if ("0".equals(view.buyOrSell)) {
                                view.messageText.setText("停损买入价须高于市场买价至少" + view.stopSpreadValue  + "美元。错误号10108");
                                dialog.show();
                                view.canSubmit = false;
                            } else if ("1".equals(view.buyOrSell)) {
                                view.messageText.setText("委托单价格超出可接受范围（↑↓" + view.stopSpread + "美金）。错误号10112");
                                dialog.show();
                                view.canSubmit = false;
                            }
                        }
                    }
                }
            }
            // Close-price checks run only if the entry-price check passed, and they get the shared
            // dialog; the final test below reads canSubmit as they leave it.
            if (view.canSubmit) {
                // Here decides which close price is checked.
                if (view.pcModeFlag == 0) {
                    // pcModeFlag 0 checks the close limit, 1 the close stop, and 2 both.
                    view.checkPcLimitPrice(dialog);
                } else if (view.pcModeFlag == 1) {
                    view.checkPcStopPrice(dialog);
                } else if (view.pcModeFlag == 2) {
                    // Both are checked; the second only while submitting is still allowed.
                    if (view.canSubmit) {
                        // canSubmit is checked again before each check, so the second one is
                        // skipped if the first clears it.
                        view.checkPcLimitPrice(dialog);
                    }
                    if (view.canSubmit) {
                        view.checkPcStopPrice(dialog);
                    }
                }
            }
            // This block is reached only if canSubmit is still true after the checks.
            if (view.canSubmit) {
                // Hide the input layouts and show the waiting dialog.
                view.nowPriceLayout.setVisibility(View.GONE);
                view.priceContainer.setVisibility(View.GONE);
                view.nowPriceBox.setVisibility(View.GONE);

                // The waiting dialog is kept in view.tradeClient so ActiveCheckUiRunnable can
                // dismiss it on timeout; setCancelable(false) keeps the back key from closing it
                // while the order is pending.
                view.tradeClient = WaitingDialog.create(view);
                view.tradeClient.show();
                view.tradeClient.setCancelable(false);
                // running is the static flag ActiveCheckRunnable reads before it reports a
                // timeout; it is set before the 60000 ms timer is posted on mainHandler.
                JjwtkcView_xg.running = true;
                // Here start active check timer
                view.mainHandler.postDelayed(view.orderSendRunnable, 60000);
                // The packet is sent on DataLoadThread so socket I/O stays off the UI thread; the
                // timer is posted first, so it counts from before the send begins.
                final DataLoadThread t = new DataLoadThread(this);
                t.start();
            }
        }
    }
}
