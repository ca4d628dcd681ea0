/*
 * Thread, named by its caller, that rebuilds the quote link. It calls resetConnection and
 * session.flush first, then opens a new DatagramSocket, resends the "login,24k" packet, prepares a
 * 1000-byte receivePacket and starts qrt.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class ReconnectThread4 extends Thread
{
  final JYZddtjcView view;

  ReconnectThread4(JYZddtjcView paramJYZddtjcView, String paramString)
  {
    super(paramString);
    this.view = paramJYZddtjcView;
  }

  public final void run()
  {
    try
    {
      this.view.resetConnection();
      
      this.view.session.flush();
      this.view.socket = new DatagramSocket();
      
      String str = String.format("login,24k", new Object[0]);
      byte[] arrayOfByte1 = str.getBytes();
        
      InetAddress localInetAddress = InetAddress.getByName("jd.fx678.com");
     
      this.view.sendPacket = new DatagramPacket(arrayOfByte1, arrayOfByte1.length, localInetAddress, 21134);
      
      this.view.socket.send(this.view.sendPacket);

      byte[] arrayOfByte2 = new byte[1000];
     
      this.view.receivePacket = new DatagramPacket(arrayOfByte2, arrayOfByte2.length);
      // An existing qrt is reused; a new QuoteReceiverThread4 is made only when the field is null.
      if (this.view.qrt == null)
      {
        this.view.qrt = new QuoteReceiverThread4(this.view, this.view.uiHandler);
      }

      // Exceptions end the thread without any report.
      this.view.qrt.start(); } catch (Exception localException) {
    }
  }
}
