package joey.present.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import joey.present.model.NewsItem;
import joey.present.model.NewsType;
import joey.present.model.QuoteMessage;
import joey.present.model.QuoteRecord;

/**
 * HTTP fetches, number and time conversions, and the parsers of the quote and news replies.
 * The fetch and load methods declare no checked exception: a failed request gives null (one
 * value) or an empty list.
 *
 * <p><b>Text object</b> (every quote reply): <code>{key=value,key=value,...}</code>. The keys are
 * the property names of {@link QuoteMessage} or {@link QuoteRecord} (the getter name without "get",
 * first letter lower case: <code>code, name, price, buyPrice, sellPrice, buyPrice1, sellLot5,
 * preClose, time ...</code>), case-sensitive. Pairs are split at ',' and each pair at its first
 * '='; there are no quotes, no escapes and no spaces, so a value holds no ',' or '}'. An empty
 * value (<code>sellPrice5=</code>) is kept as "", a key not sent reads as null. Text before the
 * first '{' and everything after the next '}' is ignored. Prices and amounts are decimal numbers,
 * times are Unix seconds (e.g. <code>time=1333605270</code>), the charset is UTF-8 (the platform
 * default the receivers decode with).
 *
 * <p><b>UDP quote datagram</b> (port 21134, the answer to <code>login,&lt;code&gt;</code> and
 * <code>active,active</code>): one text object of QuoteMessage keys, under 490 bytes, holding the
 * code it is for (<code>{code=022,buyPrice=1234.50,sellPrice=1235.10,...}</code>). Receivers read it
 * from a fixed-length buffer, so NULs and stale bytes after the '}' are expected. A datagram may
 * carry only some keys: {@link #parse(String, QuoteMessage)} merges it onto the previous quote.
 *
 * <p><b>HTTP quote replies</b> (GET, plain text body):
 * <ul>
 * <li>SingleNewQuote.aspx ({@link #fetchQuote}): one text object of QuoteMessage keys.</li>
 * <li>quotelist.aspx ({@link #fetchQuoteList}): one text object of QuoteMessage keys per quote,
 * one per line, in display order.</li>
 * <li>TickChart.aspx ({@link #fetchTicks}) and CandleChart.aspx ({@link #fetchCandles}): one text
 * object of QuoteRecord keys (<code>time, open, high, low, close, price, lastClose, volume, amount,
 * turnover</code>) per point, one per line, oldest first.</li>
 * <li>The config and update checks ({@link #httpGet}) read the body as it is.</li>
 * </ul>
 *
 * <p><b>News replies</b> (GET, XML; any root element, other elements ignored):
 * <ul>
 * <li>News list ({@link #loadNews}): one <code>&lt;item&gt;</code> per entry with the child elements
 * <code>title</code>, <code>date</code> (a form java.util.Date(String) accepts, e.g.
 * <code>2013/06/10 10:00:00</code>), <code>link</code> (relative to newscontentURL) and
 * <code>imageUrl</code>; <code>id</code> and <code>url</code> (the item's own page) where a list
 * opens items by themselves (TransView).</li>
 * <li>News types ({@link #loadNewsTypes}): one <code>&lt;item&gt;</code> per type with the child
 * elements <code>name</code>, <code>code</code>, <code>url</code> (its news list) and
 * <code>type</code>; no ';' in the values, since NewsView caches them joined by ';'.</li>
 * </ul>
 */
public class NetworkUtil {

	/** True when the device has a connected network. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, hence the null check below.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** GETs url and returns the body as UTF-8 text, or null when the request fails. */
	public String httpGet(String url) {
		try {
			InputStream in = open(url);
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
				}
				// The body is decoded as UTF-8 whatever charset the server declares.
				return new String(body.toByteArray(), "UTF-8");
			} finally {
				// Closed in finally, so a failed read still releases the stream. The IOException
				// then gives null.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static InputStream open(String url) throws IOException {
		// getInputStream throws IOException for error statuses such as 404. Those end as null in
		// httpGet and as an empty list in the loaders.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		return connection.getInputStream();
	}

	/**
	 * The quote in the first text object of text, merged onto a copy of prev (null: a new quote);
	 * null when text holds no '{' followed by a '}'.
	 */
	public QuoteMessage parse(String text, QuoteMessage prev) {
		int open = text.indexOf('{');
		// The '}' is searched from the '{', so a '}' before it is ignored and trailing NULs or
		// stale bytes after it are never read.
		int close = open < 0 ? -1 : text.indexOf('}', open);
		if (close < 0) {
			return null;
		}
		QuoteMessage quote = prev == null ? new QuoteMessage() : new QuoteMessage(prev);
		for (String[] pair : pairs(text.substring(open, close + 1))) {
			quote.put(pair[0], pair[1]);
		}
		// Keeps only the object, e.g. "{code=022,buyPrice=1234.50}" out of a padded datagram.
		quote.setJsonString(text.substring(open, close + 1));
		return quote;
	}

	/** The key and value of each pair of one text object "{...}". */
	private static List<String[]> pairs(String object) {
		List<String[]> list = new ArrayList<String[]>();
		// "{}" leaves "", which splits into one empty pair that is dropped, giving an empty list.
		for (String pair : object.substring(1, object.length() - 1).split(",")) {
			int eq = pair.indexOf('=');
			// eq > 0 drops pairs without '=' and pairs with an empty key ("=5"). "a=b=c" keeps
			// "b=c" as the value, and "sellPrice5=" keeps "".
			if (eq > 0) {
				list.add(new String[] { pair.substring(0, eq), pair.substring(eq + 1) });
			}
		}
		return list;
	}

	/** The text objects of text, in order. */
	private static List<String> objects(String text) {
		List<String> list = new ArrayList<String>();
		int open = text.indexOf('{');
		while (open >= 0) {
			int close = text.indexOf('}', open);
			if (close < 0) {
				break;
			}
			list.add(text.substring(open, close + 1));
			// The next object is searched after this '}', so "{a=1}\n{b=2}\n{c=" gives two objects
			// and the unclosed tail is dropped.
			open = text.indexOf('{', close);
		}
		return list;
	}

	/** The quote at url (SingleNewQuote.aspx); exchange is already in the URL. Null on failure. */
	public QuoteMessage fetchQuote(String url, String exchange) {
		String body = httpGet(url);
		return body == null ? null : parse(body, null);
	}

	/** The quotes at url (quotelist.aspx); key, the market, is already in the URL. */
	public List<QuoteMessage> fetchQuoteList(String url, String key) {
		List<QuoteMessage> list = new ArrayList<QuoteMessage>();
		String body = httpGet(url);
		if (body != null) {
			for (String object : objects(body)) {
				// Each object is parsed with no previous quote, so list entries share no values.
				// An object always has its braces, so parse never returns null here.
				list.add(parse(object, null));
			}
		}
		return list;
	}

	/** The tick series at url (TickChart.aspx), oldest first. */
	public List<QuoteRecord> fetchTicks(String url) {
		return fetchRecords(url);
	}

	/** The candle series at url (CandleChart.aspx), oldest first. */
	public List<QuoteRecord> fetchCandles(String url) {
		return fetchRecords(url);
	}

	private List<QuoteRecord> fetchRecords(String url) {
		List<QuoteRecord> list = new ArrayList<QuoteRecord>();
		String body = httpGet(url);
		if (body != null) {
			for (String object : objects(body)) {
				QuoteRecord record = new QuoteRecord();
				for (String[] pair : pairs(object)) {
					record.put(pair[0], pair[1]);
				}
				list.add(record);
			}
		}
		return list;
	}

	/** The news entries at url; empty when the request or the XML fails. */
	public List<NewsItem> loadNews(String url) {
		List<NewsItem> list = new ArrayList<NewsItem>();
		try {
			// A failure in fetching or parsing throws before the loop, which leaves the list
			// empty.
			NodeList items = loadXml(url).getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				NewsItem news = new NewsItem();
				// A missing child element leaves its field null.
				news.setTitle(childText(item, "title"));
				news.setDate(childText(item, "date"));
				news.setLink(childText(item, "link"));
				news.setImage(childText(item, "imageUrl"));
				news.setId(childText(item, "id"));
				news.setUrl(childText(item, "url"));
				list.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** The news types at url; empty when the request or the XML fails. */
	public List<NewsType> loadNewsTypes(String url) {
		List<NewsType> list = new ArrayList<NewsType>();
		try {
			NodeList items = loadXml(url).getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				NewsType type = new NewsType();
				type.setName(childText(item, "name"));
				type.setCode(childText(item, "code"));
				type.setUrl(childText(item, "url"));
				type.setType(childText(item, "type"));
				list.add(type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private static Document loadXml(String url) throws Exception {
		InputStream in = open(url);
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	/** The text of parent's first child element named name, or null. */
	private static String childText(Element parent, String name) {
		// Only direct children are searched, and the first match wins. getTextContent joins all
		// the text inside that element.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName())) {
				return node.getTextContent();
			}
		}
		return null;
	}

	/**
	 * The number in s, or 0 when s is null or not a number (a key not sent, the blank separator
	 * row of the depth list); callers treat 0 as no value.
	 */
	public static float toFloat(String s) {
		try {
			// parseFloat throws NullPointerException for null and NumberFormatException for bad
			// text. Both are RuntimeExceptions and give 0. Surrounding whitespace is accepted.
			return Float.parseFloat(s);
		} catch (RuntimeException e) {
			return 0f;
		}
	}

	/** Unix seconds (decimal text) as local "yyyy-MM-dd HH:mm:ss". */
	public static String formatTime(String seconds) {
		// A new SimpleDateFormat is made per call because one instance is not safe to share across
		// threads. The device's default time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(toDate(seconds));
	}

	/** The local date "yyyy-MM-dd" of Unix seconds, to tell when a series reaches a new day. */
	public String extractDate(String seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(toDate(seconds));
	}

	/** The local time of day of Unix seconds as the number "HHmm". */
	public String parseTime(String seconds) {
		return new SimpleDateFormat("HHmm").format(toDate(seconds));
	}

	private static Date toDate(String seconds) {
		// Seconds become milliseconds: 1333605270 gives 1333605270000. Null, empty or fractional
		// text throws NumberFormatException to the caller.
		return new Date(Long.parseLong(seconds) * 1000L);
	}

	/** An amount in units of 10 000 (万), two decimals: "1234567" gives "123.46". */
	public String convertAmount(String amount) {
		// A float keeps about seven significant digits, so large amounts lose their low digits
		// before the division. Text that is not a number gives "0.00".
		return new DecimalFormat("0.00").format(toFloat(amount) / 10000f);
	}

	/** An amount as display text in units of 10 000: "1234567" gives "123.46万". */
	public String formatAmount(String amount) {
		return convertAmount(amount) + "万";
	}
}
