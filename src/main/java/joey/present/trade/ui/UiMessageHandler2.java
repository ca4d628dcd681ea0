/*
 * Applies messages posted for the panel: the int under "total" picks an action, mostly formatting
 * a price through priceFormat into one of the panel's text fields. Codes 103 and 104 rebuild a set
 * of bound fields from an edited price and the panel's spreads, mirrored by buyOrSell. Code 4
 * refreshes the buy and sell bounds from the latest quoted price strings once orderSent is set,
 * and code 5 tears down the order flow and opens the result page. The checks are separate ifs on
 * one codeIndex, so at most one branch runs and unknown codes, including a missing total read as
 * 0, do nothing.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

final class UiMessageHandler2 extends Handler {
	UiMessageHandler2(JjwtkcView_xg panel) {
		// The no-argument Handler constructor binds to the Looper of the constructing thread, so
		// messages, and the widget updates below, run on whichever thread created this handler.
		super();
		this.view = panel;
	}

	final JjwtkcView_xg view;

	@Override
	public void handleMessage(Message msg) {
		int codeIndex = msg.getData().getInt("total");
		// Code 2 shows an input-error alert whose body is the "message" string from the bundle.
		if (codeIndex == 2) {
			view.showAlertDialog("输入错误", msg.getData().getString("message"));
		}
		// Codes 3, 101 and 102 each write a "change" double, formatted by priceFormat, into one
		// field: lotValueText, stopLossText2 or marketBuyText.
		if (codeIndex == 3) {
			double price = msg.getData().getDouble("change");
			view.lotValueText.setText(String.valueOf(view.priceFormat
					.format(price)));
		}
		if (codeIndex == 101) {
			double price = msg.getData().getDouble("change");
			view.stopLossText2.setText(String.valueOf(view.priceFormat
					.format(price)));
		}
		if (codeIndex == 102) {
			double price = msg.getData().getDouble("change");
			view.marketBuyText.setText(String.valueOf(view.priceFormat
					.format(price)));
		}
		// Code 103 carries the edited price as a String, not a double; empty text or a lone dot is
		// ignored so parseDouble is not reached.
		if (codeIndex == 103) {
			String price = msg.getData().getString("change");
			view.logger.log();
			if (!"".equals(price) && !".".equals(price)) {
				double editPrice = Double.parseDouble(price);
				if ("1".equals(view.buyOrSell)) {
					view.logger.log();
					// Both stopModeFlag branches set the same values, and any other flag changes
					// nothing. Example with editPrice 100, stopSpread 5 and limitMinSpread 1 on
					// the buyOrSell "1" side: pcLow 95, pcHigh 99, lowerStopSell 101,
					// upperStopSell 105.
					if (view.stopModeFlag == 0) {
						view.pcLowText.setText(String
								.valueOf(view.priceFormat.format(editPrice
										- view.stopSpread)));
						view.pcHighText.setText(String
								.valueOf(view.priceFormat.format(editPrice
										- view.limitMinSpread)));
						view.lowerStopSell.setText(String
								.valueOf(view.priceFormat.format(editPrice
										+ view.limitMinSpread)));
						view.upperStopSell.setText(String
								.valueOf(view.priceFormat.format(editPrice
										+ view.stopSpread)));
					} else if (view.stopModeFlag == 1) {
						view.pcLowText.setText(String
								.valueOf(view.priceFormat.format(editPrice
										- view.stopSpread)));
						view.pcHighText.setText(String
								.valueOf(view.priceFormat.format(editPrice
										- view.limitMinSpread)));
						view.lowerStopSell.setText(String
								.valueOf(view.priceFormat.format(editPrice
										+ view.limitMinSpread)));
						view.upperStopSell.setText(String
								.valueOf(view.priceFormat.format(editPrice
										+ view.stopSpread)));
					}

				} else if ("0".equals(view.buyOrSell)) {
					view.logger.log();
					// On the "0" side the offsets flip: the same inputs give pcLow 101, pcHigh
					// 105, lowerStopSell 95, upperStopSell 99.
					if (view.stopModeFlag == 0) {
						view.logger.log();
						view.pcLowText.setText(String
								.valueOf(view.priceFormat.format(editPrice
										+ view.limitMinSpread)));
						view.pcHighText.setText(String
								.valueOf(view.priceFormat.format(editPrice
										+ view.stopSpread)));
						view.lowerStopSell.setText(String
								.valueOf(view.priceFormat.format(editPrice
										- view.stopSpread)));
						view.upperStopSell.setText(String
								.valueOf(view.priceFormat.format(editPrice
										- view.limitMinSpread)));
					} else if (view.stopModeFlag == 1) {
						view.logger.log();
						view.pcLowText.setText(String
								.valueOf(view.priceFormat.format(editPrice
										+ view.limitMinSpread)));
						view.pcHighText.setText(String
								.valueOf(view.priceFormat.format(editPrice
										+ view.stopSpread)));
						view.lowerStopSell.setText(String
								.valueOf(view.priceFormat.format(editPrice
										- view.stopSpread)));
						view.upperStopSell.setText(String
								.valueOf(view.priceFormat.format(editPrice
										- view.limitMinSpread)));
					}
				}
			}
		}
		// Code 104 sets the same four bounds as 103 plus marketBuyText and stopLossText2, but
		// parses the "change" string without the empty or dot check, so it must hold a number.
		if (codeIndex == 104) {
			double editPrice = Double.parseDouble(msg.getData().getString(
					"change"));
			if ("1".equals(view.buyOrSell)) {
				view.logger.log();
				// With editPrice 100 and limitMinSpread 1, this side sets marketBuyText to 99 and
				// stopLossText2 to 101; the buyOrSell "0" branch below swaps those to 101 and 99.
				if (view.stopModeFlag == 0) {
					view.marketBuyText.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.limitMinSpread)));
					view.pcLowText.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.stopSpread)));
					view.pcHighText.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.limitMinSpread)));
					view.stopLossText2.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.limitMinSpread)));
					view.lowerStopSell.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.limitMinSpread)));
					view.upperStopSell.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.stopSpread)));
				} else if (view.stopModeFlag == 1) {
					view.marketBuyText.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.limitMinSpread)));
					view.pcLowText.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.stopSpread)));
					view.pcHighText.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.limitMinSpread)));
					view.stopLossText2.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.limitMinSpread)));
					view.lowerStopSell.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.limitMinSpread)));
					view.upperStopSell.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.stopSpread)));
				}
			} else if ("0".equals(view.buyOrSell)) {
				view.logger.log();
				if (view.stopModeFlag == 0) {
					view.logger.log();
					view.marketBuyText.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.limitMinSpread)));
					view.pcLowText.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.limitMinSpread)));
					view.pcHighText.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.stopSpread)));
					view.stopLossText2.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.limitMinSpread)));
					view.lowerStopSell.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.stopSpread)));
					view.upperStopSell.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.limitMinSpread)));
				} else if (view.stopModeFlag == 1) {
					view.logger.log();
					view.marketBuyText.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.limitMinSpread)));
					view.pcLowText.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.limitMinSpread)));
					view.pcHighText.setText(String.valueOf(view.priceFormat
							.format(editPrice + view.stopSpread)));
					view.stopLossText2.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.limitMinSpread)));
					view.lowerStopSell.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.stopSpread)));
					view.upperStopSell.setText(String.valueOf(view.priceFormat
							.format(editPrice - view.limitMinSpread)));
				}
			}
		}

		// Code 9 is the only one keyed on ts_change, matching what LimitUpClickListener and
		// LimitDownClickListener send; it writes the value into stopLossText.
		if (codeIndex == 9) {
			double ts_change = msg.getData().getDouble("ts_change");
			view.stopLossText.setText("" + view.priceFormat.format(ts_change));
		}
		// Codes 7 and 8 apply the same two background resources in opposite order, so each button
		// takes the one the other drops.
		if (codeIndex == 7) {
			view.actionButton1.setBackgroundResource(2130837793);
			view.actionButton2.setBackgroundResource(2130837602);
		}
		if (codeIndex == 8) {
			view.actionButton2.setBackgroundResource(2130837793);
			view.actionButton1.setBackgroundResource(2130837602);
		}
		// Code 6 writes a "change" double into nowPriceText.
		if (codeIndex == 6) {
			double change = msg.getData().getDouble("change");
			view.nowPriceText.setText("" + view.priceFormat.format(change));
		}
		// Code 4 does nothing until orderSent is true; then updatePriceColors runs first, and the
		// four buy and sell bound fields are rebuilt from the quoted price selected by buyOrSell
		// and priceCode.
		if (codeIndex == 4) {
			if (view.orderSent) {
				view.updatePriceColors();
				view.logger.log();
				view.logger.log();
				view.logger.log();
				if ("0".equals(view.buyOrSell)) {
					// priceCode "0" reads the ldj price strings and "1" the ldy ones; any other
					// code leaves the fields as they were.
					if ("0".equals(view.priceCode)) {
						// A null or empty price skips the update; "".equals(null) is false, so the
						// null test after it still keeps null away from parseDouble. Example on
						// the buy side with price 100, stopSpreadValue 2, stopSpread 5 and
						// limitSpread 3: sellLow 102, sellHigh 105, buyHigh 97, buyLow 95.
						if (!"".equals(view.ldjBuyPriceValue)
								&& view.ldjBuyPriceValue != null) {
							double nowBuyPrice = Double
									.parseDouble(view.ldjBuyPriceValue);
							view.sellLowText.setText(String
									.valueOf(view.priceFormat
											.format(nowBuyPrice
													+ view.stopSpreadValue)));
							view.sellHighText.setText(String
									.valueOf(view.priceFormat
											.format(nowBuyPrice
													+ view.stopSpread)));
							view.buyHighText.setText(String
									.valueOf(view.priceFormat
											.format(nowBuyPrice
													- view.limitSpread)));
							view.buyLowText.setText(String
									.valueOf(view.priceFormat
											.format(nowBuyPrice
													- view.stopSpread)));
						}
					} else if ("1".equals(view.priceCode)) {
						if (!"".equals(view.ldyBuyPriceValue)
								&& view.ldyBuyPriceValue != null) {
							view.logger.log();
							double nowBuyPrice = Double
									.parseDouble(view.ldyBuyPriceValue);
							view.sellLowText.setText(String
									.valueOf(view.priceFormat
											.format(nowBuyPrice
													+ view.stopSpreadValue)));
							view.sellHighText.setText(String
									.valueOf(view.priceFormat
											.format(nowBuyPrice
													+ view.stopSpread)));
							view.buyHighText.setText(String
									.valueOf(view.priceFormat
											.format(nowBuyPrice
													- view.limitSpread)));
							view.buyLowText.setText(String
									.valueOf(view.priceFormat
											.format(nowBuyPrice
													- view.stopSpread)));
						}
					}
				} else if ("1".equals(view.buyOrSell)) {

					// On the sell side the base is the quoted sell price and the offsets flip; the
					// same inputs give sellLow 95, sellHigh 98, buyHigh 105, buyLow 103.
					if ("0".equals(view.priceCode)) {
						if (!"".equals(view.ldjSellPriceValue)
								&& view.ldjSellPriceValue != null) {
							double nowSellPrice = Double
									.parseDouble(view.ldjSellPriceValue);
							view.sellLowText.setText(String
									.valueOf(view.priceFormat
											.format(nowSellPrice
													- view.stopSpread)));
							view.sellHighText.setText(String
									.valueOf(view.priceFormat
											.format(nowSellPrice
													- view.stopSpreadValue)));
							view.buyHighText.setText(String
									.valueOf(view.priceFormat
											.format(nowSellPrice
													+ view.stopSpread)));
							view.buyLowText.setText(String
									.valueOf(view.priceFormat
											.format(nowSellPrice
													+ view.limitSpread)));
						}
					} else if ("1".equals(view.priceCode)) {
						if (!"".equals(view.ldySellPriceValue)
								&& view.ldySellPriceValue != null) {
							double nowSellPrice = Double
									.parseDouble(view.ldySellPriceValue);
							view.sellLowText.setText(String
									.valueOf(view.priceFormat
											.format(nowSellPrice
													- view.stopSpread)));
							view.sellHighText.setText(String
									.valueOf(view.priceFormat
											.format(nowSellPrice
													- view.stopSpreadValue)));
							view.buyHighText.setText(String
									.valueOf(view.priceFormat
											.format(nowSellPrice
													+ view.stopSpread)));
							view.buyLowText.setText(String
									.valueOf(view.priceFormat
											.format(nowSellPrice
													+ view.limitSpread)));
						}

					}

				}
			}
		}
		// Code 5 ends the order flow: tradeClient is dismissed when present, the static running
		// flag is cleared for every panel instance, and the result page opens.
		if (codeIndex == 5) {
			if (view.tradeClient != null) {
				view.tradeClient.dismiss();
			}
			JjwtkcView_xg.running = false;
			// Removing orderSendRunnable from mainHandler drops any pending post of it, so it
			// cannot fire after the result page has been opened.
			view.mainHandler.removeCallbacks(view.orderSendRunnable);
			view.openResultPage();
		}
	}
}
