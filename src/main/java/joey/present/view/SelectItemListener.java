/*
 * Click handler for the SelectView list. It reads the code, name and exchange at the clicked
 * position from three parallel lists and opens MainTab with them.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class SelectItemListener implements AdapterView.OnItemClickListener //选择列表项事件处理
{
	final SelectView selectView;
	
	SelectItemListener(SelectView svParent)
	{
		selectView = svParent;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		// Positions past the end of codes are ignored. names and exchanges must be at least as
		// long as codes at that index.
		if(selectView.codes.size() > position)
		{
			String selected = selectView.codes.get(position);
			String selectedname = selectView.names.get(position);
			String selectedex = selectView.exchanges.get(position);//品种编号
			Intent intent = new Intent(selectView, MainTab.class);
			Bundle bd = new Bundle();
			bd.putString("selected", selected);
			bd.putString("selectedname", selectedname);
			bd.putString("selectedex", selectedex);//品种标记编号
			bd.putString("btn", "0");
			
			intent.putExtras(bd);
			selectView.startActivity(intent);
		}
	}
	
};
