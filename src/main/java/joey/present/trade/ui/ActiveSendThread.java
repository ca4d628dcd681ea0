/*
 * Runs a loop on its own thread. Each pass returns if the view's listening flag is false, logs,
 * and sleeps ten seconds. It then loads the text active,active into the view's shared packet and
 * sends it through the view's socket, ignoring any send error.
 */
package joey.present.trade.ui;

import joey.present.util.AppLogger;

// Keeps the connection alive by sending an "active" packet every sleepMillis while listening.
final class ActiveSendThread extends Thread {
	 
	 final JYSjpcView sjpcView;
	 private long sleepMillis;
	 
	 public ActiveSendThread(JYSjpcView sjpcView) {
        super("SendActiveThread");
        sleepMillis = 10000L;
        this.sjpcView = sjpcView;
    }

	public final void run() {
		 do {
         	try {
             	// The flag is read only at the top of each pass, so a pass that is already
             	// sleeping when listening turns off still sends one more packet.
             	if(!sjpcView.listening) return;
             	AppLogger.log();
                 sleep(sleepMillis);
             	} catch(InterruptedException interruptedexception) {
             		interruptedexception.printStackTrace();
             	}
         	String s2 = String.format("active,active");
         	byte abyte0[] = s2.getBytes();
         	try {
	     		sjpcView.receivePacket.setData(abyte0);
	     		sjpcView.socket.send(sjpcView.receivePacket);
         	} catch (Exception e) {
         	}
		} while(true);
	}
	
}
