/*
 * Handler created on the current thread's Looper. It shows the Bundle string "message" of each
 * message it gets as a toast on StartView's application context.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler
{
	final StartView startView;
	
	ToastHandler(StartView svParent)
	{
		super();
		startView = svParent;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		//用于显示Toast提示信息
    		String message = msg.getData().getString("message");
		Toast.makeText(startView.getApplicationContext(), message, 3000).show();
	}
	
}
