// Stand-in for the news host (HTTP port 80): the news config, categories, banner and list feeds, news
// details, the economic calendar and the web pages, all from the files under stubs/news/.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Everything under /mob/ on the web server (links point back at the Host the request named):
 * <ul>
 * <li>upfirst.xml: {@code <upfirst><isinfoupdate>stamp</isinfoupdate><newscontentURL>http://H/mob/content/</newscontentURL>
 * <infoupdateurl>http://H/mob/source/newstype.xml</infoupdateurl></upfirst>}; the stamp changes when types.txt does; 404 without types.txt.</li>
 * <li>source/newstype.xml: one {@code <item>} per line of types.txt with name, code, url (http://H/mob/source/CODE.xml)
 * and type.</li>
 * <li>source/httoutiao.xml (the banner, read by the app's SAX parser): {@code <list><item><title>..</title>
 * <Img>http://H/mob/source/img/F</Img><ID>ID.xml</ID></item>...</list>}, the items of feed httoutiao.</li>
 * <li>source/img/F: the image file F from stubs/news/img/.</li>
 * <li>source/FEED.xml: the news list of FEED, newest first: {@code <list><item><title/><date/><link>ID.xml</link>
 * <imageUrl/><id/><url>http://H/mob/content/ID.xml</url></item>...</list>}; 404 when FEED has no items.</li>
 * <li>content/ID.xml: one story, {@code <news><title/><date/><content/></news>}; 404 when unknown.</li>
 * <li>calendar?date=yyyy-MM-dd: that day's rows of calendar.txt, one per line, tab-separated: country, item,
 * importance, last value, prediction, actual (an empty body when the day has none).</li>
 * <li>page/NAME.html: the page from stubs/news/pages/.</li>
 * </ul>
 * Items come from items.txt (feed, id, date, title, image, content: tab-separated).
 */
public class NewsFeed {

	/** Where the news data lives. */
	public static File dir = new File("stubs/news");

	public static void start(HttpServer web) {
		web.createContext("/mob/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} catch (RuntimeException e) {
					e.printStackTrace();
					send(exchange, 500, "text/plain", new byte[0]);
				}
			}
		});
	}

	static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/mob/".length());
		String host = exchange.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host != null ? host : "news.example") + "/mob/";
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		if (path.equals("upfirst.xml")) {
			if (!new File(dir, "types.txt").isFile()) {
				send(exchange, 404, "text/plain", null);
				return;
			}
			xml.append("<upfirst><isinfoupdate>").append(new File(dir, "types.txt").lastModified())
					.append("</isinfoupdate><newscontentURL>").append(base).append("content/</newscontentURL><infoupdateurl>")
					.append(base).append("source/newstype.xml</infoupdateurl></upfirst>");
		} else if (path.equals("source/newstype.xml")) {
			xml.append("<types>");
			for (String[] t : rows("types.txt", 3)) {
				xml.append("<item>").append(el("name", t[0])).append(el("code", t[1]))
						.append(el("url", base + "source/" + t[1] + ".xml")).append(el("type", t[2])).append("</item>");
			}
			xml.append("</types>");
		} else if (path.equals("source/httoutiao.xml")) {
			xml.append("<list>");
			for (String[] n : items("httoutiao")) {
				xml.append("<item>").append(el("title", n[3])).append(el("Img", base + "source/img/" + n[4]))
						.append(el("ID", n[1] + ".xml")).append("</item>");
			}
			xml.append("</list>");
		} else if (path.startsWith("source/img/")) {
			File file = file("img", path.substring("source/img/".length()));
			send(exchange, 200, "image/png", file == null ? null : Files.readAllBytes(file.toPath()));
			return;
		} else if (path.startsWith("source/") && path.endsWith(".xml")) {
			List<String[]> list = items(path.substring("source/".length(), path.length() - 4));
			if (list.isEmpty()) {
				send(exchange, 404, "text/plain", null);
				return;
			}
			xml.append("<list>");
			for (String[] n : list) {
				xml.append("<item>").append(el("title", n[3])).append(el("date", n[2])).append(el("link", n[1] + ".xml"))
						.append(el("imageUrl", "-".equals(n[4]) ? "" : base + "source/img/" + n[4])).append(el("id", n[1]))
						.append(el("url", base + "content/" + n[1] + ".xml")).append("</item>");
			}
			xml.append("</list>");
		} else if (path.startsWith("content/") && path.endsWith(".xml")) {
			String id = path.substring("content/".length(), path.length() - 4);
			String[] story = null;
			for (String[] n : rows("items.txt", 6)) {
				if (n[1].equals(id)) {
					story = n;
				}
			}
			if (story == null) {
				send(exchange, 404, "text/plain", null);
				return;
			}
			xml.append("<news>").append(el("title", story[3])).append(el("date", story[2])).append(el("content", story[5]))
					.append("</news>");
		} else if (path.equals("calendar")) {
			String date = StandInServer.query(exchange).get("date");
			StringBuilder body = new StringBuilder();
			for (String[] r : rows("calendar.txt", 7)) {
				if (r[0].equals(date)) {
					body.append(r[1]).append('\t').append(r[2]).append('\t').append(r[3]).append('\t').append(r[4])
							.append('\t').append(r[5]).append('\t').append(r[6]).append('\n');
				}
			}
			StandInServer.reply(exchange, body.toString());
			return;
		} else if (path.startsWith("page/")) {
			File file = file("pages", path.substring("page/".length()));
			send(exchange, 200, "text/html; charset=utf-8", file == null ? null : Files.readAllBytes(file.toPath()));
			return;
		} else {
			send(exchange, 404, "text/plain", null);
			return;
		}
		send(exchange, 200, "text/xml; charset=utf-8", xml.toString().getBytes("UTF-8"));
	}

	/** The items of feed, newest first (the dates sort as text). */
	static List<String[]> items(String feed) throws IOException {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] n : rows("items.txt", 6)) {
			if (n[0].equals(feed)) {
				list.add(n);
			}
		}
		Collections.sort(list, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				return b[2].compareTo(a[2]);
			}
		});
		return list;
	}

	/** The lines of a data file that are not comments, split at tabs (types.txt: at '|'). */
	static List<String[]> rows(String name, int fields) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(dir, name).toPath(), java.nio.charset.StandardCharsets.UTF_8)) {
			String[] f = line.split(name.equals("types.txt") ? "\\|" : "\t", -1);
			if (!line.startsWith("#") && f.length >= fields) {
				rows.add(f);
			}
		}
		return rows;
	}

	/** A file in a folder of dir, or null when there is none (or the name leaves the folder). */
	static File file(String folder, String name) {
		File file = new File(new File(dir, folder), name);
		return name.contains("/") || name.contains("..") || !file.isFile() ? null : file;
	}

	static String el(String name, String text) {
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
	}

	/** Sends body (null: a 404). */
	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		if (body == null) {
			status = 404;
			body = new byte[0];
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
