package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps at most two digits after the dot in the open stop price and, for a stop open order
 * (stopType 1), posts code 103 so the close bands follow the new price.
 */
final class VolumeInputWatcher implements TextWatcher
{
    final JjwtkcView tradeView;

    VolumeInputWatcher(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String content = s.toString();
        int dotIndex = content.indexOf(".");
        // A leading dot (index 0) is never trimmed. Each pass deletes the third decimal, and that
        // edit fires this method again: "1.2345" becomes "1.235", then "1.23".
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
        // Only stop open orders post 103. The price is sent as the field's current text.
        if (this.tradeView.stopType == 1)
        {
            Message msg = this.tradeView.uiHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("total", 103);
            data.putString("change", this.tradeView.stopPriceText2.getText().toString());
            msg.setData(data);
            this.tradeView.uiHandler.sendMessage(msg);
        }
    }
}
