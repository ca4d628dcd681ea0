/*
 * Checks an order on the JYTsjcView screen before it goes ahead, through a fixed series of gates,
 * each guarded by canSubmit. The first gate that fails builds its own full-screen dialog, with a
 * button that only dismisses it, and the gates after it are skipped. The gates check the network,
 * the channel connection, the market center's server-time window, the day and hour, and a price
 * still at its zero text. Next come the lot and price input checks, which write their message into
 * the view's dialogTitle and show the dialog given to the constructor. When every check passes,
 * the view's startLoading runs.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.trade.conn.SocketHolder;

/**
 * The type Order submit click listener.
 */
final class OrderSubmitClickListener implements View.OnClickListener {
    /**
     * The Order view.
     */
    final JYTsjcView orderView;

    /**
     * The Dialog.
     */
    private final Dialog dialog;

    /**
     * Instantiates a new Order submit click listener.
     *
     * @param orderView    the order view
     * @param dialog the dialog
     */
    OrderSubmitClickListener(JYTsjcView orderView, Dialog dialog) {
        // The stored dialog is the view's shared message dialog, used only by the lot and price
        // checks; the gates create their own dialogs.
        this.orderView = orderView;
        this.dialog = dialog;
    }

    /**
     * canSubmit starts true and any gate may clear it; every later step runs only while it is
     * still true, so one click shows at most one dialog.
     */
    @Override
    public final void onClick(View view) {
        boolean canSubmit = true;
        if (!NetworkUtil.isNetworkAvailable(orderView)) {
            canSubmit = false;
            Dialog dialog = new Dialog(this.orderView,R.style.Dialog_Fullscreen);
            dialog.setContentView(R.layout.jysdk_tsjc_confirm_dialog);
            TextView textView = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title1);
            TextView textView2 = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title2);
            textView.setText("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            textView2.setText("\u63d0\u793a\uff1a");
            ((Button) dialog.findViewById(R.id.tsjc_confirm_order_dialog_btn)).setOnClickListener(new NoNetworkDismissListener3(this, dialog));
            dialog.show();
        }
        if (canSubmit) {
            try {
                // SocketHolder.channel is static shared state. A closed channel is handled here,
                // while a null channel or a throwing call falls to the catch below, which shows
                // the same texts with a different dismiss listener.
                if (!SocketHolder.channel.isConnected()) {
                    canSubmit = false;
                    Dialog dialog = new Dialog(this.orderView,R.style.Dialog_Fullscreen);
                    dialog.setContentView(R.layout.jysdk_tsjc_confirm_dialog);
                    TextView textView = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title1);
                    TextView textView2 = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title2);
                    textView.setText("\u4ea4\u6613\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!");
                    textView2.setText("\u63d0\u793a\uff1a");
                    ((Button) dialog.findViewById(R.id.tsjc_confirm_order_dialog_btn)).setOnClickListener(new ConnectFailDismissListener2(this, dialog));
                    dialog.show();
                }
            } catch (Exception e) {
                canSubmit = false;
                Dialog dialog = new Dialog(this.orderView,R.style.Dialog_Fullscreen);
                dialog.setContentView(R.layout.jysdk_tsjc_confirm_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title1);
                TextView textView2 = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title2);
                textView.setText("\u4ea4\u6613\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!");
                textView2.setText("\u63d0\u793a\uff1a");
                ((Button) dialog.findViewById(R.id.tsjc_confirm_order_dialog_btn)).setOnClickListener(new ConnectExceptionDismissListener(this, dialog));
                dialog.show();
            }
        }
        // The order is stopped when hasTradeTime is set and serverTime lies in beginTime..endTime,
        // inclusive at both ends. For example, with beginTime 100 and endTime 200, a serverTime of
        // 200 stops it and 201 lets it continue.
        if ((canSubmit) && (JYMktCenterView.hasTradeTime) && JYMktCenterView.serverTime >= JYMktCenterView.beginTime && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {

            canSubmit = false;
            Dialog dialog = new Dialog(this.orderView,R.style.Dialog_Fullscreen);
            dialog.setContentView(R.layout.jysdk_info_confirm_dialog);
            TextView textView = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title1);
            TextView textView2 = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title2);
            textView2.setText("\u63d0\u793a\uff1a");
            textView.setText("\u975e\u4ea4\u6613\u65f6\u6bb5\uff0c\u64cd\u4f5c\u65e0\u6548\u3002\n\u9519\u8bef\u53f710113");
            // Unlike the connection dialogs, these info-layout dialogs set their own button label.
            Button button = (Button) dialog.findViewById(R.id.tsjc_confirm_order_dialog_btn);
            button.setText("\u597d");
            button.setOnClickListener(new TradingHoursDismissListener(this, dialog));
            dialog.show();
        }
        if (canSubmit) {
            // serverTime is turned into its string form, and TradeTimeUtil derives both the day of
            // week and the hour from that same text.
            int dayOfWeek = TradeTimeUtil.getDayOfWeek(new StringBuilder(String.valueOf(JYMktCenterView.serverTime)).toString());
            int hour = TradeTimeUtil.getHour(new StringBuilder(String.valueOf(JYMktCenterView.serverTime)).toString());
            AppLogger appLogger = this.orderView.sessionManager;
            StringBuilder stringBuilder = new StringBuilder("\u5904\u4e8e\u975e\u5047\u671f");
            stringBuilder.append(dayOfWeek);
            AppLogger.log();
            appLogger = this.orderView.sessionManager;
            stringBuilder = new StringBuilder("\u5904\u4e8e\u975e\u5047\u671f hour");
            stringBuilder.append(hour);
            AppLogger.log();
            // The nested conditional lets dayOfWeek 2 to 6 through at any hour. dayOfWeek 1 gets
            // through only when hour is above 7, so 1 at hour 7 is stopped and 1 at hour 8
            // continues. Any other value, such as 0 or 7, is stopped.
            if (dayOfWeek != 2 ? dayOfWeek != 3 ? dayOfWeek != 4 ? dayOfWeek != 5 ? dayOfWeek != 6 ? dayOfWeek != 1 || hour <= 7 : false : false : false : false : false) {
                canSubmit = false;
                Dialog dialog = new Dialog(this.orderView,R.style.Dialog_Fullscreen);
                dialog.setContentView(R.layout.jysdk_info_confirm_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title1);
                TextView textView2 = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title2);
                textView2.setText("\u63d0\u793a\uff1a");
                textView.setText("\u975e\u4ea4\u6613\u65f6\u6bb5\uff0c\u64cd\u4f5c\u65e0\u6548\u3002\n\u9519\u8bef\u53f710113");
                Button button = (Button) dialog.findViewById(R.id.tsjc_confirm_order_dialog_btn);
                button.setText("\u597d");
                button.setOnClickListener(new NonTradingDayDismissListener2(this, dialog));
                dialog.show();
            }
        }
        if (canSubmit) {
            // Only the exact text "0000.00" stops the order here; a value such as "0.00" gets
            // past.
            if (("0000.00".equals(this.orderView.priceView.getText().toString())) || (this.orderView.priceView.getText().toString() == null)) {
                canSubmit = false;
                Dialog dialog = new Dialog(this.orderView,R.style.Dialog_Fullscreen);
                dialog.setContentView(R.layout.jysdk_tsjc_confirm_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title1);
                TextView textView2 = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title2);
                ((Button) dialog.findViewById(R.id.tsjc_confirm_order_dialog_btn)).setOnClickListener(new PriceRefreshDismissListener2(this, dialog));
                textView.setText("\u7b49\u5f85\u4ef7\u683c\u5237\u65b0");
                textView2.setText("\u63d0\u793a\uff1a");
                dialog.show();
            }
        }
        // From here on, a failure reuses this.dialog by writing into the view's dialogTitle
        // instead of building a new dialog, and canSubmit is no longer changed.
        if (canSubmit) {
            // Empty lot text or a lone "." skips all price checks and goes to the final else,
            // which shows the minLot-maxLot range message.
            if (!(("".equals(this.orderView.lotEdit.getText().toString())) || (this.orderView.lotEdit.getText().toString() == null) || (".".equals(this.orderView.lotEdit.getText().toString())))) {
                if (!(("".equals(this.orderView.priceView.getText().toString())) || (this.orderView.priceView.getText().toString() == null) || (".".equals(this.orderView.priceView.getText().toString())))) {
                    // A price above the sell price is refused. buyOrSold "0" gets the rangeValue
                    // message and "1" the spreadValue one; any other value shows nothing and does
                    // not proceed.
                    if (Double.parseDouble(this.orderView.priceView.getText().toString()) > Double.parseDouble(this.orderView.sellPriceView.getText().toString())) {
                        if (!("0".equals(this.orderView.buyOrSold))) {
                            if ("1".equals(this.orderView.buyOrSold)) {
                                this.orderView.dialogTitle.setText(new StringBuilder("\u505c\u635f\u5356\u51fa\u4ef7\u987b\u4f4e\u4e8e\u5e02\u573a\u5356\u4ef7\u81f3\u5c11").append(this.orderView.spreadValue).append("\u7f8e\u5143.\u9519\u8bef\u53f710109").toString());
                                this.dialog.show();
                            }
                        } else {
                            this.orderView.dialogTitle.setText(new StringBuilder("\u59d4\u6258\u5355\u4ef7\u683c\u8d85\u51fa\u53ef\u63a5\u53d7\u8303\u56f4\uff08\u2191\u2193").append(this.orderView.rangeValue).append("\u7f8e\u91d1\uff09\u3002\u9519\u8bef\u53f710112").toString());
                            this.dialog.show();
                        }
                    } else if (Double.parseDouble(this.orderView.priceView.getText().toString()) < Double.parseDouble(this.orderView.buyPriceView.getText().toString())) {
                        if (!("0".equals(this.orderView.buyOrSold))) {
                            if ("1".equals(this.orderView.buyOrSold)) {
                                this.orderView.dialogTitle.setText(new StringBuilder("\u59d4\u6258\u5355\u4ef7\u683c\u8d85\u51fa\u53ef\u63a5\u53d7\u8303\u56f4\uff08\u2191\u2193").append(this.orderView.rangeValue).append("\u7f8e\u91d1\uff09\u3002\u9519\u8bef\u53f710112").toString());
                                this.dialog.show();
                            }
                        } else {
                            this.orderView.dialogTitle.setText(new StringBuilder("\u505c\u635f\u4e70\u5165\u4ef7\u987b\u9ad8\u4e8e\u5e02\u573a\u4e70\u4ef7\u81f3\u5c11").append(this.orderView.spreadValue).append("\u7f8e\u5143\u3002\u9519\u8bef\u53f710108").toString());
                            this.dialog.show();
                        }
                    } else if (!(Float.parseFloat(this.orderView.lotEdit.getText().toString()) >= this.orderView.minLot && Float.parseFloat(this.orderView.lotEdit.getText().toString()) <= this.orderView.maxLot)) {
                        this.orderView.dialogTitle.setText(new StringBuilder("\u5355\u7b14\u4ea4\u6613\u7684\u6709\u6548\u624b\u6570\u8303\u56f4\u662f").append(this.orderView.minLot).append("-").append(this.orderView.maxLot).append("\u3002\u9519\u8bef\u53f710119").toString());
                        this.dialog.show();
                    } else if ((int) Math.round(Double.parseDouble(this.orderView.lotEdit.getText().toString()) * 100.0d) % ((int) (100.0f * this.orderView.lotStep)) != 0) {
                        // A lot off the step is still accepted when it equals minLot exactly; for
                        // example, lotStep 0.1 with minLot 0.05 lets 0.05 through.
                        if (Float.parseFloat(this.orderView.lotEdit.getText().toString()) == this.orderView.minLot) {
                            this.orderView.startLoading();
                        } else {
                            this.orderView.dialogTitle.setText(new StringBuilder("\u8bf7\u8f93\u5165\u6709\u6548\u624b\u6570\u3002\u6709\u6548\u624b\u6570\u4e3a").append(this.orderView.lotStep).append("\u7684\u500d\u6570\u3002\u9519\u8bef\u53f710104").toString());
                            this.dialog.show();
                        }
                    } else {
                        this.orderView.startLoading();
                    }
                } else if (!("0".equals(this.orderView.buyOrSold))) {
                    if ("1".equals(this.orderView.buyOrSold)) {
                        this.orderView.dialogTitle.setText(new StringBuilder("\u59d4\u6258\u5355\u4ef7\u683c\u8d85\u51fa\u53ef\u63a5\u53d7\u8303\u56f4\uff08\u2191\u2193").append(this.orderView.rangeValue).append("\u7f8e\u91d1\uff09\u3002\u9519\u8bef\u53f710112").toString());
                        this.dialog.show();
                    }
                } else {
                    this.orderView.dialogTitle.setText(new StringBuilder("\u505c\u635f\u4e70\u5165\u4ef7\u987b\u9ad8\u4e8e\u5e02\u573a\u4e70\u4ef7\u81f3\u5c11").append(this.orderView.spreadValue).append("\u7f8e\u5143\u3002\u9519\u8bef\u53f710108").toString());
                    this.dialog.show();
                }
            } else {
                this.orderView.dialogTitle.setText(new StringBuilder("\u5355\u7b14\u4ea4\u6613\u7684\u6709\u6548\u624b\u6570\u8303\u56f4\u662f").append(this.orderView.minLot).append("-").append(this.orderView.maxLot).append("\u3002\u9519\u8bef\u53f710119").toString());
                this.dialog.show();
            }
        }
    }
}
