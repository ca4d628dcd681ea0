/*
 * Background thread that opens a UDP socket on the owner and sends the "login,24k" bytes to the
 * price server. It then sets up a 1000-byte packet and starts a new ReceiveThread4 tied to the
 * owner's uiHandler. The socket and both packets are kept in fields on the owner rather than in
 * locals.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/*
 * Logs in to the price server over UDP and starts the receive thread
 */
final class LoginThread13 extends Thread {
    
    final JjwtkcView_xg owner;

    LoginThread13(JjwtkcView_xg target) {
        this.owner = target;
    }

    @Override
    public final void run() {
        try {
            owner.datagramSocket = new DatagramSocket();

            String s = String.format("login,24k");
            byte send_login_data[] = s.getBytes();
            // send the login request (login,24k) to the price server
            InetAddress ipaddress = InetAddress.getByName("jd.fx678.com");
            // The outgoing login packet is stored in owner.receivePacket.
            owner.receivePacket = new DatagramPacket(send_login_data, send_login_data.length,
                    ipaddress, 21134);
            // The network send happens here on this thread because Android forbids network calls
            // on the main thread.
            owner.datagramSocket.send(owner.receivePacket);

            byte recbyte[] = new byte[1000];
            // This 1000-byte packet has no address set, and it is stored in owner.sendPacket.
            owner.sendPacket = new DatagramPacket(recbyte, recbyte.length);
            owner.priceUpdateHandler = new ReceiveThread4(owner, owner.uiHandler);
            owner.receiveThread();
            owner.priceUpdateHandler.start();

        } catch (Exception e) {
        }
    }
}
