/*
 * Holds one quote as a string-to-string map, filled key by key through put and the few setters and
 * read through one getter per wire key. A quote can be built empty, or as a copy of an earlier
 * quote so that a partial update only overwrites the keys it carries. The map may be read by
 * receiver threads while another thread writes it. No getter converts, checks or computes
 * anything, so callers parse the numbers themselves.
 */
package joey.present.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One quote as parsed from a quote datagram or an HTTP quote reply (format: util.NetworkUtil).
 * Every value is the raw String the server sent under the key named like its getter
 * (getBuyPrice1 reads "buyPrice1"); a key the server did not send reads as null.
 */
public class QuoteMessage {

	/** Values by key; synchronized because receiver threads copy a quote the UI thread may be setting. */
	private final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

	/** The text object this quote was last parsed from. */
	private String jsonString;

	/**
	 * Starts with an empty map, so every getter returns null until put or a setter stores the key.
	 */
	public QuoteMessage() {}

	/** A copy of prev's values, onto which a partial update is then merged. */
	public QuoteMessage(QuoteMessage prev) {
		// Copying iterates over prev's map, and iteration over a synchronized map is not atomic,
		// so the copy holds prev's lock; a concurrent put on prev then waits instead of breaking
		// the iteration.
		synchronized (prev.values) {
			values.putAll(prev.values);
		}
		// Carries over the text of the previous quote, so a merged update keeps the old text until
		// setJsonString replaces it.
		jsonString = prev.jsonString;
	}

	/** Stores one value under its wire key. */
	public void put(String key, String value) {
		// A later put of the same key replaces the earlier value; a stored null value reads back
		// the same as a key that was never sent.
		values.put(key, value);
	}

	/**
	 * Null for a quote built with the no-arg constructor until setJsonString is called.
	 */
	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public String getAlternateBasePrice() {
		return values.get("alternateBasePrice");
	}

	public String getAmount() {
		return values.get("amount");
	}

	public String getAsk() {
		return values.get("ask");
	}

	public String getBasePrice() {
		return values.get("basePrice");
	}

	/**
	 * Only basePrice, buyPrice, change, changePercent, changeRate, lastClose, preClose and
	 * sellPrice have setters; every other key is written only through put.
	 */
	public void setBasePrice(String value) {
		values.put("basePrice", value);
	}

	public String getBid() {
		return values.get("bid");
	}

	/**
	 * Each of the five lot levels, like the five price levels, is its own key; an update that
	 * omits a level leaves its getter null, or the value copied from the previous quote.
	 */
	public String getBuyLot1() {
		return values.get("buyLot1");
	}

	public String getBuyLot2() {
		return values.get("buyLot2");
	}

	public String getBuyLot3() {
		return values.get("buyLot3");
	}

	public String getBuyLot4() {
		return values.get("buyLot4");
	}

	public String getBuyLot5() {
		return values.get("buyLot5");
	}

	public String getBuyPrice() {
		return values.get("buyPrice");
	}

	public void setBuyPrice(String value) {
		values.put("buyPrice", value);
	}

	public String getBuyPrice1() {
		return values.get("buyPrice1");
	}

	public String getBuyPrice2() {
		return values.get("buyPrice2");
	}

	public String getBuyPrice3() {
		return values.get("buyPrice3");
	}

	public String getBuyPrice4() {
		return values.get("buyPrice4");
	}

	public String getBuyPrice5() {
		return values.get("buyPrice5");
	}

	/**
	 * The change values are returned as sent, with no arithmetic on price and close.
	 */
	public String getChange() {
		return values.get("change");
	}

	public void setChange(String value) {
		values.put("change", value);
	}

	public String getChangePercent() {
		return values.get("changePercent");
	}

	public void setChangePercent(String value) {
		values.put("changePercent", value);
	}

	public String getChangeRate() {
		return values.get("changeRate");
	}

	public void setChangeRate(String value) {
		values.put("changeRate", value);
	}

	public String getClose() {
		return values.get("close");
	}

	public String getCode() {
		return values.get("code");
	}

	public String getDate() {
		return values.get("date");
	}

	public String getExtraA() {
		return values.get("extraA");
	}

	public String getExtraB() {
		return values.get("extraB");
	}

	public String getHigh() {
		return values.get("high");
	}

	public String getLast() {
		return values.get("last");
	}

	public String getLastClose() {
		return values.get("lastClose");
	}

	public void setLastClose(String value) {
		values.put("lastClose", value);
	}

	/**
	 * Like every getter here, these return the stored value or null.
	 */
	public String getLdjPrice() {
		return values.get("ldjPrice");
	}

	public String getLdyPrice() {
		return values.get("ldyPrice");
	}

	public String getLow() {
		return values.get("low");
	}

	public String getMidPrice() {
		return values.get("midPrice");
	}

	public String getName() {
		return values.get("name");
	}

	public String getOpen() {
		return values.get("open");
	}

	public String getPreClose() {
		return values.get("preClose");
	}

	public void setPreClose(String value) {
		values.put("preClose", value);
	}

	public String getPreSettle() {
		return values.get("preSettle");
	}

	public String getPrice() {
		return values.get("price");
	}

	public String getProductCode() {
		return values.get("productCode");
	}

	public String getQuoteTime() {
		return values.get("quoteTime");
	}

	public String getRatio() {
		return values.get("ratio");
	}

	public String getSellLot1() {
		return values.get("sellLot1");
	}

	public String getSellLot2() {
		return values.get("sellLot2");
	}

	public String getSellLot3() {
		return values.get("sellLot3");
	}

	public String getSellLot4() {
		return values.get("sellLot4");
	}

	public String getSellLot5() {
		return values.get("sellLot5");
	}

	public String getSellPrice() {
		return values.get("sellPrice");
	}

	public void setSellPrice(String value) {
		values.put("sellPrice", value);
	}

	public String getSellPrice1() {
		return values.get("sellPrice1");
	}

	public String getSellPrice2() {
		return values.get("sellPrice2");
	}

	public String getSellPrice3() {
		return values.get("sellPrice3");
	}

	public String getSellPrice4() {
		return values.get("sellPrice4");
	}

	public String getSellPrice5() {
		return values.get("sellPrice5");
	}

	public String getTime() {
		return values.get("time");
	}

	public String getType() {
		return values.get("type");
	}

	public String getUpdateTime() {
		return values.get("updateTime");
	}

	public String getVolume() {
		return values.get("volume");
	}

}
