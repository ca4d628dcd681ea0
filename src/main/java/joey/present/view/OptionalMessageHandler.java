/*
 * Acts on the integer stored under "total" in each worker message. 1 refreshes the list, 4
 * refreshes it only while the view is running, and 3 and 5 show toasts about an empty favourites
 * list.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OptionalMessageHandler extends Handler
{
	final OptionalView optionalView;

	OptionalMessageHandler(OptionalView optionalView)
	{
		this.optionalView = optionalView;
	}

	public final void handleMessage(Message message)
	{
		int i = message.getData().getInt("total");
		if (i == 1)
			optionalView.refreshList();
		if (i == 2)
		{
			boolean bool = "".equals(optionalView.errorMessage);
		}
		if (i == 3)
			Toast.makeText(optionalView.getApplicationContext(), "您还没有添加过自选行情", 2000).show();
		// The running check drops polling results that arrive after the view has stopped.
		if ((i == 4) && (optionalView.running))
			optionalView.refreshList();
		if (i == 5)
			Toast.makeText(optionalView.getApplicationContext(), "您还没有添加过自选行情，请到行情详细画面中点击【+自选】添加自选行情数据", 7000).show();
	}
}
