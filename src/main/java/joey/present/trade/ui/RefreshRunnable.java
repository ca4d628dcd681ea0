/*
 * Runs the view's order profit computation and then its totals update, the same pair the handler
 * runs for its refresh messages.
 */
package joey.present.trade.ui;

/**
 * 数据刷新Runnable
 */
final class RefreshRunnable implements Runnable {
    RefreshRunnable(JYUserinfoview userinfoView) {
        this.userinfoView = userinfoView;
    }
    
    final JYUserinfoview userinfoView;

    @Override
    public final void run() {
        userinfoView.computeOrderProfit(); // 计算订单收益
        userinfoView.updateTotals(); // 更新汇总数据
    }
}
