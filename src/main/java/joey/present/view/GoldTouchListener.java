/*
 * Touch handler for a StartView button that, on release, opens MainTab with a default selection:
 * code "24k", a display name and exchange "12".
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

final class GoldTouchListener implements View.OnTouchListener
{
	final StartView startView;

	GoldTouchListener(StartView svParent)
	{
		super();
		startView = svParent;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		
		//选择行情
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundResource(2130837655);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			v.setBackgroundResource(2130837655);
			
			Intent intent = new Intent(startView, MainTab.class);
			Bundle bd = new Bundle();
			bd.putString("selected", "24k");//默认选择是24k
			bd.putString("selectedname", "星河行情");
			bd.putString("selectedex", "12");//默认12
			// These four extras use the same keys that SelectItemListener sends to MainTab for a
			// picked item, so MainTab gets the same kind of input either way.
			bd.putString("btn", "0");
			
			intent.putExtras(bd);
			startView.startActivity(intent);
			
		}
		
		return false;
	}

}
