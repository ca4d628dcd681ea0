/*
 * Holds one trade-history record as plain strings, each stored by its setter and handed back
 * unchanged by its getter, with no parsing or validation. mode starts as "0", and every other
 * field starts as null. cgseCode, cgseFee and profit have setters but no getters here, so toString
 * is their only read path.
 */
package joey.present.trade.conn;

public final class HistoryItem {
	
	/**
	 * Every value stays in the text form it was given, so numeric fields such as tradePrice and
	 * lot must be parsed by the reader. A setter stores null as readily as any other string.
	 */
	private String filename, total, numPerPage, tradeTime, orderId;
	private String consignType, productCode, orderType, tradePrice, lot;
	private String opType, closeOrderId, cgseCode, advancedConsign, cgseFee;
	private String channel, profit;
	/**
	 * getMode returns "0" until setMode is called, even when no other field has been set.
	 */
	private String mode = "0";
	
	public String getMode() {
		return mode;
	}
	
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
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

	public String getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(String tradePrice) {
		this.tradePrice = tradePrice;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getCloseOrderId() {
		return closeOrderId;
	}

	public void setCloseOrderId(String closeOrderId) {
		this.closeOrderId = closeOrderId;
	}

	public String getAdvancedConsign() {
		return advancedConsign;
	}

	public void setCgseCode(String cgseCode) {
		this.cgseCode = cgseCode;
	}

	public String getChannel() {
		return channel;
	}

	public void setAdvancedConsign(String advancedConsign) {
		this.advancedConsign = advancedConsign;
	}

	public void setCgseFee(String cgseFee) {
		this.cgseFee = cgseFee;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	@Override
	public String toString() {
		// Prints seventeen of the eighteen fields with labels, in declaration order, leaving out
		// mode. Unset fields appear as null through string concatenation.
		return "HistoryItem [filename=" + filename + ", total=" + total
				+ ", num_per_page=" + numPerPage + ", tradetime=" + tradeTime
				+ ", orderid=" + orderId + ", consigntype=" + consignType
				+ ", productcode=" + productCode + ", ordertype=" + orderType
				+ ", tradeprice=" + tradePrice + ", lot=" + lot + ", optype="
				+ opType + ", closeorderid=" + closeOrderId + ", cgse_code="
				+ cgseCode + ", AdvancedConsign=" + advancedConsign
				+ ", cgse_fee=" + cgseFee + ", channel=" + channel
				+ ", PROFIT=" + profit + "]";
	}
}
