/*
 * Receives user-information broadcasts for the market center screen. It copies the user status
 * into a shared static field, and copies the warning ratio too when that ratio is nonzero. It then
 * posts a message with "total" 4 to the activity's UI handler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * 用户信息
 *
 */
public class JYMktCenterView$MyReceiver extends BroadcastReceiver {

    final JYMktCenterView activity;

    public JYMktCenterView$MyReceiver(JYMktCenterView activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.logger.trace();

        Bundle b = intent.getExtras();

        short service_JYUserinfoview_code = b.getShort("service_JYUserinfoview_code");
        String currency = b.getString("currency");
        double credit = b.getDouble("credit"); // 차변
        double lockedcredit = b.getDouble("lockedcredit"); // 예약금
        byte classId = b.getByte("classid"); // 회원
        // This is a static field, so the last status received is visible to any code that reads
        // JYMktCenterView.userStatus.
        JYMktCenterView.userStatus = b.getByte("userstatus"); // 유저상태
        // A warning ratio of 0 leaves the previous TradingJY.warnRatio in place, so this broadcast
        // cannot set the ratio to 0.
        if (b.getFloat("warnratio") != 0)
            TradingJY.warnRatio = b.getFloat("warnratio");// 경고

        String classText = "会籍->" + (int) classId;
        activity.logger.trace();

        // 发送后台任务完成消息
        Message msg = activity.uiHandler.obtainMessage();
        // The handler reads the int stored under "total". The product-info receiver posts this
        // same value of 4.
        Bundle bundle = new Bundle();
        bundle.putInt("total", 4);
        msg.setData(bundle);
        activity.uiHandler.sendMessage(msg);
    }

}
