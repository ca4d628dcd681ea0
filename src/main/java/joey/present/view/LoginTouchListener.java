/*
 * Touch handler for a StartView button that opens the LoginTab activity on release, passing no
 * extras.
 */
package joey.present.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import joey.present.trade.ui.LoginTab;

final class LoginTouchListener implements View.OnTouchListener
{
	final StartView startView;
	LoginTouchListener(StartView svParent)
	{
		super();
		startView = svParent;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		//登录按钮
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundResource(2130837667);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// Unlike the other start-screen buttons, the release does not set the background again
			// here, and no Bundle is attached.
			Intent intent = new Intent(startView, LoginTab.class);
			startView.startActivity(intent);
			
		}
		
		return false;
	}

}
