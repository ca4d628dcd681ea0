/*
 * Background thread that, while the view stays resumed, flushes appLogger, waits ten seconds and
 * sends an "active,active" packet over the view's datagramSocket.
 */
package joey.present.trade.ui;

final class HeartbeatThread3 extends Thread
{
  final JYXjpcView_xg view;
  private long interval = 10000L;

  public HeartbeatThread3(JYXjpcView_xg paramJYXjpcView_xg)
  {
    super("SendActiveThread");
    this.view = paramJYXjpcView_xg;
  }

  public final void run()
  {
    while (this.view.resumed)
    {
      try {
        this.view.appLogger.flush();
        sleep(this.interval);
      }
      catch (InterruptedException localInterruptedException) {
        localInterruptedException.printStackTrace();
      }
      // keep-alive packet for the quote connection
      String str = String.format("active,active", new Object[0]);
      byte[] arrayOfByte = str.getBytes();
      try
      {
        // setData swaps only the payload, so the packet keeps the address and port it already
        // holds; a failed send is ignored and the loop goes on.
        this.view.sendPacket.setData(arrayOfByte);
        this.view.datagramSocket.send(this.view.sendPacket);
      } catch (Exception localException) {
      }
    }
  }
}
