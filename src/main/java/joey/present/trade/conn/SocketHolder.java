/*
 * Keeps one process-wide SocketChannel in a public static field, null until assigned.
 */
package joey.present.trade.conn;

import java.nio.channels.SocketChannel;

public final class SocketHolder {
	
	public static SocketChannel channel = null;
}
