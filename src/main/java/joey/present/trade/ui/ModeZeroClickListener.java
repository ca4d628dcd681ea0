/*
 * Sets validTime to "0" on JjwtkcView and sends uiHandler a message whose "total" is 7; the
 * mode-one listener uses "1" and 8 instead.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class ModeZeroClickListener implements View.OnClickListener
{
    final JjwtkcView tradeView;

    ModeZeroClickListener(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void onClick(View v)
    {
        this.tradeView.validTime = "0";
        Message msg = this.tradeView.uiHandler.obtainMessage();
        Bundle data = new Bundle();

        data.putInt("total", 7);
        msg.setData(data);
        this.tradeView.uiHandler.sendMessage(msg);
    }
}
