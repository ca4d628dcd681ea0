/*
 * Checks and submits a limit order when its button is pressed. The checks run in a chain, and each
 * failure clears ifNext and shows its own dialog: network available, trade socket connected, the
 * trading-time window, the weekday and hour, then the entered price against the bounds shown in
 * lossText and profitText. Only when all of them pass does it hide the order views, show a waiting
 * dialog that cannot be canceled, set the shared active flag, schedule the refresh runnable and
 * start SubmitOrderThread2. Price-range failures reuse the dialog passed in at construction, after
 * first setting its text through view.dialogMessageView.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.NetworkUtil;

final class OrderClickListener2 implements View.OnClickListener {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;
    /**
     * Dialog used for price-range errors; its message is set through view.dialogMessageView before
     * each show().
     */
    private final Dialog dialog;

    /**
     * Constructs a OrderClickListener2.
     * @param view JYXjpcView_xg
     * @param dialog Dialog
     */
    OrderClickListener2(final JYXjpcView_xg view, final Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {

        // Any failed check sets this to false, and nothing sets it back, so every later block is
        // skipped.
        boolean ifNext = true;
        if (!NetworkUtil.isNetworkAvailable(view)) {
            // This local shadows the field, so the dismiss listener closes this no-network dialog
            // and not the price-error one.
            final Dialog dialog = new Dialog(view, 2131361797);
            dialog.setContentView(2130903120);
            final TextView messageText = (TextView) dialog.findViewById(2131427697);
            final TextView tradeFailText = (TextView) dialog.findViewById(2131427696);

            final Button clickBtn = (Button) dialog.findViewById(2131427698);

            messageText.setText("当前无网络，请检查网络设置");
            tradeFailText.setText("提示：");
            clickBtn.setOnClickListener(new OrderDismissListener(this, dialog));
            dialog.show();
            ifNext = false;
        }
        // The connection is checked only when the network check passed. Any exception here, such
        // as a NullPointerException when SocketHolder.channel is unset, shows the same
        // connect-failure text from the catch.
        try {
            if (ifNext) {
                //判断连接状态，未连接直接提示
                if (!SocketHolder.channel.isConnected()) {

                    final Dialog fialDialog = new Dialog(view, 2131361797);
                    fialDialog.setContentView(2130903120);
                    final TextView messageText = (TextView) fialDialog.findViewById(2131427697);
                    final TextView tradeFailText = (TextView) fialDialog.findViewById(2131427696);

                    final Button clickBtn = (Button) fialDialog.findViewById(2131427698);

                    messageText.setText("交易服务器连接失败!");
                    tradeFailText.setText("提示：");
                    clickBtn.setOnClickListener(new OrderConnectFailDismissListener(this, fialDialog));
                    fialDialog.show();

                    ifNext = false;

                }

            }
        } catch (final Exception e) {
            final Dialog fialDialog = new Dialog(view, 2131361797);
            fialDialog.setContentView(2130903120);
            final TextView messageText = (TextView) fialDialog.findViewById(2131427697);
            final TextView tradeFailText = (TextView) fialDialog.findViewById(2131427696);

            final Button clickBtn = (Button) fialDialog.findViewById(2131427698);

            messageText.setText("交易服务器连接失败!");
            tradeFailText.setText("提示：");
            clickBtn.setOnClickListener(new OrderExceptionDismissListener(this, fialDialog));
            fialDialog.show();

            ifNext = false;
        }

        // Blocks when hasTradeTime is set and serverTime lies within beginTime..endTime inclusive.
        // For example, beginTime 100, endTime 200 and serverTime 150 show the error 10113 dialog;
        // serverTime 201 passes on.
        if (ifNext && JYMktCenterView.hasTradeTime
                && JYMktCenterView.serverTime >= JYMktCenterView.beginTime
                && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
            final Dialog dialog = new Dialog(view, 2131361797);
            dialog.setContentView(2130903119);
            final TextView messageText = (TextView) dialog.findViewById(2131427697);
            final TextView tradeFailText = (TextView) dialog.findViewById(2131427696);

            tradeFailText.setText("提示：");
            messageText.setText("非交易时段，操作无效。\n错误号10113");
            final Button clickBtn = (Button) dialog.findViewById(2131427698);
            clickBtn.setText("好");
            clickBtn
                    .setOnClickListener(new OrderTradingHoursDismissListener(this, dialog));
            dialog.show();

            ifNext = false;
        }
        if (ifNext) {
            // serverTime is turned into a string before the helpers read a day value and an hour
            // from it.
            final int day = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime + "");
            final int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime + "");
            final String dayLog = "处于非假期" + day;
            view.appLogger.log();
            final String hourLog = "处于非假期 hour" + hour;
            view.appLogger.log();
            // Lets the order pass only for day values 2 to 6, or day 1 with hour above 7. Day 1 at
            // hour 7, day 7 at any hour, or any other value shows the error 10113 dialog.
            if (day != 2
                    && day != 3
                    && day != 4
                    && day != 5
                    && day != 6
                    && (day != 1 || hour <= 7)) {
                final Dialog holidayDialog = new Dialog(view, 2131361797);
                holidayDialog.setContentView(2130903119);
                final TextView messageText = (TextView) holidayDialog.findViewById(2131427697);
                final TextView tradeFailText = (TextView) holidayDialog.findViewById(2131427696);

                tradeFailText.setText("提示：");
                messageText.setText("非交易时段，操作无效。\n错误号10113");
                final Button clickBtn = (Button) holidayDialog.findViewById(2131427698);
                clickBtn.setText("好");
                clickBtn
                        .setOnClickListener(new OrderNonHolidayDismissListener(this, holidayDialog));
                holidayDialog.show();
                ifNext = false;
            }
        }
        if (ifNext) {
            // "0000.00" marks a price that has not arrived yet, which leads to the
            // waiting-for-price-refresh dialog in the else branch.
            if (!"0000.00".equals(view.priceText.getText().toString()) && view.priceText.getText().toString() != null) {
                // Empty or lone-dot text cannot be parsed, so it falls to the range messages at
                // the end instead.
                if (!"".equals(view.priceText.getText().toString()) && view.priceText.getText().toString() != null
                        && !".".equals(view.priceText.getText().toString())) {
                    //这里要做能否交易的判断
                    if (Double.parseDouble(view.priceText.getText().toString()) > Double.parseDouble(view.lossText.getText()
                            .toString())) {
                        // The price is above lossText, the upper bound. The buy side ("0") reports
                        // error 10106 using lossPoints, the sell side ("1") reports 10112 using
                        // profitPoints, and any other buyOrSold shows nothing.
                        if ("0".equals(view.buyOrSold)) {
                            //限价买入价格不能超过价格范围
                            view.dialogMessageView.setText("限价买入价须低于市场买价至少"
                                    + view.lossPoints + "美元。错误号10106");
                            dialog.show();
                        } else if ("1".equals(view.buyOrSold)) {
                            view.dialogMessageView.setText("委托单价格超出可接受范围（↑↓"
                                    + view.profitPoints + "美金）。错误号10112");
                            dialog.show();
                        }
                    } else if (Double.parseDouble(view.priceText.getText().toString()) < Double.parseDouble(view.profitText.getText()
                            .toString())) {
                        // The price is below profitText, the lower bound: the buy side reports
                        // 10112 and the sell side 10107. With lossText 1205.00 and profitText
                        // 1195.00, a price of 1206 takes the branch above, 1194 takes this one,
                        // and 1200 or either bound itself is submitted.
                        if ("0".equals(view.buyOrSold)) {
                            //委托价格超出可接受范围
                            view.dialogMessageView.setText("委托单价格超出可接受范围（↑↓"
                                    + view.profitPoints + "美金）。错误号10112");
                            dialog.show();
                        } else if ("1".equals(view.buyOrSold)) {
                            //限价卖出价格不能超过价格范围
                            view.dialogMessageView.setText("限价卖出价须高于市场卖价至少"
                                    + view.lossPoints + "美元。错误号10107");
                            dialog.show();
                        }
                    } else {
                        //下单成功的处理
                        view.rootLayout.setVisibility(View.GONE);
                        view.trendLayout.setVisibility(View.GONE);
                        view.sellPriceText.setVisibility(View.GONE);
                        // Made non-cancelable right after showing, so the user cannot close it
                        // while the order is in flight.
                        view.waitingDialog = WaitingDialog.create(view);
                        view.waitingDialog.show();
                        view.waitingDialog.setCancelable(false);
                        // This flag and the delayed runnable below are both undone in
                        // ViewUpdateHandler when a total 5 message arrives.
                        JYXjpcView_xg.active = true;

                        // Scheduled 60000 ms ahead and posted before the submit thread starts;
                        // ViewUpdateHandler's total 5 case removes it.
                        view.refreshHandler.postDelayed(view.uiRefreshRunnable, 60000L);
                        // sendModifyRequest runs on its own thread rather than inside this click
                        // handler.
                        new SubmitOrderThread2(this).start();
                    }
                } else if ("0".equals(view.buyOrSold)) {
                    // Reached for empty or "." text: the buy side reports 10112 and the sell side
                    // 10107.
                    view.dialogMessageView.setText("委托单价格超出可接受范围（↑↓"
                            + view.profitPoints + "美金）。错误号10112");
                    dialog.show();
                } else if ("1".equals(view.buyOrSold)) {
                    view.dialogMessageView.setText("限价卖出价须高于市场卖价至少"
                            + view.lossPoints + "美元。错误号10107");
                    dialog.show();
                }
            } else {

                final Dialog refreshDialog = new Dialog(view, 2131361797);
                refreshDialog.setContentView(2130903120);
                final TextView messageText = (TextView) refreshDialog.findViewById(2131427697);
                final TextView tradeFailText = (TextView) refreshDialog.findViewById(2131427696);

                final Button clickBtn = (Button) refreshDialog.findViewById(2131427698);
                // Only this refresh dialog is dismissed; the price can be checked again by
                // pressing the button once more.
                clickBtn.setOnClickListener(
                        new OrderPriceRefreshDismissListener(this, refreshDialog));

                messageText.setText("等待价格刷新");
                tradeFailText.setText("提示：");
                refreshDialog.show();
            }
        }
    }
}
