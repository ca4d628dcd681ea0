/*
 * Launches JYZdtdpcView for the order at owner.position in userinfo.orderList, handing over
 * username, price code, trade direction, the four current prices, product id, lot and order ids in
 * the intent extras. Any exception along the way, such as an index outside orderList or a wrong
 * value type, cancels the launch and only closes the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

final class ZdtdpcLaunchListener
        implements View.OnClickListener {
    private final Dialog dialog;

    ZdtdpcLaunchListener(OrderClickListener orderClickListener, Dialog dialog) {
        super();
        owner = orderClickListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setClass(owner.userinfo, JYZdtdpcView.class);
            Bundle bundle = new Bundle();
            bundle.putString("username", owner.userinfo.username);
            // The cast needs prdid to be a Byte; a missing key gives null, and byteValue then
            // throws into the catch.
            byte productId = ((Byte) ((Map) owner.userinfo.orderList.get(owner.position)).get("prdid")).byteValue();
            // Maps product 0 to "022" and product 1 to "023" by writing userinfo.ratioC; other ids
            // keep whatever ratioC already held, which is then sent as pricecode.
            if ("0".equals((new StringBuilder(String.valueOf(productId))).toString()))
                owner.userinfo.ratioC = "022";
            else if ("1".equals((new StringBuilder(String.valueOf(productId))).toString()))
                owner.userinfo.ratioC = "023";
            bundle.putString("pricecode", owner.userinfo.ratioC);
            bundle.putString("buyorsold", (new StringBuilder(String.valueOf(((Map) owner.userinfo.orderList.get(owner.position))
                    .get("tradedir")))).toString());
            bundle.putString("NowPrice_LDJ_Buy", owner.userinfo.buyPriceC);
            bundle.putString("NowPrice_LDJ_Sell", owner.userinfo.sellPriceC);
            bundle.putString("NowPrice_LDY_Buy", owner.userinfo.buyPriceD);
            bundle.putString("NowPrice_LDY_Sell", owner.userinfo.sellPriceD);
            bundle.putString("pricename", (new StringBuilder(String.valueOf(((Map) owner.userinfo.orderList.get(owner.position))
                    .get("prdid")))).toString());
            // The lot is sent as text formatted by moneyFormat, not as a number.
            bundle.putString(
                    "lot",
                    (new StringBuilder(String.valueOf(owner.userinfo.moneyFormat
                            .format((Double) ((Map) owner.userinfo.orderList.get(owner.position)).get("lot")))))
                            .toString());
            // targetoid is set on the intent itself while the rest go in the bundle; putExtras
            // merges both into the same extras.
            intent.putExtra("targetoid", owner.orderId);
            bundle.putString("dingdanhao",
                    (String) ((Map) owner.userinfo.orderList.get(owner.position)).get("oid"));
            intent.putExtras(bundle);
            owner.userinfo.startActivity(intent);
            dialog.dismiss();
        } catch (Exception exception) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    final OrderClickListener owner;
}
