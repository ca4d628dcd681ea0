/*
 * Opens the detail screen for a tapped price row. It passes the quote's code and name, the view's
 * loginName as "selected" and its single exchange as "ex".
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.QuoteMessage;

final class PriceItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final PriceView priceView;

	PriceItemClickListener(PriceView priceView)
	{
		this.priceView = priceView;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Taps at positions not yet present in quotes are ignored instead of throwing.
		if (priceView.quotes.size() > position)
		{
			QuoteMessage quote = (QuoteMessage)priceView.quotes.get(position);
			Intent intent = new Intent(priceView, DetailTab.class);
			Bundle bundle = new Bundle();
			bundle.putString("code", quote.getCode());
			bundle.putString("name", quote.getName());
			bundle.putString("selected", priceView.loginName);
			bundle.putString("ex", priceView.exchange);
			intent.putExtras(bundle);
			intent.setFlags(67108864);
			priceView.startActivity(intent);
		}
	}
}
