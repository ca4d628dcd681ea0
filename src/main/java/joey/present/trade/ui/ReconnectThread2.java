/*
 * Logs in again on a named thread. It turns listening on, logs, replaces the view's socket with a
 * new datagram socket and sends login,24k. It then sets up a fresh 1000-byte receive packet and
 * starts the view's quote receiver, creating one only when the field is null. Exceptions are
 * printed and end the run.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import joey.present.util.AppLogger;

final class ReconnectThread2 extends Thread {
	
	ReconnectThread2(JYTsjcView tsjcView, String thredName) {
        super(thredName);
        this.tsjcView = tsjcView;
    }

	public void run() {
		InetAddress inetaddress;
		try {
			// Listening is switched on before the new socket exists, so it stays on even if
			// creating the socket or sending then fails.
			tsjcView.enableListening();
			AppLogger.log();
    		tsjcView.socket = new DatagramSocket();
    		String s2 = String.format("login,24k");
        	byte abyte0[] = s2.getBytes();
    		inetaddress = InetAddress.getByName("quote-feed.example");
    		tsjcView.sendPacket = new DatagramPacket(abyte0, abyte0.length, inetaddress, 21134);
    		tsjcView.socket.send(tsjcView.sendPacket);
    		byte abyte1[] = new byte[1000];
    		tsjcView.receivePacket = new DatagramPacket(abyte1, abyte1.length);
    		if(tsjcView.priceUpdater == null)
        		tsjcView.priceUpdater = new QuoteReceiverThread(tsjcView, tsjcView.uiHandler);
    		tsjcView.priceUpdater.start();
    	} catch(Exception exception) {
    		exception.printStackTrace();
    		return;
    	}
	}

	final JYTsjcView tsjcView;
	
}
