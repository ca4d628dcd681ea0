package joey.present.trade.ui;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import joey.present.trade.conn.SocketHolder;

/**
 * Reads the trade server's frames from SocketHolder.channel and sends each as its broadcast
 * ("android.intent.action." + name). A frame is framed like the client's packets: [u16 length of
 * the whole frame][u16 command][body], big-endian. In the bodies, sN is a string in an N-byte
 * zero-filled slot (String.getBytes()), i8/i16/i32 signed integers, f32/f64 IEEE floats; in the
 * broadcasts a short goes as putShort, i8 as putByte, i32 as putInt, f32 as putFloat, f64 as
 * putDouble, unless named otherwise.
 * <ul>
 * <li>0x1000 heartbeat answer, no body: nothing sent.</li>
 * <li>0x1002 login result: i16 code. TradingJY open: cmd1002_auto, else ModelJY; extra
 * service_ModelJY_code.</li>
 * <li>0x1003 log-off: i16 code (1 logged in elsewhere) → TradingJY_logoff, extra code. The session
 * ends; the server closes the socket.</li>
 * <li>0x1004 trade config: s16 loginname, i8 classid, f32 warnratio, f32 minratio, f32 lockratio →
 * JYUserinfoview_TRADE_CONFIG.</li>
 * <li>0x1006 server time: i32 time (Unix seconds) → cmd_1006.</li>
 * <li>0x1008 user info: i16 service_JYUserinfoview_code, s16 currency, f64 credit, f64 lockedcredit,
 * i8 classid, i8 userstatus, f32 warnratio, f32 minratio → JYUserinfoview.</li>
 * <li>0x100a products: i8 count, then per product i8 prdid, i8 classid, s16 prdcode, s16 currency,
 * i8 tradestatus, i32 tradeunit, i8 lisize and f32 chargeratio, buyspread, sellspread, newspread,
 * triggerspread, limitspread, orderspread, maxrange, defmprange, maxmprange, maxlot, minlot,
 * unitlot, buyinterest, sellinterest, inimargin, weekendmargin, holidaymargin, lotlimit, lotinfo →
 * Product_info, extra list: an ArrayList of HashMap (Byte, Integer, String, Float values).</li>
 * <li>0x100c pending order: s16 oid, i8 prdid, i8 optype, i8 tradedir, i8 positiondir, i8
 * tradestatus (0 pending, 1 done, -1 cancelled), i8 validtype, f64 lot, i32 time, f32 doneprice
 * (stop price), f32 limitprice, f32 range, i32 tradeunit, s16 targetoid, i8 validflag (sent as its
 * decimal String), s16 roid → JYWT.</li>
 * <li>0x100e position (Position record): s16 oid, f64 lot, s16 targetoid, i8 prdid, f64 doneprice,
 * f64 margin, f64 interest, f64 charge, f64 cashback, i8 tradedir, i32 time, i32 tradeunit, i8
 * flag (sent as its decimal String), f64 UAprice → cmd_100e, the record's keys as extras.</li>
 * <li>0x1010 positions batch: i32 cmd_100e_remaining, i8 count, count Position records → JYCC,
 * extra list of HashMap.</li>
 * <li>0x1011 / 0x1012 end of the orders / positions: no body → cmd_1011 / cmd_1012.</li>
 * <li>0x1014 open limit/stop result: i16 → JYXjjcView, service_JYXjjcView_code.</li>
 * <li>0x1016 and 0x101c modify results: i16 → jc_pc_xg, jc_pc_xg.</li>
 * <li>0x101a close limit/stop result: i16 → pc, pc_code.</li>
 * <li>0x101e cancel result: i16 jc_pc_qx, s16 oid → jc_pc_qx.</li>
 * <li>0x1020 and 0x1022 advanced order results: i16 → cmd_1020, jjwt.</li>
 * <li>0x1024 market open result: i16 service_JYSjjcView_SJJC_code, f32 doneprice → JYSjjcView.</li>
 * <li>0x1026 market close result: i16 service_JYSjjcView_SJJC_code, f32 doneprice, s16 targetoid →
 * cmd_1026.</li>
 * <li>0x1028 balance: f64 credit, f64 lockedcredit → cmd_1028.</li>
 * <li>0x102b order executed / 0x102c server-generated close: s16 orderid → cmd_102b / cmd_102c.</li>
 * <li>0x102d positions changed, no body → cmd_102d.</li>
 * <li>0x102e current product: i16 prdid → cmd_102e.</li>
 * <li>0x1030 margin level below the warning line, no body → JD_JY_AJSP_NOTIFIY.</li>
 * <li>0x1035 closed window: s16 hisid, i32 begintime, i32 endtime → cmd_1035.</li>
 * </ul>
 * When the socket drops while trading, the service connects again (JD_JY_relogin follows) or, if
 * that fails, sends TradingJY_logoff with code 2. During a login it sends ModelJY with code 38.
 */
final class TcpReader implements Runnable {
	final TcpService outer;
	/**
	 * 64 KiB holds any frame, since the u16 length is at most 65535. Bytes of an incomplete frame
	 * stay here between reads.
	 */
	private final ByteBuffer in = ByteBuffer.allocate(65536);
	/**
	 * Holds only the current frame's body, limited to length - 4 bytes. handle and its helpers
	 * read it in wire order.
	 */
	private ByteBuffer frame;
	/**
	 * The selector last set up. A reconnect that replaces outer.selector is detected by comparing
	 * identity.
	 */
	private Selector current;

	TcpReader(TcpService outer, Selector selector) {
		this.outer = outer;
	}

	public final void run() {
		// Loops until keepRunning is cleared by a log-off, a failed reconnect, a dropped login or
		// onDestroy. Other errors go through lost(), and the loop continues.
		while (outer.keepRunning) {
			try {
				if (current != outer.selector) {
					// The channel is connected already, so only reads are waited for.
					current = outer.selector;
					for (SelectionKey key : current.keys()) {
						key.interestOps(SelectionKey.OP_READ);
					}
				}
				// The 1 s timeout lets the loop notice a cleared keepRunning or a new selector
				// even when no data arrives.
				current.select(1000);
				Iterator<SelectionKey> keys = current.selectedKeys().iterator();
				while (keys.hasNext()) {
					// Only one channel is read, so the key itself is not needed. Removing it keeps
					// it out of the next selectedKeys set.
					keys.next();
					keys.remove();
					// -1 means the server closed the connection. The throw routes it through
					// lost().
					if (SocketHolder.channel.read(in) < 0) {
						throw new IOException("closed");
					}
					// flip turns the buffer from filling to draining: position 0, limit at the end
					// of the bytes read.
					in.flip();
					// A frame is handled only when its 4-byte header and the whole frame are
					// buffered, because the length counts the header. getShort(index) peeks
					// without moving. For example, with 7 bytes buffered and a header length of
					// 12, it waits for 5 more.
					while (in.remaining() >= 4 && in.remaining() >= (in.getShort(in.position()) & 0xffff)) {
						int length = in.getShort() & 0xffff;
						int command = in.getShort() & 0xffff;
						// The slice starts at the body, and its limit keeps handle from reading
						// into the next frame. A length below 4 makes the limit negative and
						// throws. A body shorter than its command expects throws
						// BufferUnderflowException. Both end in lost().
						frame = in.slice();
						frame.limit(length - 4);
						// in is moved past the body before handle runs, so an unknown command or a
						// partly read body still leaves it at the next frame.
						in.position(in.position() + length - 4);
						handle(command);
					}
					// compact moves the bytes of an incomplete frame to the start and readies the
					// buffer for the next read.
					in.compact();
				}
			} catch (Exception e) {
				// Every error, including a malformed frame, arrives here. After a shutdown has
				// cleared keepRunning, the closed channel's error is only logged.
				outer.logger.log();
				if (outer.keepRunning) {
					lost();
				}
			}
		}
		outer.readThread = null;
		outer.readTask = null;
	}

	private void lost() {
		// Buffered bytes belong to the dropped connection and must not be parsed as the start of
		// the new one.
		in.clear();
		try {
			SocketHolder.channel.close();
		} catch (Exception e) {
			outer.logger.log();
		}
		// Not in a trading session, that is, still logging in: there is no reconnect, and the
		// login screen gets code 38.
		if (!TradingJY.running) {
			outer.keepRunning = false;
			send(code("ModelJY", "service_ModelJY_code", (short) 38));
			return;
		}
		// run(), not start(): the reconnect happens on this thread, so no frames are read until it
		// returns.
		new SocketConnectThread2(outer, "reconnect").run();
		// On success the loop simply continues. If the reconnect replaced outer.selector, the top
		// of run picks it up.
		if (!SocketHolder.channel.isConnected()) {
			outer.keepRunning = false;
			send(code("TradingJY_logoff", "code", (short) 2));
		}
	}

	/**
	 * Decodes one frame body into a broadcast. The gets must follow the field order of the class
	 * doc, because each one advances frame. Unknown commands, including the 0x1000 heartbeat
	 * answer, are dropped without a broadcast.
	 */
	private void handle(int command) {
		Bundle b = new Bundle();
		String action;
		switch (command) {
		case 0x1002:
			// The same login answer goes to the running session (a re-login) or to the login
			// screen.
			action = TradingJY.running ? "cmd1002_auto" : "ModelJY";
			b.putShort("service_ModelJY_code", frame.getShort());
			break;
		case 0x1003:
			action = "TradingJY_logoff";
			b.putShort("code", frame.getShort());
			// Frames already in the buffer are still handled. The outer loop then ends without
			// calling lost().
			outer.keepRunning = false;
			break;
		case 0x1004:
			action = "JYUserinfoview_TRADE_CONFIG";
			b.putString("loginname", string());
			b.putByte("classid", frame.get());
			b.putFloat("warnratio", frame.getFloat());
			b.putFloat("minratio", frame.getFloat());
			b.putFloat("lockratio", frame.getFloat());
			break;
		case 0x1006:
			action = "cmd_1006";
			b.putInt("time", frame.getInt());
			break;
		case 0x1008:
			action = "JYUserinfoview";
			b.putShort("service_JYUserinfoview_code", frame.getShort());
			b.putString("currency", string());
			b.putDouble("credit", frame.getDouble());
			b.putDouble("lockedcredit", frame.getDouble());
			b.putByte("classid", frame.get());
			b.putByte("userstatus", frame.get());
			b.putFloat("warnratio", frame.getFloat());
			b.putFloat("minratio", frame.getFloat());
			break;
		case 0x100a: {
			action = "Product_info";
			ArrayList list = new ArrayList();
			// frame.get() is signed, so a count byte above 127 reads as negative and gives an
			// empty list.
			for (int n = frame.get(); n > 0; n--) {
				HashMap m = new HashMap();
				m.put("prdid", frame.get());
				m.put("classid", frame.get());
				m.put("prdcode", string());
				m.put("currency", string());
				m.put("tradestatus", frame.get());
				m.put("tradeunit", frame.getInt());
				m.put("lisize", frame.get());
				// Twenty f32 values in this fixed order. Each product record is 1+1+16+16+1+4+1+80
				// = 120 bytes.
				for (String key : new String[] { "chargeratio", "buyspread", "sellspread", "newspread", "triggerspread",
						"limitspread", "orderspread", "maxrange", "defmprange", "maxmprange", "maxlot", "minlot", "unitlot",
						"buyinterest", "sellinterest", "inimargin", "weekendmargin", "holidaymargin", "lotlimit", "lotinfo" }) {
					m.put(key, frame.getFloat());
				}
				list.add(m);
			}
			b.putParcelableArrayList("list", list);
			break;
		}
		case 0x100c:
			action = "JYWT";
			b.putString("oid", string());
			b.putByte("prdid", frame.get());
			b.putByte("optype", frame.get());
			b.putByte("tradedir", frame.get());
			b.putByte("positiondir", frame.get());
			b.putByte("tradestatus", frame.get());
			b.putByte("validtype", frame.get());
			b.putDouble("lot", frame.getDouble());
			b.putInt("time", frame.getInt());
			b.putFloat("doneprice", frame.getFloat());
			b.putFloat("limitprice", frame.getFloat());
			b.putFloat("range", frame.getFloat());
			b.putInt("tradeunit", frame.getInt());
			b.putString("targetoid", string());
			// Sent as decimal text, e.g. byte -1 becomes "-1".
			b.putString("validflag", String.valueOf(frame.get()));
			b.putString("roid", string());
			break;
		case 0x100e:
			action = "cmd_100e";
			// The record's Byte, Integer, Double and String values are all Serializable, so one
			// generic loop covers every key.
			for (Object o : position().entrySet()) {
				java.util.Map.Entry e = (java.util.Map.Entry) o;
				b.putSerializable((String) e.getKey(), (java.io.Serializable) e.getValue());
			}
			break;
		case 0x1010: {
			action = "JYCC";
			b.putInt("cmd_100e_remaining", frame.getInt());
			ArrayList list = new ArrayList();
			// A signed count again: a byte above 127 yields no records.
			for (int n = frame.get(); n > 0; n--) {
				list.add(position());
			}
			b.putParcelableArrayList("list", list);
			break;
		}
		case 0x1011:
			action = "cmd_1011";
			break;
		case 0x1012:
			action = "cmd_1012";
			break;
		case 0x1014:
			action = "JYXjjcView";
			b.putShort("service_JYXjjcView_code", frame.getShort());
			break;
		// Both modify results share one action and one key, so receivers cannot tell them apart.
		case 0x1016:
		case 0x101c:
			action = "jc_pc_xg";
			b.putShort("jc_pc_xg", frame.getShort());
			break;
		case 0x101a:
			action = "pc";
			b.putShort("pc_code", frame.getShort());
			break;
		case 0x101e:
			action = "jc_pc_qx";
			b.putShort("jc_pc_qx", frame.getShort());
			b.putString("oid", string());
			break;
		// Both advanced-order results share one action and one key.
		case 0x1020:
		case 0x1022:
			action = "cmd_1020";
			b.putShort("jjwt", frame.getShort());
			break;
		case 0x1024:
			action = "JYSjjcView";
			b.putShort("service_JYSjjcView_SJJC_code", frame.getShort());
			b.putFloat("doneprice", frame.getFloat());
			break;
		case 0x1026:
			action = "cmd_1026";
			b.putShort("service_JYSjjcView_SJJC_code", frame.getShort());
			b.putFloat("doneprice", frame.getFloat());
			b.putString("targetoid", string());
			break;
		case 0x1028:
			action = "cmd_1028";
			b.putDouble("credit", frame.getDouble());
			b.putDouble("lockedcredit", frame.getDouble());
			break;
		case 0x102b:
		case 0x102c:
			// Both carry the same body and differ only in the action.
			action = command == 0x102b ? "cmd_102b" : "cmd_102c";
			b.putString("orderid", string());
			break;
		case 0x102d:
			action = "cmd_102d";
			break;
		case 0x102e:
			action = "cmd_102e";
			// prdid is an i16 here, unlike the i8 prdid in the other records.
			b.putShort("prdid", frame.getShort());
			break;
		case 0x1030:
			action = "JD_JY_AJSP_NOTIFIY";
			break;
		case 0x1035:
			action = "cmd_1035";
			b.putString("hisid", string());
			b.putInt("begintime", frame.getInt());
			b.putInt("endtime", frame.getInt());
			break;
		default:
			return;
		}
		// Every action gets the "android.intent.action." prefix, so receivers register for the
		// full string.
		Intent intent = new Intent("android.intent.action." + action);
		intent.putExtras(b);
		send(intent);
	}

	/** One Position record (see 0x100e). */
	private HashMap position() {
		HashMap m = new HashMap();
		// Fields are read in wire order, 16+8+16+1+40+1+4+4+1+8 = 99 bytes per record. The 0x1010
		// loop relies on this to find the next record.
		m.put("oid", string());
		m.put("lot", frame.getDouble());
		m.put("targetoid", string());
		m.put("prdid", frame.get());
		for (String key : new String[] { "doneprice", "margin", "interest", "charge", "cashback" }) {
			m.put(key, frame.getDouble());
		}
		m.put("tradedir", frame.get());
		m.put("time", frame.getInt());
		m.put("tradeunit", frame.getInt());
		m.put("flag", String.valueOf(frame.get()));
		m.put("UAprice", frame.getDouble());
		return m;
	}

	/** A 16-byte zero-filled string slot. */
	private String string() {
		// All 16 bytes are always consumed, so the next field starts in place. The text stops at
		// the first zero byte, e.g. "AB" followed by 14 zeros gives "AB". It is decoded with the
		// platform charset, like getBytes() on the sending side.
		byte[] slot = new byte[16];
		frame.get(slot);
		int n = 0;
		while (n < 16 && slot[n] != 0) {
			n++;
		}
		return new String(slot, 0, n);
	}

	/**
	 * Builds the local broadcasts for a lost connection. The code goes as a short extra.
	 */
	private static Intent code(String action, String key, short code) {
		Intent intent = new Intent("android.intent.action." + action);
		intent.putExtra(key, code);
		return intent;
	}

	private void send(Intent intent) {
		outer.sendBroadcast(intent);
	}
}
