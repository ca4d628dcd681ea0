/*
 * Touch handler for a StartView button that opens SelectView on release. It passes a single extra,
 * "started" set to "global".
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

final class GlobalTouchListener implements View.OnTouchListener
{
	final StartView startView;
	
	GlobalTouchListener(StartView svParent) 
	{
		super();
		startView = svParent;
	}

	
	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		
		//选择全球金市
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Pressing only swaps the background, and the launch waits for the release.
			v.setBackgroundResource(2130837653);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			v.setBackgroundResource(2130837653);
			Intent intent = new Intent(startView, SelectView.class);
			Bundle bd = new Bundle();
			bd.putString("started", "global");
			intent.putExtras(bd);
			startView.startActivity(intent);
		}
		
		
		// The touch stays unconsumed.
		return false;
	}

}
