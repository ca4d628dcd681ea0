/*
 * Adapter that shows SelectView.items as rows of the gefugeschaeft layout, each row's text taken
 * from the map key "text".
 */
package joey.present.view;

import joey.present.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

final class SelectListAdapter extends BaseAdapter //为列表添加数据
{
	final SelectView selectView;
	
	private SelectListAdapter(SelectView svParent)
	{
		super();
		selectView = svParent;
	}

	SelectListAdapter(SelectView svParent, byte b)
	{
		this(svParent);
	}
	
	@Override
	public final int getCount() {
		
		// A null items list shows as an empty list.
		if (selectView.items != null)
			return selectView.items.size();
		else
			return 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}


	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override  
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		SelectItemHolder holder = null;
		
		if(convertView == null)
		{
		    	convertView = selectView.inflater.inflate(R.layout.gefugeschaeft, null);
		    	
		    	//针对列表，设置不同的单行背景效果
		    	int bgid = 0;
		    	// The background resource depends on where the row sits: a lone row, the first,
		    	// the last or a middle one. With three items, positions 0, 2 and 1 take the first,
		    	// last and middle resources.
		    	if(position == 0 && selectView.items.size() == 1)
		    	{
		    		bgid = 2130837603;
		    	}
		    	else if(position == 0)
		    	{
		    		bgid = 2130837605;
		    	}
		    	else if(position == selectView.items.size() - 1)
		    	{
		    		bgid = 2130837604;
		    	}
		    	else
		    	{
		    		bgid = 2130837606;
		    	}
		    	
		    	View rowbg = convertView.findViewById(R.id.gefuschaeft);
		    	rowbg.setBackgroundResource(bgid);
		}
		
		// The holder is looked up by tag even for a fresh view. A new view thus gets its holder on
		// first use, and a recycled view reuses the one it has.
		holder = (SelectItemHolder) convertView.getTag();
		
		if (holder == null)
		{
			holder = new SelectItemHolder(selectView, (byte) 0);
			
			holder.label = (TextView) convertView.findViewById(R.id.gefuschaeft); 
			
			convertView.setTag(holder);
			
		}
		
		Map<String, String> item = (Map<String, String>)selectView.items.get(position);
		holder.label.setText(item.get("text"));
		
		return convertView;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
