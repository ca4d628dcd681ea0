/*
 * Logs in on its own thread. It opens a new datagram socket on the view, sends a login,24k packet,
 * sets up a 1000-byte receive packet, creates a QuoteReceiverThread for the view and its handler,
 * turns listening on and starts the receiver. Any exception ends the run with no trace.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginSocketThread extends Thread {
	
	LoginSocketThread(JYTsjcView tsjcView) {
        this.tsjcView = tsjcView;
    }

	public void run() {
		InetAddress inetaddress;
		try {
    		tsjcView.socket = new DatagramSocket();
    		String s2 = String.format("login,24k");
        	byte abyte0[] = s2.getBytes();
    		inetaddress = InetAddress.getByName("quote-feed.example");
    		tsjcView.sendPacket = new DatagramPacket(abyte0, abyte0.length, inetaddress, 21134);
    		tsjcView.socket.send(tsjcView.sendPacket);
    		byte abyte1[] = new byte[1000];
    		tsjcView.receivePacket = new DatagramPacket(abyte1, abyte1.length);
    		tsjcView.priceUpdater = new QuoteReceiverThread(tsjcView, tsjcView.uiHandler);
    		// Listening is turned on before start, so the flag is already set when the receiver
    		// thread begins.
    		tsjcView.enableListening();
    		tsjcView.priceUpdater.start();
    	} catch(Exception exception) {
    		return;
    	}
	}

	final JYTsjcView tsjcView;
	
}
