/*
 * Opens JYTspcView for the order at owner.position in userinfo.orderList, passing username, a
 * price code, trade direction, the four current buy/sell prices, product id, formatted lot and
 * order ids. The dialog is dismissed after launch. Any exception, for example a missing order
 * entry or a prdid that is not a Byte, skips the launch and just closes the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import joey.present.util.AppLogger;

final class TspcLaunchListener
        implements View.OnClickListener {
    private final Dialog dialog;

    TspcLaunchListener(OrderClickListener orderClickListener, Dialog dialog) {
        super();
        owner = orderClickListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setClass(owner.userinfo, JYTspcView.class);
            Bundle bundle = new Bundle();
            bundle.putString("username", owner.userinfo.username);
            // prdid must be stored as a Byte; the cast throws otherwise, and a null value throws
            // on byteValue.
            byte productId = ((Byte) ((Map) owner.userinfo.orderList.get(owner.position)).get("prdid")).byteValue();
            // Product 0 sets the shared userinfo.ratioC to "022" and product 1 sets it to "023";
            // any other id leaves ratioC as it was, and that value is sent as pricecode.
            if ("0".equals((new StringBuilder(String.valueOf(productId))).toString()))
                owner.userinfo.ratioC = "022";
            else if ("1".equals((new StringBuilder(String.valueOf(productId))).toString()))
                owner.userinfo.ratioC = "023";
            bundle.putString("pricecode", owner.userinfo.ratioC);
            AppLogger.log();
            bundle.putString("buyorsold", (new StringBuilder(String.valueOf(((Map) owner.userinfo.orderList.get(owner.position))
                    .get("tradedir")))).toString());
            bundle.putString("NowPrice_LDJ_Buy", owner.userinfo.buyPriceC);
            bundle.putString("NowPrice_LDJ_Sell", owner.userinfo.sellPriceC);
            bundle.putString("NowPrice_LDY_Buy", owner.userinfo.buyPriceD);
            bundle.putString("NowPrice_LDY_Sell", owner.userinfo.sellPriceD);
            bundle.putString("pricename", (new StringBuilder(String.valueOf(((Map) owner.userinfo.orderList.get(owner.position))
                    .get("prdid")))).toString());
            // The lot is formatted with moneyFormat, so the receiving screen gets the display
            // precision, not the raw Double.
            bundle.putString(
                    "lot",
                    (new StringBuilder(String.valueOf(owner.userinfo.moneyFormat
                            .format((Double) ((Map) owner.userinfo.orderList.get(owner.position)).get("lot")))))
                            .toString());
            // targetoid goes straight onto the intent; putExtras then adds the bundle keys
            // alongside it.
            intent.putExtra("targetoid", owner.orderId);
            bundle.putString("dingdanhao",
                    (String) ((Map) owner.userinfo.orderList.get(owner.position)).get("oid"));
            intent.putExtras(bundle);
            // startActivity runs before dismiss, so the dialog stays up if launching throws; the
            // catch then closes it.
            owner.userinfo.startActivity(intent);
            dialog.dismiss();
        } catch (Exception exception) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    final OrderClickListener owner;
}
