/*
 * Handles TradingJY's logoff result. On a message whose "total" is 1, it returns to LoginTab,
 * passes the logoff reason through a static field and closes TradingJY.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class TradingResultHandler extends Handler {
    final TradingJY outer;

    TradingResultHandler(final TradingJY outer) {
        this.outer = outer;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final int total = msg.getData().getInt("total");
        if(total == 1){
            this.outer.logger.log();
            final Intent intent = new Intent(this.outer, LoginTab.class);
            // Only 1, 2 and 3 are copied; any other logoffCode, including 0, leaves
            // LoginTab.dialogCode at its previous value.
            switch (this.outer.logoffCode) {
            case 1:
                LoginTab.dialogCode = 1;
                break;
            case 2:
                LoginTab.dialogCode = 2;
                break;
            case 3:
                LoginTab.dialogCode = 3;
                break;
            }
            // The code is reset before leaving so the same reason is not applied to a later
            // result.
            this.outer.logoffCode = 0;
            intent.setFlags(67108864);
            this.outer.startActivity(intent);
            this.outer.finish();
        }
    }
}
