/*
 * Button handler from the order action dialog. It closes the first dialog, reads the selected
 * order's map from the view's orderList at the owner's position, and starts JYSjpcView with the
 * order's fields as extras. The product id picks a price code, which is also written back to the
 * view's shared ratioC, and that code picks which pair of current prices is sent. The second
 * dialog closes after startActivity, or in the catch block if any step throws.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Map;

final class OpenSjpcClickListener implements android.view.View.OnClickListener {

	OpenSjpcClickListener(OrderClickListener clickListener, Dialog dialog1, Dialog dialog2) {
		super();
		owner = clickListener;
		dialog = dialog1;
		confirmDialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		try {
			dialog.dismiss();
			Intent intent = new Intent(owner.userinfo, JYSjpcView.class);
			intent.putExtra("username", owner.userinfo.username);
			// prdid must be a Byte; any other type throws ClassCastException, and the catch then
			// only closes the second dialog.
			byte productId = (Byte) ((Map) owner.userinfo.orderList.get(owner.position)).get("prdid");
			String message = "prdid->" + (int) productId;
			owner.userinfo.logger.log();
			// Product 0 gives code 022 and 1 gives 023; any other id keeps whatever ratioC held
			// from an earlier order.
			if ("0".equals((new StringBuilder(String.valueOf(productId))).toString()))
				owner.userinfo.ratioC = "022";
			else if ("1".equals((new StringBuilder(String.valueOf(productId))).toString()))
				owner.userinfo.ratioC = "023";
			intent.putExtra("pricecode", owner.userinfo.ratioC);
			intent.putExtra("buyorsold", (new StringBuilder())
					.append(((Map) owner.userinfo.orderList.get(owner.position)).get("tradedir")).toString());
			// When ratioC is neither code, no current-price extras are added.
			if ("022".equals(owner.userinfo.ratioC)) {
				intent.putExtra("nowpriceBUY", owner.userinfo.buyPriceA);
				intent.putExtra("nowpriceSELL", owner.userinfo.sellPriceA);
			} else if ("023".equals(owner.userinfo.ratioC)) {
				intent.putExtra("nowpriceBUY", owner.userinfo.buyPriceB);
				intent.putExtra("nowpriceSELL", owner.userinfo.sellPriceB);
			}
			intent.putExtra("pricename", (new StringBuilder())
					.append(((Map) owner.userinfo.orderList.get(owner.position)).get("prdid")).toString());
			// lot must be a Double; it is formatted with the view's moneyFormat and sent as a
			// string.
			intent.putExtra("lot", (new StringBuilder(String.valueOf(owner.userinfo.moneyFormat.format((Double) ((Map) owner.userinfo.orderList.get(owner.position))
					.get("lot")))))
					.toString());
			intent.putExtra("targetoid", owner.orderId);
			intent.putExtra("dingdanhao", (String) ((Map) owner.userinfo.orderList.get(owner.position)).get("oid"));
			owner.userinfo.startActivity(intent);
			confirmDialog.dismiss();
		} catch (Exception exception) {
			if (confirmDialog.isShowing())
				confirmDialog.dismiss();
		}
	}

	private final Dialog confirmDialog;
	private final Dialog dialog;
	final OrderClickListener owner;
}
