// Stand-in for the app's outside servers, run on this machine (stubs/hosts points the code's host names here).
// Tests start it in-process with start(); the README's start command starts it too. Now: the update host
// (HTTP, port 3357, gw_app_update.xml); `web` (HTTP, port 80) and `portal` (port 3357) take the other parts' contexts.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

	/** The release it offers: a client older than minimumVersion must update, one older than latestVersion may. */
	public static String latestVersion = "2.0.3";
	public static String minimumVersion = "1.0.0";
	public static String downloadUrl = "http://update.example:3357/present.apk";

	static HttpServer web;
	static HttpServer portal;

	public static synchronized void start() throws IOException {
		if (portal != null) {
			return;
		}
		try {
			web = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 3357), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		portal.createContext("/gw_app_update.xml", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, update(query(exchange).get("version")));
			}
		});
		NewsFeed.start(web);
		QuoteFeed.start(web);
		TradeServer.start(web, portal);
		web.start();
		Registration.register(portal);
		portal.start();
	}

	/** Update check reply, plain text: "0" up to date, "1|<url>" optional update, "2|<url>" forced update. */
	static String update(String version) {
		if (compare(version, minimumVersion) < 0) {
			return "2|" + downloadUrl;
		}
		return compare(version, latestVersion) < 0 ? "1|" + downloadUrl : "0";
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		String q = exchange.getRequestURI().getRawQuery();
		if (q != null) {
			for (String pair : q.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stand-in servers running; Ctrl-C stops them");
	}
}
