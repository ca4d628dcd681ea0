/*
 * Touch handler for a StartView button. On release it opens the NewsTab activity with selected
 * "mychoicetab" rather than the plain news tab.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

final class ChoiceTouchListener implements View.OnTouchListener
{
	final StartView startView;

	ChoiceTouchListener(StartView svParent)
	{
		super();
		startView = svParent;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{

		//选择我的自选
		if(event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			// Pressing only changes the background, and nothing is launched until the finger
			// lifts.
			v.setBackgroundResource(2130837660);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP) 
		{
			v.setBackgroundResource(2130837660);
			
			// NewsTab receives selectedex "12" but no selectedname, unlike MainTab
			// launches. Returning false leaves the event unconsumed.
			Intent intent = new Intent(startView, NewsTab.class);
			
			Bundle bd = new Bundle();
			bd.putString("selected", "mychoicetab");
			bd.putString("selectedex", "12");//默认12
			// btn "0" is passed here as it is in the other start-screen launches.
			bd.putString("btn", "0");
			
			intent.putExtras(bd);
			startView.startActivity(intent);
		}

		return false;
	}

}
