/*
 * Validates an order on click before calling showLoadingAndWait. Checks run in order: network,
 * trade-server channel, the beginTime to endTime window, then day code and hour. Each failing
 * check sets canTrade to false, which skips every later check, so a click shows at most one
 * notice. Only after all of them pass are the price, lot and range fields checked, with each
 * failure written into the shared dialog's text and that dialog shown.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

final class OrderConfirmClickListener implements View.OnClickListener {
   private final Dialog dialog;
   final JYSjjcView view;

   OrderConfirmClickListener(JYSjjcView view, Dialog dialog) {
      this.view = view;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      // canTrade starts true and only ever turns false; each later block tests it first.
      boolean canTrade = true;
      if(!NetworkUtil.isNetworkAvailable(this.view)) {
         Dialog noNetworkDialog = new Dialog(this.view, 2131361797);
         noNetworkDialog.setContentView(2130903120);
         TextView messageText = (TextView)noNetworkDialog.findViewById(2131427697);
         TextView titleText = (TextView)noNetworkDialog.findViewById(2131427696);
         messageText.setText("当前无网络，请检查网络设置");
         titleText.setText("提示：");
         ((Button)noNetworkDialog.findViewById(2131427698)).setOnClickListener(new NoNetworkDismissListener(this, noNetworkDialog));
         noNetworkDialog.show();
         canTrade = false;
      }

      try {
         // Short-circuiting on canTrade means the channel is not touched after a network failure,
         // so the catch below can only run when the network check passed.
         if(canTrade && !SocketHolder.channel.isConnected()) {
            Dialog serverDialog = new Dialog(this.view, 2131361797);
            serverDialog.setContentView(2130903120);
            TextView messageText = (TextView)serverDialog.findViewById(2131427697);
            TextView titleText = (TextView)serverDialog.findViewById(2131427696);
            messageText.setText("交易服务器连接失败!");
            titleText.setText("提示：");
            ((Button)serverDialog.findViewById(2131427698)).setOnClickListener(new ServerConnectDismissListener(this, serverDialog));
            serverDialog.show();
            canTrade = false;
         }
      } catch (Exception e) {
         // Any exception from reaching the channel, such as a null SocketHolder.channel, gets the
         // same text as a disconnected one but its own dismiss listener.
         Dialog failDialog = new Dialog(this.view, 2131361797);
         failDialog.setContentView(2130903120);
         TextView messageText = (TextView)failDialog.findViewById(2131427697);
         TextView titleText = (TextView)failDialog.findViewById(2131427696);
         messageText.setText("交易服务器连接失败!");
         titleText.setText("提示：");
         ((Button)failDialog.findViewById(2131427698)).setOnClickListener(new ServerConnectFailDismissListener(this, failDialog));
         failDialog.show();
         canTrade = false;
      }

      // Being inside the window blocks the order: with beginTime 100 and endTime 200, a serverTime
      // of 150 or 200 is refused and 201 passes on. When hasTradeTime is false, this check is
      // skipped.
      if(canTrade && JYMktCenterView.hasTradeTime && JYMktCenterView.serverTime >= JYMktCenterView.beginTime && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
         Dialog closedDialog = new Dialog(this.view, 2131361797);
         closedDialog.setContentView(2130903119);
         TextView messageText = (TextView)closedDialog.findViewById(2131427697);
         ((TextView)closedDialog.findViewById(2131427696)).setText("提示：");
         messageText.setText("非交易时段，操作无效。\n错误号10113");
         Button okButton = (Button)closedDialog.findViewById(2131427698);
         okButton.setText("好");
         okButton.setOnClickListener(new NonTradingDismissListener(this, closedDialog));
         closedDialog.show();
         canTrade = false;
      }

      if(canTrade) {
         // serverTime goes to TradeTimeUtil as its decimal string, for both the day code and the
         // hour.
         int dayCode = TradeTimeUtil.getDayOfWeek(new StringBuilder(String.valueOf(JYMktCenterView.serverTime)).toString());
         int hour = TradeTimeUtil.getHour(new StringBuilder(String.valueOf(JYMktCenterView.serverTime)).toString());
         AppLogger logger = this.view.sessionManager;
         StringBuilder logText = new StringBuilder("处于非假期");
         logText.append(dayCode);
         AppLogger.log();
         logger = this.view.sessionManager;
         logText = new StringBuilder("处于非假期 hour");
         logText.append(hour);
         AppLogger.log();
         // Orders pass only for day codes 2 to 6, or for day code 1 at hour 8 or later; day code 1
         // at hour 7, or day code 7 at any hour, is refused.
         if(dayCode != 2 && dayCode != 3 && dayCode != 4 && dayCode != 5 && dayCode != 6 && (dayCode != 1 || hour <= 7)) {
            Dialog closedDialog = new Dialog(this.view, 2131361797);
            closedDialog.setContentView(2130903119);
            TextView messageText = (TextView)closedDialog.findViewById(2131427697);
            ((TextView)closedDialog.findViewById(2131427696)).setText("提示：");
            messageText.setText("非交易时段，操作无效。\n错误号10113");
            Button okButton = (Button)closedDialog.findViewById(2131427698);
            okButton.setText("好");
            okButton.setOnClickListener(new NonTradingHoursDismissListener(this, closedDialog));
            closedDialog.show();
            canTrade = false;
         }
      }

      if(canTrade) {
         // An empty price field opens the wait-for-price notice instead of the shared dialog.
         if(!"".equals(this.view.priceText.getText().toString()) && this.view.priceText.getText().toString() != null) {
            // Empty or lone-dot lot text reports the 10119 range message, and the range-field
            // check just below gives 10105 for the same cases.
            if(!"".equals(this.view.lotInput.getText().toString()) && this.view.lotInput.getText().toString() != null && !".".equals(this.view.lotInput.getText().toString())) {
               if(!"".equals(this.view.rangeInput.getText().toString()) && this.view.rangeInput.getText().toString() != null && !".".equals(this.view.rangeInput.getText().toString())) {
                  // minLot is the lower bound and maxLot the upper bound, the same order used in
                  // the 10119 message.
                  if(Float.parseFloat(this.view.lotInput.getText().toString()) >= this.view.minLot && Float.parseFloat(this.view.lotInput.getText().toString()) <= this.view.maxLot) {
                     // The range accepts 0 to maxLotLimit inclusive; anything outside gets the
                     // 10105 message.
                     if(Float.parseFloat(this.view.rangeInput.getText().toString()) >= 0.0F && Float.parseFloat(this.view.rangeInput.getText().toString()) <= this.view.maxLotLimit) {
                        // The lot is scaled by 100 and rounded, then tested against 100 times
                        // lotStep truncated to int. With lotStep 0.1 the divisor is 10: 0.30 gives
                        // 30 and passes, while 0.25 gives 25 with remainder 5. With lotStep 0.01
                        // the divisor is 1, so every lot passes.
                        if((int)Math.round(Double.parseDouble(this.view.lotInput.getText().toString()) * 100.0D) % (int)(100.0F * this.view.lotStep) != 0) {
                           // A value off the step grid is still accepted when it equals minLot
                           // exactly.
                           if(Float.parseFloat(this.view.lotInput.getText().toString()) == this.view.minLot) {
                              this.view.showLoadingAndWait();
                           } else {
                              // The rejection text names lotStep as the required multiple, with
                              // error 10104.
                              this.view.dialogContent.setText("请输入有效手数。有效手数为" + this.view.lotStep + "的倍数。错误号10104");
                              this.dialog.show();
                           }
                        } else {
                           this.view.showLoadingAndWait();
                        }
                     } else {
                        this.view.dialogContent.setText("请输入正确可成交范围（0-" + this.view.maxLotLimit + "美元）。错误号10105");
                        this.dialog.show();
                     }
                  } else {
                     // Reached when the lot is below minLot or above maxLot, checked only after
                     // the range field is known to be non-empty.
                     this.view.dialogContent.setText("单笔交易的有效手数范围是" + this.view.minLot + "-" + this.view.maxLot + "。错误号10119");
                     this.dialog.show();
                  }
               } else {
                  this.view.dialogContent.setText("请输入正确可成交范围（0-" + this.view.maxLotLimit + "美元）。错误号10105");
                  this.dialog.show();
               }
            } else {
               this.view.dialogContent.setText("单笔交易的有效手数范围是" + this.view.minLot + "-" + this.view.maxLot + "。错误号10119");
               this.dialog.show();
            }
         } else {
            // This notice uses its own dialog and PriceRefreshDismissListener, leaving the shared
            // dialog untouched.
            Dialog waitDialog = new Dialog(this.view, 2131361797);
            waitDialog.setContentView(2130903120);
            TextView messageText = (TextView)waitDialog.findViewById(2131427697);
            TextView titleText = (TextView)waitDialog.findViewById(2131427696);
            ((Button)waitDialog.findViewById(2131427698)).setOnClickListener(new PriceRefreshDismissListener(this, waitDialog));
            messageText.setText("等待价格刷新");
            titleText.setText("提示：");
            waitDialog.show();
         }
      }

   }
}
