/*
 * Runs the view's sendOrderPacket once on its own thread; an IOException is only printed, so the
 * starter gets no result or error back.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class RefreshDataThread extends Thread
{

	final JYZddtjcView view;
	
	RefreshDataThread(JYZddtjcView paramJYZddtjcView)
	  {
		this.view = paramJYZddtjcView;
	  }

	public final void run()
	{
		try
		{
			this.view.sendOrderPacket();
		}
		catch (IOException localIOException1)
		{
			localIOException1.printStackTrace();
		}
	}

}
