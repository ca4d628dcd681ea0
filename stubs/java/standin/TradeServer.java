// Stand-in for the trading server: TCP 7020 (simulated), 7021/7022 (contest), 8020 (real); its history pages and the login config on HTTP.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the accounts (password, balance, positions, pending orders, history) and does the real
 * work on every packet the app sends. Frames both ways are [u16 length][u16 command][body],
 * big-endian; the client packets are those of the app's senders, the server frames are the ones
 * joey.present.trade.ui.TcpReader documents. Prices come from QuoteFeed: a buy fills at the quote's buyPrice, a
 * sell at its sellPrice (the prices the app shows and sends for each side). Pending limit/stop orders are checked against the quotes every 500 ms.
 * <ul>
 * <li>0x1001 login: the hash must be the lower-case hex MD5 of account + salt + password; the salt
 * is "GETS_MOBILE", and on the contest ports also "YOUR_LOGIN_SALT" (the contest tab's). Codes: 0
 * ok, 1 unknown account (contest accounts live on 7021 when their name ends in an odd digit, else
 * on 7022), 4 wrong password, 32 after five wrong ones, or the account's own refusal code. A second
 * login logs the first session off (0x1003 code 1).</li>
 * <li>0x1000 heartbeat, 0x1005 time (0x1006 + 0x1035), 0x1007 user info, 0x1009 products, 0x100b
 * pending orders, 0x100d positions; 0x1013/0x1019 limit/stop open/close, 0x1015/0x101b modify,
 * 0x101d cancel, 0x101f/0x1021 advanced (open + linked close) and its modify, 0x1023/0x1025
 * market open/close.</li>
 * <li>HTTP (web, any trade host): /tradehistory.aspx?user=&amp;queryDate=yyyy-MM-dd&amp;type=cj|wt&amp;page=N
 * gives &lt;history filename total num_per_page&gt; with one &lt;record .../&gt; per trade (cj) or
 * entrust (wt) of that day, 10 a page, attributes named as HistoryItem / HistoryItemWt name
 * them. portal /gw_app_config.xml?config=contestmode gives "0" or "1" (contestMode).</li>
 * </ul>
 */
public class TradeServer {

	/** The login config's answer: true adds the contest tab. */
	public static volatile boolean contestMode = false;
	/** True: the config request fails (HTTP 503), as when the config host is down. */
	public static volatile boolean configDown = false;
	/** Seconds added to the clock the server reports (cmd_1006) and stamps orders with. */
	public static volatile int timeOffset = 0;
	/** The closed (holiday) window of cmd_1035, Unix seconds; 0..0 closes nothing. */
	public static volatile int closedBegin = 0, closedEnd = 0;

	public static final class Position {
		public String oid, targetoid = "";
		public byte prdid, dir;
		public double lot, price, margin, interest, charge;
		public int time;
	}

	public static final class Order {
		public String oid, targetoid = "", roid = "";
		public byte prdid, optype, dir, positiondir, validtype, validflag, status;
		public double lot;
		public float stop, limit;
		public int time;
	}

	public static final class Account {
		public final String name, password;
		final int[] ports;
		/** Nonzero: every login is refused with it (2 disabled, 3 expired, 54 not activated ...). */
		public int refusal;
		public double credit = 100000, locked;
		public byte classId = 1, userStatus;
		public float warnRatio = 0.5f, minRatio = 0.2f, lockRatio = 0.1f;
		int failures;
		boolean warned;
		Session session;
		public final List<Position> positions = new ArrayList<Position>();
		public final List<Order> orders = new ArrayList<Order>();
		/** History records: attribute maps, with "date" yyyy-MM-dd and "kind" cj or wt. */
		public final List<Map<String, String>> history = new ArrayList<Map<String, String>>();

		Account(String name, String password, int... ports) {
			this.name = name;
			this.password = password;
			this.ports = ports;
		}
	}

	static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private static final String[] CODES = { "022", "023" };
	private static int sequence;

	static {
		add(new Account("demo001", "123456", 7020));
		add(new Account("demo002", "123456", 7020)).refusal = 3;
		add(new Account("demo003", "123456", 7020)).refusal = 2;
		add(new Account("demo004", "123456", 7020)).userStatus = 4;
		add(new Account("dasai1001", "123456", 7021));
		add(new Account("dasai1002", "123456", 7022));
		add(new Account("real8001", "123456", 8020));
		add(new Account("real8002", "123456", 8020)).refusal = 54;
		Account demo = accounts.get("demo001");
		record(demo, "2013-06-10", "cj", "tradetime=2013-06-10 10:15:02", "orderid=20130610000001", "consigntype=open",
				"productcode=022", "ordertype=0", "tradeprice=1385.50", "lot=1.0", "optype=0", "closeorderid=", "channel=3", "PROFIT=0");
		record(demo, "2013-06-10", "cj", "tradetime=2013-06-10 14:40:51", "orderid=20130610000002", "consigntype=close",
				"productcode=022", "ordertype=1", "tradeprice=1391.20", "lot=1.0", "optype=1", "closeorderid=20130610000001",
				"channel=1", "PROFIT=570.00");
		record(demo, "2013-06-10", "wt", "opentime=2013-06-10 11:02:10", "orderid=20130610000003", "consigntype=open",
				"productcode=023", "ordertype=0", "price=21.30", "lot=2.0", "flag=-1", "INVALIDTIME=2013-06-10 23:59:59",
				"limitprice=0", "optype=1", "borderid=", "closeorderid=", "validtype=0");
	}

	private static Account add(Account a) {
		accounts.put(a.name, a);
		return a;
	}

	/** The account of that name (tests read and set its book). */
	public static Account account(String name) {
		return accounts.get(name);
	}

	/** Logs the account's session off (0x1003 with code, 1 = logged in elsewhere) and closes it. */
	public static void kick(String name, int code) {
		Account a = accounts.get(name);
		Session s;
		synchronized (TradeServer.class) {
			s = a.session;
			a.session = null;
		}
		if (s != null) {
			s.send(0x1003, ByteBuffer.allocate(2).putShort((short) code));
			s.close();
		}
	}

	/** Drops the account's connection without a word (the app then reconnects and logs in again). */
	public static void drop(String name) {
		Session s = accounts.get(name).session;
		if (s != null) {
			s.close();
		}
	}

	public static synchronized void start(HttpServer web, HttpServer portal) throws IOException {
		for (final int port : new int[] { 7020, 7021, 7022, 8020 }) {
			final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
			daemon(new Runnable() {
				public void run() {
					try {
						while (true) {
							new Session(server.accept(), port).start();
						}
					} catch (IOException e) {
						// closed
					}
				}
			});
		}
		daemon(new Runnable() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(500);
						check();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		web.createContext("/tradehistory.aspx", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> q = StandInServer.query(exchange);
				StandInServer.reply(exchange, history(accounts.get(q.get("user")), q.get("queryDate"), q.get("type"),
						q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1));
			}
		});
		try {
			portal.createContext("/gw_app_config.xml", new HttpHandler() {
				public void handle(HttpExchange exchange) throws IOException {
					if (configDown) {
						exchange.sendResponseHeaders(503, -1);
						exchange.close();
						return;
					}
					StandInServer.reply(exchange, contestMode ? "1" : "0");
				}
			});
		} catch (IllegalArgumentException alreadyThere) {
			// another part answers the config
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "TradeServer");
		t.setDaemon(true);
		t.start();
	}

	static int now() {
		return (int) (System.currentTimeMillis() / 1000) + timeOffset;
	}

	static String newOid() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(now() * 1000L)) + String.format("%06d", ++sequence);
	}

	/** The price a buy fills at: the app buys at the quote's buyPrice, which the feed sends from its bid. */
	static double buyAt(int prdid) {
		return QuoteFeed.bid(CODES[prdid]);
	}

	/** The price a sell fills at: the quote's sellPrice, the feed's ask. */
	static double sellAt(int prdid) {
		return QuoteFeed.ask(CODES[prdid]);
	}

	// Product limits: index 0 "022" gold, 1 "023" silver.
	static final int[] TRADE_UNIT = { 100, 5000 };
	// Lots arrive as doubles: compared with these floats within 1e-6 (0.1f is a little above 0.1).
	static final float[] MIN_LOT = { 0.1f, 0.1f }, MAX_LOT = { 50, 50 }, MARGIN = { 1000, 800 }, CHARGE = { 0.0005f, 0.0005f };
	static final float[] MAX_RANGE = { 5, 0.5f }, DEF_RANGE = { 0.5f, 0.05f };

	/** One login connection. */
	static final class Session extends Thread {
		final Socket socket;
		final int port;
		Account account;

		Session(Socket socket, int port) {
			super("TradeSession-" + port);
			setDaemon(true);
			this.socket = socket;
			this.port = port;
		}

		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int length = in.readUnsignedShort();
					int command = in.readUnsignedShort();
					byte[] body = new byte[length];
					in.readFully(body, 4, length - 4);
					synchronized (TradeServer.class) {
						packet(command, ByteBuffer.wrap(body));
					}
				}
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// closed
			}
			synchronized (TradeServer.class) {
				if (account != null && account.session == this) {
					account.session = null;
				}
			}
		}

		void send(int command, ByteBuffer body) {
			byte[] b = new byte[body.position()];
			body.flip();
			body.get(b);
			ByteBuffer frame = ByteBuffer.allocate(b.length + 4).putShort((short) (b.length + 4)).putShort((short) command).put(b);
			try {
				synchronized (this) {
					OutputStream out = socket.getOutputStream();
					out.write(frame.array());
					out.flush();
				}
			} catch (IOException e) {
				close();
			}
		}

		void code(int command, int code) {
			send(command, ByteBuffer.allocate(2).putShort((short) code));
		}

		void packet(int command, ByteBuffer p) {
			if (command == 0x1001) {
				login(str(p, 8), str(p, 24));
				return;
			}
			if (account == null || account.session != this) {
				return;
			}
			Account a = account;
			switch (command) {
			case 0x1000:
				send(0x1000, ByteBuffer.allocate(0));
				break;
			case 0x1005:
				send(0x1006, ByteBuffer.allocate(4).putInt(now()));
				send(0x1035, slot(ByteBuffer.allocate(24), "closed").putInt(closedBegin).putInt(closedEnd));
				break;
			case 0x1007:
				send(0x1008, userInfo(a));
				break;
			case 0x1009:
				send(0x100a, products(a));
				break;
			case 0x100b:
				for (Order o : a.orders) {
					send(0x100c, order(o));
				}
				send(0x1011, ByteBuffer.allocate(0));
				break;
			case 0x100d:
				for (Position pos : a.positions) {
					send(0x100e, position(pos));
				}
				send(0x1012, ByteBuffer.allocate(0));
				break;
			case 0x1013:
			case 0x1019:
				code(command + 1, pending(a, p, command == 0x1019));
				break;
			case 0x1015:
			case 0x101b:
				code(command + 1, modify(a, p, str(p, 20), 75, 87, 91, 73));
				break;
			case 0x101d: {
				Order o = find(a, str(p, 20));
				if (o != null) {
					cancel(a, o);
				}
				send(0x101e, slot(ByteBuffer.allocate(18).putShort((short) (o == null ? 15 : 0)), str(p, 20)));
				break;
			}
			case 0x101f:
				code(0x1020, advanced(a, p));
				break;
			case 0x1021: {
				int c = modify(a, p, str(p, 20), 75, 87, 91, 73);
				code(0x1022, c != 0 ? c : modify(a, p, str(p, 103), 158, 170, 174, 156));
				break;
			}
			case 0x1023:
			case 0x1025:
				market(a, p, command == 0x1025);
				break;
			default:
				break;
			}
		}

		void login(String name, String hash) {
			Account a = accounts.get(name);
			int code = 0;
			boolean contest = port == 7021 || port == 7022;
			if (a == null || !has(a.ports, port)) {
				code = 1;
			} else if (a.failures >= 5) {
				code = 32;
			} else if (!hash.equals(md5(name + "GETS_MOBILE" + a.password))
					&& !(contest && hash.equals(md5(name + "YOUR_LOGIN_SALT" + a.password)))) {
				code = ++a.failures >= 5 ? 32 : 4;
			} else if (a.refusal != 0) {
				code = a.refusal;
			}
			if (code != 0) {
				code(0x1002, code);
				return;
			}
			a.failures = 0;
			if (a.session != null && a.session != this) {
				kick(name, 1);
			}
			a.session = this;
			account = a;
			code(0x1002, 0);
			send(0x1004, slot(ByteBuffer.allocate(29), a.name).put(a.classId).putFloat(a.warnRatio).putFloat(a.minRatio)
					.putFloat(a.lockRatio));
			send(0x1006, ByteBuffer.allocate(4).putInt(now()));
			send(0x102e, ByteBuffer.allocate(2).putShort((short) 0));
		}
	}

	static boolean has(int[] ports, int port) {
		for (int p : ports) {
			if (p == port) {
				return true;
			}
		}
		return false;
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The zero-terminated string in the 16-byte slot at offset (32 bytes for the login hash). */
	static String str(ByteBuffer p, int offset) {
		int max = offset == 24 ? 32 : 16, n = 0;
		while (n < max && offset + n < p.limit() && p.get(offset + n) != 0) {
			n++;
		}
		return new String(p.array(), offset, n);
	}

	static ByteBuffer slot(ByteBuffer b, String s) {
		byte[] bytes = s.getBytes();
		b.put(bytes, 0, Math.min(16, bytes.length));
		for (int i = bytes.length; i < 16; i++) {
			b.put((byte) 0);
		}
		return b;
	}

	static ByteBuffer userInfo(Account a) {
		return slot(ByteBuffer.allocate(48).putShort((short) 0), "USD").putDouble(a.credit).putDouble(a.locked)
				.put(a.classId).put(a.userStatus).putFloat(a.warnRatio).putFloat(a.minRatio);
	}

	static ByteBuffer products(Account a) {
		ByteBuffer b = ByteBuffer.allocate(1 + 2 * 120).put((byte) 2);
		for (int i = 0; i < 2; i++) {
			b.put((byte) i).put(a.classId);
			slot(slot(b, CODES[i]), "USD").put((byte) 1).putInt(TRADE_UNIT[i]).put((byte) 2);
			// chargeratio, buyspread, sellspread, newspread, triggerspread, limitspread, orderspread, maxrange,
			// defmprange, maxmprange, maxlot, minlot, unitlot, buyinterest, sellinterest, inimargin, weekendmargin,
			// holidaymargin, lotlimit, lotinfo
			float step = i == 0 ? 0.5f : 0.05f;
			for (float f : new float[] { CHARGE[i], 0, 0, step, step * 2, step * 2, step, MAX_RANGE[i], DEF_RANGE[i], MAX_RANGE[i],
					MAX_LOT[i], MIN_LOT[i], 0.1f, 0.0002f, 0.0002f, MARGIN[i], MARGIN[i] * 1.5f, MARGIN[i] * 2, 100, 0.1f }) {
				b.putFloat(f);
			}
		}
		return b;
	}

	static ByteBuffer order(Order o) {
		return slot(slot(slot(ByteBuffer.allocate(100), o.oid).put(o.prdid).put(o.optype).put(o.dir).put(o.positiondir).put(o.status)
				.put(o.validtype).putDouble(o.lot).putInt(o.time).putFloat(o.stop).putFloat(o.limit)
				.putFloat(DEF_RANGE[o.prdid]).putInt(TRADE_UNIT[o.prdid]), o.targetoid).put(o.validflag), o.roid);
	}

	static ByteBuffer position(Position p) {
		double bid = sellAt(p.prdid), ask = buyAt(p.prdid);
		return slot(slot(ByteBuffer.allocate(111), p.oid).putDouble(p.lot), p.targetoid).put(p.prdid).putDouble(p.price)
				.putDouble(p.margin).putDouble(p.interest).putDouble(p.charge).putDouble(0).put(p.dir).putInt(p.time)
				.putInt(TRADE_UNIT[p.prdid]).put((byte) 0).putDouble(p.dir == 0 ? bid : ask);
	}

	static Order find(Account a, String oid) {
		for (Order o : a.orders) {
			if (o.oid.equals(oid)) {
				return o;
			}
		}
		return null;
	}

	static Position held(Account a, String oid) {
		for (Position p : a.positions) {
			if (p.oid.equals(oid)) {
				return p;
			}
		}
		return null;
	}

	static boolean closed() {
		int t = now();
		return closedBegin <= t && t <= closedEnd;
	}

	/** 0x1013 (open) / 0x1019 (close) limit or stop order; 0 or the refusal code. */
	static int pending(Account a, ByteBuffer p, boolean close) {
		Order o = new Order();
		o.prdid = p.get(68);
		o.optype = p.get(69);
		o.dir = p.get(70);
		o.positiondir = (byte) (close ? 1 : 0);
		o.validtype = p.get(73);
		o.lot = p.getDouble(75);
		o.stop = o.optype == 1 ? 0 : p.getFloat(87);
		o.limit = o.optype == 2 ? 0 : p.getFloat(91);
		int c = check(a, o);
		if (c == 0 && close) {
			Position pos = held(a, str(p, 36));
			if (pos == null) {
				return 19;
			}
			double pendingLots = o.lot;
			for (Order other : a.orders) {
				if (other.targetoid.equals(pos.oid)) {
					pendingLots += other.lot;
				}
			}
			if (pendingLots > pos.lot + 1e-9) {
				return 21;
			}
			o.targetoid = pos.oid;
			o.prdid = pos.prdid;
			o.dir = (byte) (1 - pos.dir);
		}
		if (c == 0) {
			place(a, o);
		}
		return c;
	}

	static int check(Account a, Order o) {
		if (closed()) {
			return 9;
		}
		if (o.prdid < 0 || o.prdid > 1 || o.optype < 1 || o.optype > 3 || (o.optype != 1 && o.stop <= 0)
				|| (o.optype != 2 && o.limit <= 0)) {
			return 10;
		}
		if (o.lot < MIN_LOT[o.prdid] - 1e-6 || o.lot > MAX_LOT[o.prdid] + 1e-9) {
			return 12;
		}
		if (o.positiondir == 0) {
			int open = 0;
			for (Order other : a.orders) {
				open += other.positiondir == 0 ? 1 : 0;
			}
			if (open >= 20) {
				return 20;
			}
			if (MARGIN[o.prdid] * o.lot > a.credit - a.locked) {
				return 24;
			}
		}
		return 0;
	}

	static void place(Account a, Order o) {
		o.oid = newOid();
		o.time = now();
		a.orders.add(o);
		push(a, 0x100c, order(o));
	}

	/** Modify of a pending order: lot, stop and limit, validity at those offsets; 0 or the refusal code. */
	static int modify(Account a, ByteBuffer p, String oid, int lotAt, int stopAt, int limitAt, int validAt) {
		Order o = find(a, oid);
		if (o == null) {
			return 15;
		}
		if (closed()) {
			return 9;
		}
		double lot = p.getDouble(lotAt);
		if (lot < MIN_LOT[o.prdid] - 1e-6 || lot > MAX_LOT[o.prdid] + 1e-9) {
			return 12;
		}
		o.lot = lot;
		o.validtype = p.get(validAt);
		float stop = p.getFloat(stopAt), limit = p.getFloat(limitAt);
		if (stop > 0) {
			o.stop = stop;
		}
		if (limit > 0) {
			o.limit = limit;
		}
		push(a, 0x100c, order(o));
		return 0;
	}

	/** Cancels that one order: the app cancels both orders of a linked pair itself (ClosePositionThread). */
	static void cancel(Account a, Order o) {
		a.orders.remove(o);
		o.status = -1;
		push(a, 0x100c, order(o));
		entrust(a, o, "-1");
	}

	/** 0x101f: a limit or stop open order with a linked close order that waits for it (validflag 1). */
	static int advanced(Account a, ByteBuffer p) {
		Order open = new Order(), close = new Order();
		open.prdid = p.get(68);
		open.optype = p.get(69);
		open.dir = p.get(70);
		open.validtype = p.get(73);
		open.lot = p.getDouble(75);
		open.stop = open.optype == 2 ? p.getFloat(87) : 0;
		open.limit = open.optype == 1 ? p.getFloat(91) : 0;
		close.prdid = open.prdid;
		close.optype = p.get(152);
		close.dir = (byte) (1 - open.dir);
		close.positiondir = 1;
		close.validtype = p.get(156);
		close.lot = p.getDouble(158);
		close.stop = close.optype == 1 ? 0 : p.getFloat(170);
		close.limit = close.optype == 2 ? 0 : p.getFloat(174);
		int c = check(a, open);
		if (c == 0) {
			c = check(a, close);
		}
		if (c == 0 && close.lot > open.lot + 1e-9) {
			c = 21;
		}
		if (c == 0) {
			open.validflag = 2;
			close.validflag = 1;
			place(a, open);
			close.roid = open.oid;
			place(a, close);
			open.roid = close.oid;
			push(a, 0x100c, order(open));
		}
		return c;
	}

	/** 0x1023 market open / 0x1025 market close at the current quote, within the client's range. */
	static void market(Account a, ByteBuffer p, boolean close) {
		byte prdid = p.get(36), dir = p.get(53);
		double lot = p.getDouble(37);
		float price = p.getFloat(45), range = p.getFloat(49);
		int reply = close ? 0x1026 : 0x1024;
		double now = prdid == 0 || prdid == 1 ? (dir == 0 ? buyAt(prdid) : sellAt(prdid)) : 0;
		int c = 0;
		Position pos = close ? held(a, str(p, 59)) : null;
		if (closed()) {
			c = 9;
		} else if (prdid < 0 || prdid > 1) {
			c = 10;
		} else if (close && pos == null) {
			c = 19;
		} else if (lot < MIN_LOT[prdid] - 1e-6 || lot > MAX_LOT[prdid] + 1e-9) {
			c = 12;
		} else if (close && lot > pos.lot + 1e-9) {
			c = 21;
		} else if (Math.abs(now - price) > range + 1e-6) {
			c = 17;
		} else if (!close && MARGIN[prdid] * lot > a.credit - a.locked) {
			c = 24;
		}
		String target = pos != null ? pos.oid : "";
		if (c == 0) {
			if (close) {
				target = closePosition(a, pos, lot, now, 3, "").oid;
			} else {
				openPosition(a, prdid, dir, lot, now, 3, "");
			}
		}
		ByteBuffer b = ByteBuffer.allocate(22).putShort((short) c).putFloat(c == 0 ? (float) now : 0);
		if (close) {
			slot(b, target);
		}
		push(a, reply, b);
		if (c == 0) {
			push(a, 0x1028, ByteBuffer.allocate(16).putDouble(a.credit).putDouble(a.locked));
		}
	}

	static Position openPosition(Account a, byte prdid, byte dir, double lot, double price, int channel, String oid) {
		Position pos = new Position();
		pos.oid = oid.length() > 0 ? oid : newOid();
		pos.prdid = prdid;
		pos.dir = dir;
		pos.lot = lot;
		pos.price = price;
		pos.margin = MARGIN[prdid] * lot;
		pos.charge = price * lot * TRADE_UNIT[prdid] * CHARGE[prdid];
		pos.time = now();
		a.positions.add(pos);
		a.locked += pos.margin;
		a.credit -= pos.charge;
		trade(a, pos.oid, "open", prdid, dir, price, lot, channel, "", 0);
		return pos;
	}

	/** Closes lot of the position at price; returns the position. */
	static Position closePosition(Account a, Position pos, double lot, double price, int channel, String oid) {
		double profit = (price - pos.price) * lot * TRADE_UNIT[pos.prdid] * (pos.dir == 0 ? 1 : -1);
		double margin = pos.margin * lot / pos.lot;
		a.credit += profit;
		a.locked -= margin;
		pos.margin -= margin;
		pos.lot -= lot;
		if (pos.lot < 1e-9) {
			a.positions.remove(pos);
			for (Order o : new ArrayList<Order>(a.orders)) {
				if (o.targetoid.equals(pos.oid)) {
					cancel(a, o);
				}
			}
		}
		trade(a, oid.length() > 0 ? oid : newOid(), "close", pos.prdid, (byte) (1 - pos.dir), price, lot, channel, pos.oid, profit);
		return pos;
	}

	/** The timer: fills the pending orders the quotes cross, then watches the margin level. */
	static synchronized void check() {
		for (Account a : accounts.values()) {
			for (Order o : new ArrayList<Order>(a.orders)) {
				if (o.validflag == 1 || !a.orders.contains(o)) {
					continue;
				}
				double price = o.dir == 0 ? buyAt(o.prdid) : sellAt(o.prdid);
				boolean up = o.dir == 0 ? price <= o.limit : price >= o.limit;
				boolean stop = o.dir == 0 ? price >= o.stop : price <= o.stop;
				if (!(o.optype != 2 && o.limit > 0 && up) && !(o.optype != 1 && o.stop > 0 && stop)) {
					continue;
				}
				a.orders.remove(o);
				o.status = 1;
				push(a, 0x100c, order(o));
				entrust(a, o, "1");
				if (o.positiondir == 0) {
					Position pos = openPosition(a, o.prdid, o.dir, o.lot, price, 1, o.oid);
					Order linked = o.roid.length() > 0 ? find(a, o.roid) : null;
					if (linked != null) {
						linked.validflag = 0;
						linked.roid = "";
						linked.targetoid = pos.oid;
						push(a, 0x100c, order(linked));
					}
				} else {
					Position pos = held(a, o.targetoid);
					if (pos != null) {
						closePosition(a, pos, Math.min(o.lot, pos.lot), price, 1, o.oid);
					}
				}
				push(a, 0x102b, slot(ByteBuffer.allocate(16), o.oid));
				push(a, 0x1028, ByteBuffer.allocate(16).putDouble(a.credit).putDouble(a.locked));
			}
			margin(a);
		}
	}

	/** Margin level = equity / margin: below warnRatio a warning (0x1030), below minRatio every position is closed (0x102c). */
	static void margin(Account a) {
		if (a.locked <= 0) {
			a.warned = false;
			return;
		}
		double equity = a.credit;
		for (Position p : a.positions) {
			equity += ((p.dir == 0 ? sellAt(p.prdid) : buyAt(p.prdid)) - p.price) * p.lot * TRADE_UNIT[p.prdid] * (p.dir == 0 ? 1 : -1);
		}
		double level = equity / a.locked;
		if (level < a.minRatio) {
			for (Position p : new ArrayList<Position>(a.positions)) {
				closePosition(a, p, p.lot, p.dir == 0 ? sellAt(p.prdid) : buyAt(p.prdid), 8, "");
				push(a, 0x102c, slot(ByteBuffer.allocate(16), p.oid));
			}
			push(a, 0x1028, ByteBuffer.allocate(16).putDouble(a.credit).putDouble(a.locked));
		} else if (level < a.warnRatio && !a.warned) {
			a.warned = true;
			push(a, 0x1030, ByteBuffer.allocate(0));
		} else if (level >= a.warnRatio) {
			a.warned = false;
		}
	}

	static void push(Account a, int command, ByteBuffer body) {
		if (a.session != null) {
			a.session.send(command, body);
		}
	}

	static String stamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now() * 1000L));
	}

	static void trade(Account a, String oid, String consign, byte prdid, byte dir, double price, double lot, int channel,
			String closeOid, double profit) {
		String t = stamp();
		record(a, t.substring(0, 10), "cj", "tradetime=" + t, "orderid=" + oid, "consigntype=" + consign, "productcode=" + CODES[prdid],
				"ordertype=" + dir, "tradeprice=" + String.format("%.2f", price), "lot=" + lot, "optype=" + (channel == 3 ? 0 : 1),
				"closeorderid=" + closeOid, "channel=" + channel, "PROFIT=" + String.format("%.2f", profit));
	}

	static void entrust(Account a, Order o, String flag) {
		String t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.time * 1000L));
		record(a, t.substring(0, 10), "wt", "opentime=" + t, "orderid=" + o.oid, "consigntype=" + (o.positiondir == 0 ? "open" : "close"),
				"productcode=" + CODES[o.prdid], "ordertype=" + o.dir, "price=" + (o.optype == 1 ? o.limit : o.stop), "lot=" + o.lot,
				"flag=" + flag, "INVALIDTIME=" + stamp(), "limitprice=" + (o.optype == 3 ? o.limit : 0), "optype=" + o.optype,
				"borderid=" + o.roid, "closeorderid=" + o.targetoid, "validtype=" + o.validtype);
	}

	static void record(Account a, String date, String kind, String... pairs) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("date", date);
		m.put("kind", kind);
		for (String pair : pairs) {
			int eq = pair.indexOf('=');
			m.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		a.history.add(m);
	}

	/** The history page: records of the kind on the date, 10 a page (page 1 first). */
	static synchronized String history(Account a, String date, String kind, int page) {
		List<Map<String, String>> day = new ArrayList<Map<String, String>>();
		if (a != null) {
			for (Map<String, String> m : a.history) {
				if (m.get("date").equals(date) && m.get("kind").equals(kind)) {
					day.add(m);
				}
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<history filename=\"" + kind + "\" total=\""
				+ day.size() + "\" num_per_page=\"10\">\n");
		for (int i = (page - 1) * 10; i >= 0 && i < Math.min(day.size(), page * 10); i++) {
			xml.append("<record");
			for (Map.Entry<String, String> e : day.get(i).entrySet()) {
				if (!e.getKey().equals("date") && !e.getKey().equals("kind")) {
					xml.append(' ').append(e.getKey()).append("=\"").append(e.getValue()).append('"');
				}
			}
			xml.append("/>\n");
		}
		return xml.append("</history>\n").toString();
	}
}
