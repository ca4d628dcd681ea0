// Stand-in for the phone-registration server (the code's portal host, HTTP port 3357): issues SMS codes, sends no SMS.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * gw_register_mobile.xml?device&mobile&key&...: key must be the lower-case hex MD5 of device + mobile + "GWRegister";
 * a new 6-digit code is then kept for the device. gw_verify_mobile.xml?device&verify: the kept code registers the
 * mobile. Both answer {@code <Result Code="..."/>}: GW_OK, GW_KEY_ERROR, GW_VERIFY_FAILED.
 */
public class Registration {

	private static final Map<String, String[]> issued = new HashMap<String, String[]>();
	private static final Map<String, String> registered = new HashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();

	public static void register(HttpServer portal) {
		portal.createContext("/gw_register_mobile.xml", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> q = StandInServer.query(exchange);
				StandInServer.reply(exchange, result(requestCode(q.get("device"), q.get("mobile"), q.get("key"))));
			}
		});
		portal.createContext("/gw_verify_mobile.xml", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> q = StandInServer.query(exchange);
				StandInServer.reply(exchange, result(verify(q.get("device"), q.get("verify"))));
			}
		});
	}

	static synchronized String requestCode(String device, String mobile, String key) {
		if (device == null || mobile == null || key == null || !key.equals(md5(device + mobile + "GWRegister"))) {
			return "GW_KEY_ERROR";
		}
		issued.put(device, new String[] { mobile, String.format("%06d", random.nextInt(1000000)) });
		return "GW_OK";
	}

	static synchronized String verify(String device, String code) {
		String[] pending = issued.get(device);
		if (pending == null || !pending[1].equals(code)) {
			return "GW_VERIFY_FAILED";
		}
		issued.remove(device);
		registered.put(device, pending[0]);
		return "GW_OK";
	}

	/** The code last issued to the device (what the SMS would have carried), or null. */
	public static synchronized String codeFor(String device) {
		String[] pending = issued.get(device);
		return pending == null ? null : pending[1];
	}

	/** The mobile number registered for the device, or null. */
	public static synchronized String registeredMobile(String device) {
		return registered.get(device);
	}

	static String result(String code) {
		return "<Result Code=\"" + code + "\"/>";
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("ISO-8859-1"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
