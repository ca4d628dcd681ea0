package joey.present.trade.conn;

import java.nio.ByteBuffer;

/**
 * Number fields of the trade packets, big-endian (network order, as java.nio.ByteBuffer writes
 * them): a short gives 2 bytes, an int 4 and a double 8 (its IEEE-754 bits). Prices go out as
 * encode(Float.floatToRawIntBits(price)). The senders call the same three encoders under
 * several names.
 */
public final class PacketEncoder {

	public static byte[] encode(short value) {
		// Example: encode((short) 0x1005) gives {0x10, 0x05}. A value above 32767 must be cast,
		// and only its two low bytes are sent.
		return ByteBuffer.allocate(2).putShort(value).array();
	}

	public static byte[] encode(int value) {
		// Example: encode(1) gives {0, 0, 0, 1}.
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	public static byte[] encode(double value) {
		return ByteBuffer.allocate(8).putDouble(value).array();
	}

	/**
	 * These are aliases only. Each returns a new array with the same bytes as encode.
	 */
	public static byte[] toBytes(short value) {
		return encode(value);
	}

	public static byte[] toBytes(int value) {
		return encode(value);
	}

	public static byte[] toBytes(double value) {
		return encode(value);
	}

	public static byte[] shortToBytes(short value) {
		return encode(value);
	}

	public static byte[] intToBytes(int value) {
		return encode(value);
	}

	public static byte[] doubleToBytes(double value) {
		return encode(value);
	}

	public static byte[] encodeShort(short value) {
		return encode(value);
	}

	public static byte[] encodeInt(int value) {
		return encode(value);
	}
}
