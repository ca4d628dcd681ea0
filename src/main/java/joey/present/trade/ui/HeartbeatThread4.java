/*
 * Background thread named XTThread that asks TcpService to send a heartbeat every 10000 ms (ten
 * seconds) while the service keeps running and stays ready. The loop is a do-while, so it checks
 * both flags only after each sleep and send. An IOException or interrupt is printed and the loop
 * goes on.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class HeartbeatThread4 extends Thread {
    private long interval = 10000L;
    final TcpService outer;

    public HeartbeatThread4(final TcpService outer) {
        super("XTThread");
        this.outer = outer;
    }

    @Override
    public final void run() {
        do {
            try {
                Thread.sleep(this.interval);
                this.outer.sendHeartbeat();
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        } while (this.outer.keepRunning && TcpService.serviceReady);
    }
}
