/*
 * Touch handler for a StartView button that opens NewsTab on release, with selected "newstab" and
 * btn "0".
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

final class NewsTouchListener implements View.OnTouchListener
{
	final StartView startView;

	NewsTouchListener(StartView svParent)
	{
		super();
		startView = svParent;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		//选择资讯
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Down and up set the same background resource, and only the up event starts the
			// activity.
			v.setBackgroundResource(2130837707);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			v.setBackgroundResource(2130837707);
			Intent intent = new Intent(startView, NewsTab.class);
			Bundle bd = new Bundle();
			bd.putString("selected", "newstab");
			bd.putString("btn", "0");
			
			intent.putExtras(bd);
			startView.startActivity(intent);
			
		}
	
		// false keeps the touch unconsumed.
		return false;
	}

}
