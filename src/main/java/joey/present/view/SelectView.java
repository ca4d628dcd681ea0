/*
 * Builds the market picker from three string arrays in resources (codes, names and exchanges) and
 * turns each name into a one-entry map under "text" in items. The activity itself is handed to the
 * list adapter and to the item-click listener, so they can reach these package-visible lists.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The global markets: a list of the markets (res arrays market_codes, market_names,
 * market_exchanges); picking one opens its price board (SelectItemListener).
 */
public class SelectView extends Activity {
	List<String> codes;
	List<String> names;
	List<String> exchanges;
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.selectview);
		inflater = LayoutInflater.from(this);
		// Arrays.asList gives fixed-size lists backed by the resource arrays, so any later add or
		// remove on codes, names or exchanges throws UnsupportedOperationException.
		codes = Arrays.asList(getResources().getStringArray(R.array.market_codes));
		names = Arrays.asList(getResources().getStringArray(R.array.market_names));
		exchanges = Arrays.asList(getResources().getStringArray(R.array.market_exchanges));
		// One map per name, in resource order, so items.get(i) always holds names.get(i).
		for (String name : names) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("text", name);
			items.add(item);
		}
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new SelectListAdapter(this, (byte) 0));
		list.setOnItemClickListener(new SelectItemListener(this));
	}
}
