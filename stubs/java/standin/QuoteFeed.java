// Stand-in for the quote servers: the UDP quote push (port 21134) and the HTTP quote pages on `web` (port 80).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Holds quotes and moves them itself (every movePeriodMillis, one quote by at most 0.05 % of its
 * previous close, kept within 3 % of it); texts use the format util.NetworkUtil parses:
 * <code>{key=value,...}</code> with QuoteMessage / QuoteRecord keys.
 * <ul>
 * <li>UDP 127.0.0.1:21134: <code>login,&lt;key&gt;</code> subscribes the sender to a code or a
 * market key (24k, ttj, forex, index) and answers with the current quote of each code it covers;
 * <code>active,active</code> keeps the sender's subscriptions; a subscription with no datagram for
 * 90 s is dropped. Each move pushes one datagram (under 490 bytes, naming the code) to every
 * subscriber of the code or of a market holding it.</li>
 * <li>HTTP: quotelist.aspx?key= (a market key or comma-separated codes; one quote per line),
 * SingleNewQuote.aspx?code= (one quote with five-level depth), TickChart.aspx?code= (the ticks
 * since start, one record per line), CandleChart.aspx?code=&amp;type=&amp;count= (count candles of
 * 1m ... 1mon ending with the current price, one record per line). An unknown code gets 404.</li>
 * </ul>
 */
public class QuoteFeed {

	/** Period of the automatic moves; tests may set autoMove false to keep prices still. */
	public static volatile long movePeriodMillis = 3000;
	public static volatile boolean autoMove = true;

	static final class Quote {
		String code, name;
		int digits;
		double preClose, open, bid, ask, high, low;
		long volume, time;
		final List<double[]> ticks = new ArrayList<double[]>();
	}

	private static final Map<String, Quote> quotes = new LinkedHashMap<String, Quote>();
	private static final Map<String, List<String>> markets = new HashMap<String, List<String>>();
	/** Subscriber address → keys it logged in with; and when it last sent anything. */
	private static final Map<SocketAddress, List<String>> subscribers = new HashMap<SocketAddress, List<String>>();
	private static final Map<SocketAddress, Long> lastSeen = new HashMap<SocketAddress, Long>();
	private static final Random random = new Random();
	private static DatagramSocket socket;

	static {
		add("022", "伦敦金", 2, 1650.20, 0.50);
		add("023", "伦敦银", 2, 31.52, 0.04);
		add("050", "美元指数", 2, 79.45, 0.02);
		add("00E", "紐約期油", 2, 95.30, 0.05);
		add("AuT+D", "黄金T+D", 2, 341.50, 0.20);
		add("AgT+D", "白银T+D", 0, 6520, 2);
		add("USDJPY", "美元日元", 2, 82.45, 0.03);
		add("EURUSD", "欧元美元", 4, 1.3052, 0.0003);
		add("GBPUSD", "英镑美元", 4, 1.5811, 0.0003);
		add("DJIA", "道琼斯", 2, 13050.10, 0);
		add("NASDAQ", "纳斯达克", 2, 3010.50, 0);
		add("SP500", "标普500", 2, 1401.20, 0);
		add("FTSE", "富时100", 2, 5820.30, 0);
		add("NIKKI", "日经225", 2, 9510.40, 0);
		markets.put("24k", Arrays.asList("022", "023", "050", "00E", "AuT+D", "AgT+D"));
		markets.put("ttj", Arrays.asList("AuT+D", "AgT+D", "022", "023"));
		markets.put("forex", Arrays.asList("050", "USDJPY", "EURUSD", "GBPUSD"));
		markets.put("index", Arrays.asList("DJIA", "NASDAQ", "SP500", "FTSE", "NIKKI"));
	}

	private static void add(String code, String name, int digits, double preClose, double spread) {
		Quote q = new Quote();
		q.code = code;
		q.name = name;
		q.digits = digits;
		q.preClose = preClose;
		q.open = preClose;
		q.high = preClose;
		q.low = preClose;
		q.bid = preClose;
		q.ask = preClose + spread;
		q.time = System.currentTimeMillis() / 1000;
		q.ticks.add(new double[] { q.time, preClose, 0 });
		quotes.put(code, q);
	}

	public static synchronized double bid(String code) {
		return quotes.get(code).bid;
	}

	public static synchronized double ask(String code) {
		return quotes.get(code).ask;
	}

	/** How many ticks the quote has recorded (TickChart.aspx lists them). */
	public static synchronized int tickCount(String code) {
		return quotes.get(code).ticks.size();
	}

	/** Sets a quote's bid and ask (its price is the bid) and pushes it to its subscribers. */
	public static synchronized void move(String code, double bid, double ask) {
		Quote q = quotes.get(code);
		long lots = 1 + random.nextInt(20);
		q.bid = bid;
		q.ask = ask;
		q.high = Math.max(q.high, bid);
		q.low = Math.min(q.low, bid);
		q.volume += lots;
		q.time = System.currentTimeMillis() / 1000;
		q.ticks.add(new double[] { q.time, bid, lots });
		byte[] data = text(q, false).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		long now = System.currentTimeMillis();
		for (SocketAddress to : new ArrayList<SocketAddress>(subscribers.keySet())) {
			if (now - lastSeen.get(to) > 90000) {
				subscribers.remove(to);
				lastSeen.remove(to);
			} else if (covers(subscribers.get(to), code)) {
				send(data, to);
			}
		}
	}

	private static boolean covers(List<String> keys, String code) {
		for (String key : keys) {
			if (key.equals(code) || (markets.containsKey(key) && markets.get(key).contains(code))) {
				return true;
			}
		}
		return false;
	}

	/** The codes a login key or a quotelist key names: a market's members, or known codes. */
	private static List<String> codes(String key) {
		if (markets.containsKey(key)) {
			return markets.get(key);
		}
		List<String> list = new ArrayList<String>();
		for (String code : key.split(",")) {
			if (quotes.containsKey(code)) {
				list.add(code);
			}
		}
		return list;
	}

	private static void send(byte[] data, SocketAddress to) {
		try {
			socket.send(new DatagramPacket(data, data.length, to));
		} catch (IOException e) {
			// the subscriber expires
		}
	}

	private static String f(Quote q, double v) {
		return String.format(Locale.US, "%." + q.digits + "f", v);
	}

	/** A quote as a text object; depth adds the five levels and the fields only the detail pages read. */
	static String text(Quote q, boolean depth) {
		String price = f(q, q.bid), bid = price, ask = f(q, q.ask), pre = f(q, q.preClose);
		double change = q.bid - q.preClose;
		String rate = String.format(Locale.US, "%.2f", change / q.preClose * 100);
		StringBuilder s = new StringBuilder("{code=").append(q.code).append(",type=").append(q.code)
				.append(",name=").append(q.name).append(",price=").append(price).append(",last=").append(price)
				.append(",close=").append(price).append(",open=").append(f(q, q.open)).append(",high=")
				.append(f(q, q.high)).append(",low=").append(f(q, q.low)).append(",preClose=").append(pre)
				.append(",lastClose=").append(pre).append(",basePrice=").append(pre).append(",change=")
				.append(f(q, change)).append(",changeRate=").append(rate).append(",changePercent=").append(rate)
				.append(",bid=").append(bid).append(",ask=").append(ask).append(",buyPrice=").append(bid)
				.append(",sellPrice=").append(ask).append(",extraA=").append(bid).append(",extraB=").append(ask)
				.append(",midPrice=").append(f(q, (q.bid + q.ask) / 2)).append(",volume=").append(q.volume)
				.append(",amount=").append(Math.round(q.volume * q.bid * 100)).append(",time=").append(q.time)
				.append(",quoteTime=").append(q.time);
		if (depth) {
			double step = Math.max(q.ask - q.bid, Math.pow(10, -q.digits));
			for (int i = 1; i <= 5; i++) {
				s.append(",buyPrice").append(i).append('=').append(f(q, q.bid - (i - 1) * step)).append(",buyLot")
						.append(i).append('=').append(10 * i).append(",sellPrice").append(i).append('=')
						.append(f(q, q.ask + (i - 1) * step)).append(",sellLot").append(i).append('=').append(10 * i);
			}
			s.append(",preSettle=").append(pre).append(",alternateBasePrice=").append(pre).append(",date=")
					.append(q.time);
		}
		return s.append('}').toString();
	}

	public static synchronized void start(HttpServer web) throws IOException {
		if (socket != null) {
			return;
		}
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 21134));
		Thread receiver = new Thread("QuoteFeed-udp") {
			public void run() {
				byte[] buffer = new byte[512];
				while (true) {
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					try {
						socket.receive(packet);
					} catch (IOException e) {
						return;
					}
					received(new String(packet.getData(), 0, packet.getLength(), java.nio.charset.StandardCharsets.UTF_8)
							.trim(), packet.getSocketAddress());
				}
			}
		};
		receiver.setDaemon(true);
		receiver.start();
		Thread mover = new Thread("QuoteFeed-move") {
			public void run() {
				List<String> codes = new ArrayList<String>(quotes.keySet());
				while (true) {
					try {
						sleep(movePeriodMillis);
					} catch (InterruptedException e) {
						return;
					}
					if (autoMove) {
						synchronized (QuoteFeed.class) {
							Quote q = quotes.get(codes.get(random.nextInt(codes.size())));
							double d = q.preClose * 0.0005 * (random.nextDouble() * 2 - 1);
							double bid = Math.max(q.preClose * 0.97, Math.min(q.preClose * 1.03, q.bid + d));
							bid = Math.round(bid * Math.pow(10, q.digits)) / Math.pow(10, q.digits);
							move(q.code, bid, bid + q.ask - q.bid);
						}
					}
				}
			}
		};
		mover.setDaemon(true);
		mover.start();
		web.createContext("/quotelist.aspx", new Page() {
			String body(Map<String, String> q) {
				StringBuilder s = new StringBuilder();
				for (String code : codes(q.get("key") == null ? "" : q.get("key"))) {
					s.append(text(quotes.get(code), false)).append('\n');
				}
				return s.toString();
			}
		});
		web.createContext("/SingleNewQuote.aspx", new Page() {
			String body(Map<String, String> q) {
				return text(quote(q), true);
			}
		});
		web.createContext("/TickChart.aspx", new Page() {
			String body(Map<String, String> q) {
				Quote quote = quote(q);
				StringBuilder s = new StringBuilder();
				double volume = 0;
				for (double[] t : quote.ticks) {
					volume += t[2];
					s.append(record(quote, (long) t[0], t[1], t[1], t[1], t[1], volume)).append('\n');
				}
				return s.toString();
			}
		});
		web.createContext("/CandleChart.aspx", new Page() {
			String body(Map<String, String> q) {
				return candles(quote(q), q.get("type"), Integer.parseInt(q.get("count")));
			}
		});
	}

	private static synchronized void received(String text, SocketAddress from) {
		lastSeen.put(from, System.currentTimeMillis());
		if (text.startsWith("login,")) {
			String key = text.substring(6);
			if (!subscribers.containsKey(from)) {
				subscribers.put(from, new ArrayList<String>());
			}
			subscribers.get(from).add(key);
			for (String code : codes(key)) {
				send(text(quotes.get(code), false).getBytes(java.nio.charset.StandardCharsets.UTF_8), from);
			}
		}
	}

	private static String record(Quote q, long time, double open, double high, double low, double close, double volume) {
		return "{time=" + time + ",open=" + f(q, open) + ",high=" + f(q, high) + ",low=" + f(q, low) + ",close="
				+ f(q, close) + ",price=" + f(q, close) + ",lastClose=" + f(q, q.preClose) + ",volume=" + (long) volume
				+ ",amount=" + Math.round(volume * close * 100) + ",turnover=" + Math.round(volume * close * 100) + "}";
	}

	/** count candles of the period ending now: a walk back from the current price, the same for each code and type. */
	private static String candles(Quote q, String type, int count) {
		Map<String, Long> seconds = new HashMap<String, Long>();
		String[] types = { "1m", "5m", "15m", "30m", "60m", "1d", "1w", "1mon" };
		long[] lengths = { 60, 300, 900, 1800, 3600, 86400, 604800, 2592000 };
		for (int i = 0; i < types.length; i++) {
			seconds.put(types[i], lengths[i]);
		}
		long period = seconds.containsKey(type) ? seconds.get(type) : 86400;
		Random walk = new Random((q.code + type).hashCode());
		double scale = q.preClose * 0.002 * Math.sqrt(period / 60.0) / 10;
		String[] lines = new String[count];
		double close = q.bid;
		long time = q.time - q.time % period;
		for (int i = count - 1; i >= 0; i--) {
			double open = Math.max(close + (walk.nextDouble() * 2 - 1) * scale, q.preClose * 0.2);
			double high = Math.max(open, close) + walk.nextDouble() * scale / 2;
			double low = Math.min(open, close) - walk.nextDouble() * scale / 2;
			lines[i] = record(q, time - (count - 1 - i) * period, open, high, low, close, 100 + walk.nextInt(900));
			close = open;
		}
		StringBuilder s = new StringBuilder();
		for (String line : lines) {
			s.append(line).append('\n');
		}
		return s.toString();
	}

	private static Quote quote(Map<String, String> q) {
		return quotes.get(q.get("code"));
	}

	/** The query's pairs, not URL-decoded: the app puts codes such as AuT+D into its URLs as they are. */
	static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}

	/** A GET page built from the query under the feed's lock; 404 when it names no known code. */
	abstract static class Page implements HttpHandler {
		abstract String body(Map<String, String> query);

		public void handle(HttpExchange exchange) throws IOException {
			String body;
			try {
				synchronized (QuoteFeed.class) {
					body = body(query(exchange.getRequestURI().getRawQuery()));
				}
			} catch (RuntimeException e) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			StandInServer.reply(exchange, body);
		}
	}
}
