/*
 * Sets validTime to "1" on JjwtkcView and sends uiHandler a message whose "total" is 8; the
 * mode-zero listener uses "0" and 7 instead.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class ModeOneClickListener implements View.OnClickListener
{
    final JjwtkcView tradeView;

    ModeOneClickListener(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void onClick(View v)
    {
        this.tradeView.validTime = "1";
        Message msg = this.tradeView.uiHandler.obtainMessage();
        Bundle data = new Bundle();

        data.putInt("total", 8);
        msg.setData(data);
        this.tradeView.uiHandler.sendMessage(msg);
    }
}
