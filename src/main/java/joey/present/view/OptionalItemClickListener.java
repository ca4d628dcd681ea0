/*
 * Opens the detail screen for a tapped favourites row. It passes the quote's code and name, the
 * view's selected code, and the exchange found for that code through the parallel codes and
 * exchanges arrays.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.QuoteMessage;

final class OptionalItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final OptionalView optionalView;

	OptionalItemClickListener(OptionalView optionalView)
	{
		this.optionalView = optionalView;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Positions past the end of favorites are ignored, so a tap on a row with no quote does
		// nothing.
		if (optionalView.favorites.size() <= position)
			return;
		QuoteMessage quote = (QuoteMessage)optionalView.favorites.get(position);
		Intent mIntent = new Intent(optionalView, DetailTab.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("code", quote.getCode());
		// index of the exchange that belongs to the selected code
		int i = 0;
		// The last matching j wins, and with no match i stays 0. For example, codes {"A","B"} with
		// code "B" give exchanges[1], while an unknown code gives exchanges[0].
		for (int j = 0; j < optionalView.codes.length; j++)
		{
			if (!quote.getCode().equals(optionalView.codes[j]))
				continue;
			i = j;
		}
		mBundle.putString("name", quote.getName());
		mBundle.putString("selected", optionalView.selectedCode);
		mBundle.putString("ex", optionalView.exchanges[i]);
		mIntent.putExtras(mBundle);
		mIntent.setFlags(67108864);
		optionalView.startActivity(mIntent);
	}
}
