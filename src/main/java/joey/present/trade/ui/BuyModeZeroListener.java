/*
 * On click, sets the view's validTime to "0" and posts a total 7 message, which makes the view's
 * handler swap the buy and sell button backgrounds.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class BuyModeZeroListener implements android.view.View.OnClickListener {

	BuyModeZeroListener(JYTsjcView tsjcView) {
        this.tsjcView = tsjcView;
    }
	
	@Override
	public void onClick(View view) {
		tsjcView.validTime = "0";
        Message message = tsjcView.uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", 7);
        message.setData(bundle);
        tsjcView.uiHandler.sendMessage(message);
	}

	final JYTsjcView tsjcView;
	
}
