/*
 * Click handler that sets the view's validTime to "0" before posting a message with total 7 to
 * uiHandler, mirroring SetModeOneListener's "1" and 8.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class SetModeZeroListener
	implements View.OnClickListener
{
	final JYXjpcView view;

	SetModeZeroListener(JYXjpcView view)
	{
		this.view = view;
	}

	public final void onClick(View clickedView)
	{
		this.view.validTime = "0";
		Message message = this.view.uiHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("total", 7);
		message.setData(bundle);
		this.view.uiHandler.sendMessage(message);
	}
}
