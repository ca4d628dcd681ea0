/*
 * Background thread that sends an "active,active" datagram through the view's socket about every
 * ten seconds while the view's paused flag stays true. Each pass logs, sleeps, then reuses the
 * view's shared sendPacket, so that packet must already be addressed before the thread starts.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;

import joey.present.util.AppLogger;

final class HeartbeatThread extends Thread {
	final JYTsjcView view;
    private long sleepMillis;

    public HeartbeatThread(JYTsjcView tsjcView) {
        super("SendActiveThread");
        this.sleepMillis = 10000;
        this.view = tsjcView;
    }

    public final void run() {
        // The flag is read only at the top of each pass, so after it is cleared one more sleep and
        // send can still happen.
        while(this.view.paused) {
            try {
                AppLogger logger = this.view.sessionManager;
                AppLogger.log();
                Thread.sleep(this.sleepMillis);
            }catch(InterruptedException Interr) {
                Interr.printStackTrace();
            }

            String hearbeatMsg = String.format("active,active");
            byte[] activeBuff = hearbeatMsg.getBytes();
            try {
                // Reuses the addressed login packet and replaces its data. Send failures are
                // ignored, and the next beat follows.
                DatagramPacket sendPacket = this.view.sendPacket;
                sendPacket.setData(activeBuff);
                this.view.socket.send(this.view.sendPacket);
            }catch(Exception Ioex) {

            }
        }
    }
}
