package joey.present.trade.ui;

import java.io.IOException;

/**
 * Sends the market order packet off the UI thread; an IOException is only logged.
 */
final class ReceiveThread extends Thread {
    final JYSjjcView view;

    ReceiveThread(JYSjjcView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // The packet goes out off the UI thread. A failed send is only logged, and nothing
            // tells the user.
            view.sendOrderPacket();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
