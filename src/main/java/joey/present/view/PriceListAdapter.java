/*
 * Adapter that renders PriceViewTTJ.rows, one map of strings per quote, into list3 rows. Each call
 * reuses a PriceHolder through the view tag and resets all ten texts to white. It then colours
 * them by the sign of UpDown, and colours Open, High and Low by comparing each with LastClose.
 * Finally it whites everything out when Last is 0. The row whose Code matches the last pushed
 * quote gets a filled highlight behind its last price.
 */
package joey.present.view;

import joey.present.R;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

final class PriceListAdapter extends BaseAdapter   
{
	/**
	 * The owning price screen, which supplies the rows, colours, inflater, number parser and
	 * current quote.
	 */
	final PriceViewTTJ priceView;

	private PriceListAdapter(PriceViewTTJ pvParent)
	{
		super();
		priceView = pvParent;
	}

	PriceListAdapter(PriceViewTTJ pvParent, byte b)
	{
		this(pvParent);
	}

	@Override
	public final int getCount() 
	{
		// rows may be null before the first load, and the list is then empty.
		if (priceView.rows != null)
		{
			return priceView.rows.size();
		}
		else
		{
			return 0;
		}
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
		PriceHolder holder;
		
		//如果是新为列表项创建视图
	    	if(convertView == null) 
	    	{
			// A new row inflates the layout and looks up its ten TextViews once. Later calls with
			// a recycled view take the holder back from the tag.
			holder = new PriceHolder(priceView, (byte) 0);
			
			//加载列表项布局
			convertView = priceView.inflater.inflate(R.layout.list3, null); 
			holder.lastText = (TextView) convertView.findViewById(R.id.Last);
			holder.lowText = (TextView) convertView.findViewById(R.id.Low);
			holder.lastCloseText = (TextView) convertView.findViewById(R.id.LastClose);
			holder.upDownText = (TextView) convertView.findViewById(R.id.UpDown);
			holder.upDownRateText = (TextView) convertView.findViewById(R.id.UpDownRate);
			holder.highText = (TextView) convertView.findViewById(R.id.High);
			holder.openText = (TextView) convertView.findViewById(R.id.Open);
			holder.buyText = (TextView) convertView.findViewById(R.id.Buy);
			holder.sellText = (TextView) convertView.findViewById(R.id.Sell);
			holder.amplitudeText = (TextView) convertView.findViewById(R.id.Amplitude);
			
			convertView.setTag(holder);
	    	}
	    	//否则重用已有的列表项视图界面
	    	else 
	    	{
	    		holder = (PriceHolder) convertView.getTag();
	    	}
	    	//---------------设定主要行情文本颜色为白色--------------
	    	holder.buyText.setTextColor(Color.WHITE);
	    	// Colours are reset to white on every call because a recycled view still carries the
	    	// colours of the row it last showed.
	    	holder.sellText.setTextColor(Color.WHITE);
	    	holder.amplitudeText.setTextColor(Color.WHITE);
	    	holder.lastText.setTextColor(Color.WHITE);
	    	// When refreshed is false, an old fill behind the last price is cleared. Rows with a
	    	// nonzero UpDown set their fill again in the branches below anyway.
	    	if(priceView.refreshed==false)holder.lastText.setBackgroundColor(Color.TRANSPARENT);
	    	holder.lowText.setTextColor(Color.WHITE);
	    	holder.lastCloseText.setTextColor(Color.WHITE);
	    	holder.upDownText.setTextColor(Color.WHITE);
	    	holder.upDownRateText.setTextColor(Color.WHITE);
	    	holder.highText.setTextColor(Color.WHITE);
	    	holder.openText.setTextColor(Color.WHITE);
	    	// UpDown, parsed by network.toFloat, picks the colour family: below 0 is red, above 0
	    	// is green, and exactly 0 leaves white. For example "-1.20" turns the row red.
	    	String ud = priceView.rows.get(position).get("UpDown"),kqcode;
	    	kqcode = priceView.rows.get(position).get("Code");
	    	//---------如果不是涨跌为0,则设最新价为红色或绿色--------
	    	if(priceView.network.toFloat(ud) != 0f)
	    	{
				//如果是下跌，设最新价为红色
				if(priceView.network.toFloat(ud) < 0f)
				{
					holder.buyText.setTextColor(Color.RED);
					holder.sellText.setTextColor(Color.RED);
					holder.amplitudeText.setTextColor(Color.RED);
					holder.lowText.setTextColor(Color.RED);
					holder.upDownText.setTextColor(Color.RED);
					holder.upDownRateText.setTextColor(Color.RED);
					holder.highText.setTextColor(Color.RED);
					holder.openText.setTextColor(Color.RED);
					// The matching row shows its last price in black on a red fill. Other falling
					// rows keep red text with no fill.
					if(priceView.quote != null && kqcode.equals(priceView.quote.getCode()))
					{
						holder.lastText.setBackgroundColor(Color.RED);
						holder.lastText.setTextColor(Color.BLACK);
					}
					else 
					{
						holder.lastText.setBackgroundColor(Color.TRANSPARENT);
						holder.lastText.setTextColor(Color.RED);
					}


				}
				//如果是上涨，设最新价为绿色
				else
				{
					holder.buyText.setTextColor(Color.GREEN);
					holder.sellText.setTextColor(Color.GREEN);
					holder.amplitudeText.setTextColor(Color.GREEN);
					holder.lastText.setTextColor(Color.GREEN);
					holder.lowText.setTextColor(Color.GREEN);
					holder.upDownText.setTextColor(Color.GREEN);
					holder.upDownRateText.setTextColor(Color.GREEN);
					holder.highText.setTextColor(Color.GREEN);
					holder.openText.setTextColor(Color.GREEN);
					// This is the same highlight as for falling rows, with a green fill for a
					// rising row.
					if(priceView.quote != null && kqcode.equals(priceView.quote.getCode()))
					{
						holder.lastText.setBackgroundColor(Color.GREEN);
						holder.lastText.setTextColor(Color.BLACK);
					}
					else 
					{
						holder.lastText.setBackgroundColor(Color.TRANSPARENT);
						holder.lastText.setTextColor(Color.GREEN);
					}
				}

	    	}
	    	
	    	// Open, High and Low are each coloured on their own against LastClose, overriding the
	    	// UpDown colour set above.
	    	float lastClose = priceView.network.toFloat(priceView.rows.get(position).get("LastClose"));//昨收
	    	//今开，最高，最低与昨收比较
	    	if(priceView.network.toFloat(priceView.rows.get(position).get("Open"))!= 0f)
	    	{
	    		// With LastClose 300.00, an Open of 300.50 gives a difference of 0.50 and turns
	    		// green. An equal or lower Open, or an Open of 0, turns red.
	    		if((priceView.network.toFloat(priceView.rows.get(position).get("Open")) - lastClose) > 0f)
	    		{
	    			holder.openText.setTextColor(Color.GREEN);//今开文本
	    		}
	    		else
	    		{
					holder.openText.setTextColor(Color.RED);
	    		}
	    	}
	    	else
	    	{
				holder.openText.setTextColor(Color.RED);
	    	}
	    	// High and Low follow the same rule as Open.
	    	if(priceView.network.toFloat(priceView.rows.get(position).get("High")) != 0f)
	    	{
	    		if((priceView.network.toFloat(priceView.rows.get(position).get("High")) - lastClose) > 0f)
	    		{
	    			holder.highText.setTextColor(Color.GREEN);//最高价文本
	    		}
	    		else
	    		{
					holder.highText.setTextColor(Color.RED);
	    		}
	    	}
	    	else
	    	{
				holder.highText.setTextColor(Color.RED);
	    	}
	    	if(priceView.network.toFloat(priceView.rows.get(position).get("Low")) != 0f)
	    	{
	    		if((priceView.network.toFloat(priceView.rows.get(position).get("Low")) - lastClose) > 0f)
	    		{
	    			holder.lowText.setTextColor(Color.GREEN);//最低价文本
	    		}
	    		else
	    		{
					holder.lowText.setTextColor(Color.RED);
	    		}
	    		
	    	}
	    	else
	    	{
				holder.lowText.setTextColor(Color.RED);
	    	}
			
			//加载items里的数据        
	    	holder.buyText.setText(priceView.rows.get(position).get("Buy"));//买盘
	    	holder.sellText.setText(priceView.rows.get(position).get("Sell"));//卖盘
	    	if(!"".equals(priceView.rows.get(position).get("Amplitude")))
	    	{
	    		holder.amplitudeText.setText(priceView.rows.get(position).get("Amplitude"));//波动
	    	}
	    	
	    	holder.lastText.setText(priceView.rows.get(position).get("Last"));//最新
	    	holder.lowText.setText(priceView.rows.get(position).get("Low"));//最低
	    	holder.lastCloseText.setText(priceView.rows.get(position).get("LastClose"));//昨收
	    	holder.upDownText.setText(priceView.rows.get(position).get("UpDown"));//涨跌
	    	// A percent sign is appended, so "1.25" shows as "1.25%".
	    	holder.upDownRateText.setText(priceView.rows.get(position).get("UpDownRate")+"%");//涨幅
	    	holder.highText.setText(priceView.rows.get(position).get("High"));//最高
	    	holder.openText.setText(priceView.rows.get(position).get("Open"));//今开
	    	
	    	//------判断最新是否为0，为0则设文本为白色-----
	    	String last = priceView.rows.get(position).get("Last");
	    	// A Last of 0 overrides the colours chosen above and shows the change as zero, so this
	    	// check must stay after the texts are set.
	    	if(priceView.network.toFloat(last) == 0f)
	    	{
				holder.lastText.setTextColor(Color.WHITE);
				holder.upDownText.setTextColor(Color.WHITE);
				holder.upDownRateText.setTextColor(Color.WHITE);
				holder.lowText.setTextColor(Color.WHITE);
				holder.lastCloseText.setTextColor(Color.WHITE);
				holder.highText.setTextColor(Color.WHITE);
				holder.openText.setTextColor(Color.WHITE);
				holder.upDownText.setText("0.00");
				holder.upDownRateText.setText("0.00%");
	    	}
			
			//构造设置每一行的颜色
			int colorPos = position % priceView.rowColors.length;
			// Stripes cycle through rowColors: with two colours, positions 0, 2 and 4 take the
			// first one.
			convertView.setBackgroundColor(priceView.rowColors[colorPos]);
	    
		return convertView;
	}
	
	@Override
	public final void notifyDataSetChanged() {
		// Only delegates to BaseAdapter, which makes attached lists redraw from the current rows.
		super.notifyDataSetChanged();
	}  
	
}
