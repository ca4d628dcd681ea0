/*
 * Handles a tap on one pending-order row: it runs a chain of gate checks and, if all pass, opens
 * an edit screen for that order. The checks go in a fixed order: network, trading-server socket, a
 * server-time window, a weekday/hour rule, then a per-product window for mode "0" or "1". They
 * share one alert dialog and a canProceed flag, so later stages are skipped once one fails. After
 * the checks, the order at position in the static JYwtmxview.pendingOrders list decides the
 * destination. Orders with validflag "1" or "2" are paired with a linked order and passed in a
 * Bundle to JjwtkcView_xg, and any other flag goes to owner.openOrderEditor. Market state comes
 * from static fields of JYMktCenterView and current prices from the owner activity.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;

import joey.present.R;
import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.util.NetworkUtil;

/***********
 * 撤单(详情)和挂改单(止损止盈)
 *
 */
public final class OrderDetailClickListener implements View.OnClickListener {
    /**
     * Activity hosting the order list. It is the Context for the alert dialog and for
     * startActivity, and it supplies userName, the four current-price strings, the logger and
     * openOrderEditor.
     */
    final JYwtmxview owner;

    /**
     * Index into the static JYwtmxview.pendingOrders list. Every order field read in onClick comes
     * from the entry at this index, so the list must still hold that entry when the click arrives.
     */
    private int position;
    /**
     * Only "0" and "1" trigger the per-product window checks in onClick; any other value skips
     * them.
     */
    private String mode;// 0 落地金, 1 落地银

    OrderDetailClickListener(JYwtmxview ywtmxview, int position, String mode) {
        owner = ywtmxview;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // One dialog is built per click and shared by every failure path below. Its close button
        // gets a DismissDialogClickListener, so the user can close whichever message was set.
        final Dialog exitConfirmDialog = new Dialog(owner, R.style.Dialog_Fullscreen);
        exitConfirmDialog.setContentView(R.layout.xianshi_dialog);
        TextView exitConfirmTitle = (TextView) exitConfirmDialog.findViewById(R.id.diag_title);
        TextView exitConfirmMessage = (TextView) exitConfirmDialog.findViewById(R.id.diag_msg);
        Button exitConfirmCloseButton = (Button) exitConfirmDialog.findViewById(R.id.dialog_buchanged);
        exitConfirmCloseButton.setOnClickListener(new DismissDialogClickListener(this, exitConfirmDialog));
        // Gate flag for the stages below. Each stage runs only while it is still true, so once a
        // check fails the later stages are skipped.
        boolean canProceed = true;

        // // 检测网络
        if (!NetworkUtil.isNetworkAvailable(owner)) {
            canProceed = false;
            exitConfirmTitle.setText("当前无网络，请检查网络设置");
            exitConfirmMessage.setText("提示：");
            exitConfirmDialog.show();
        }

        // 判断是否连接交易服务器
        try {
            // isConnected is called only when the network check passed. Any exception while
            // reading the socket is handled exactly like a disconnected channel; for example, a
            // null SocketHolder.channel throws a NullPointerException, which lands in the catch
            // below.
            if (canProceed && !SocketHolder.channel.isConnected()) {
                canProceed = false;
                exitConfirmTitle.setText("交易服务器连接失败!");
                exitConfirmMessage.setText("提示：");
                exitConfirmDialog.show();
            }
        } catch (Exception e) {
            canProceed = false;
            exitConfirmTitle.setText("交易服务器连接失败!");
            exitConfirmMessage.setText("提示：");
            exitConfirmDialog.show();
        }

        // // 检测交易时间
        if (canProceed) {
            // The window test runs only when hasTradeTime is set. A serverTime inside the
            // inclusive range beginTime..endTime blocks the action, while a value outside it lets
            // the checks continue.
            if (JYMktCenterView.hasTradeTime) {
                if (JYMktCenterView.serverTime >= JYMktCenterView.beginTime
                        && JYMktCenterView.serverTime <= JYMktCenterView.endTime) {
                    exitConfirmMessage.setText("提示：");
                    exitConfirmTitle.setText("非交易时段，操作无效。\n错误号10113");
                    exitConfirmCloseButton.setText("好");
                    exitConfirmDialog.show();
                    canProceed = false;
                }
            }
        }

        if (canProceed) {
            // serverTime is passed as its decimal string. The weekday and hour returned by
            // TradeTimeUtil drive the day rule below.
            int weekDay = TradeTimeUtil.getDayOfWeek(JYMktCenterView.serverTime + "");
            int hour = TradeTimeUtil.getHour(JYMktCenterView.serverTime + "");
            String weekDayLog = "处于非假期" + weekDay;
            owner.logger.note();
            String hourLog = "处于非假期 hour" + hour;
            owner.logger.note();

            // Proceeds for weekDay values 2 through 6, or for weekDay 1 once hour is above 7. For
            // example, weekDay 1 at hour 7 is blocked and at hour 8 passes; every other weekDay
            // value is blocked.
            if (!(weekDay == 2 || weekDay == 3 || weekDay == 4 || weekDay == 5 || weekDay == 6 || (weekDay == 1 && hour > 7))) {
                // // 提示是非交易时间
                exitConfirmMessage.setText("提示：");
                exitConfirmTitle.setText("非交易时段，操作无效。\n错误号10113");
                exitConfirmCloseButton.setText("好");
                exitConfirmDialog.show();
                canProceed = false;
            }
        }

        // // 检测是否为落地金或落地银交易时段
        if (canProceed) {
            // Mode "0" has two checks, and both run even if the first fails. A zero lastSellIndex
            // blocks the action. Separately, when loginRetryCount, pendingRequestCount and
            // serverTime are all positive, a serverTime outside
            // loginRetryCount..pendingRequestCount also blocks: with bounds 900 and 1500,
            // serverTime 1600 is blocked and 1200 passes.
            if ("0".equals(mode)) {
                String serverTimeLog = "server_time " + JYMktCenterView.serverTime;
                owner.logger.note();
                String beginTimeLog = "ksp_begintime_ldj " + JYMktCenterView.loginRetryCount;
                owner.logger.note();
                String endTimeLog = "ksp_endtime_ldj " + JYMktCenterView.pendingRequestCount;
                owner.logger.note();

                if (JYMktCenterView.lastSellIndex == 0) {
                    owner.logger.note();
                    // // 提示是非交易时间
                    exitConfirmMessage.setText("提示：");
                    exitConfirmTitle.setText("非交易时段，操作无效。\n错误号10113");
                    exitConfirmCloseButton.setText("好");
                    exitConfirmDialog.show();
                    canProceed = false;
                }

                // The window applies only when all three values are positive, so a zero bound
                // turns this check off.
                if (JYMktCenterView.loginRetryCount > 0 && JYMktCenterView.pendingRequestCount > 0
                        && JYMktCenterView.serverTime > 0) {
                    if (JYMktCenterView.serverTime < JYMktCenterView.loginRetryCount
                            || JYMktCenterView.serverTime > JYMktCenterView.pendingRequestCount) {
                        owner.logger.note();
                        // // 提示是非交易时间
                        exitConfirmMessage.setText("提示：");
                        exitConfirmTitle.setText("非交易时段，操作无效。\n错误号10113");
                        exitConfirmCloseButton.setText("好");
                        exitConfirmDialog.show();
                        canProceed = false;
                    }
                }

            } else if ("1".equals(mode)) {
                // Mode "1" mirrors mode "0", using lastBuyIndex for the zero check and
                // reconnectCount..pendingOrderCount as the window. Here the two bounds need only
                // be non-zero rather than positive, while serverTime must still be positive.
                String serverTimeLog = "server_time " + JYMktCenterView.serverTime;
                owner.logger.note();
                String beginTimeLog = "ksp_begintime_ldy " + JYMktCenterView.reconnectCount;
                owner.logger.note();
                String endTimeLog = "ksp_endtime_ldy " + JYMktCenterView.pendingOrderCount;
                owner.logger.note();

                if (JYMktCenterView.lastBuyIndex == 0) {
                    // // 提示是非交易时间
                    exitConfirmMessage.setText("提示：");
                    exitConfirmTitle.setText("非交易时段，操作无效。\n错误号10113");
                    exitConfirmCloseButton.setText("好");
                    exitConfirmDialog.show();
                    canProceed = false;
                }

                if (JYMktCenterView.reconnectCount != 0 && JYMktCenterView.pendingOrderCount != 0
                        && JYMktCenterView.serverTime > 0) {
                    if (JYMktCenterView.serverTime < JYMktCenterView.reconnectCount
                            || JYMktCenterView.serverTime > JYMktCenterView.pendingOrderCount) {
                        // // 提示是非交易时间
                        owner.logger.note();
                        exitConfirmMessage.setText("提示：");
                        exitConfirmTitle.setText("非交易时段，操作无效。\n错误号10113");
                        exitConfirmCloseButton.setText("好");
                        exitConfirmDialog.show();
                        canProceed = false;
                    }
                }
            }

        }

        if (canProceed) {
            // Orders with validflag "1" or "2" go to JjwtkcView_xg with a Bundle describing this
            // order and, when one is found, its linked order. Every other flag hands the index to
            // owner.openOrderEditor instead.
            if ("1".equals(JYwtmxview.pendingOrders.get(position).get("validflag").toString())
                    || "2".equals(JYwtmxview.pendingOrders.get(position).get("validflag").toString())) {

                // Base bundle for the selected order. pricecode and pricename both take prdid,
                // buyorsold takes tradedir and cwfx takes positiondir. The four NowPrice_* keys
                // carry the owner's current prices. The branches below may overwrite several of
                // these keys.
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("username", owner.userName);
                bundle.putString("pricecode", JYwtmxview.pendingOrders.get(position).get("prdid").toString());
                bundle.putString("buyorsold", JYwtmxview.pendingOrders.get(position).get("tradedir") + "");
                bundle.putString("pricename", JYwtmxview.pendingOrders.get(position).get("prdid") + "");

                bundle.putString("cwfx", JYwtmxview.pendingOrders.get(position).get("positiondir").toString());
                bundle.putString("lot", JYwtmxview.pendingOrders.get(position).get("lot") + "");
                bundle.putString("validtype", JYwtmxview.pendingOrders.get(position).get("validtype") + "");
                bundle.putString("validflag", JYwtmxview.pendingOrders.get(position).get("validflag") + "");

                bundle.putString("dingdanhao", (String) JYwtmxview.pendingOrders.get(position).get("oid"));
                bundle.putString("NowPrice_LDJ_Buy", owner.ldjBuyerPrice2);
                bundle.putString("NowPrice_LDJ_Sell", owner.ldjSellPrice2);
                bundle.putString("NowPrice_LDY_Buy", owner.ldyBuyerPrice2);
                bundle.putString("NowPrice_LDY_Sell", owner.ldySellPrice2);

                // Flag "1" scans the whole list for entries whose roid equals this order's oid,
                // comparing trimmed strings. A match swaps roles: xianjia and tingsun come from
                // the matched entry, the _pc keys come from this order, dingdanhao becomes the
                // matched oid and buyorsold is flipped. Puts overwrite, so the last match wins.
                if ("1".equals(JYwtmxview.pendingOrders.get(position).get("validflag").toString())) {

                    if (JYwtmxview.pendingOrders.size() > 0) {
                        for (Map<String, Object> map : JYwtmxview.pendingOrders) {

                            if (JYwtmxview.pendingOrders.get(position).get("oid").toString().trim()
                                    .equals(map.get("roid").toString().trim())) {
                                String limitPrice = map.get("limitprice").toString();
                                String stopPrice = map.get("doneprice").toString();
                                bundle.putString("xianjia", limitPrice);
                                bundle.putString("tingsun", stopPrice);
                                bundle.putString("xianjia_pc", JYwtmxview.pendingOrders.get(position).get("limitprice")
                                        .toString());
                                bundle.putString("tingsun_pc", JYwtmxview.pendingOrders.get(position).get("doneprice")
                                        .toString());

                                // Flips the selected order's direction: tradedir 0 gives "1", and
                                // any other value gives "0". A null tradedir concatenates to
                                // "null", which also yields "0".
                                bundle.putString("buyorsold", ("0".equals(JYwtmxview.pendingOrders.get(position)
                                        .get("tradedir") + "") ? "1" : "0"));
                                bundle.putString("dingdanhao", map.get("oid").toString() + "");
                                bundle.putString("dingdanhao_pc", (String) JYwtmxview.pendingOrders.get(position).get("oid"));
                                bundle.putString("NowPrice_LDJ_Buy", owner.ldjBuyerPrice2);
                                bundle.putString("NowPrice_LDJ_Sell", owner.ldjSellPrice2);
                                bundle.putString("NowPrice_LDY_Buy", owner.ldyBuyerPrice2);
                                bundle.putString("NowPrice_LDY_Sell", owner.ldySellPrice2);
                            }

                        }

                        // The screen opens whether or not a linked entry was found. Without a
                        // match the bundle holds only the base keys, with buyorsold unflipped.
                        i.putExtras(bundle);
                        i.setClass(owner, JjwtkcView_xg.class);
                        owner.startActivity(i);
                    }

                } else if ("2".equals(JYwtmxview.pendingOrders.get(position).get("validflag").toString())) {

                    // Flag "2" is the reverse lookup: it searches for the entry whose oid equals
                    // this order's roid. On a match, xianjia, tingsun and dingdanhao describe this
                    // order and the _pc keys describe the matched entry. buyorsold keeps this
                    // order's tradedir.
                    if (JYwtmxview.pendingOrders.size() > 0) {
                        // Both stay empty unless a match sets them; they decide between the edit
                        // screen and openOrderEditor below.
                        String limitPrice = "";
                        String stopPrice = "";
                        for (Map<String, Object> map : JYwtmxview.pendingOrders) {
                            if (JYwtmxview.pendingOrders.get(position).get("roid").toString().trim()
                                    .equals(map.get("oid").toString().trim())) {
                                limitPrice = map.get("limitprice").toString();
                                stopPrice = map.get("doneprice").toString();
                                bundle.putString("xianjia", JYwtmxview.pendingOrders.get(position).get("limitprice")
                                        .toString());
                                bundle.putString("tingsun", JYwtmxview.pendingOrders.get(position).get("doneprice")
                                        .toString());
                                bundle.putString("xianjia_pc", limitPrice);
                                bundle.putString("tingsun_pc", stopPrice);
                                bundle.putString("dingdanhao", (String) JYwtmxview.pendingOrders.get(position).get("oid"));
                                bundle.putString("dingdanhao_pc", map.get("oid").toString() + "");
                                bundle.putString("NowPrice_LDJ_Buy", owner.ldjBuyerPrice2);
                                bundle.putString("NowPrice_LDJ_Sell", owner.ldjSellPrice2);
                                bundle.putString("NowPrice_LDY_Buy", owner.ldyBuyerPrice2);
                                bundle.putString("NowPrice_LDY_Sell", owner.ldySellPrice2);
                            }

                        }

                        String limitPriceLog = "等待单other_id_xj" + limitPrice;
                        owner.logger.note();
                        String stopPriceLog = "等待单other_id_ts" + stopPrice;
                        owner.logger.note();
                        // Both still empty means either no linked entry was found or the match
                        // carried empty limit and stop prices; in either case openOrderEditor is
                        // used. If only one of them is empty, the edit screen still opens.
                        if ("".equals(limitPrice) && "".equals(stopPrice)) {
                            owner.openOrderEditor(position);

                        } else {
                            i.putExtras(bundle);
                            i.setClass(owner, JjwtkcView_xg.class);
                            owner.startActivity(i);
                        }

                    }
                }
            } else {
                owner.openOrderEditor(position);

            }
        }
        // Runs after every path, including the blocked ones.
        owner.logger.note();
    }

}
