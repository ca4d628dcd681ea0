/*
 * Worker thread started by OrderSubmitListener7 once every check passes; it calls sendOrderPacket
 * on the view, and an IOException is only printed before the thread ends.
 */
package joey.present.trade.ui;

import java.io.IOException;

/**
 * Sends the order packet off the UI thread.
 */
final class DataLoadThread extends Thread {
    final OrderSubmitListener7 owner;

    DataLoadThread(OrderSubmitListener7 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.view.sendOrderPacket();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
