/*
 * Loads prices once per run for PriceViewTTJ.selection and reports the result through the handler
 * as a Bundle int "total". Success sends 1 or 4 depending on mode, and failure sends 2. statusText
 * is set just before each message is sent.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class PriceLoaderThread extends Thread //报价下载线程
{
	int mode;
	Handler handler;
	final PriceViewTTJ priceView;

	PriceLoaderThread(PriceViewTTJ pvParent,Handler hdl)
	{
		super();
		priceView = pvParent;
		handler = hdl;
	}
	
	public final void markPending()
	{
		// mode starts at 0, in which case run does nothing, so this must be called before start()
		// for a load to happen.
		this.mode = 1;
	}

	@Override
	public final void run()
	{

		if(1 == this.mode) 
		{
			try 
			{
				priceView.loadPrices(priceView.selection);
				Message message = handler.obtainMessage();
			        Bundle b = new Bundle();
				b.putInt("total",1);
			        message.setData(b);
				priceView.statusText = "";
			        handler.sendMessage(message);
			
			} 	
			catch (Exception e) 
			{
			
				// On failure the progress dialog is dismissed and code 2 is sent with an error
				// status text.
				priceView.progressDialog.dismiss();
				Message message = handler.obtainMessage();
			        Bundle b = new Bundle();
				b.putInt("total",2);
			        message.setData(b);
				priceView.statusText = "无法取得数据！请稍后再试。";
			        handler.sendMessage(message);
			}
		}

		else if(2 == this.mode)
		{
			try 
			{
				priceView.loadPrices(priceView.selection);
				Message message = handler.obtainMessage();
			        Bundle b = new Bundle();
				// Mode 2 differs from mode 1 only in reporting success as 4 instead of 1.
				b.putInt("total", 4);
			        message.setData(b);
				priceView.statusText = "";
			        handler.sendMessage(message);
			
			} 	
			catch (Exception e) 
			{
			
				priceView.progressDialog.dismiss();
				Message message = handler.obtainMessage();
			        Bundle b = new Bundle();
				b.putInt("total", 2);
			        message.setData(b);
				priceView.statusText = "无法取得数据！请稍后再试。";
			        handler.sendMessage(message);
			
			}
		}

	}
}
