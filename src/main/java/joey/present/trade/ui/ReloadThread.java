/*
 * Worker thread that calls sendOrderPacket() once off the UI thread, printing the stack trace if
 * it throws IOException.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class ReloadThread extends Thread {
    final JYXjjcView xjjcView;

    ReloadThread(JYXjjcView jyXjjcView) {
        xjjcView = jyXjjcView;
    }

    @Override
    public final void run() {
        try {
            xjjcView.sendOrderPacket();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
