/*
 * Trims typed numbers to two decimal places after each edit; the other two callbacks do nothing.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class DecimalLimitWatcher4 implements TextWatcher
{
    final JjwtkcView tradeView;

    DecimalLimitWatcher4(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String content = s.toString();
        int dotIndex = content.indexOf(".");
        
        // No dot, or a dot at index 0, is skipped; for "12.345" the dot is at 2 with three digits
        // after it, so index 5 is deleted, leaving "12.34".
        if (dotIndex > 0 &&
            (content.length() - dotIndex - 1) > 2)
        {
            s.delete(dotIndex + 3, dotIndex + 4);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // 不作处理
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // 不作处理
    }
}
