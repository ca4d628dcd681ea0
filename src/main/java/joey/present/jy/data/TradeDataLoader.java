package joey.present.jy.data;

import java.io.IOException;

import joey.present.jy.util.TradeTimeUtil;

/**
 * Loads the market centre's trade data: the server time and closed window, which only
 * JYMktCenterView receives (cmd_1006, cmd_1035) and the trading-hours checks read.
 */
public final class TradeDataLoader {

	/** Sends the time request (TradeTimeUtil.refresh). */
	public static void load() throws IOException {
		// This only sends the request. The time and the closed window come later through
		// JYMktCenterView. Nothing is sent while the channel is disconnected.
		TradeTimeUtil.refresh();
	}
}
