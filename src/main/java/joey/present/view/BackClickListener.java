/*
 * Closes the owning SelectView activity when the back button it is attached to is clicked.
 */
package joey.present.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener //返回按钮事件处理
{
	final SelectView selectView;
	BackClickListener(SelectView svParent)
	{
		selectView = svParent;
	}

	@Override
	public final void onClick(View v) 
	{
		selectView.finish();
	}
}
