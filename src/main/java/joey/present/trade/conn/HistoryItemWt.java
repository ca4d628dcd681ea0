/*
 * Holds one record as plain string fields, each stored by a setter and returned unchanged by its
 * getter, with no parsing or validation. Compared with HistoryItem, it carries an open time, a
 * price and a limit price, a flag, an invalid time, a validity type and a borderId. mode starts as
 * "0", and every other field starts as null.
 */
package joey.present.trade.conn;

public final class HistoryItemWt {
	
	/**
	 * All values stay in text form, so times and prices must be parsed by whoever reads them. Each
	 * setter stores whatever reference it receives, including null.
	 */
	private String filename, total, numPerPage, openTime, orderId;
	private String consignType, productCode, orderType, price, lot;
	private String flag, invalidTime, limitPrice, optype, borderId;
	private String closeOrderId, validType, advancedConsign;
	/**
	 * getMode yields "0" until setMode replaces it.
	 */
	private String mode = "0";
	
	public String getMode() {
		return mode;
	}
	
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getConsignType() {
		return consignType;
	}

	public void setConsignType(String consignType) {
		this.consignType = consignType;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(String invalidTime) {
		this.invalidTime = invalidTime;
	}

	public String getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(String limitPrice) {
		this.limitPrice = limitPrice;
	}

	public String getOptype() {
		return optype;
	}

	public void setOptype(String optype) {
		this.optype = optype;
	}

	public String getBorderId() {
		return borderId;
	}

	public void setBorderId(String borderId) {
		this.borderId = borderId;
	}

	public String getCloseOrderId() {
		return closeOrderId;
	}

	public void setCloseOrderId(String closeOrderId) {
		this.closeOrderId = closeOrderId;
	}

	public String getValidType() {
		return validType;
	}

	public void setValidType(String validType) {
		this.validType = validType;
	}

	public String getAdvancedConsign() {
		return advancedConsign;
	}

	public void setAdvancedConsign(String advancedConsign) {
		this.advancedConsign = advancedConsign;
	}

	@Override
	public String toString() {
		// Lists eighteen of the nineteen fields with labels, in declaration order, leaving out
		// mode. Unset fields print as null through string concatenation.
		return "HistoryItem_WT [filename=" + filename + ", total=" + total
				+ ", num_per_page=" + numPerPage + ", opentime=" + openTime
				+ ", orderid=" + orderId + ", consigntype=" + consignType
				+ ", productcode=" + productCode + ", ordertype=" + orderType
				+ ", price=" + price + ", lot=" + lot + ", flag=" + flag
				+ ", INVALIDTIME=" + invalidTime + ", limitprice="
				+ limitPrice + ", optype=" + optype + ", borderid=" + borderId
				+ ", closeorderid=" + closeOrderId + ", validtype="
				+ validType + ", AdvancedConsign=" + advancedConsign + "]";
	}
}
