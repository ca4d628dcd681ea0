/*
 * Watches an edited price: every text change sends uiHandler a message with "total" 103 and
 * openPriceText's current text under "change", and after each change the text is cut to two
 * decimals as in DecimalLimitWatcher4.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import joey.present.util.AppLogger;

final class PriceChangeWatcher implements TextWatcher
{
    final JjwtkcView tradeView;

    PriceChangeWatcher(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String content = s.toString();
        int dotIndex = content.indexOf(".");

        if (dotIndex > 0 &&
            (content.length() - dotIndex - 1) > 2)
        {
            // Deleting from s inside afterTextChanged fires the watcher callbacks again, so one
            // more 103 message follows the trim.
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
        // 向UI线程发送限价更改消息
        Message msg = this.tradeView.uiHandler.obtainMessage();
        Bundle data = new Bundle();

        data.putInt("total", 103);
        String logText = "限价更改" + this.tradeView.openPriceText.getText().toString();
        AppLogger.log();
        data.putString("change", this.tradeView.openPriceText.getText().toString());
        msg.setData(data);
        this.tradeView.uiHandler.sendMessage(msg);
    }
}
