/*
 * Thread that opens a new DatagramSocket and sends a "login,24k" packet to the fixed quote host
 * and port. It then prepares a 1000-byte receivePacket, creates a QuoteReceiverThread4 bound to
 * uiHandler, calls resetConnection and starts the receiver.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread8 extends Thread
{
  final JYZddtjcView view;

  LoginThread8(JYZddtjcView paramJYZddtjcView)
  {
    this.view = paramJYZddtjcView;
  }

  public final void run()
  {
    try {
      this.view.socket = new DatagramSocket();

      String str = String.format("login,24k", new Object[0]);
      byte[] arrayOfByte1 = str.getBytes();
      InetAddress localInetAddress = InetAddress.getByName("jd.fx678.com");
      this.view.sendPacket = new DatagramPacket(arrayOfByte1, arrayOfByte1.length, localInetAddress, 21134);

      this.view.socket.send(this.view.sendPacket);

      byte[] arrayOfByte2 = new byte[1000];
      this.view.receivePacket = new DatagramPacket(arrayOfByte2, arrayOfByte2.length);
    
      this.view.qrt = new QuoteReceiverThread4(this.view, this.view.uiHandler);
     
      this.view.resetConnection();
 
      // Any exception ends the thread silently; a failure before this start leaves the receiver
      // unstarted, while fields already set stay on the view.
      this.view.qrt.start();
  }
    catch (Exception localException)
    {
    }
  }
}
