/*
 * When the order button is clicked, decides whether the order may go ahead by running checks in a
 * fixed order: network, trade socket, a time window from JYMktCenterView's static fields, the
 * server day and hour, then the price and lot fields on JYZddtjcView. The first failing check
 * shows a dialog, and either the isRunning flag or the nested else chain keeps every later check
 * from running, so a click shows at most one dialog. Only when every check passes does it call
 * view.showLoadingDialog(). Environment failures get freshly built dialogs, while field failures
 * reuse one shared dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.R;
import joey.present.util.NetworkUtil;
import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;

final class OrderValidationListener implements View.OnClickListener {
    final JYZddtjcView view;
    /**
     * Shared error dialog supplied by the caller; field checks set its text through
     * view.dialogMessage and then show it, instead of building a new dialog.
     */
    private final Dialog dialog;

    OrderValidationListener(JYZddtjcView dealByTakeProfitStopLossView,
            Dialog dialog) {
        view = dealByTakeProfitStopLossView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View arg0) {

        // Cleared by whichever early check fails first; each later early check tests it, so only
        // one of the network, socket, time-window and day/hour notices can appear.
        boolean isRunning = true;

        // With no network, this notice is shown and the socket check below is skipped by its
        // isRunning guard, so its catch cannot fire either.
        if (!NetworkUtil.isNetworkAvailable(view)) {
            isRunning = false;
            final Dialog customdialog = new Dialog(view,
                    R.style.CustomDialogTheme);
            customdialog.setContentView(R.layout.custom_dialog);

            TextView dialogMessage = ((TextView) customdialog
                    .findViewById(R.id.dialog_message));
            TextView dialogTitle = ((TextView) customdialog
                    .findViewById(R.id.dialog_title));
            dialogMessage.setText("当前无网络，请检查网络设置");
            dialogTitle.setText("提示：");
            Button ok = ((Button) customdialog.findViewById(R.id.btn_yes));
            // Each notice gets its own listener class, but all of them only dismiss their own
            // dialog.
            ok.setOnClickListener(new DismissDialogListenerA2(OrderValidationListener.this, customdialog));
            customdialog.show();

        }

        try {
            // Reads the static SocketHolder.channel; it is reached only with a network, and a
            // false isConnected() shows the connection-failed notice.
            if (isRunning && !SocketHolder.channel.isConnected()) {
                isRunning = false;
                final Dialog customdialog = new Dialog(view,
                        R.style.CustomDialogTheme);
                customdialog.setContentView(R.layout.custom_dialog);

                TextView dialogMessage = ((TextView) customdialog
                        .findViewById(R.id.dialog_message));
                TextView dialogTitle = ((TextView) customdialog
                        .findViewById(R.id.dialog_title));
                dialogMessage.setText("交易服务器连接失败!");
                dialogTitle.setText("提示：");
                Button ok = ((Button) customdialog.findViewById(R.id.btn_yes));
                ok.setOnClickListener(new DismissDialogListenerB2(OrderValidationListener.this, customdialog));
                customdialog.show();
            }
        } catch (Exception e) {
            // Any exception from the check above, such as a NullPointerException when
            // SocketHolder.channel is null, counts as a failed connection and shows the same
            // message with its own dismiss listener.
            isRunning = false;
            final Dialog customdialog = new Dialog(view,
                    R.style.CustomDialogTheme);
            customdialog.setContentView(R.layout.custom_dialog);

            TextView dialogMessage = ((TextView) customdialog
                    .findViewById(R.id.dialog_message));
            TextView dialogTitle = ((TextView) customdialog
                    .findViewById(R.id.dialog_title));
            dialogMessage.setText("交易服务器连接失败!");
            dialogTitle.setText("提示：");
            Button ok = ((Button) customdialog.findViewById(R.id.btn_yes));
            ok.setOnClickListener(new DismissDialogListenerC2(OrderValidationListener.this, customdialog));
            customdialog.show();
        }

        // Blocks the order when hasTradeTime is set and serverTime lies inside beginTime..endTime
        // with both ends inclusive, so a serverTime equal to endTime still counts as inside and
        // gets the 10113 notice.
        if (isRunning && JYMktCenterView.hasTradeTime
                && JYMktCenterView.serverTime >= JYMktCenterView.beginTime
                && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
            isRunning = false;
            final Dialog customdialog = new Dialog(view,
                    R.style.CustomDialogTheme);
            customdialog.setContentView(R.layout.custom_dialog_2);
            TextView dialogMessage = ((TextView) customdialog
                    .findViewById(R.id.dialog_message));
            TextView dialogTitle = ((TextView) customdialog
                    .findViewById(R.id.dialog_title));
            dialogTitle.setText("提示：");
            dialogMessage.setText("非交易时段，操作无效。\n错误号10113");
            Button ok = ((Button) customdialog.findViewById(R.id.btn_yes));
            ok.setText("好");
            ok.setOnClickListener(new DismissDialogListenerD2(OrderValidationListener.this, customdialog));
            customdialog.show();
        }

        if (isRunning) {
            // serverTime is passed as its decimal string to TradeTimeUtil, which supplies the day
            // number and hour tested below.
            int dayOfWeek = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime
                    + "");
            int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime
                    + "");

            String dayLog = "处于非假期"
                    + dayOfWeek;
            view.session.log();

            String hourLog = "处于非假期 hour" + hour;
            view.session.log();

            // Rejects any day number outside 2..6, except day 1 once the hour is above 7: day 1 at
            // hour 7 is blocked, day 1 at hour 8 passes, day 7 is blocked at every hour, and days
            // 2..6 always pass.
            if ((dayOfWeek != 2) && (dayOfWeek != 3) && (dayOfWeek != 4)
                    && (dayOfWeek != 5) && (dayOfWeek != 6)
                    && ((dayOfWeek != 1) || ((dayOfWeek == 1) && (hour <= 7)))) {
                isRunning = false;
                final Dialog customdialog = new Dialog(view,
                        R.style.CustomDialogTheme);
                customdialog.setContentView(R.layout.custom_dialog_2);
                TextView dialogMessage = ((TextView) customdialog
                        .findViewById(R.id.dialog_message));
                TextView dialogTitle = ((TextView) customdialog
                        .findViewById(R.id.dialog_title));
                dialogTitle.setText("提示：");
                dialogMessage.setText("非交易时段，操作无效。\n错误号10113");
                Button ok = ((Button) customdialog.findViewById(R.id.btn_yes));
                ok.setText("好");
                ok.setOnClickListener(new DismissDialogListenerE2(OrderValidationListener.this,customdialog));
                customdialog.show();
            }
        }

        if (isRunning) {
            // Price text of "0000.00" is taken as no quote yet, so a wait-for-price notice is
            // shown and nothing else is checked.
            if (("0000.00").equals(view.xjPriceView.getText()
                    .toString())
                    || view.xjPriceView.getText().toString() == null) {
                final Dialog customdialog = new Dialog(view,
                        R.style.CustomDialogTheme);
                customdialog.setContentView(R.layout.custom_dialog);
                TextView dialogMessage = ((TextView) customdialog
                        .findViewById(R.id.dialog_message));
                TextView dialogTitle = ((TextView) customdialog
                        .findViewById(R.id.dialog_title));
                Button ok = ((Button) customdialog.findViewById(R.id.btn_yes));
                ok.setOnClickListener(new DismissDialogListenerF2(OrderValidationListener.this, customdialog));
                dialogMessage.setText("等待价格刷新");
                dialogTitle.setText("提示：");
                customdialog.show();
            } else {
                // An empty or lone "." lot shows the 10119 range message; checking these first
                // keeps Float.parseFloat below from receiving them.
                if (("").equals(view.lotEdit.getText().toString())
                        || view.lotEdit.getText().toString() == null
                        || (".").equals(view.lotEdit.getText().toString().toString())) {
                    view.dialogMessage
                    .setText("单笔交易的有效手数范围是"
                            + view.maxStep
                            + "-"
                            + view.maxLot
                            + "。错误号10119");
                    dialog.show();
                } else {
                    // Empty or "." xjPriceView: buyOrSell "0" gets the 10112 range message and "1"
                    // gets 10107; any other buyOrSell value here and in the branches below shows
                    // nothing and stops the order.
                    if (("").equals(view.xjPriceView.getText()
                            .toString())
                            || view.xjPriceView.getText().toString() == null
                            || (".").equals(view.xjPriceView.getText().toString())) {
                        if (("0").equals(view.buyOrSell)) {
                            view.dialogMessage
                            .setText("委托单价格超出可接受范围（↑↓"
                                    + view.rangeValue
                                    + "美金）。错误号10112");
                            dialog.show();
                        } else {
                            if (("1").equals(view.buyOrSell)) {
                                view.dialogMessage
                                .setText("限价卖出价须高于市场卖价至少"
                                        + view.spreadXj
                                        + "美元。错误号10107");
                                dialog.show();
                            }
                        }
                    } else {
                        // Same guard for tsPriceEdit, where "0" gets 10108 and "1" gets 10112,
                        // keeping Double.parseDouble below from seeing empty text.
                        if (("").equals(view.tsPriceEdit.getText().toString())
                                || view.tsPriceEdit.getText().toString() == null
                                || (".").equals(view.tsPriceEdit.getText().toString())) {
                            if (("0").equals(view.buyOrSell)) {
                                view.dialogMessage
                                .setText("停损买入价须高于市场买价至少"
                                        + view.spreadTs
                                        + "美元。错误号10108");
                                dialog.show();
                            } else {
                                if (("1").equals(view.buyOrSell)) {
                                    view.dialogMessage
                                    .setText("委托单价格超出可接受范围（↑↓"
                                            + view.rangeValue
                                            + "美金）。错误号10112");
                                    dialog.show();
                                }
                            }
                        } else {
                            // If xjPriceView is above priceLabelB, "0" gets 10106 and "1" gets
                            // 10112. Each later comparison is reached only when earlier ones
                            // passed, so at the lot checks xjPriceView lies within [priceLabelA,
                            // priceLabelB] and tsPriceEdit within [priceLabelC, priceLabelD].
                            if (Double.parseDouble(view.xjPriceView
                                    .getText().toString()) > Double.parseDouble(view.priceLabelB.getText()
                                            .toString())) {
                                if (("0").equals(view.buyOrSell)) {
                                    view.dialogMessage
                                    .setText("限价买入价须低于市场买价至少"
                                            + view.spreadXj
                                            + "美元。错误号10106");
                                    dialog.show();
                                } else {
                                    if (("1").equals(view.buyOrSell)) {
                                        view.dialogMessage
                                        .setText("委托单价格超出可接受范围（↑↓"
                                                + view.rangeValue
                                                + "美金）。错误号10112");
                                        dialog.show();
                                    }
                                }
                            } else {
                                // If xjPriceView is below priceLabelA, "0" gets 10112 and "1" gets
                                // 10107.
                                if (Double.parseDouble(view.xjPriceView
                                        .getText().toString()) < Double.parseDouble(view.priceLabelA
                                                .getText().toString())) {
                                    if (("0").equals(view.buyOrSell)) {
                                        view.dialogMessage
                                        .setText("委托单价格超出可接受范围（↑↓"
                                                + view.rangeValue
                                                + "美金）。错误号10112");
                                        dialog.show();
                                    } else {
                                        if (("1").equals(view.buyOrSell)) {
                                            view.dialogMessage
                                            .setText("限价卖出价须高于市场卖价至少"
                                                    + view.spreadXj
                                                    + "美元。错误号10107");
                                            dialog.show();
                                        }
                                    }
                                } else {
                                    // If tsPriceEdit is above priceLabelD, "0" gets 10112 and "1"
                                    // gets 10109.
                                    if (Double.parseDouble(view.tsPriceEdit
                                            .getText().toString()) > Double.parseDouble(view.priceLabelD
                                                    .getText().toString())) {
                                        if (("0").equals(view.buyOrSell)) {
                                            view.dialogMessage
                                            .setText("委托单价格超出可接受范围（↑↓"
                                                    + view.rangeValue
                                                    + "美金）。错误号10112");
                                            dialog.show();
                                        } else {
                                            if (("1").equals(view.buyOrSell)) {
                                                view.dialogMessage
                                                .setText("停损卖出价须低于市场卖价至少"
                                                        + view.spreadTs
                                                        + "美元。错误号10109");
                                                dialog.show();
                                            }
                                        }
                                    } else {
                                        // If tsPriceEdit is below priceLabelC, "0" gets 10108 and
                                        // "1" gets 10112; because all four comparisons are strict,
                                        // a price equal to its label passes.
                                        if (Double.parseDouble(view.tsPriceEdit
                                                .getText().toString()) < Double.parseDouble(view.priceLabelC
                                                        .getText().toString())) {
                                            if (("0").equals(view.buyOrSell)) {
                                                view.dialogMessage
                                                .setText("停损买入价须高于市场买价至少"
                                                        + view.spreadTs
                                                        + "美元。错误号10108");
                                                dialog.show();
                                            } else {
                                                if (("1").equals(view.buyOrSell)) {
                                                    view.dialogMessage
                                                    .setText("委托单价格超出可接受范围（↑↓"
                                                            + view.rangeValue
                                                            + "美金）。错误号10112");
                                                    dialog.show();
                                                }
                                            }
                                        } else {
                                            // The lot must lie in [maxStep, maxLot] with both ends
                                            // inclusive; for example, with maxStep 0.01 and maxLot
                                            // 50, "50" passes and "50.5" shows 10119.
                                            if (!(Float.parseFloat(view.lotEdit
                                                    .getText().toString()) >= view.maxStep
                                                    && Float.parseFloat(view.lotEdit
                                                            .getText().toString()) <= view.maxLot)) {
                                                view.dialogMessage
                                                .setText("单笔交易的有效手数范围是"
                                                        + view.maxStep
                                                        + "-"
                                                        + view.maxLot
                                                        + "。错误号10119");
                                                dialog.show();
                                            } else {

                                                // Scales to hundredths so the modulo works on ints:
                                                // lot "0.15" with minLot 0.1 gives 15 % 10 = 5, not
                                                // a multiple, while "0.30" gives 30 % 10 = 0 and
                                                // goes straight to showLoadingDialog. Math.round
                                                // keeps 0.29, whose product is 28.999..., at 29
                                                // rather than 28.
                                                if ((int) Math
                                                        .round(Double.parseDouble(view.lotEdit
                                                                .getText()
                                                                .toString()) * 100)
                                                                % (int) (view.minLot * 100) != 0) {
                                                    // A lot that is not a multiple is still accepted
                                                    // when it equals maxStep exactly, so the smallest
                                                    // allowed lot need not fit the minLot grid.
                                                    if (Float.parseFloat(view.lotEdit
                                                            .getText().toString()) == view.maxStep) {
                                                        view.showLoadingDialog();
                                                    } else {
                                                        view.dialogMessage
                                                        .setText("请输入有效手数。有效手数为"
                                                                + view.minLot
                                                                + "的倍数。错误号10104");
                                                        dialog.show();
                                                    }
                                                } else {
                                                    // Every check passed; this and the maxStep case
                                                    // above are the only paths that reach
                                                    // showLoadingDialog.
                                                    view.showLoadingDialog();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
