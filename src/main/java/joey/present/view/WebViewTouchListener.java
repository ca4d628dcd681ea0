/*
 * Touch handler for a StartView view that opens WebView_08 when the finger lifts. The down event
 * is matched but changes nothing.
 */
package joey.present.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener
{
	final StartView startView;
	WebViewTouchListener(StartView svParent)
	{
		super();
		startView = svParent;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			Intent intentInvestAdvice = new Intent(startView, WebView_08.class);
			startView.startActivity(intentInvestAdvice);
		}
		// The touch is left unconsumed.
		return false;
	}
}
