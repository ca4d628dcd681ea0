/*
 * Handler that acts on TimeDataView according to the integer "total" in each message's data
 * bundle. Value 1 starts a new heartbeat thread and calls refreshQuoteWide, 3 shows a toast, 4
 * calls refreshQuote, and 7 restores the price text to lastColor with a transparent background.
 * Values 3, 4 and 7 act only once owner.loaded is true; a bundle without "total" reads as 0 and
 * does nothing.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class TimeMessageHandler extends Handler {

    TimeMessageHandler(TimeDataView owner) {
        this.owner = owner;
    }


    public final void handleMessage(Message message) {
        int i = message.getData().getInt("total");
        if (i == 1) {
            owner.sender = new HeartbeatThread3(owner, (byte) 0);
            owner.sender.start();
            owner.refreshQuoteWide();
        }
        if (i == 2) {
        	"".equals(owner.pendingName);
        }
        if (i == 3 && owner.loaded) {
            Toast.makeText(owner.getApplicationContext(), "\u5DF2\u6DFB\u52A0\u5230\u6211\u7684\u81EA\u9009\u4E2D\u3002", 4000).show();
        }
        if (i == 4 && owner.loaded) {
            owner.refreshQuote();
        }
        if (i == 7 && owner.loaded) {
            owner.priceView.setTextColor(owner.lastColor);
            owner.priceView.setBackgroundColor(0);
        }
    }
    
    
    
    
    final TimeDataView owner;
}
