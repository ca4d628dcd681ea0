package joey.present.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One point of a tick or candle series (format: util.NetworkUtil). Every value is the raw
 * String the server sent under the key named like its getter; a key not sent reads as null.
 */
public class QuoteRecord {

	/** Values by key. */
	private final Map<String, String> values = new HashMap<String, String>();

	/** Stores one value under its wire key. */
	public void put(String key, String value) {
		// This map is a plain HashMap, unlike QuoteMessage's. A record filled on one thread must
		// be fully filled before another thread reads it.
		values.put(key, value);
	}

	public String getAmount() {
		return values.get("amount");
	}

	/**
	 * A setter replaces whatever put stored under the same key.
	 */
	public void setAmount(String value) {
		values.put("amount", value);
	}

	public String getClose() {
		return values.get("close");
	}

	public void setClose(String value) {
		values.put("close", value);
	}

	public String getHigh() {
		return values.get("high");
	}

	public void setHigh(String value) {
		values.put("high", value);
	}

	public String getLastClose() {
		return values.get("lastClose");
	}

	public void setLastClose(String value) {
		values.put("lastClose", value);
	}

	public String getLow() {
		return values.get("low");
	}

	public void setLow(String value) {
		values.put("low", value);
	}

	public String getOpen() {
		return values.get("open");
	}

	public void setOpen(String value) {
		values.put("open", value);
	}

	public String getPrice() {
		return values.get("price");
	}

	public void setPrice(String value) {
		values.put("price", value);
	}

	public String getTime() {
		return values.get("time");
	}

	public void setTime(String value) {
		values.put("time", value);
	}

	public String getTurnover() {
		return values.get("turnover");
	}

	public void setTurnover(String value) {
		values.put("turnover", value);
	}

	public String getVolume() {
		return values.get("volume");
	}

	public void setVolume(String value) {
		values.put("volume", value);
	}

	/** The date of the quote the record was built from. */
	public void setDate(String value) {
		// date, name, timeValue and amountValue have setters but no getters here. They sit under
		// their own keys beside the series values.
		values.put("date", value);
	}

	/** The name of the quote the record was built from. */
	public void setName(String value) {
		values.put("name", value);
	}

	/** The time of day from NetworkUtil.parseTime. */
	public void setTimeValue(String value) {
		// This is kept apart from time: setTime holds the raw value and this key the parsed one,
		// and neither overwrites the other.
		values.put("timeValue", value);
	}

	/** The amount from NetworkUtil.convertAmount. */
	public void setAmountValue(String value) {
		values.put("amountValue", value);
	}

}
