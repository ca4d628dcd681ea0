package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import joey.present.util.AppLogger;

/**
 * Login thread
 */
final class NamedLoginThread3 extends Thread {
    
    final JjwtkcView_xg owner;

    NamedLoginThread3(JjwtkcView_xg target, String string) {
        super(string);
        owner = target;
    }

    @Override
    public final void run() {
        try {
            // Unlike LoginThread13, receiveThread() runs before the socket and packets are set up.
            owner.receiveThread();
            AppLogger.log();
            owner.datagramSocket = new DatagramSocket();
            // send the login request to the price server
            String s = String.format("login,24k");
            byte send_login_data[] = s.getBytes();
            InetAddress ipaddress = InetAddress.getByName("jd.fx678.com");
            owner.receivePacket = new DatagramPacket(send_login_data, send_login_data.length,
                    ipaddress, 21134);
            owner.datagramSocket.send(owner.receivePacket);
            
            // instantiate the receive thread
            byte recbyte[] = new byte[1000];
            owner.sendPacket = new DatagramPacket(recbyte, recbyte.length);
            // An existing ReceiveThread4 is reused, and Thread.start() throws if it has already
            // started; that exception is reported below.
            if (owner.priceUpdateHandler == null) { // not created yet
                owner.priceUpdateHandler = new ReceiveThread4(owner, owner.uiHandler);
            }
            
            owner.priceUpdateHandler.start();// start receiving
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
