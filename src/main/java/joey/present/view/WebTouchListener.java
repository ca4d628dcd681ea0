/*
 * Touch handler for a StartView button that opens AnaltstsWebView on release, with no extras.
 */
package joey.present.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class WebTouchListener implements View.OnTouchListener
{
	final StartView startView;
	WebTouchListener(StartView svParent)
	{
		super();
		startView = svParent;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		//分析师页面按钮
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundResource(2130837672);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			v.setBackgroundResource(2130837672);
			
			// The target class is set on an empty Intent instead of through the two-argument
			// constructor, which has the same effect.
			Intent intent = new Intent();
			intent.setClass(startView, AnaltstsWebView.class);
			startView.startActivity(intent);
		}
		return false;
	}

}
