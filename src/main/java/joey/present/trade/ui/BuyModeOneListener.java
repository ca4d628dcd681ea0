/*
 * On click, sets the view's validTime to "1" and posts a total 8 message, which makes the view's
 * handler swap the sell and buy button backgrounds.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class BuyModeOneListener implements android.view.View.OnClickListener {

	BuyModeOneListener(JYTsjcView tsjcView) {
        this.tsjcView = tsjcView;
    }
	
	@Override
	public void onClick(View view) {
		tsjcView.validTime = "1";
        Message message = tsjcView.uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", 8);
        message.setData(bundle);
        tsjcView.uiHandler.sendMessage(message);
	}

	final JYTsjcView tsjcView;
	
}
