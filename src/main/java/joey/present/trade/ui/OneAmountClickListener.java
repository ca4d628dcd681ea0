/*
 * Sets validTime to "1" and posts a message with code 8 under "total" to the view's UI handler.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class OneAmountClickListener implements View.OnClickListener {
	final JYZdtdpcView view;
	
	OneAmountClickListener(final JYZdtdpcView activity) {
		view = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		view.validTime = "1";
		Message msgUpdata = view.uiHandler.obtainMessage();
		Bundle databundle = new Bundle();
		// The handler branches on this "total" code.
		databundle.putInt("total", 8);
		msgUpdata.setData(databundle);
		view.uiHandler.sendMessage(msgUpdata);
	}

}
