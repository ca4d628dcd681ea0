/*
 * Computes the MD5 digest of a string and returns it as 32 uppercase hex characters. md5Hex
 * creates a fresh instance and passes the string's bytes to update, which fills a 64-byte buffer
 * and runs transform on each full block. It then feeds padding and the 8-byte bit count through
 * update to finish the final block. The 32-bit words are carried in longs, and only their low 32
 * bits affect the output, which encode writes in little-endian order.
 */
package joey.present.trade.conn;

public final class Md5 {
	private long[] state = new long[4]; // state (ABCD)
	private long[] count = new long[2];	// number of bits, modulo 2^64 (lsb first)
	private byte[] buffer = new byte[64];	// input buffer
	private byte[] digest = new byte[16];
	
	public String hexDigest;
	
	/**
	 * update reads padLen bytes from the start of this array, and md5Hex keeps padLen between 1
	 * and 64.
	 */
	static final byte PADDING[] = {
		// 填充字节。这里只用第一个数据，所以之后数据都为0了
		-128, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0
	};
	
	/**
	 * Widens a byte to its unsigned value from 0 to 255, so -128 becomes 128 and the shifts in
	 * transform do not spread sign bits.
	 */
	private static long toUnsigned(byte b) {
		long array = b;
		if (array < 0) {
			array = b & 0xFF;
		}
		
		return array;
	}
	
	/**
	 * Adds the mixing function, message word and constant to a, rotates the low 32 bits left by s,
	 * then adds b. Bits above 32 do not matter, because the rotation casts to int and encode keeps
	 * only the low 32 bits.
	 */
	private static long ff(long a, long b, long c, long d, long x, long s, long ac) {
		a += ((b & c) | (~b & d)) + x + ac;
		a = (int)a >>> (int)(32 - s) | (int)a << (int)s;
		
		return a + b;
	}

	private static long gg(long a, long b, long c, long d, long x, long s, long ac) {
		a += ((b & d) | (c & ~d)) + x + ac;
		a = (int)a >>> (int)(32 - s) | (int)a << (int)s;
		
		return a + b;
	}

	private static long hh(long a, long b, long c, long d, long x, long s, long ac) {
		a += (b ^ c ^ d) + x + ac;
		a = (int)a >>> (int)(32 - s) | (int)a << (int)s;
		
		return a + b;
	}

	private static long ii(long a, long b, long c, long d, long x, long s, long ac) {
		a += (c ^ (b | ~d)) + x + ac;
		a = (int)a >>> (int)(32 - s) | (int)a << (int)s;
		
		return a + b;
	}
	
	private static void copyBytes(byte[] target, byte[] source, int a, int b, int c) {
		for (int i = 0; i < c; i++) {
			target[a + i] = source[b + i];
		}
	}
	
	/**
	 * Writes the low 32 bits of each source word as four little-endian bytes. length must be a
	 * multiple of 4, and source must hold length/4 words.
	 */
	private static void encode(byte[] target, long[] source, int length) {
		int cbi = 0;
		for (int i = 0; i < length; i = i + 4) {
			target[i] = (byte)(source[cbi] & 0xFF);
			target[i + 1] = (byte)((source[cbi] >>> 8) & 0xFF);
			target[i + 2] = (byte)((source[cbi] >>> 16) & 0xFF);
			target[i + 3] = (byte)((source[cbi] >>> 24) & 0xFF);
			cbi++;
		}
	}
	
	private void reset() {
		count[0] = 0;
		count[1] = 0;
		state[0] = 0x67452301L;
		state[1] = 0xefcdab89L;
		state[2] = 0x98badcfeL;
		state[3] = 0x10325476L;
	}
	
	/**
	 * Decodes the 64-byte block into sixteen little-endian words, applies four rounds of sixteen
	 * steps, then adds the results into state.
	 */
	private void transform(byte block[]) {
		long a = state[0];
		long b = state[1];
		long c = state[2];
		long d = state[3];
		long x[] = new long[16];

		for (int i = 0, j = 0; j < 64; i++, j += 4) {
			x[i] = (toUnsigned(block[j])) | (toUnsigned(block[j + 1])) << 8 | (toUnsigned(block[j + 2])) << 16 | (toUnsigned(block[j + 3])) << 24;
		}

		// Round 1
		a = ff(a, b, c, d, x[0], 7, 0xd76aa478L);
		d = ff(d, a, b, c, x[1], 12, 0xe8c7b756L);
		c = ff(c, d, a, b, x[2], 17, 0x242070dbL);
		b = ff(b, c, d, a, x[3], 22, 0xc1bdceeeL);
		a = ff(a, b, c, d, x[4], 7, 0xf57c0fafL);
		d = ff(d, a, b, c, x[5], 12, 0x4787c62aL);
		c = ff(c, d, a, b, x[6], 17, 0xa8304613L);
		b = ff(b, c, d, a, x[7], 22, 0xfd469501L);
		a = ff(a, b, c, d, x[8], 7, 0x698098d8L);
		d = ff(d, a, b, c, x[9], 12, 0x8b44f7afL);
		c = ff(c, d, a, b, x[10], 17, 0xffff5bb1L);
		b = ff(b, c, d, a, x[11], 22, 0x895cd7beL);
		a = ff(a, b, c, d, x[12], 7, 0x6b901122L);
		d = ff(d, a, b, c, x[13], 12, 0xfd987193L);
		c = ff(c, d, a, b, x[14], 17, 0xa679438eL);
		b = ff(b, c, d, a, x[15], 22, 0x49b40821L);

		// Round 2
		a = gg(a, b, c, d, x[1], 5, 0xf61e2562L);
		d = gg(d, a, b, c, x[6], 9, 0xc040b340L);
		c = gg(c, d, a, b, x[11], 14, 0x265e5a51L);
		b = gg(b, c, d, a, x[0], 20, 0xe9b6c7aaL);
		a = gg(a, b, c, d, x[5], 5, 0xd62f105dL);
		d = gg(d, a, b, c, x[10], 9, 0x02441453L);
		c = gg(c, d, a, b, x[15], 14, 0xd8a1e681L);
		b = gg(b, c, d, a, x[4], 20, 0xe7d3fbc8L);
		a = gg(a, b, c, d, x[9], 5, 0x21e1cde6L);
		d = gg(d, a, b, c, x[14], 9, 0xc33707d6L);
		c = gg(c, d, a, b, x[3], 14, 0xf4d50d87L);
		b = gg(b, c, d, a, x[8], 20, 0x455a14edL);
		a = gg(a, b, c, d, x[13], 5, 0xa9e3e905L);
		d = gg(d, a, b, c, x[2], 9, 0xfcefa3f8L);
		c = gg(c, d, a, b, x[7], 14, 0x676f02d9L);
		b = gg(b, c, d, a, x[12], 20, 0x8d2a4c8aL);

		// Round 3
		a = hh(a, b, c, d, x[5], 4, 0xfffa3942L);
		d = hh(d, a, b, c, x[8], 11, 0x8771f681L);
		c = hh(c, d, a, b, x[11], 16, 0x6d9d6122L);
		b = hh(b, c, d, a, x[14], 23, 0xfde5380cL);
		a = hh(a, b, c, d, x[1], 4, 0xa4beea44L);
		d = hh(d, a, b, c, x[4], 11, 0x4bdecfa9L);
		c = hh(c, d, a, b, x[7], 16, 0xf6bb4b60L);
		b = hh(b, c, d, a, x[10], 23, 0xbebfbc70L);
		a = hh(a, b, c, d, x[13], 4, 0x289b7ec6L);
		d = hh(d, a, b, c, x[0], 11, 0xeaa127faL);
		c = hh(c, d, a, b, x[3], 16, 0xd4ef3085L);
		b = hh(b, c, d, a, x[6], 23, 0x04881d05L);
		a = hh(a, b, c, d, x[9], 4, 0xd9d4d039L);
		d = hh(d, a, b, c, x[12], 11, 0xe6db99e5L);
		c = hh(c, d, a, b, x[15], 16, 0x1fa27cf8L);
		b = hh(b, c, d, a, x[2], 23, 0xc4ac5665L);

		// Round 4
		a = ii(a, b, c, d, x[0], 6, 0xf4292244L);
		d = ii(d, a, b, c, x[7], 10, 0x432aff97L);
		c = ii(c, d, a, b, x[14], 15, 0xab9423a7L);
		b = ii(b, c, d, a, x[5], 21, 0xfc93a039L);
		a = ii(a, b, c, d, x[12], 6, 0x655b59c3L);
		d = ii(d, a, b, c, x[3], 10, 0x8f0ccc92L);
		c = ii(c, d, a, b, x[10], 15, 0xffeff47dL);
		b = ii(b, c, d, a, x[1], 21, 0x85845dd1L);
		a = ii(a, b, c, d, x[8], 6, 0x6fa87e4fL);
		d = ii(d, a, b, c, x[15], 10, 0xfe2ce6e0L);
		c = ii(c, d, a, b, x[6], 15, 0xa3014314L);
		b = ii(b, c, d, a, x[13], 21, 0x4e0811a1L);
		a = ii(a, b, c, d, x[4], 6, 0xf7537e82L);
		d = ii(d, a, b, c, x[11], 10, 0xbd3af235L);
		c = ii(c, d, a, b, x[2], 15, 0x2ad7d2bbL);
		b = ii(b, c, d, a, x[9], 21, 0xeb86d391L);

		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;
	}
	
	private void update(byte input[], int length) {
		int i;
		int index;
		int partLen;
		byte block[] = new byte[64];
		// index is the number of bytes already waiting in buffer, which is the byte count modulo
		// 64.
		index = (int) (count[0] >>> 3) & 0x3F;

		// count is a two-word bit counter. When the low word wraps past the added bit length, the
		// high word takes the carry.
		if ((count[0] += (long)(length << 3)) < (length << 3)) {
			count[1]++;
		}
		
		count[1] += (long)(length >>> 29);
		partLen = 64 - index;
		
		// For example, with 10 bytes buffered and 70 new ones, partLen is 54. Those 54 bytes
		// complete the buffer, which is transformed. The loop test 54+63 < 70 fails, so the
		// remaining 16 bytes go into buffer[0..15].
		if (length >= partLen) {
			copyBytes(buffer, input, index, 0, partLen);
			transform(buffer);
			i = partLen;

			while (i + 63 < length) {
				copyBytes(block, input, 0, i, 64);
				transform(block);
				i += 64;
			}
			
			index = 0;
		} else {
			i = 0;
		}
		
		copyBytes(buffer, input, index, i, length - i);
	}
	
	// Md5 init.
	public Md5() {
		reset();
	}
	
	// MD5 压缩程序
	public static String md5Hex(String input) {
		final byte[] bits = new byte[8];
		Md5 e = new Md5();
		e.reset();
		// The length passed is the byte count of the encoded input.
		byte[] inputBytes = input.getBytes();
		e.update(inputBytes, inputBytes.length);
		// The bit count is captured before padding, because the padding update below also advances
		// count.
		encode(bits, e.count, 8);
		int index = (int) (e.count[0] >>> 3) & 0x3f;
		// Padding brings the byte total to 56 modulo 64, leaving room for the 8 count bytes. For
		// example, a 3-byte input has index 3 and gets 53 padding bytes, so 3+53+8 fills exactly
		// one block.
		int padLen = (index < 56) ? (56 - index) : (120 - index);
		e.update(PADDING, padLen);
		e.update(bits, 8);
		encode(e.digest, e.state, 16);
		e.hexDigest = "";
		
		for (int i = 0; i < 16; i++) {
			// Each digest byte becomes two hex digits, high nibble first. The mask after the shift
			// removes the sign extension of negative bytes, so -1 yields FF.
			e.hexDigest += String.valueOf("0123456789ABCDEF".toCharArray()[(e.digest[i]>>> 4) & 0xf]) 
					+ String.valueOf("0123456789ABCDEF".toCharArray()[e.digest[i] & 0xf]);
		}
		
		return e.hexDigest;
	}
}
