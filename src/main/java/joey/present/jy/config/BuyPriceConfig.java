package joey.present.jy.config;

/**
 * Trading limits of product "022" (London gold), as the server last sent them in Product_info. Every order
 * screen reads the field for its own check under the wire name.
 */
public final class BuyPriceConfig {

	// Wire fields, written from the Product_info list by the product-info receivers of
	// JYMktCenterView, JYUserinfoview and JYwtmxview (map key = field name in lower case).
	public static byte prdId;
	/**
	 * Each field's name, in lower case, is its Product_info key, so renaming a field here means
	 * renaming its key in the receivers too.
	 */
	public static byte classId;
	public static String prdCode;
	public static String currency;
	public static byte tradeStatus;
	public static int tradeUnit;
	/**
	 * A byte holds only -128 to 127, so prdId, classId, tradeStatus and liSize keep the server's
	 * value only inside that range.
	 */
	public static byte liSize;
	/** Commission ratio. */
	public static float chargeRatio;
	/** Added to the quoted buy and sell prices (JYMktCenterView). */
	public static float buySpread, sellSpread;
	/**
	 * newSpread is stored apart from buySpread and sellSpread and is not added to the quoted
	 * prices with them.
	 */
	public static float newSpread;
	/** Least distance of a stop price from the market price (errors 10108/10109). */
	public static float triggerSpread;
	/** Least distance of a limit price from the market price (errors 10106/10107). */
	public static float limitSpread;
	/** Least distance of a linked close order from its open order (error 10122). */
	public static float orderSpread;
	/** Largest distance of an order price from the market price (errors 10112, 10123). */
	public static float maxRange;
	/** Default and largest accepted slippage of a market order (error 10105). */
	public static float defMpRange, maxMpRange;
	/** Lot range of one order (error 10119); minLot is also the default lot. */
	public static float maxLot, minLot;
	/** Lot step (error 10104). */
	public static float unitLot;
	/**
	 * PriceLimitsOther keeps the same fields for "023". A field added here needs the same field
	 * there and in every product-info receiver.
	 */
	public static float buyInterest, sellInterest;
	public static float iniMargin, weekendMargin, holidayMargin;
	/** Largest holding in lots (JYNOOK, error 23). */
	public static float lotLimit;
	public static float lotInfo;

	// Read by order screens but never used by them, or (minPriceStep, sellStop) shown in a
	// label whose meaning the code does not show; nothing writes them.
	/** JYSjjcView. */
	public static float lowerLimit, upperLimit;
	/** JYSjpcView. */
	public static float upperBound;
	/** JYXjpcView. */
	public static float marginRatio, commission;
	/** JYXjpcView_xg. */
	public static float stopLossMax, stopLossMin, fee, maxChange, minPriceStep;
	/** JYTspcView. */
	public static float marketPrice, swapLong, swapShort;
	/** JYTspcView_xg. */
	public static float priceTick, priceStep, buyMargin, sellMargin, sellFee;
	/** JYZdtdpcView. */
	public static float baseVolume, marginRate;
	/** JYZdtdpcView_xg. */
	public static float buyLimit, stopLoss, sellLimit, buyStop, sellStop;
	/** JjwtkcView_xg. */
	public static float marketSpread, marketSpreadLow, marketSpreadHigh, marketSpreadAlt;
}
