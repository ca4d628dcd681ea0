/*
 * Click handler that checks, in order, network availability, the trading channel connection, two
 * trading-time rules and the stop price, and only then starts an order submission. Each failing
 * check shows its own newly built dialog and clears b, so the later checks are skipped and at most
 * one dialog appears per click. When the stop price lies between sellPriceLabel and buyPriceLabel
 * inclusive, it hides parts of the screen and shows a waiting dialog the user can't dismiss. It
 * then sets JYTspcView_xg.running, schedules uiRefreshTask 60 seconds ahead and runs sendOrder on
 * an OrderSubmitThread2.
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

/**
 * 提交委托
 */
final class OrderSubmitListener3 implements View.OnClickListener {

    final JYTspcView_xg view;
    /**
     * Shared error dialog supplied by the caller. Its text comes from view.dialogMessage, which is
     * set just before each show.
     */
    private final Dialog dialog;

    OrderSubmitListener3(final JYTspcView_xg view, final Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // Stays true only while every check so far has passed. Each failing check sets it false so
        // the later ones are skipped.
        boolean b = true;
        if (!NetworkUtil.isNetworkAvailable(this.view)) {
            b = false;
            final Dialog dialog1;
            (dialog1 = new Dialog(this.view, R.style.MyDialog)).setContentView(R.layout.dialoglayout);
            final TextView textView = (TextView) dialog1.findViewById(R.id.title);
            final Button button = (Button) dialog1.findViewById(R.id.okbutton);
            final TextView hintView = (TextView) dialog1.findViewById(R.id.message);
            button.setOnClickListener(new NetworkErrorDismissListener(this, dialog1));

            textView.setText("当前无网络，请检查网络设置");
            hintView.setText("提示：");
            dialog1.show();
        }
        try {
            // Reached only when the network is up. An exception from this check, such as a
            // NullPointerException when channel is null, goes to the catch below and is shown as a
            // connection failure.
            if (b && !SocketHolder.channel.isConnected()) {
                b = false;
                final Dialog dialog1;
                (dialog1 = new Dialog(this.view, R.style.MyDialog)).setContentView(R.layout.dialoglayout);
                final TextView textView = (TextView) dialog1.findViewById(R.id.title);
                final Button button = (Button) dialog1.findViewById(R.id.okbutton);
                final TextView hintView = (TextView) dialog1.findViewById(R.id.message);
                button.setOnClickListener(new ConnectErrorDismissListener2(this, dialog1));

                textView.setText("交易服务器连接失败!");
                hintView.setText("提示：");
                dialog1.show();
            }
        } catch (Exception ex) {
            // Shows the same title as the not-connected case but wires a different dismiss
            // listener.
            final Dialog dialog1;
            (dialog1 = new Dialog(this.view, R.style.MyDialog)).setContentView(R.layout.dialoglayout);
            final TextView textView = (TextView) dialog1.findViewById(R.id.title);
            final Button button = (Button) dialog1.findViewById(R.id.okbutton);
            final TextView hintView = (TextView) dialog1.findViewById(R.id.message);
            button.setOnClickListener(new ConnectFailDismissListener3(this, dialog1));
            textView.setText("交易服务器连接失败!");
            hintView.setText("提示：");
            dialog1.show();
            b = false;
        }
        // Blocks the order when hasTradeTime is set and serverTime lies within beginTime to
        // endTime, with both ends included.
        if (b && JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime >= JYMktCenterView.beginTime
                && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
            b = false;
            final Dialog dialog1;
            (dialog1 = new Dialog(this.view, R.style.MyDialog)).setContentView(R.layout.tradehour_alert);
            final TextView textView = (TextView) dialog1.findViewById(R.id.title);
            final Button button = (Button) dialog1.findViewById(R.id.okbutton);
            final TextView hintView = (TextView) dialog1.findViewById(R.id.message);
            button.setOnClickListener(new NonTradeTimeDismissListener(this, dialog1));

            hintView.setText("提示：");
            textView.setText("非交易时段，操作无效。\n错误号10113");
            button.setText("好");
            dialog1.show();
        }
        if (b) {
            // Both values are read by TradeTimeUtil from serverTime's decimal text.
            final int weekday = TradeTimeUtil.getDayOfWeek(String.valueOf(JYMktCenterView.serverTime));
            final int hour = TradeTimeUtil.getHour(String.valueOf(JYMktCenterView.serverTime));
            // 调试信息
            final String weekdayLog = "处于非假期"
                    + weekday;
            this.view.logger.log();
            final String hourLog = "处于非假期 hour"
                    + hour;
            this.view.logger.log();
            // Passes only for weekday 2 to 6, or for weekday 1 with an hour above 7. Weekday 1 at
            // hour 7 is blocked while hour 8 passes, and weekday 7 or any other value is always
            // blocked.
            if (weekday != 2 && weekday != 3 && weekday != 4 && weekday != 5 && weekday != 6 && (weekday != 1 || hour <= 7)) {
                b = false;
                final Dialog dialog1;
                (dialog1 = new Dialog(this.view, R.style.MyDialog)).setContentView(R.layout.tradehour_alert);
                final TextView textView = (TextView) dialog1.findViewById(R.id.title);
                final Button button = (Button) dialog1.findViewById(R.id.okbutton);
                final TextView hintView = (TextView) dialog1.findViewById(R.id.message);
                button.setOnClickListener(new TradeHoursDismissListener(this, dialog1));

                hintView.setText("提示：");
                textView.setText("非交易时段，操作无效。\n错误号10113");
                button.setText("好");
                dialog1.show();
            }
        }
        if (b) {
            // The literal "0000.00" is treated as no price yet, and it leads to the
            // wait-for-refresh dialog at the end.
            if (!"0000.00".equals(this.view.stopPriceField.getText().toString())
                    && this.view.stopPriceField.getText().toString() != null) {

                // An empty field or a lone dot can't be parsed, so it falls through to the same
                // messages as a price below the sell bound.
                if (!"".equals(this.view.stopPriceField.getText().toString()) && this.view.stopPriceField.getText().toString() != null
                        && !".".equals(this.view.stopPriceField.getText().toString())) {

                    // buyPriceLabel is the upper bound and sellPriceLabel the lower one. With buy
                    // 1305.50 and sell 1304.80, a stop of 1306.00 is too high, 1304.00 is too low
                    // and 1305.00 is accepted.
                    if (Double.parseDouble(this.view.stopPriceField.getText().toString())
                            > Double.parseDouble(this.view.buyPriceLabel.getText().toString())) {

                        // buyOrSell "0" or "1" picks the message. Any other value fails the check
                        // without showing a dialog.
                        if ("0".equals(this.view.buyOrSell)) {
                            this.view.dialogMessage.setText("委托单价格超出可接受范围（↑↓" + this.view.spreadFee
                                    + "美金）。错误号10112");
                            this.dialog.show();

                        } else if ("1".equals(this.view.buyOrSell)) {
                            this.view.dialogMessage.setText("停损卖出价须低于市场卖价至少"
                                    + this.view.buyFee
                                    + "美元.错误号10109");
                            this.dialog.show();
                        }

                    } else if (Double.parseDouble(this.view.stopPriceField.getText()
                            .toString()) < Double.parseDouble(this.view.sellPriceLabel
                            .getText().toString())) {

                        if ("0".equals(this.view.buyOrSell)) {
                            this.view.dialogMessage.setText("停损买入价须高于市场买价至少"
                                    + this.view.buyFee
                                    + "美元。错误号10108");
                            this.dialog.show();

                        } else if ("1".equals(this.view.buyOrSell)) {
                            this.view.dialogMessage.setText("委托单价格超出可接受范围（↑↓"
                                    + this.view.spreadFee
                                    + "美金）。错误号10112");
                            this.dialog.show();
                        }

                    } else {
                        // Reached only when the stop price lies within both bounds, inclusive.
                        this.view.infoLayout.setVisibility(View.GONE);
                        this.view.trendPanel.setVisibility(View.GONE);
                        this.view.refreshButton.setVisibility(View.GONE);

                        this.view.waitingDialog = WaitingDialog.create(view);

                        this.view.waitingDialog.show();
                        // UiMessageHandler closes this dialog when a total-5 message arrives.
                        this.view.waitingDialog.setCancelable(false);

                        // UiMessageHandler's total-5 branch undoes both steps together: it clears
                        // running and removes uiRefreshTask before its 60 seconds pass.
                        JYTspcView_xg.running = true;
                        this.view.refreshHandler.postDelayed(
                                this.view.uiRefreshTask, 60000L);
                        // sendOrder declares IOException, so it runs on OrderSubmitThread2 rather
                        // than on the thread that delivers this click.
                        new OrderSubmitThread2(this).start();
                    }

                } else {

                    if ("0".equals(this.view.buyOrSell)) {
                        this.view.dialogMessage
                                .setText("停损买入价须高于市场买价至少"
                                        + this.view.buyFee
                                        + "美元。错误号10108");
                        this.dialog.show();

                    } else if ("1".equals(this.view.buyOrSell)) {
                        this.view.dialogMessage.setText("委托单价格超出可接受范围（↑↓"
                                + this.view.spreadFee
                                + "美金）。错误号10112");
                        this.dialog.show();
                    }
                }
            } else {
                // stop price == 0
                final Dialog dialog2;
                (dialog2 = new Dialog(this.view, R.style.MyDialog)).setContentView(R.layout.dialoglayout);
                // New dialog for the "0000.00" case. Its OK button only dismisses it.
                final TextView textView = (TextView) dialog2.findViewById(R.id.title);
                final TextView hintView = (TextView) dialog2.findViewById(R.id.message);
                ((Button) dialog2.findViewById(R.id.okbutton)).setOnClickListener(new PriceRefreshDismissListener3(this, dialog2));

                textView.setText("等待价格刷新");
                hintView.setText("提示：");
                dialog2.show();
            }
        }
    }
}
