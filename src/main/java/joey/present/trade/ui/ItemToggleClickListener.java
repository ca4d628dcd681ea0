/*
 * Expands or collapses a sub-order row when it is tapped. Each row in the view's orderList is a
 * map whose "detflag" entry is switched between "0" and "1". A message with "total" 4 then asks
 * the view's handler to recompute the totals and redraw the list.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 子单展开/收起点击监听器
 */
final class ItemToggleClickListener implements AdapterView.OnItemClickListener {
    ItemToggleClickListener(JYUserinfoview userinfoView) {
        this.userinfoView = userinfoView;
    }
    
    final JYUserinfoview userinfoView;

    @Override
    public final void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        // A tap at or beyond the list size, e.g. position 5 with 5 rows, is ignored and sends no
        // message.
        if (userinfoView.orderList.size() > position) {
            Map<String, Object> item = (Map<String, Object>) userinfoView.orderList.get(position);
            // Any value other than "0", including a missing flag, is treated as expanded and
            // becomes "0".
            if ("0".equals(item.get("detflag"))) { // 检查当前状态
                ((Map) userinfoView.orderList.get(position)).put("detflag", "1"); // 展开
            } else {
                ((Map) userinfoView.orderList.get(position)).put("detflag", "0"); // 收起
                userinfoView.orderListView.getLastVisiblePosition();
            }
            Message message = userinfoView.handler.obtainMessage(); // 创建消息
            Bundle bundle = new Bundle(); // 创建Bundle
            bundle.putInt("total", 4); // 消息类型
            message.setData(bundle); // 设置数据
            userinfoView.handler.sendMessage(message); // 发送消息刷新列表
        }
    }
}
