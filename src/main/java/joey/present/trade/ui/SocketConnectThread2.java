/*
 * Opens the trading socket for TcpService on a background thread. The host and port come from
 * loginType, and for "simu_dasai" also from simuVariant 1 or 0. The channel is stored in the
 * shared SocketHolder.channel, switched to non-blocking and registered on a new Selector kept in
 * outer.selector. A TcpReader thread reads from that selector, and outer.connected() is called
 * once setup succeeds.
 */
package joey.present.trade.ui;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import joey.present.trade.conn.SocketHolder;

final class SocketConnectThread2 extends Thread {
    final TcpService outer;

    SocketConnectThread2(final TcpService outer, final String strings) {
        super(strings);
        this.outer = outer;
    }

    @Override
    public final void run() {
        // Nothing is opened while TcpService.serviceReady is false.
        if (!TcpService.serviceReady) {
            return;
        }
        try {
            this.outer.logger.log();
            // SocketChannel.open(address) connects in blocking mode before returning, so this
            // thread waits here until the connection succeeds or an IOException is thrown.
            if ("simu".equals(this.outer.loginType)) {
                SocketHolder.channel = SocketChannel.open(new InetSocketAddress("dm1.tradehost.example", 7020));
            } else if ("real".equals(this.outer.loginType)) {
                SocketHolder.channel = SocketChannel.open(new InetSocketAddress("m1.tradehost.example", 8020));
            } else if ("simu_dasai".equals(this.outer.loginType)) {
                if (this.outer.simuVariant == 1) {
                    this.outer.logger.log();
                    SocketHolder.channel = SocketChannel.open(new InetSocketAddress("dm1.tradehost.example", 7021));
                } else if (this.outer.simuVariant == 0) {
                    this.outer.logger.log();
                    SocketHolder.channel = SocketChannel.open(new InetSocketAddress("dm1.tradehost.example", 7022));
                }
            }
            // Non-blocking mode must be set before register(), because registering a blocking
            // channel throws IllegalBlockingModeException, and the last catch would only log it.
            SocketHolder.channel.configureBlocking(false);
            SocketHolder.channel.socket().setSoTimeout(30000);
            this.outer.selector = Selector.open();
            // The interest set is passed as the raw integer 5; the reader created below waits on
            // this same selector.
            SocketHolder.channel.register(this.outer.selector, 5);
            // readTask and readThread are each created only when their field is null, so an
            // existing reader is not duplicated. When keepRunning is false, neither is created,
            // yet connected() is still called.
            if (this.outer.keepRunning) {
                if (this.outer.readTask == null) {
                    this.outer.readTask = new TcpReader(this.outer, this.outer.selector);
                }
                if (this.outer.readThread == null) {
                    this.outer.readThread = new Thread(this.outer.readTask, "TCPClientRead Thread");
                    this.outer.readThread.start();
                }
            }
            // This line is reached only when every step above succeeded; any exception skips
            // connected() and is only logged or printed.
            this.outer.connected();
        } catch (final SocketTimeoutException e) {
            this.outer.logger.log();

        } catch (final IOException e) {
            this.outer.logger.log();

        } catch (final Exception e) {
            e.printStackTrace();
            this.outer.logger.log();

        }
    }

}
