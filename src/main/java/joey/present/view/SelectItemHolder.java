/*
 * Holds the TextView of one selection-list row so that SelectListAdapter can reuse it through the
 * view tag.
 */
package joey.present.view;

import android.widget.TextView;

final class SelectItemHolder //用于显示选择列表的单元格数据
{
	public TextView label;
	final SelectView selectView;
	
	private SelectItemHolder(SelectView svParent)
	{
		selectView = svParent;
	}

	SelectItemHolder(SelectView svParent, byte b)
	{
		this(svParent);
	}
}
