/*
 * Posts code 7 to the view's handler once. Then, every ten seconds while running is set, it sends
 * an "active,active" datagram through the view's shared socket and send packet. Send failures are
 * swallowed, so only clearing running ends the loop.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Message;

final class HeartbeatThread extends Thread {
    final JD_KlineView klineView;
    private long intervalMillis;

    private HeartbeatThread(final JD_KlineView klineView) {
        super();
        this.intervalMillis = 10000;
        this.klineView = klineView;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    HeartbeatThread(final JD_KlineView klineView, final byte marker) {
        this(klineView);
    }

    public final void run() {
        final Message obtainMessage = this.klineView.handler.obtainMessage();
        final Bundle data = new Bundle();
        data.putInt("total", 7);
        obtainMessage.setData(data);
        this.klineView.statusText = "";
        this.klineView.handler.sendMessage(obtainMessage);
        // keep-alive packet sent periodically while the session runs
        while (this.klineView.running) {
            try {
                // An interrupt is logged and the packet is still sent, so interrupting does not
                // stop the loop.
                Thread.sleep(this.intervalMillis);
            }
            catch (InterruptedException ex2) {
                ex2.printStackTrace();
            }
            final byte[] bytes = String.format("active,active").getBytes();
            try {
                // Reuses the login send packet, so the keep-alive goes to the same destination as
                // the login request.
                this.klineView.sendPacket.setData(bytes);
                this.klineView.socket.send(this.klineView.sendPacket);
            }
            catch (Exception ex) {}
        }
    }
}
