/*
 * Touch handler for a StartView button that opens the CalendarViewTab activity when the finger
 * lifts.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

final class CalendarTouchListener implements View.OnTouchListener
{
	final StartView startView;

	CalendarTouchListener(StartView svParent)
	{
		super();
		startView = svParent;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		//选择财经日历按钮
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundResource(2130837642);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// Down and up set the same background, but only the release launches the tab, with
			// selected "calendar" and btn "0".
			v.setBackgroundResource(2130837642);
			Intent intent = new Intent(startView, CalendarViewTab.class);
			Bundle bd = new Bundle();
			bd.putString("selected", "calendar");
			bd.putString("btn", "0");
			intent.putExtras(bd);
			startView.startActivity(intent);
			
		}
		
		// The touch is not consumed, so the view's own handling still runs.
		return false;
	}

}
