/*
 * On click, runs checks in order: network availability, socket connection, a server-time window
 * and a day/hour rule. The first failing check shows one tip dialog and skips the rest. If all
 * pass, the screen is hidden behind a non-cancelable waiting dialog, a refreshTask is scheduled 60
 * seconds out, and a ClosePositionThread or OpenPositionThread issues the cancel calls.
 * JYWTOK.isActive, set here, is read by WtokPollTask and cleared by WtokMessageHandler.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

final class TradeCheckListener
        implements android.view.View.OnClickListener {
    TradeCheckListener(JYWTOK jywtok) {
        activity = jywtok;
    }

    public final void onClick(View view) {
        // flag stays true only while every earlier check has passed; each failure clears it, so at
        // most one dialog is shown per click.
        boolean flag = true;
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            Dialog dialog = new Dialog(activity, 0x7f0a0005);
            dialog.setContentView(0x7f030050);
            TextView messageView = (TextView) dialog.findViewById(0x7f0b0171);
            TextView titleView = (TextView) dialog.findViewById(0x7f0b0170);
            messageView.setText("\u5F53\u524D\u65E0\u7F51\u7EDC\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
            titleView.setText("\u63D0\u793A\uff1A");
            ((Button) dialog.findViewById(0x7f0b0172))
                    .setOnClickListener(new NetworkErrorDismissListener2(this, dialog));
            dialog.show();
            flag = false;
        }
        try {
            // Guarded by flag, so channel is only touched after the network check passed; a null
            // channel or any throw lands in the catch below.
            if (flag && !SocketHolder.channel.isConnected()) {
                Dialog dialog = new Dialog(activity, 0x7f0a0005);
                dialog.setContentView(0x7f030050);
                TextView messageView = (TextView) dialog.findViewById(0x7f0b0171);
                TextView titleView = (TextView) dialog.findViewById(0x7f0b0170);
                messageView.setText("\u4EA4\u6613\u670D\u52A1\u5668\u8FDE\u63A5\u5931\u8D25!");
                titleView.setText("\u63D0\u793A\uff1A");
                ((Button) dialog.findViewById(0x7f0b0172))
                        .setOnClickListener(new ConnectErrorDismissListener3(this, dialog));
                dialog.show();
                flag = false;
            }
        } catch (Exception exception) {
            Dialog dialog = new Dialog(activity, 0x7f0a0005);
            dialog.setContentView(0x7f030050);
            TextView messageView = (TextView) dialog.findViewById(0x7f0b0171);
            TextView titleView = (TextView) dialog.findViewById(0x7f0b0170);
            messageView.setText("\u4EA4\u6613\u670D\u52A1\u5668\u8FDE\u63A5\u5931\u8D25!");
            titleView.setText("\u63D0\u793A\uff1A");
            ((Button) dialog.findViewById(0x7f0b0172))
                    .setOnClickListener(new ConnectExceptionDismissListener2(this, dialog));
            dialog.show();
            flag = false;
        }
        // Blocks the order when hasTradeTime is set and serverTime lies in the inclusive range
        // beginTime to endTime.
        if (flag && JYMktCenterView.hasTradeTime
                && JYMktCenterView.serverTime >= JYMktCenterView.beginTime
                && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
            Dialog dialog = new Dialog(activity, 0x7f0a0005);
            dialog.setContentView(0x7f03004f);
            TextView messageView = (TextView) dialog.findViewById(0x7f0b0171);
            TextView titleView = (TextView) dialog.findViewById(0x7f0b0170);
            titleView.setText("\u63D0\u793A\uff1A");
            messageView.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uFF0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
            Button okButton = (Button) dialog.findViewById(0x7f0b0172);
            okButton.setText("\u597D");
            okButton.setOnClickListener(new TradeHoursDismissListener2(this, dialog));
            dialog.show();
            flag = false;
        }
        if (flag) {
            // serverTime is passed to TradeTimeUtil as its decimal string for both the day-of-week
            // and hour lookups.
            int i = TradeTimeUtil.getDayOfWeek((new StringBuilder(
                    String.valueOf(JYMktCenterView.serverTime))).toString());
            int j = TradeTimeUtil.getHour((new StringBuilder(
                    String.valueOf(JYMktCenterView.serverTime))).toString());
            AppLogger.log();
            AppLogger.log();
            // Passes on days 2 to 6, and on day 1 only when the hour is above 7; for example, day
            // 1 at hour 7 or day 7 at any hour shows the dialog.
            if (i != 2 && i != 3 && i != 4 && i != 5 && i != 6
                    && (i != 1 || j <= 7)) {
                Dialog dialog = new Dialog(activity, 0x7f0a0005);
                dialog.setContentView(0x7f03004f);
                TextView messageView = (TextView) dialog.findViewById(0x7f0b0171);
                TextView titleView = (TextView) dialog.findViewById(0x7f0b0170);
                titleView.setText("\u63D0\u793A\uff1A");
                messageView.setText("\u975E\u4EA4\u6613\u65F6\u6BB5\uFF0C\u64CD\u4F5C\u65E0\u6548\u3002\n\u9519\u8BEF\u53F710113");
                Button okButton = (Button) dialog.findViewById(0x7f0b0172);
                okButton.setText("\u597D");
                okButton.setOnClickListener(new TradeHoursRetryDismissListener(this, dialog));
                dialog.show();
                flag = false;
            }
        }
        if (flag) {
            // 8 is View.GONE, so the form and back button are removed from layout while the
            // waiting dialog is up.
            activity.rootLayout.setVisibility(8);
            activity.backButton.setVisibility(8);
            activity.orderInfo = WaitingDialog.create(activity);
            activity.orderInfo.show();
            // Not cancelable, so Back cannot close it; code must dismiss it, as WtokMessageHandler
            // does on "total" 5.
            activity.orderInfo.setCancelable(false);
            JYWTOK.isActive = true;
            // refreshTask runs 60000 ms later unless WtokMessageHandler removes it first on a
            // "total" 5 message.
            activity.handler.postDelayed(activity.refreshTask, 60000L);
            // A non-empty otherId selects the two-cancel ClosePositionThread; null or empty
            // selects OpenPositionThread, which cancels only orderId.
            if (activity.otherId != null && !"".equals(activity.otherId)) {
                AppLogger.log();
                (new ClosePositionThread(this)).start();
            } else {
                (new OpenPositionThread(this)).start();
            }
        }
    }

    final JYWTOK activity;
}
