/*
 * Handler that makes its ChartView2 redraw, via postInvalidate, whenever it handles any message.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class ChartRefreshHandler2 extends Handler {

    ChartRefreshHandler2(ChartView2 owner) {
        this.owner = owner;
    }

    
    public final void handleMessage(Message msg) {
    	owner.postInvalidate();
    }
    
    
    
    
    final ChartView2 owner;
}
