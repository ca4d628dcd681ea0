/*
 * Dispatches messages posted to the account view by their integer "total" entry, on the looper of
 * the thread that created it. Code 1 starts the keep-alive thread and shows the user info, 99
 * refreshes TradeTimeUtil and 999 sends request 4107. Codes 100, 4, 44 and 777 recompute profit
 * and totals and redraw the order list. Code 11 adds the stored per-order profits into the account
 * figures. The checks are separate ifs, but a message carries one code, so one branch runs.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import joey.present.jy.util.TradeTimeUtil;

/**
 * 消息处理Handler
 */
final class UserinfoHandler extends Handler {
    UserinfoHandler(JYUserinfoview userinfoView) {
        super();
        this.userinfoView = userinfoView;
    }

    final JYUserinfoview userinfoView;

    @Override
    public final void handleMessage(Message message) {
        // A message without a "total" entry reads as 0 and matches no branch.
        int msgType = message.getData().getInt("total");
        
        if (msgType == 1) {
            userinfoView.worker = new KeepAliveThread(userinfoView); // 创建心跳线程
            userinfoView.worker.start(); // 启动心跳线程
            JYUserinfoview.showUserInfo(userinfoView); // 账户数据已加载回调
        }
        
        if (msgType == 99) {
            try {
                TradeTimeUtil.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (msgType == 999) {
            try {
                userinfoView.sendRequest4107();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        if (msgType == 100) {
            JYUserinfoview.showUserInfo(userinfoView); // 账户数据已加载回调
            userinfoView.computeOrderProfit(); // 计算持仓盈亏
            userinfoView.updateTotals(); // 更新总计数据
            // The adapter is fetched from the list view only while the list is not flinging, and
            // once cached it is reused.
            if (userinfoView.orderAdapter == null && !userinfoView.started) {
                userinfoView.orderAdapter = (OrderListAdapter) userinfoView.orderListView.getAdapter();
            }
            userinfoView.orderAdapter.notifyDataSetChanged(); // 刷新列表
        }
        
        if (msgType == 4) {
            userinfoView.computeOrderProfit(); // 计算持仓盈亏
            userinfoView.updateTotals(); // 更新总计数据
            if (userinfoView.orderAdapter == null && !userinfoView.started) {
                userinfoView.orderAdapter = (OrderListAdapter) userinfoView.orderListView.getAdapter();
            }
            userinfoView.orderAdapter.notifyDataSetChanged(); // 刷新列表
        }
        
        if (msgType == 44) {
            userinfoView.logger.log();
            userinfoView.computeOrderProfit(); // 计算持仓盈亏
            userinfoView.updateTotals(); // 更新总计数据
            if (userinfoView.orderAdapter == null && !userinfoView.started) {
                userinfoView.orderAdapter = (OrderListAdapter) userinfoView.orderListView.getAdapter();
            }
            userinfoView.orderAdapter.notifyDataSetChanged(); // 刷新列表
        }
        
        // 不考虑滚动状态,直接取列表的适配器
        if (msgType == 777) {
            userinfoView.logger.log();
            userinfoView.computeOrderProfit(); // 计算持仓盈亏
            userinfoView.updateTotals(); // 更新总计数据
            if (userinfoView.orderAdapter == null) {
                userinfoView.orderAdapter = (OrderListAdapter) userinfoView.orderListView.getAdapter();
            }
            userinfoView.orderAdapter.notifyDataSetChanged(); // 刷新列表
        }
        
        // 汇总各子单盈亏并更新界面
        if (msgType == 11) {
            // A null orderList counts as zero rows. orderMap is keyed by the row index as a
            // string, "0" up to the count minus one, and null or empty entries are skipped.
            int orderCount = userinfoView.orderList == null ? 0 : userinfoView.orderList.size();
            for (int idx = 0; idx < orderCount; ++idx) {
                String idxKey = String.valueOf(idx);
                if (userinfoView.orderMap.get(idxKey) == null) continue;
                if ("".equals(userinfoView.orderMap.get(idxKey))) continue;
                // For example, the entries "12.5" and "-2.5" add 10.0 to pendingProfit.
                userinfoView.pendingProfit += Double.parseDouble((String) userinfoView.orderMap.get(idxKey));
            }
            userinfoView.totalProfitView.setText(String.valueOf(userinfoView.moneyFormat.format(userinfoView.pendingProfit)));
            // Total is credit plus summed profit, and balance subtracts the locked amount shown in
            // lockedView. For example, credit 1000, profit 10 and locked 200 give a total of 1010
            // and a balance of 810.
            double totalMoney = userinfoView.credit + userinfoView.pendingProfit;
            userinfoView.totalView.setText(String.valueOf(userinfoView.moneyFormat.format(totalMoney)));
            double balance = totalMoney - Double.parseDouble(userinfoView.lockedView.getText().toString());
            userinfoView.balanceView.setText(String.valueOf(userinfoView.moneyFormat.format(balance)));
            // A locked amount of zero or less clears the ratio text and avoids dividing by zero.
            // Otherwise the ratio is total × 100 / locked, e.g. 1010 × 100 / 200 = 505.
            if (Double.parseDouble(userinfoView.lockedView.getText().toString()) <= 0.0) {
                userinfoView.ratioView.setText("");
            } else {
                double marginLevel = totalMoney * 100.0 / Double.parseDouble(userinfoView.lockedView.getText().toString());
                userinfoView.ratioView.setText(userinfoView.moneyFormat.format(marginLevel));
            }
            // Resetting the sum and the map means the next code-11 message adds only values stored
            // after this one.
            userinfoView.pendingProfit = 0.0;
            userinfoView.orderMap.clear();
        }
    }
}
