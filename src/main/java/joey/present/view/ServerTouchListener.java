package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

final class ServerTouchListener implements View.OnTouchListener //服务器链接按钮事件处理
{
	final StartView startView;
	ServerTouchListener(StartView svParent)
	{
		startView = svParent;
	}
	
	
	/**
	 * Sets the same background on down and on up, then opens ServerTab with selected "server".
	 * Returning false leaves the touch unconsumed.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		//服务器链接按钮
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundResource(2130837644);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			v.setBackgroundResource(2130837644);
			Intent intent = new Intent(startView, ServerTab.class);
			Bundle bd = new Bundle();
			bd.putString("selected", "server");
			bd.putString("btn", "0");
			intent.putExtras(bd);
			startView.startActivity(intent);
		}
		return false;
	}
}
