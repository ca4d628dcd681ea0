/*
 * Sets validTime to "0" and posts a message with code 7 under "total" to the view's UI handler.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class ZeroAmountClickListener implements View.OnClickListener{
	final JYZdtdpcView view;
	
	ZeroAmountClickListener(JYZdtdpcView activity) {
		view = activity;
	}
	
	@Override
	public void onClick(View v) {
		view.validTime = "0";
		Message msgUpdata = view.uiHandler.obtainMessage();
		Bundle databundle = new Bundle();
		// Code 7 here pairs with code 8 in OneAmountClickListener, which sets validTime to "1".
		databundle.putInt("total", 7);
		msgUpdata.setData(databundle);
		view.uiHandler.sendMessage(msgUpdata);
	}
}
