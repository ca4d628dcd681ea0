/*
 * Only afterTextChanged acts; the other two callbacks are empty.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps at most two digits after the dot in the close limit price.
 */
final class PriceInputWatcher implements TextWatcher
{
    final JjwtkcView tradeView;

    PriceInputWatcher(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String content = s.toString();
        int dotIndex = content.indexOf(".");
        // dotIndex > 0 skips a leading dot. Example: "1.234" has its dot at 1 and three decimals,
        // so delete(4, 5) removes the third decimal, giving "1.23"; each call removes only one
        // character.
        if (dotIndex > 0 && (content.length() - dotIndex - 1) > 2)
        {
            s.delete(dotIndex + 3, dotIndex + 4);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
