/*
 * When started, calls the view's sendOrderPacket on its own thread and prints any IOException
 * instead of passing it on.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class SocketConnectThread extends Thread {

	SocketConnectThread(JYTsjcView tsjcView) {
        this.tsjcView = tsjcView;
    }
	
	@Override
	public void run() {
		try {
			tsjcView.sendOrderPacket();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	final JYTsjcView tsjcView;
	
}
