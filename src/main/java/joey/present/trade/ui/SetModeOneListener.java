/*
 * Click handler that sets the view's validTime to "1" before posting a message with total 8 to
 * uiHandler; SetModeZeroListener does the same with "0" and 7.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class SetModeOneListener implements View.OnClickListener
{
	final JYXjpcView view;

	SetModeOneListener(JYXjpcView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View clickedView)
	{
		this.view.validTime = "1";
		Message message = this.view.uiHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("total", 8);
		message.setData(bundle);
		this.view.uiHandler.sendMessage(message);
	}
}
