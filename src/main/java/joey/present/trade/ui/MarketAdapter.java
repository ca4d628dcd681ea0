/*
 * List adapter for the market screen, with one row per entry in the center view's quoteMaps. Each
 * row shows a name, time, high, low and last price, plus buy and sell cells. The buy and sell
 * cells are compared with the entry at the same position in buySellMaps to pick up or down arrows
 * and backgrounds. The adapter also writes the high, low, buy and sell it displays back into
 * displayedQuotes, and it wires each cell to a MarketItemClickListener.
 */
package joey.present.trade.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import joey.present.R;
import joey.present.util.NetworkUtil;

final class MarketAdapter extends BaseAdapter {
    final JYMktCenterView mktCenterView;

    private MarketAdapter(JYMktCenterView jyMktCenterView) {
        mktCenterView = jyMktCenterView;
    }

    /* synthetic */MarketAdapter(JYMktCenterView jyMktCenterView,
            byte myInstanceIndex) {
        // The byte argument of the package-visible constructor is ignored, and both constructors
        // end up here.
        this(jyMktCenterView);
    }

    public final int getCount() {
        // With no quote list yet the adapter reports zero rows, so getView is not called.
        if (mktCenterView.quoteMaps != null)
            return mktCenterView.quoteMaps.size();
        return 0;
    }

    public final Object getItem(int position) {
        // No item or id is exposed, so list callbacks that look rows up by item get null and 0.
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MarketViewHolder holder;
        // Standard view-holder reuse: a new row is inflated and its views are looked up once and
        // stored as the tag. A recycled row reads them back from the tag instead.
        if (convertView == null) {
            holder = new MarketViewHolder(mktCenterView, (byte) 0);
            convertView = mktCenterView.inflater.inflate(R.layout.market_prices_cell, null);

            holder.titleText = ((TextView) convertView.findViewById(R.id.price_title));
            holder.subtitleText = ((TextView) convertView.findViewById(R.id.buy_price));

            holder.valueText = ((TextView) convertView.findViewById(R.id.sale_price));
            // leftLayout wraps the sale border and rightLayout wraps the buy border, so "left"
            // means the sell side throughout.
            holder.leftLayout = ((LinearLayout) convertView.findViewById(R.id.sale_border));
            holder.rightLayout = ((LinearLayout) convertView.findViewById(R.id.buy_border));

            holder.labelText = ((TextView) convertView.findViewById(R.id.price_order));
            holder.changeText = ((TextView) convertView.findViewById(R.id.price_change));
            holder.priceText = ((TextView) convertView.findViewById(R.id.price_time));

            holder.leftIcon = ((ImageView) convertView.findViewById(R.id.buy_price_d));
            holder.rightIcon = ((ImageView) convertView.findViewById(R.id.buy_price_h));
            holder.statusIcon = ((ImageView) convertView.findViewById(R.id.sale_price_h));
            holder.arrowIcon = ((ImageView) convertView.findViewById(R.id.sale_price_d));
            holder.volumeText = ((TextView) convertView.findViewById(R.id.price_value));
            convertView.setTag(holder);
        } else {
            holder = (MarketViewHolder) convertView.getTag();
        }

        // A recycled row keeps the colours of its previous position, so these four are reset
        // before being coloured again below.
        holder.titleText.setTextColor(Color.WHITE);
        holder.subtitleText.setTextColor(Color.WHITE);
        holder.valueText.setTextColor(Color.WHITE);
        holder.volumeText.setTextColor(Color.WHITE);

        Float lastClose = NetworkUtil.toFloat(mktCenterView.quoteMaps.get(
                position).get("LastClose"));
        Float high = NetworkUtil.toFloat(mktCenterView.quoteMaps.get(position)
                .get("High"));
        Float low = NetworkUtil.toFloat(mktCenterView.quoteMaps.get(position)
                .get("Low"));
        Float last = NetworkUtil.toFloat(mktCenterView.quoteMaps.get(position).get(
                "Last"));

        String quoteTime = mktCenterView.quoteMaps.get(position).get("QuoteTime");
        String name = mktCenterView.quoteMaps.get(position).get("Name");
        String buy = mktCenterView.quoteMaps.get(position).get("Buy");
        Float iBuy = null;
        // The empty-string check runs first, so null and "" both leave the value null. Text that
        // is not a number throws NumberFormatException from parseFloat.
        if ((buy != null) && (!"".equals(buy)))
            iBuy = Float.parseFloat(buy);
        // buySellMaps must hold an entry for every position counted by getCount, or this lookup
        // fails.
        String buy2 = mktCenterView.buySellMaps.get(position).get("Buy");
        Float iBuy2 = null;
        if ((buy2 != null) && (!"".equals(buy2)))
            iBuy2 = Float.parseFloat(buy2);

        String sell = mktCenterView.quoteMaps.get(position).get("Sell");
        Float iSell = null;
        if ((sell != null) && (!"".equals(sell)))
            iSell = Float.parseFloat(sell);
        String sell2 = mktCenterView.buySellMaps.get(position).get("Sell");
        Float iSell2 = null;
        if ((sell2 != null) && (!"".equals(sell2)))
            iSell2 = Float.parseFloat(sell2);

        String last2 = mktCenterView.buySellMaps.get(position).get("Last");
        Float dLast2 = null;
        if ((last2 != null) && (!"".equals(last2)))
            dLast2 = Float.parseFloat(last2);

        holder.volumeText.setText(String.valueOf(mktCenterView.priceFormat2.format(last)));
        // The last price is coloured only when the buySellMaps value is positive: red when higher,
        // green when lower, white when equal. For example, last 1850.5 against 1849 shows red.
        // Otherwise it stays at the white set above.
        if (dLast2 != null && dLast2 > 0) {
            if (last > dLast2) {
                holder.volumeText.setTextColor(mktCenterView.getResources().getColor(
                        R.color.red));
            } else if (last < dLast2) {
                holder.volumeText.setTextColor(mktCenterView.getResources().getColor(
                        R.color.green));
            } else {
                holder.volumeText.setTextColor(Color.WHITE);
            }
        }
        // The high is compared with the previous close only when that close is positive. For
        // example, a high of 12.3 against a close of 12.0 shows red.
        if (lastClose > 0) {
            if (high > lastClose) {
                holder.labelText.setTextColor(mktCenterView.getResources().getColor(
                        R.color.red));
            } else if (high < lastClose) {
                holder.labelText.setTextColor(mktCenterView.getResources().getColor(
                        R.color.green));
            } else {
                holder.labelText.setTextColor(mktCenterView.getResources().getColor(
                        R.color.white));
            }
        }

        // Unlike the high, the low is compared with lastClose with no positive check.
        if (low > lastClose) {
            holder.changeText.setTextColor(mktCenterView.getResources().getColor(
                    R.color.red));
        } else if (low < lastClose) {
            holder.changeText.setTextColor(mktCenterView.getResources().getColor(
                    R.color.green));
        } else {
            holder.changeText.setTextColor(mktCenterView.getResources().getColor(
                    R.color.white));
        }
        // A zero previous close forces the high back to white, overriding the branch above.
        if (lastClose.floatValue() == 0)
            holder.labelText.setTextColor(mktCenterView.getResources().getColor(
                    R.color.white));

        quoteTime = NetworkUtil.formatTime(quoteTime);
        holder.priceText.setText(quoteTime);
        holder.titleText.setText(name);
        holder.labelText.setText(mktCenterView.priceFormat2.format(high));
        // High and Low are stored through string concatenation of the Float, for example "12.3",
        // and not through the display format.
        mktCenterView.displayedQuotes.get(position).put("High",
                high + "");
        holder.changeText.setText(mktCenterView.priceFormat2.format(low));
        mktCenterView.displayedQuotes.get(position).put("Low",
                low + "");
        // The null-safe equals runs first, so a null value reaches "00.00" without a
        // NullPointerException. Only in the span branch is the value also copied into
        // displayedQuotes.
        if (("".equals(buy)) || (buy == null)) {
            holder.subtitleText.setText("00.00");
        } else if (buy.length() > 2) {
            // The last two characters are drawn at 1.5x size. For "1850.25" the span covers
            // indices 5 to 7, which enlarges "25".
            Spannable WordtoSpan = new SpannableString(buy);
            WordtoSpan.setSpan(new RelativeSizeSpan(1.5f),
                    buy.length() - 2, buy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.subtitleText.setText(WordtoSpan);
            mktCenterView.displayedQuotes.get(position).put("Buy", buy);
        }
        if (("".equals(sell)) || (sell == null)) {
            holder.valueText.setText("00.00");
        } else if (sell.length() > 2) {
            Spannable WordtoSpan = new SpannableString(sell);
            WordtoSpan.setSpan(new RelativeSizeSpan(1.5f),
                    sell.length() - 2, sell.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.valueText.setText(WordtoSpan);
            mktCenterView.displayedQuotes.get(position).put("Sell", sell);
        }
        // The background starts at the neutral drawable, and the branches below replace it. If
        // either buy value is missing, both arrows are hidden.
        holder.rightLayout.setBackgroundResource(R.drawable.price_leave);
        if ((iBuy == null) || (iBuy2 == null)) {
            holder.rightIcon.setVisibility(View.GONE);
            holder.leftIcon.setVisibility(View.GONE);
        } else if (iBuy > iBuy2) {
            holder.rightIcon.setVisibility(View.GONE);
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.rightLayout
                    .setBackgroundResource(R.drawable.price_shangzhang);
        } else if (iBuy < iBuy2) {
            holder.rightLayout.setBackgroundResource(R.drawable.price_xiawu);
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.leftIcon.setVisibility(View.GONE);
        } else {
            holder.rightLayout.setBackgroundResource(R.drawable.price_leave);
            holder.rightIcon.setVisibility(View.GONE);
            holder.leftIcon.setVisibility(View.GONE);
        }
        // The sell side mirrors the buy side, using statusIcon for a rise and arrowIcon for a
        // fall.
        holder.leftLayout.setBackgroundResource(R.drawable.price_leave);
        if ((iSell == null) || (iSell2 == null)) {
            holder.arrowIcon.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
        } else if (iSell > iSell2) {
            holder.leftLayout.setBackgroundResource(R.drawable.price_shangzhang);
            holder.arrowIcon.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else if (iSell < iSell2) {
            holder.leftLayout.setBackgroundResource(R.drawable.price_xiawu);
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.leftLayout.setBackgroundResource(R.drawable.price_leave);
            holder.arrowIcon.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled row always reports its current
        // position and code. The sell side passes "1" and the buy side passes "0".
        holder.leftLayout.setOnClickListener(new MarketItemClickListener(
                mktCenterView, position,
                "1", mktCenterView.quoteMaps.get(position).get("Code")));

        holder.rightLayout.setOnClickListener(new MarketItemClickListener(
                mktCenterView, position,
                "0", mktCenterView.quoteMaps.get(position).get("Code")));
        return convertView;
    }

    public final void notifyDataSetChanged() {
        // Only delegates to BaseAdapter. Callers must run it after changing quoteMaps or
        // buySellMaps so that rows are rebuilt.
        super.notifyDataSetChanged();
    }
}
