/*
 * Drives a screen that modifies a pending opening order together with its attached closing order.
 * onCreate reads the order from the intent extras, picks spread limits for the product, derives
 * each order mode from which price is "0.0", and writes the allowed price ranges into text views.
 * checkPcLimitPrice and checkPcStopPrice compare the user's closing prices with those ranges and
 * clear canSubmit on failure. sendOrderPacket packs both orders into one 186-byte frame for the
 * shared socket channel, and openResultPage picks a result screen by errorCode, which the command
 * receiver fills in.
 */
package joey.present.trade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;

import joey.present.R;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;
import joey.present.model.QuoteMessage;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

public class JjwtkcView_xg extends Activity {
	DatagramSocket datagramSocket;
	DatagramPacket sendPacket;
	DatagramPacket receivePacket;
	private Thread quoteThread;
	private SendActiveThread2 priceSocketThread;
	private ImageButton priceDecreaseButton, priceIncreaseButton,
			limitUpButton, limitDownButton, upButton, downButton,
			sendOrderButton, cancelOrderButton;
	Button actionButton1, actionButton2, confirmButton;
	private Button modifyOrderButton;
	ImageButton finishButton;
	private EditText lotEditText;
	TextView titleText, messageText, nowPriceText, lotValueText, actionText,
			goldLabel, stopLossText, marketBuyText,
			stopLossText2, goldLabelPc, buyLowText, buyHighText, sellLowText,
			sellHighText, pcLowText, pcHighText, lowerStopSell, upperStopSell;
	private TextView stopModeLabel, pcModeLabel, nowPriceBuyView,
			nowPriceSellView;
	private LinearLayout limitPriceRow, stopPriceRow, pcLimitRow, pcStopRow;
	private LinearLayout buyLimitRow, sellLimitRow, buyStopRow, sellStopRow,
			buyPcRow, sellPcRow, buyPcStopRow, sellPcStopRow;
	LinearLayout nowPriceLayout, priceContainer, nowPriceBox;
	private ImageView upArrowLeft, upArrowRight, downArrowLeft, downArrowRight;
	/**
	 * buyOrSell "0" selects the buy-side rows and ranges and "1" the sell side; priceCode "0"
	 * selects the ldj prices and BuyPriceConfig, "1" the ldy prices and PriceLimitsOther. Other
	 * values match no branch and leave defaults in place.
	 */
	String priceName, priceCode, positionDirection, buyOrSell, validType,
			lotText, marketBuyPricePc, stopLossPricePc,
			limitPrice, nowPriceBuy, nowPriceSell, stopLossPrice,
			orderNumber, orderNumberPc, ldjBuyPrice, ldjSellPrice, ldyBuyPrice,
			ldySellPrice, ldjBuyPriceValue, ldjSellPriceValue, ldyBuyPriceValue,
			ldySellPriceValue, userName;
	/**
	 * Text shown in the buy price view after the previous updatePriceColors call; it is null until
	 * the first call finishes, which makes that first call show the neutral background.
	 */
	private String lastBuyText, lastSellText;
	/**
	 * stopModeFlag is the opening order mode (0 limit, 1 stop); pcModeFlag is the closing order
	 * mode (0 limit, 1 stop, 2 both prices sent). errorCode is written by the command receiver and
	 * read by openResultPage, where 0 means success.
	 */
	int stopModeFlag = 0, pcModeFlag = 0, errorCode;
	JjwtkcView_xg$MyReceiver commandReceiver;
	JjwtkcView_xg$MyReceiver_product_info productInfoReceiver;
	boolean orderSent = false;

	/** Lets the quote and keep-alive loops run (onPause clears the flag). */
	void receiveThread() {
		orderSent = true;
	}
	/**
	 * Starts true; the two check methods below set it only to false, never back to true, so a new
	 * validation pass needs it reset first.
	 */
	boolean canSubmit = true;
	IntentFilter productInfoFilter;
	/**
	 * Spread limits for the current product, set in onCreate and refreshed by the product-info
	 * receiver; the range texts are built by adding them to or subtracting them from a price.
	 */
	float marketSpread, marketSpreadLow, marketSpreadHigh, marketSpreadAlt,
			limitSpread, stopSpread, limitMinSpread, stopSpreadValue;
	ReceiveThread4 priceUpdateHandler;
	QuoteMessage configStore;
	String unusedText;
	/**
	 * Static, so it is shared by every instance of this activity; onDestroy clears it.
	 */
	static boolean running = false;
	AppLogger logger = AppLogger.getInstance();
	joey.present.trade.conn.WaitingDialog tradeClient;
	private LoadingDialog loadingDialog = null;
	/**
	 * Two-decimal pattern used for every range text and for the lot, e.g. 1298.5 is shown as
	 * 1298.50.
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	NetworkUtil formatHelper = new NetworkUtil();
	String openCloseFlag, tradeDirection;
	/**
	 * The receivers post to this handler, putting "total" 5 (command result) or 104 (product info)
	 * in the message data.
	 */
	final Handler uiHandler = new UiMessageHandler2(this);
	Handler mainHandler = new Handler();
	ActiveCheckRunnable orderSendRunnable = new ActiveCheckRunnable(this);

	// Checks the closing limit price against its allowed range and shows the
	// error dialog when it is outside
	void checkPcLimitPrice(Dialog dialog) {
		// Empty or "." input can't be parsed, so it skips to the last two branches. A price inside
		// the range changes nothing, so canSubmit keeps its previous value.
		if (!"".equals(marketBuyText.getText().toString())
				&& marketBuyText.getText().toString() != null
				&& !".".equals(marketBuyText.getText().toString())) {
			// For sell ("1"), pcHighText is the opening price minus limitMinSpread, so a price
			// above it gets the limitMinSpread message, and a price below pcLowText (price minus
			// stopSpread) gets the stopSpread message; buy mirrors this. E.g. sell at 1300 with
			// limitMinSpread 1 and stopSpread 20: 1299.50 fails high, 1279 fails low, 1290 passes.
			if (Double.parseDouble(marketBuyText.getText().toString()) > Double
					.parseDouble(pcHighText.getText().toString())) {
				if ("1".equals(buyOrSell)) {
					messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u987b\u81f3\u5c11\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
							+ limitMinSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710122");
					dialog.show();
					canSubmit = false;
				} else if ("0".equals(buyOrSell)) {
					messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u683c\u81f3\u591a\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
							+ stopSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710123");
					dialog.show();
					canSubmit = false;
				}
			} else if (Double.parseDouble(marketBuyText.getText().toString()) < Double
					.parseDouble(pcLowText.getText().toString())) {
				if ("1".equals(buyOrSell)) {
					messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u683c\u81f3\u591a\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
							+ stopSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710123");
					dialog.show();
					canSubmit = false;
				} else if ("0".equals(buyOrSell)) {
					messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u987b\u81f3\u5c11\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
							+ limitMinSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710122");
					dialog.show();
					canSubmit = false;
				}
			}
		} else if ("1".equals(buyOrSell)) {
			// Empty or "." input gets the same message a price below the lower bound would get for
			// that side.
			messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u683c\u81f3\u591a\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
					+ stopSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710123");
			dialog.show();
			canSubmit = false;
		} else if ("0".equals(buyOrSell)) {
			messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u987b\u81f3\u5c11\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
					+ limitMinSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710122");
			dialog.show();
			canSubmit = false;
		}
	}

	// Checks the closing stop price against its allowed range and shows the
	// error dialog when it is outside
	void checkPcStopPrice(Dialog dialog) {
		// Bounds come from onCreate: for sell, lowerStopSell is the opening price plus
		// limitMinSpread and upperStopSell plus stopSpread. With 1300, 1 and 20, a stop of 1300.50
		// gets the limitMinSpread message, 1325 the stopSpread message, and 1310 passes. Buy
		// mirrors this below the price, and empty or "." input is handled like a price under the
		// lower bound.
		if (!"".equals(stopLossText2.getText().toString())
				&& stopLossText2.getText().toString() != null
				&& !".".equals(stopLossText2.getText().toString())) {
			if (Double.parseDouble(stopLossText2.getText().toString()) > Double
					.parseDouble(upperStopSell.getText().toString())) {
				if ("1".equals(buyOrSell)) {
					messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u683c\u81f3\u591a\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
							+ stopSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710123");
					dialog.show();
					canSubmit = false;
				} else if ("0".equals(buyOrSell)) {
					messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u987b\u81f3\u5c11\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
							+ limitMinSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710122");
					dialog.show();
					canSubmit = false;
				}
			} else if (Double.parseDouble(stopLossText2.getText().toString()) < Double
					.parseDouble(lowerStopSell.getText().toString())) {
				if ("1".equals(buyOrSell)) {
					messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u987b\u81f3\u5c11\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
							+ limitMinSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710122");
					dialog.show();
					canSubmit = false;
				} else if ("0".equals(buyOrSell)) {
					messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u683c\u81f3\u591a\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
							+ stopSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710123");
					dialog.show();
					canSubmit = false;
				}
			}
		} else if ("1".equals(buyOrSell)) {
			messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u987b\u81f3\u5c11\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
					+ limitMinSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710122");
			dialog.show();
			canSubmit = false;
		} else if ("0".equals(buyOrSell)) {
			messageText.setText("\u5e73\u4ed3\u59d4\u6258\u4ef7\u683c\u81f3\u591a\u8ddd\u79bb\u5f00\u4ed3\u59d4\u6258\u4ef7\u683c"
					+ stopSpread + "\u7f8e\u5143\u3002\u9519\u8bef\u53f710123");
			dialog.show();
			canSubmit = false;
		}
	}

	public final void openResultPage() {
		// productCode is "022" for priceCode "0" and "023" for anything else. Either way this
		// screen finishes, and the no-animation flag together with overridePendingTransition(0, 0)
		// suppresses both transitions.
		JDApplication.productCode = "0".equals(priceCode) ? "022" : "023";
		// All four price texts are parsed even for the mode not in use, so each must hold a number
		// such as "0.0"; an empty text throws NumberFormatException before the success page opens.
		if (errorCode == 0) {
			Intent intent = new Intent(JjwtkcView_xg.this,
					JYZDTDOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bund = new Bundle();
			bund.putString("username", userName);
			bund.putString("priceName", priceName);
			bund.putString("pricecode",
					"0".equals(priceCode) ? "022" : "023");
			bund.putString("openclose", "0");
			bund.putString("optype", "5");
			bund.putDouble("lot", Double.valueOf(lotValueText.getText()
					.toString()));
			float xjPrice = Float.parseFloat(nowPriceText.getText().toString());
			float tsPrice = Float.parseFloat(stopLossText.getText().toString());
			float pcBuyPrice = Float
					.parseFloat(marketBuyText.getText().toString());
			float pcStopPrice = Float.parseFloat(stopLossText2.getText()
					.toString());
			bund.putFloat("xjprice", xjPrice);
			bund.putFloat("tsprice", tsPrice);
			bund.putFloat("xjprice_pc", pcBuyPrice);
			bund.putFloat("tsprice_pc", pcStopPrice);
			bund.putFloat("range", 0.0F);
			bund.putString("validtime", validType);
			bund.putString("validtype", validType);
			bund.putString("buyorsold", buyOrSell);
			bund.putInt("kc_xjorts", stopModeFlag); // 0 for limit price, 1 for
													// stop
			bund.putInt("pc_options", pcModeFlag);
			intent.putExtras(bund);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		} else {
			// Any nonzero errorCode opens the failure page with only the code, the side and fixed
			// operation flags.
			Intent intent = new Intent(JjwtkcView_xg.this,
					JYNOOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bund = new Bundle();
			bund.putInt("error", errorCode);
			bund.putString("xgqx", "0");
			bund.putString("optype", "4");
			bund.putString("openclose", "0");
			bund.putString("buyorsold", buyOrSell);
			intent.putExtras(bund);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}
	}

	protected final void showAlertDialog(String dialogTitle, String dialogMessage) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(dialogMessage);
		dialogBuilder.setTitle(dialogTitle);
		dialogBuilder.setNegativeButton("确认", new DismissDialogListener9(this));
		dialogBuilder.create().show();
	}

	public final void sendOrderPacket() throws IOException {
		logger.log();
		// The 186-byte packet holds the modified opening order followed by
		// its closing order (from offset 103).
		byte[] packetHeader = PacketEncoder.toBytes((short) 186);
		// The frame starts with its total length, 186, then the packet type, with two bytes each
		// at offsets 0 and 2. Every other field sits at a fixed offset in the array, and bytes
		// left untouched stay zero because Java zero-fills new arrays.
		byte[] packetTypeBytes = PacketEncoder.toBytes((short) 4129);
		// The user name and both order numbers go into 16-byte slots at offsets 4, 20 and 103,
		// encoded in the default charset; each must fit 16 bytes, and shorter values leave zero
		// padding.
		byte[] username = userName.getBytes();
		byte[] orderNumberBytes = orderNumber.getBytes();
		byte[] reservedField1 = new byte[16];
		byte[] reservedField2 = new byte[16];
		byte[] commodityCode = new byte[1];
		// priceCode "0" gives 0x00 and "1" gives 0x01; any other value also leaves 0x00.
		if ("0".equals(this.priceCode)) {
			commodityCode[0] = 0x00;
		} else if ("1".equals(this.priceCode)) {
			commodityCode[0] = 0x01;
		}
		byte[] orderType = new byte[1];
		// 1 for limit order, 2 for stop-loss order
		if (stopModeFlag == 0) {
			orderType[0] = 0x01; // limit order
		} else if (stopModeFlag == 1) {
			orderType[0] = 0x02; // stop loss
		}
		byte[] direction = new byte[1];
		// The opening side byte copies buyOrSell directly; the closing section below inverts it.
		if ("0".equals(this.buyOrSell)) {
			direction[0] = 0x00;
		} else if ("1".equals(this.buyOrSell)) {
			direction[0] = 0x01;
		}
		byte[] field7 = new byte[1]; // set to 0x01 further below
		byte[] field7b = new byte[1]; // not used so always 0x00
		byte[] openClose = new byte[1];
		// onCreate sets openCloseFlag to "0", so both open/close bytes are 0x00 unless the field
		// is changed.
		if ("0".equals(this.openCloseFlag)) {
			openClose[0] = 0x00;
		} else if ("1".equals(this.openCloseFlag)) {
			openClose[0] = 0x01;
		}
		byte[] operationFlag = new byte[1];
		// The operation byte is 0x02 in the opening section and 0x01 in the closing section.
		operationFlag[0] = 0x02;
		// The lot is parsed from the displayed text, so it already carries the two-decimal
		// formatting; the layout gives it 8 bytes, 75 to 82.
		byte[] lotBytes = PacketEncoder.toBytes(Double.valueOf(lotValueText
				.getText().toString()).doubleValue());
		byte[] reservedDeal = new byte[4]; // fixed 0x0000
		// Prices are sent as the raw float bits, 4 bytes each, e.g. "1300.5" becomes the bits of
		// 1300.5f. Both texts are parsed here whatever the mode, so both must be numeric even
		// though the copy step may write only one.
		byte[] tsPriceBytes = PacketEncoder.toBytes(Float
				.floatToRawIntBits(Float.valueOf(stopLossText.getText()
						.toString()).floatValue()));
		byte[] xjPriceBytes = PacketEncoder.toBytes(Float
				.floatToRawIntBits(Float.valueOf(nowPriceText.getText()
						.toString()).floatValue()));
		byte[] dateTime = new byte[4]; // reserved, 0x0000
		byte[] reservedField7 = new byte[4]; // fixed 0x0000
		// Closing order section.
		byte[] pcOrderNumber = orderNumberPc.getBytes();
		byte[] reservedField3 = new byte[16];
		byte[] reservedField4 = new byte[16];
		byte[] pcCommodityCode = new byte[1];
		if ("0".equals(this.priceCode)) {
			pcCommodityCode[0] = 0x00;
		} else if ("1".equals(this.priceCode)) {
			pcCommodityCode[0] = 0x01;
		}
		byte[] pcSpecialType = new byte[1]; // 1 for limit, 2 for stop, 3 for automatic substitution
		if (pcModeFlag == 0) {
			pcSpecialType[0] = 0x01; // limit order
		} else if (pcModeFlag == 1) {
			pcSpecialType[0] = 0x02; // stop order
		} else if (pcModeFlag == 2) {
			pcSpecialType[0] = 0x03; // automatic substitution
		}
		byte[] pcDirection = new byte[1];
		// The closing order takes the opposite side: buyOrSell "0" gives 0x01 and "1" gives 0x00.
		if ("0".equals(this.buyOrSell)) {
			pcDirection[0] = 0x01;
		} else if ("1".equals(this.buyOrSell)) {
			pcDirection[0] = 0x00;
		}
		byte[] pcField6 = new byte[1];
		// field7 belongs to the opening section at offset 71. It is set after its declaration but
		// before its copy, so the frame carries 0x01 there; pcField6 and pcField7 stay 0x00.
		field7[0] = 0x01;
		byte[] pcField7 = new byte[1];
		byte[] pcOpenClose = new byte[1]; // open/close flag: 0 for open, 1 for close
		if ("0".equals(this.openCloseFlag)) {
			pcOpenClose[0] = 0x00;
		} else if ("1".equals(this.openCloseFlag)) {
			pcOpenClose[0] = 0x01;
		}
		byte[] pcOperationFlag = new byte[1];
		pcOperationFlag[0] = 0x01;
		byte[] pcLotBytes = PacketEncoder.toBytes(Double.valueOf(lotValueText
				.getText().toString()).doubleValue());
		byte[] pcField10 = new byte[4]; // reserved, 0x0000
		byte[] pcTsPriceBytes = PacketEncoder.toBytes(Float
				.floatToRawIntBits(Float.valueOf(stopLossText2.getText()
						.toString()).floatValue()));
		byte[] pcXjPriceBytes = PacketEncoder.toBytes(Float
				.floatToRawIntBits(Float.valueOf(marketBuyText.getText()
						.toString()).floatValue()));
		byte[] pcField11 = new byte[4]; // reserved: 0x0000
		byte[] pcField12 = new byte[4]; // reserved: 0x0000
		// The opening section spans offsets 0 to 102 and the closing section 103 to 185, so the
		// last 4-byte field ends exactly at the final index.
		byte[] fullOrderStream = new byte[186];
		System.arraycopy(packetHeader, 0, fullOrderStream, 0,
				packetHeader.length); // packet length
		System.arraycopy(packetTypeBytes, 0, fullOrderStream, 2,
				packetTypeBytes.length); // data packet type
		System.arraycopy(username, 0, fullOrderStream, 4, username.length); // User
																	// ID
		System.arraycopy(orderNumberBytes, 0, fullOrderStream, 20,
				orderNumberBytes.length); // order number
		System.arraycopy(reservedField1, 0, fullOrderStream, 36,
				reservedField1.length); // reserved field
		System.arraycopy(reservedField2, 0, fullOrderStream, 52,
				reservedField2.length); // reserved field
		System.arraycopy(commodityCode, 0, fullOrderStream, 68,
				commodityCode.length); // commodity code
		System.arraycopy(orderType, 0, fullOrderStream, 69,
				orderType.length); // order type
		System.arraycopy(direction, 0, fullOrderStream, 70,
				direction.length); // buy/sell
		System.arraycopy(field7, 0, fullOrderStream, 71, field7.length);
		System.arraycopy(field7b, 0, fullOrderStream, 72,
				field7b.length);
		System.arraycopy(openClose, 0, fullOrderStream, 73,
				openClose.length); // open/close flag
		System.arraycopy(operationFlag, 0, fullOrderStream, 74,
				operationFlag.length); // operation type
		System.arraycopy(lotBytes, 0, fullOrderStream, 75,
				lotBytes.length); // quantity
		System.arraycopy(reservedDeal, 0, fullOrderStream, 83,
				reservedDeal.length); // reserved
		// Mode 0 writes the limit price at 91 and leaves 87-90 zero; mode 1 writes the stop price
		// at 87 and leaves 91-94 zero. Any other flag leaves both slots zero.
		if (stopModeFlag == 0) { // Limit order
			System.arraycopy(xjPriceBytes, 0, fullOrderStream, 91,
					xjPriceBytes.length); // limit price
		} else if (stopModeFlag == 1) { // Stop-loss order
			System.arraycopy(tsPriceBytes, 0, fullOrderStream, 87,
					tsPriceBytes.length); // stop price
		}
		System.arraycopy(dateTime, 0, fullOrderStream, 95,
				dateTime.length); // reserved
		System.arraycopy(reservedField7, 0, fullOrderStream, 99,
				reservedField7.length); //reserved field
		System.arraycopy(pcOrderNumber, 0, fullOrderStream, 103,
				pcOrderNumber.length); // closing order number
		System.arraycopy(reservedField3, 0, fullOrderStream, 119,
				reservedField3.length); // reserved field
		System.arraycopy(reservedField4, 0, fullOrderStream, 135,
				reservedField4.length); // reserved field
		System.arraycopy(pcCommodityCode, 0, fullOrderStream, 151,
				pcCommodityCode.length); // commodity code
		System.arraycopy(pcSpecialType, 0, fullOrderStream, 152,
				pcSpecialType.length); // closing order type (limit, stop,
													// automatic substitution)
		System.arraycopy(pcDirection, 0, fullOrderStream, 153,
				pcDirection.length); // buy/sell
		System.arraycopy(pcField6, 0, fullOrderStream, 154, pcField6.length);
		System.arraycopy(pcField7, 0, fullOrderStream, 155, pcField7.length);
		System.arraycopy(pcOpenClose, 0, fullOrderStream, 156,
				pcOpenClose.length); // open/close flag
		System.arraycopy(pcOperationFlag, 0, fullOrderStream, 157,
				pcOperationFlag.length); // operation type
		System.arraycopy(pcLotBytes, 0, fullOrderStream, 158,
				pcLotBytes.length); // quantity
		System.arraycopy(pcField10, 0, fullOrderStream, 166,
				pcField10.length); // reserved
		// Closing mode 0 fills only the limit slot at 174 and mode 1 only the stop slot at 170.
		// Mode 2 fills both, e.g. stop 1310 and limit 1290 for a sell order.
		if (pcModeFlag == 0) { // limit
			System.arraycopy(pcXjPriceBytes, 0, fullOrderStream, 174,
					pcXjPriceBytes.length); // limit price
		} else if (pcModeFlag == 1) { // stop
			System.arraycopy(pcTsPriceBytes, 0, fullOrderStream, 170,
					pcTsPriceBytes.length); // stop price
		} else if (pcModeFlag == 2) {
			System.arraycopy(pcTsPriceBytes, 0, fullOrderStream, 170,
					pcTsPriceBytes.length); // price
			System.arraycopy(pcXjPriceBytes, 0, fullOrderStream, 174,
					pcXjPriceBytes.length); // price
		}
		System.arraycopy(pcField11, 0, fullOrderStream, 178,
				pcField11.length); // reserved
		System.arraycopy(pcField12, 0, fullOrderStream, 182,
				pcField12.length); //reserved field
		// Hex dump of the packet for debugging purposes.
		String formattedOutput = "";
		// Builds a lowercase hex string with two characters per byte; masking with 0xff keeps
		// negative bytes in 00-ff, e.g. byte -70 becomes "ba".
		for (byte currentByte : fullOrderStream) {
			String byteHex = Integer.toHexString(currentByte & 0xff);
			if (byteHex.length() == 1) { // Need to add leading zero
				byteHex = '0' + byteHex;
			}
			formattedOutput += byteHex;
		}
		ByteBuffer sendBuffer = ByteBuffer.wrap(fullOrderStream);
		// With no connected channel the method returns without writing and without any exception,
		// so the caller gets no signal that nothing was sent.
		if(!joey.present.trade.conn.SocketHolder.channel.isConnected()){
			return;
		}
		joey.present.trade.conn.SocketHolder.channel.write(sendBuffer);
	}

	public final void updatePriceColors() {
		// Below, previousPrice receives the incoming price value and currentPrice the text shown
		// last time; both stay 0 when either is missing, which leads to the neutral branch.
		double currentPrice = 0, previousPrice = 0;
		if ("0".equals(this.priceCode)) {
			if (this.ldjBuyPriceValue != null) {
				SpannableString formattedNowPrice = new SpannableString(
						this.ldjBuyPriceValue);
				// Enlarges the last two characters 1.4 times, e.g. "1300.25" shows "25" larger;
				// Math.max keeps the start at 0 for one-character strings.
				formattedNowPrice.setSpan(new RelativeSizeSpan(1.4f),
						Math.max(0, this.ldjBuyPriceValue.length() - 2),
						this.ldjBuyPriceValue.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.nowPriceBuyView.setText(formattedNowPrice);
			}

			if (this.ldjSellPriceValue != null) {
				SpannableString formattedNowPrice = new SpannableString(
						this.ldjSellPriceValue);
				formattedNowPrice.setSpan(new RelativeSizeSpan(1.4f),
						Math.max(0, this.ldjSellPriceValue.length() - 2),
						this.ldjSellPriceValue.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.nowPriceSellView.setText(formattedNowPrice);
			}

			// Only the buy price sets the direction. lastBuyText is null on the first call, so
			// that call always takes the neutral branch.
			if (this.lastBuyText != null && this.ldjBuyPriceValue != null) {
				previousPrice = Double.parseDouble(this.ldjBuyPriceValue);
				currentPrice = Double.parseDouble(this.lastBuyText);
			}
		} else if ("1".equals(this.priceCode)) {
			if (this.ldyBuyPriceValue != null) {
				SpannableString formattedNowPrice = new SpannableString(
						this.ldyBuyPriceValue);
				formattedNowPrice.setSpan(new RelativeSizeSpan(1.4f),
						Math.max(0, this.ldyBuyPriceValue.length() - 2),
						this.ldyBuyPriceValue.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.nowPriceBuyView.setText(formattedNowPrice);
			}

			if (this.ldySellPriceValue != null) {
				SpannableString formattedNowPrice = new SpannableString(
						this.ldySellPriceValue);
				formattedNowPrice.setSpan(new RelativeSizeSpan(1.4f),
						Math.max(0, this.ldySellPriceValue.length() - 2),
						this.ldySellPriceValue.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.nowPriceSellView.setText(formattedNowPrice);
			}

			if (this.lastBuyText != null && this.ldyBuyPriceValue != null) {
				previousPrice = Double.parseDouble(this.ldyBuyPriceValue);
				currentPrice = Double.parseDouble(this.lastBuyText);
			}
		}
		// A new value above the last display (e.g. 1300.30 against 1300.10) picks the grey
		// background with the right-hand arrows, a lower one picks red with the left-hand arrows,
		// and an equal one hides every arrow on yellow.
		if (previousPrice > currentPrice) {
			this.nowPriceBox.setBackgroundResource(R.drawable.lightgreybg);
			this.upArrowLeft.setVisibility(View.GONE);
			this.upArrowRight.setVisibility(View.VISIBLE);
			this.downArrowLeft.setVisibility(View.GONE);
			this.downArrowRight.setVisibility(View.VISIBLE);
		} else if (previousPrice < currentPrice) {
			this.nowPriceBox.setBackgroundResource(R.drawable.lightredbg);
			this.upArrowLeft.setVisibility(View.VISIBLE);
			this.upArrowRight.setVisibility(View.GONE);
			this.downArrowLeft.setVisibility(View.VISIBLE);
			this.downArrowRight.setVisibility(View.GONE);
		} else {
			this.nowPriceBox.setBackgroundResource(R.drawable.lightyellowbg);
			this.upArrowLeft.setVisibility(View.GONE);
			this.upArrowRight.setVisibility(View.GONE);
			this.downArrowLeft.setVisibility(View.GONE);
			this.downArrowRight.setVisibility(View.GONE);
		}

		// Records the text now on screen, which is the old text if the value was null, for the
		// next comparison; lastSellText is recorded the same way.
		this.lastBuyText = this.nowPriceBuyView.getText().toString();
		this.lastSellText = this.nowPriceSellView.getText().toString();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Android requires requestWindowFeature before any content is set, so it must stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.order_modify);

		// Marks the order as an opening order; sendOrderPacket turns "0" into 0x00 in both
		// sections.
		this.openCloseFlag = "0";
		// Both receivers are registered here and released in onDestroy; each register call needs
		// its unregister there, or the receiver outlives the activity.
		commandReceiver = new JjwtkcView_xg$MyReceiver(JjwtkcView_xg.this);
		IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction("android.intent.action.cmd_1020");
		registerReceiver(commandReceiver, commandFilter);

		productInfoReceiver = new JjwtkcView_xg$MyReceiver_product_info(JjwtkcView_xg.this);
		productInfoFilter = new IntentFilter();
		productInfoFilter.addAction("android.intent.action.Product_info");
		registerReceiver(productInfoReceiver, productInfoFilter);
		// All order data arrives as strings. getExtras() must not be null, and any key missing
		// from it leaves its field null.
		Bundle inputBundle = getIntent().getExtras();
		this.orderNumber = inputBundle.getString("dingdanhao");
		this.orderNumberPc = inputBundle.getString("dingdanhao_pc");
		this.userName = inputBundle.getString("username");
		this.priceName = inputBundle.getString("pricename");
		this.priceCode = inputBundle.getString("pricecode");
		this.nowPriceBuy = inputBundle.getString("nowpriceBUY");
		this.nowPriceSell = inputBundle.getString("nowpriceSELL");
		this.buyOrSell = inputBundle.getString("buyorsold");
		this.lotText = inputBundle.getString("lot");
		this.positionDirection = inputBundle.getString("cwfx");
		this.nowPriceLayout = (LinearLayout) findViewById(R.id.box_xjbox);
		this.ldjBuyPrice = inputBundle.getString("NowPrice_LDJ_Buy");
		this.ldjSellPrice = inputBundle.getString("NowPrice_LDJ_Sell");
		this.ldyBuyPrice = inputBundle.getString("NowPrice_LDY_Buy");
		this.ldySellPrice = inputBundle.getString("NowPrice_LDY_Sell");
		this.limitPrice = inputBundle.getString("xianjia");
		this.stopLossPrice = inputBundle.getString("tingsun");
		this.marketBuyPricePc = inputBundle.getString("xianjia_pc");
		this.stopLossPricePc = inputBundle.getString("tingsun_pc");
		this.validType = inputBundle.getString("validtype");

		TextView todayValidityView = (TextView) findViewById(R.id.tv_today_order);
		TextView republicValidityType = (TextView) findViewById(R.id.tv_yequxiao_order);
		// validType "0" and "1" each reveal one validity label; other values leave both as the
		// layout has them.
		if ("0".equals(validType)) {
			todayValidityView.setVisibility(View.VISIBLE);
		} else if ("1".equals(validType)) {
			republicValidityType.setVisibility(View.VISIBLE);
		}
		this.goldLabel = (TextView) findViewById(R.id.jd_pricename);
		this.goldLabelPc = (TextView) findViewById(R.id.jd_pricename_cb);
		// The product label follows priceName here, while spreads and prices follow priceCode.
		if ("0".equals(priceName)) {
			this.goldLabel.setText("伦敦金");
			this.goldLabelPc.setText("伦敦金");
		} else if ("1".equals(priceName)) {
			this.goldLabel.setText("伦敦银");
			this.goldLabelPc.setText("伦敦银");
		}
		this.limitPriceRow = (LinearLayout) findViewById(R.id.layout_xianjia);
		this.stopPriceRow = (LinearLayout) findViewById(R.id.layout_tingsun);
		this.pcLimitRow = (LinearLayout) findViewById(R.id.layout_xianjia_cb);
		this.pcStopRow = (LinearLayout) findViewById(R.id.layout_tingsun_cb);
		this.buyLimitRow = (LinearLayout) findViewById(R.id.layout_xianjia_buy);
		this.sellLimitRow = (LinearLayout) findViewById(R.id.layout_xianjia_sell);
		this.buyStopRow = (LinearLayout) findViewById(R.id.layout_tingsun_buy);
		this.sellStopRow = (LinearLayout) findViewById(R.id.layout_tingsun_sell);
		this.buyPcRow = (LinearLayout) findViewById(R.id.layout_xianjia_buy_cb);
		this.sellPcRow = (LinearLayout) findViewById(R.id.layout_xianjia_sell_cb);
		this.buyPcStopRow = (LinearLayout) findViewById(R.id.layout_tingsun_buy_cb);
		this.sellPcStopRow = (LinearLayout) findViewById(R.id.layout_tingsun_sell_cb);
		this.nowPriceBox = (LinearLayout) findViewById(R.id.layout_nowprice);
		this.nowPriceBuyView = (TextView) findViewById(R.id.tv_xjml);
		this.nowPriceSellView = (TextView) findViewById(R.id.tv_xjxj);
		this.upArrowLeft = (ImageView) findViewById(R.id.iv_sheng1);
		this.upArrowRight = (ImageView) findViewById(R.id.iv_sheng2);
		this.downArrowLeft = (ImageView) findViewById(R.id.iv_jiang1);
		this.downArrowRight = (ImageView) findViewById(R.id.iv_jiang2);
		// Shows only the buy-side or only the sell-side rows for both the opening and closing
		// order; any other value keeps the layout's visibility.
		if ("0".equals(this.buyOrSell)) {
			this.buyLimitRow.setVisibility(View.VISIBLE);
			this.sellLimitRow.setVisibility(View.GONE);
			this.buyStopRow.setVisibility(View.VISIBLE);
			this.sellStopRow.setVisibility(View.GONE);
			this.buyPcRow.setVisibility(View.VISIBLE);
			this.sellPcRow.setVisibility(View.GONE);
			this.buyPcStopRow.setVisibility(View.VISIBLE);
			this.sellPcStopRow.setVisibility(View.GONE);
		} else if ("1".equals(this.buyOrSell)) {
			this.buyLimitRow.setVisibility(View.GONE);
			this.sellLimitRow.setVisibility(View.VISIBLE);
			this.buyStopRow.setVisibility(View.GONE);
			this.sellStopRow.setVisibility(View.VISIBLE);
			this.buyPcRow.setVisibility(View.GONE);
			this.sellPcRow.setVisibility(View.VISIBLE);
			this.buyPcStopRow.setVisibility(View.GONE);
			this.sellPcStopRow.setVisibility(View.VISIBLE);
		}
		// This is the same mapping the product-info receiver repeats on later broadcasts. A
		// priceCode other than "0" or "1" leaves every spread at its default 0.
		if ("0".equals(this.priceCode)) {
			this.marketSpread = BuyPriceConfig.marketSpread;
			this.marketSpreadLow = BuyPriceConfig.marketSpreadLow;
			this.marketSpreadHigh = BuyPriceConfig.marketSpreadHigh;
			this.marketSpreadAlt = BuyPriceConfig.marketSpreadAlt;
			this.stopSpreadValue = BuyPriceConfig.triggerSpread;
			this.limitSpread = BuyPriceConfig.limitSpread;
			this.stopSpread = BuyPriceConfig.maxRange;
			this.limitMinSpread = BuyPriceConfig.orderSpread;
		} else if ("1".equals(this.priceCode)) {
			this.marketSpread = PriceLimitsOther.marketSpread;
			this.marketSpreadLow = PriceLimitsOther.marketSpreadLow;
			this.marketSpreadHigh = PriceLimitsOther.marketSpreadHigh;
			this.marketSpreadAlt = PriceLimitsOther.marketSpreadAlt;
			this.stopSpreadValue = PriceLimitsOther.triggerSpread;
			this.limitSpread = PriceLimitsOther.limitSpread;
			this.stopSpread = PriceLimitsOther.maxRange;
			this.limitMinSpread = PriceLimitsOther.orderSpread;
		}

		// updatePriceColors reads these copies, so they are seeded from the intent before its
		// first call.
		this.ldjBuyPriceValue = this.ldjBuyPrice;
		this.ldjSellPriceValue = this.ldjSellPrice;
		this.ldyBuyPriceValue = this.ldyBuyPrice;
		this.ldySellPriceValue = this.ldySellPrice;

		updatePriceColors();

		this.stopModeLabel = (TextView) findViewById(R.id.tv_xjts_mode);
		this.pcModeLabel = (TextView) findViewById(R.id.tv_pcts_mode);
		this.stopModeFlag = 0;

		// A limit price of "0.0" means the opening order is a stop order.
		logger.log();
		logger.log();
		// If the limit price is not "0.0" but the stop price is, mode 0 is set; with neither equal
		// to "0.0" the default 0 stays. The match is on exact text, so "0" or "0.00" would not
		// count.
		if ("0.0".equals(this.limitPrice)) {
			stopModeLabel.setText("停损");
			this.stopModeFlag = 1;
		} else if ("0.0".equals(this.stopLossPrice)) {
			stopModeLabel.setText("限价");
			this.stopModeFlag = 0;
		}
		// Shows only the price row that belongs to the opening mode.
		if (stopModeFlag == 0) {
			this.limitPriceRow.setVisibility(View.VISIBLE);
			this.stopPriceRow.setVisibility(View.GONE);
			this.stopModeFlag = 0;
		} else if (1 == this.stopModeFlag) {
			this.limitPriceRow.setVisibility(View.GONE);
			this.stopPriceRow.setVisibility(View.VISIBLE);
			this.stopModeFlag = 1;
		}

		// Closing order mode: limit, stop or both.
		this.pcModeFlag = 0;
		// Closing mode follows the same "0.0" text rule. When neither closing price is "0.0", both
		// rows show and mode 2 sends both prices, e.g. limit 1290 and stop 1310.
		if ("0.0".equals(this.marketBuyPricePc)) {
			this.pcModeLabel.setText("停损");
			this.pcModeFlag = 1;
			this.pcLimitRow.setVisibility(View.GONE);
			this.pcStopRow.setVisibility(View.VISIBLE);
		} else if ("0.0".equals(this.stopLossPricePc)) {
			this.pcModeLabel.setText("限价");
			this.pcModeFlag = 0;
			this.pcLimitRow.setVisibility(View.VISIBLE);
			this.pcStopRow.setVisibility(View.GONE);
		} else if (this.marketBuyPricePc != "0.0"
				&& this.stopLossPricePc != "0.0") {
			this.pcModeLabel.setText("自动替代");
			this.pcModeFlag = 2;
			this.pcLimitRow.setVisibility(View.VISIBLE);
			this.pcStopRow.setVisibility(View.VISIBLE);
		}

		// A single dialog is built here and shared by the check methods and the click listeners;
		// messageText is its message view, which is why the checks set text on it and then show
		// it.
		Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.trade_alert_dialog);
		this.messageText = (TextView) dialog
				.findViewById(R.id.trade_dialog_message);
		this.titleText = (TextView) dialog
				.findViewById(R.id.trade_dialog_title);
		this.confirmButton = (Button) dialog.findViewById(R.id.trade_confirm);
		this.confirmButton.setText("确定");
		this.titleText.setText("提示");
		this.confirmButton
				.setOnClickListener(new CloseDialogClickListener(this,
						dialog));
		this.nowPriceText = (TextView) findViewById(R.id.tv_xianjia);
		logger.log();
		nowPriceText.setText(limitPrice);
		// The watchers are attached before the later setText calls in the range block, so they
		// also fire for the values filled in there.
		nowPriceText.addTextChangedListener(new LimitPriceBuyWatcher(this));
		this.stopLossText = (TextView) findViewById(R.id.tv_tingsun);
		this.stopLossText.setText(this.stopLossPrice);
		this.stopLossText.addTextChangedListener(new StopLossPriceWatcher(this));
		this.actionText = (TextView) findViewById(R.id.tv_is_buy_or_sell);
		this.priceContainer = (LinearLayout) findViewById(R.id.box_xjbox);
		this.buyLowText = (TextView) findViewById(R.id.tv_xjtsml);
		this.buyHighText = (TextView) findViewById(R.id.tv_xjtsmgh);
		this.sellLowText = (TextView) findViewById(R.id.tv_xjtsxj);
		this.sellHighText = (TextView) findViewById(R.id.tv_xjtsxgh);
		// The range texts use the product's incoming price. For buy, buyLowText to buyHighText
		// runs from price minus stopSpread to price minus limitSpread, and sellLowText to
		// sellHighText from price plus stopSpreadValue to price plus stopSpread. E.g. 1300 with
		// 20, 2 and 3 gives 1280.00-1298.00 and 1303.00-1320.00; a null or empty price skips these
		// texts.
		if ("0".equals(this.buyOrSell)) {
			this.actionText.setText("买入");
			logger.log();
			logger.log();
			if ("0".equals(priceCode)
					&& this.ldjBuyPriceValue != null) {

				if ("".equals(ldjBuyPriceValue)) {
				} else {
					double nowPriceValue = Double
							.parseDouble(this.ldjBuyPriceValue);
					this.nowPriceText.setText(this.limitPrice);
					buyLowText.setText(""
							+ priceFormat.format((nowPriceValue - this.stopSpread)));
					buyHighText.setText(""
							+ priceFormat.format((nowPriceValue - this.limitSpread)));
					this.stopLossText.setText(this.stopLossPrice);
					sellLowText
							.setText(""
									+ priceFormat.format((nowPriceValue + this.stopSpreadValue)));
					sellHighText.setText(""
							+ priceFormat.format((nowPriceValue + this.stopSpread)));
				}
			} else if ("1".equals(priceCode)
					&& this.ldyBuyPriceValue != null) {

				if ("".equals(ldyBuyPriceValue)) {
				} else {
					double nowPriceValue = Double
							.parseDouble(this.ldyBuyPriceValue);
					this.nowPriceText.setText(this.limitPrice);

					buyLowText.setText(""
							+ priceFormat.format((nowPriceValue - this.stopSpread)));
					buyHighText.setText(""
							+ priceFormat.format((nowPriceValue - this.limitSpread)));
					this.stopLossText.setText(this.stopLossPrice);
					sellLowText
							.setText(""
									+ priceFormat.format((nowPriceValue + this.stopSpreadValue)));
					sellHighText.setText(""
							+ priceFormat.format((nowPriceValue + this.stopSpread)));
				}
			}
		} else if ("1".equals(this.buyOrSell)) {
			this.actionText.setText("卖出");
			logger.log();
			logger.log();
			if ("0".equals(priceCode)
					&& this.ldjSellPriceValue != null) {

				if ("".equals(ldjSellPriceValue)) {
				} else {
					double nowPriceValue = Double
							.parseDouble(ldjSellPriceValue);
					this.nowPriceText.setText(this.limitPrice);
					// For sell the ranges flip: the buy texts run from price plus limitSpread to
					// price plus stopSpread, and the sell texts from price minus stopSpread to
					// price minus stopSpreadValue.
					this.buyLowText.setText("" + priceFormat.format((nowPriceValue + this.limitSpread)));
					this.buyHighText
							.setText(""
									+ priceFormat.format((nowPriceValue + this.stopSpread)));
					this.stopLossText.setText(this.stopLossPrice);
					this.sellLowText
							.setText(""
									+ priceFormat.format((nowPriceValue - this.stopSpread)));
					this.sellHighText
							.setText(""
									+ priceFormat.format((nowPriceValue - this.stopSpreadValue)));
				}
			} else if ("1".equals(priceCode)
					&& this.ldySellPriceValue != null) {

				if ("".equals(ldySellPriceValue)) {
				} else {
					double nowPriceValue = Double
							.parseDouble(this.ldySellPriceValue);
					this.nowPriceText.setText(this.limitPrice);
					this.buyLowText.setText("" + priceFormat.format((nowPriceValue + this.limitSpread)));
					this.buyHighText
							.setText(""
									+ priceFormat.format((nowPriceValue + this.stopSpread)));
					this.stopLossText.setText(this.stopLossPrice);
					this.sellLowText
							.setText(""
									+ priceFormat.format((nowPriceValue - this.stopSpread)));
					this.sellHighText
							.setText(""
									+ priceFormat.format((nowPriceValue - this.stopSpreadValue)));
				}
			}
		}
		this.lotValueText = (TextView) findViewById(R.id.tv_lotsize);
		this.lotValueText.addTextChangedListener(new DecimalInputWatcher5(this));
		// lotText must be numeric, e.g. "1" is shown as "1.00" and fires DecimalInputWatcher5,
		// which was attached just before.
		this.lotValueText.setText(priceFormat.format(Double.parseDouble(this.lotText)));
		this.lotEditText = (EditText) findViewById(R.id.et_lotsize);
		this.modifyOrderButton = (Button) findViewById(R.id.trade_modify_order_start);

		// Order numbers longer than 8 characters are shown without their
		// first 8 characters.
		if (orderNumber.length() > 8) {
			// E.g. "ABCDEFGH1234" is shown as "#1234" followed by the fixed suffix, while an
			// 8-character number is shown whole.
			this.modifyOrderButton.setText("#"
					+ orderNumber.substring((8),
							orderNumber.length()) + " - 改单");
		} else {
			this.modifyOrderButton.setText("#" + orderNumber
					+ " - 改单");
		}
		this.modifyOrderButton
				.setOnClickListener(new OrderSubmitListener7(this, dialog));
		this.finishButton = (ImageButton) findViewById(R.id.trade_back);
		this.finishButton.setOnClickListener(new FinishOnClickListener(this));
		this.priceDecreaseButton = (ImageButton) findViewById(R.id.ib_xianjia_minus);
		this.priceIncreaseButton = (ImageButton) findViewById(R.id.ib_xianjia_plus);
		this.limitUpButton = (ImageButton) findViewById(R.id.ib_xianjia_nedit_up);
		this.limitDownButton = (ImageButton) findViewById(R.id.ib_xianjia_nedit_down);
		this.priceDecreaseButton.setOnClickListener(new PriceIncreaseListener2(this, dialog));
		this.priceIncreaseButton.setOnClickListener(new PriceDecreaseListener2(this, dialog));
		this.limitUpButton.setOnClickListener(new LimitUpClickListener(this, dialog));
		this.limitDownButton
				.setOnClickListener(new LimitDownClickListener(this, dialog));
		// The closing prices are filled in from the intent before their watchers are attached, so
		// only later edits reach PcLimitWatcher and PcStopWatcher.
		this.marketBuyText = (TextView) findViewById(R.id.tv_xjxj_cb);
		this.marketBuyText.setText(this.marketBuyPricePc);
		this.marketBuyText.addTextChangedListener(new PcLimitWatcher(this));
		logger.log();
		this.stopLossText2 = (TextView) findViewById(R.id.tv_tingsun_cb);
		this.stopLossText2.setText(this.stopLossPricePc);
		this.stopLossText2.addTextChangedListener(new PcStopWatcher(this));
		this.pcLowText = (TextView) findViewById(R.id.tv_xjtsxj_cb);
		this.pcHighText = (TextView) findViewById(R.id.tv_xjtsxgh_cb);
		this.lowerStopSell = (TextView) findViewById(R.id.tv_tsxj_cb);
		this.upperStopSell = (TextView) findViewById(R.id.tv_tsxgh_cb);
		// The closing ranges are centred on the opening order's own price, the limit text in mode
		// 0 or the stop text in mode 1, not on the market price, and that text must parse as a
		// number.
		if (this.nowPriceText.getText().toString() != null) {
			double nowPriceValue = 0;
			if (this.stopModeFlag == 0) //Limit order
				nowPriceValue = Double.parseDouble(this.nowPriceText.getText()
						.toString());
			else if (this.stopModeFlag == 1) // Stop order
				nowPriceValue = Double.parseDouble(this.stopLossText.getText()
						.toString());
			logger.log();
			logger.log();
			logger.log();
			// Sell side: the closing limit must lie between price minus stopSpread and price minus
			// limitMinSpread, and the closing stop between price plus limitMinSpread and price
			// plus stopSpread. With 1300, 20 and 1 that is 1280.00-1299.00 and 1301.00-1320.00;
			// both opening modes use the same formulas.
			if ("1".equals(this.buyOrSell)) {
				logger.log();
				if (stopModeFlag == 0) { // Limit order
					logger.log();
					this.pcLowText.setText(""
							+ priceFormat.format((nowPriceValue - this.stopSpread)));
					this.pcHighText.setText(""
							+ priceFormat.format((nowPriceValue - this.limitMinSpread)));
					this.lowerStopSell.setText(""
							+ priceFormat.format((nowPriceValue + this.limitMinSpread)));
					this.upperStopSell
							.setText(""
									+ priceFormat.format((nowPriceValue + this.stopSpread)));
				} else if (stopModeFlag == 1) { //Stop order
					logger.log();
					this.pcLowText.setText(""
							+ priceFormat.format((nowPriceValue - this.stopSpread)));
					this.pcHighText.setText(""
							+ priceFormat.format((nowPriceValue - this.limitMinSpread)));
					this.lowerStopSell.setText(""
							+ priceFormat.format((nowPriceValue + this.limitMinSpread)));
					this.upperStopSell
							.setText(""
									+ priceFormat.format((nowPriceValue + this.stopSpread)));
				}
			} else if ("0".equals(this.buyOrSell)) {
				logger.log();
				// Buy side mirrors this: the closing limit runs from price plus limitMinSpread to
				// price plus stopSpread, and the closing stop from price minus stopSpread to price
				// minus limitMinSpread, e.g. 1301.00-1320.00 and 1280.00-1299.00 for 1300.
				if (this.stopModeFlag == 0) {
					logger.log();
					logger.log();
					this.pcLowText
							.setText(""
									+ priceFormat.format((nowPriceValue + this.limitMinSpread)));
					this.pcHighText.setText(""
							+ priceFormat.format((nowPriceValue + this.stopSpread)));
					logger.log();
					this.lowerStopSell
							.setText(""
									+ priceFormat.format((nowPriceValue - this.stopSpread)));
					this.upperStopSell
							.setText(""
									+ priceFormat.format((nowPriceValue - this.limitMinSpread)));
				} else if (this.stopModeFlag == 1) {
					logger.log();
					logger.log();
					this.pcLowText
							.setText(""
									+ priceFormat.format((nowPriceValue + this.limitMinSpread)));
					this.pcHighText.setText(""
							+ priceFormat.format((nowPriceValue + this.stopSpread)));
					logger.log();
					this.lowerStopSell
							.setText(""
									+ priceFormat.format((nowPriceValue - this.stopSpread)));
					this.upperStopSell
							.setText(""
									+ priceFormat.format((nowPriceValue - this.limitMinSpread)));
				}
			}
		}
		this.upButton = (ImageButton) findViewById(R.id.ib_tsxj_up_cb);
		this.downButton = (ImageButton) findViewById(R.id.ib_tsxj_nedit_down_cb);
		this.sendOrderButton = (ImageButton) findViewById(R.id.ib_cb_qd);
		this.cancelOrderButton = (ImageButton) findViewById(R.id.ib_cb_jc);
		this.sendOrderButton.setOnClickListener(new SendOrderListener(this, dialog));
		this.cancelOrderButton.setOnClickListener(new BuyPriceUpClickListener(this, dialog));
		this.upButton.setOnClickListener(new SellPriceUpClickListener(this, dialog));
		this.downButton.setOnClickListener(new SellPriceDownClickListener(this, dialog));
		// The threads start only after every view and spread is set. Android calls onResume right
		// after onCreate, and that starts a second quote thread and interrupts and replaces this
		// SendActiveThread2.
		this.quoteThread = new LoginThread13(this);
		this.quoteThread.start();
		this.priceSocketThread = new SendActiveThread2(this);
		this.priceSocketThread.start();
	}

	@Override
	protected void onDestroy() {
		// These calls match the two registerReceiver calls in onCreate.
		unregisterReceiver(commandReceiver);
		unregisterReceiver(productInfoReceiver);
		// running is static, so clearing it affects every instance that reads it.
		running = false;

		// interrupt only requests a stop; the thread ends only if it checks its interrupt status
		// or is blocked in an interruptible call.
		if (this.priceSocketThread != null) {
			this.priceSocketThread.interrupt();
			this.priceSocketThread = null;
		}
		if (this.priceUpdateHandler != null) {
			this.priceUpdateHandler.interrupt();
			this.priceUpdateHandler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.orderSent = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.log();
		// A new named quote thread is started on every resume, including the first one right after
		// onCreate.
		quoteThread = new NamedLoginThread3(this, "onResume2");
		quoteThread.start();
		// Either way the field ends up holding a fresh SendActiveThread2; an existing one is
		// interrupted first.
		if (priceSocketThread == null) {
			priceSocketThread = new SendActiveThread2(this);
			priceSocketThread.start();
		} else {
			priceSocketThread.interrupt();
			priceSocketThread = null;
			priceSocketThread = new SendActiveThread2(this);
			priceSocketThread.start();
		}
	}

	@Override
	protected void onStart() {
		// EasyTracker's activityStart here is paired with activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
