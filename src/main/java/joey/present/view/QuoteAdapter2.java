/*
 * Adapter that feeds FenbiView's quote list into grid rows of time, price and volume. It reads the
 * list, the current quote and the base price straight from FenbiView's fields and keeps no copy of
 * its own. Each row is a map read by key, and the price text is coloured by the row's change value
 * or, failing that, by the current price against the base price.
 */
package joey.present.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import joey.present.R;

final class QuoteAdapter2
extends BaseAdapter
{
	final FenbiView fenbiView;

	private QuoteAdapter2(FenbiView fenbiView)
	{
		this.fenbiView = fenbiView;
	}

	QuoteAdapter2(FenbiView fenbiView, byte unused)
	{
		this(fenbiView);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the grid shows no rows until a list exists.
		return fenbiView.quoteList != null ? fenbiView.quoteList.size() : 0;
	}
	@Override
	public final Object getItem(int arg0) {
		return null;
	}
	@Override
	public final long getItemId(int position) {
		return 0;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		QuoteRowHolder holder;
		// Rows are recycled: a row is inflated and its three text views cached in a QuoteRowHolder
		// tag only when no convertView is passed in.
		if(convertView == null){  
			holder = new QuoteRowHolder(fenbiView, (byte) 0);
    		convertView = fenbiView.inflater.inflate(R.layout.fenbi_grid_row, null);
    		holder.timeText = (TextView) convertView.findViewById(R.id.fenbi_grid_item_time);
    		holder.priceText = (TextView) convertView.findViewById(R.id.fenbi_grid_item_price);
    		holder.volumeText = (TextView) convertView.findViewById(R.id.fenbi_grid_item_volume);
    		convertView.setTag(holder);
    	}else{
    		holder = (QuoteRowHolder)convertView.getTag();
    	}
    	
        String upDown = fenbiView.quoteList.get(position).get("UpDown");
        // A nonzero UpDown that differs from the row's price text picks the colour from its sign;
        // for example, UpDown "-0.05" gives red and "0.12" gives green.
        if(fenbiView.networkUtil.toFloat(upDown)!=0 && !upDown.equals(fenbiView.quoteList.get(position).get("fprice"))){
        	if(fenbiView.networkUtil.toFloat(upDown)<0){
        		holder.priceText.setTextColor(Color.RED);
	        } else if(fenbiView.networkUtil.toFloat(upDown)>0){
	        	holder.priceText.setTextColor(Color.GREEN);
	        }
        }
        else{
        	// Otherwise the current price is compared with basePrice: above it is green, below it
        	// is red, and an equal price leaves whatever colour the recycled row already had.
        	if(fenbiView.networkUtil.toFloat(fenbiView.currentItem.getPrice())-fenbiView.basePrice>0){
	        	holder.priceText.setTextColor(Color.GREEN);
	        }else if(fenbiView.networkUtil.toFloat(fenbiView.currentItem.getPrice())-fenbiView.basePrice<0){
	        	holder.priceText.setTextColor(Color.RED);
	        }
        }
    	holder.timeText.setText(fenbiView.quoteList.get(position).get("time"));
    	holder.priceText.setText(fenbiView.quoteList.get(position).get("fprice"));
    	holder.volumeText.setText("0");
    	
		return convertView;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
