/*
 * Binder that carries a reference to its TcpService in the outer field.
 */
package joey.present.trade.ui;

import android.os.Binder;

public final class TcpServiceBinder extends Binder {
    final TcpService outer;

    public TcpServiceBinder(final TcpService outer) {
        this.outer = outer;
    }
}
