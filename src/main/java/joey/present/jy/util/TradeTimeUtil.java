package joey.present.jy.util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;

import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;

/**
 * The trading-hours clock and the two trade requests that go with it. Times are the server's
 * Unix seconds (JYMktCenterView.serverTime, from cmd_1006) read in the device's time zone. The
 * order screens allow an order on days 2 to 6, and on day 1 after 7 o'clock.
 *
 * <p>Requests (framing as every client packet: [u16 length][u16 command][body], big-endian;
 * strings are String.getBytes() in a zero-filled 16-byte slot):
 * <ul>
 * <li>time request 0x1005, 4 bytes (header only; the connection is logged in). The server answers
 * with cmd_1006 (its time) and cmd_1035 (the closed window).</li>
 * <li>cancel 0x101d, 37 bytes: 4 username, 20 order no, 36 byte open/close flag (0 open, 1 close).
 * The server answers with jc_pc_qx.</li>
 * </ul>
 */
public final class TradeTimeUtil {

	/** The ISO day of the week of the time: 1 Monday ... 7 Sunday. */
	public static int getDayOfWeek(String seconds) {
		int day = calendar(seconds).get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday 1 to Saturday 7. Example: Wednesday is 4 in Calendar and 3 here,
		// and Sunday becomes 7.
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}

	/** The hour of the day of the time, 0 to 23. */
	public static int getHour(String seconds) {
		return calendar(seconds).get(Calendar.HOUR_OF_DAY);
	}

	private static Calendar calendar(String seconds) {
		Calendar calendar = Calendar.getInstance();
		// Seconds become milliseconds in the device's default time zone. A null or non-numeric
		// string throws NumberFormatException.
		calendar.setTimeInMillis(Long.parseLong(seconds) * 1000L);
		return calendar;
	}

	/** Asks the server for its time and closed window (0x1005). */
	public static void refresh() throws IOException {
		byte[] packet = new byte[4];
		// The length field counts the whole packet, header included: 4 here and 37 for a cancel.
		System.arraycopy(PacketEncoder.encode((short) 4), 0, packet, 0, 2);
		System.arraycopy(PacketEncoder.encode((short) 0x1005), 0, packet, 2, 2);
		send(packet);
	}

	/** Cancels the pending order orderId of user (0x101d); flag "0" open order, "1" close order. */
	public static void cancelOrder(String flag, String user, String orderId) throws IOException {
		byte[] packet = new byte[37];
		System.arraycopy(PacketEncoder.encode((short) 37), 0, packet, 0, 2);
		System.arraycopy(PacketEncoder.encode((short) 0x101d), 0, packet, 2, 2);
		putString(packet, 4, user);
		putString(packet, 20, orderId);
		// The flag is parsed last, before the send. A non-numeric flag throws, and then nothing
		// goes out.
		packet[36] = Byte.parseByte(flag);
		send(packet);
	}

	private static void putString(byte[] packet, int offset, String value) {
		byte[] bytes = value.getBytes();
		// Longer values are cut to 16 bytes, so user stays inside bytes 4 to 19 and orderId inside
		// 20 to 35. Unused slot bytes stay zero.
		System.arraycopy(bytes, 0, packet, offset, Math.min(bytes.length, 16));
	}

	private static void send(byte[] packet) throws IOException {
		// A disconnected channel drops the packet, and the caller gets no exception.
		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(ByteBuffer.wrap(packet));
		}
	}
}
