/*
 * Thread started by OrderSubmitListener3 once the stop price passes its checks. It calls sendOrder
 * once and only prints an IOException.
 */
package joey.present.trade.ui;

import java.io.IOException;

// 提交订单线程
final class OrderSubmitThread2 extends Thread {

    final OrderSubmitListener3 parent;

    OrderSubmitThread2(final OrderSubmitListener3 parent) {
        super();
        this.parent = parent;
    }

    public final void run() {
        try {
            parent.view.sendOrder();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
