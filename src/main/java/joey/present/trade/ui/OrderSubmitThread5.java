/*
 * Calls sendOrderPacket on the listener's JjwtkcView from a background thread; an IOException is
 * only printed, with no message to the user from here.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class OrderSubmitThread5 extends Thread
{
    final OrderSubmitClickListener3 parent;

    OrderSubmitThread5(OrderSubmitClickListener3 parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public void run()
    {
        try
        {
            this.parent.tradeView.sendOrderPacket();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
