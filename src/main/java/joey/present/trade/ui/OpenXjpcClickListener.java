/*
 * Button handler that packs the selected order's fields into a Bundle, starts JYXjpcView, and then
 * closes the dialog it was given. Unlike OpenSjpcClickListener, it always sends both the C and D
 * price pairs, whatever the product. It puts targetoid directly on the Intent while the other
 * fields go in the bundle, and putExtras merges both into the same extras.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

final class OpenXjpcClickListener implements android.view.View.OnClickListener {

	OpenXjpcClickListener(OrderClickListener clickListener, Dialog dialog1) {
		super();
		this.owner = clickListener;
		this.dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		try {
			Intent intent = new Intent();
			intent.setClass(owner.userinfo, JYXjpcView.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", owner.userinfo.username);
			// A missing or non-Byte prdid throws before the activity starts, so the catch only
			// closes the dialog if it is still showing.
			byte productId = (Byte) ((Map) owner.userinfo.orderList.get(owner.position)).get("prdid");
			// The same product-to-code mapping updates the view's shared ratioC, which later
			// handlers also read.
			if ("0".equals((new StringBuilder(String.valueOf(productId))).toString()))
				owner.userinfo.ratioC = "022";
			else if ("1".equals((new StringBuilder(String.valueOf(productId))).toString()))
				owner.userinfo.ratioC = "023";
			bundle.putString("pricecode", owner.userinfo.ratioC);
			bundle.putString("buyorsold", (new StringBuilder()).append(((Map) owner.userinfo.orderList.get(owner.position)).get("tradedir")).toString());
			bundle.putString("NowPrice_LDJ_Buy", owner.userinfo.buyPriceC);
			bundle.putString("NowPrice_LDJ_Sell", owner.userinfo.sellPriceC);
			bundle.putString("NowPrice_LDY_Buy", owner.userinfo.buyPriceD);
			bundle.putString("NowPrice_LDY_Sell", owner.userinfo.sellPriceD);
			bundle.putString("pricename", (new StringBuilder()).append(((Map) owner.userinfo.orderList.get(owner.position)).get("prdid")).toString());
			bundle.putString("lot", (new StringBuilder(String.valueOf(owner.userinfo.moneyFormat.format((Double) ((Map) owner.userinfo.orderList.get(owner.position))
					.get("lot")))))
					.toString());
			intent.putExtra("targetoid", owner.orderId);
			bundle.putString("dingdanhao", (String) ((Map) owner.userinfo.orderList.get(owner.position)).get("oid"));
			intent.putExtras(bundle);
			// The dialog closes only after startActivity returns without throwing.
			owner.userinfo.startActivity(intent);
			dialog.dismiss();
		} catch (Exception exception) {
			if (dialog.isShowing())
				dialog.dismiss();
		}
	}

	private final Dialog dialog;
	final OrderClickListener owner;
}
