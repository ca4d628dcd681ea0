/*
 * Drives the close-position screen for one order. onCreate reads the order and quote from the
 * launching intent, sets the price and range limits for the product code, wires the buttons and
 * text watchers, and starts a connect thread and a keep-alive send thread. sendOrder packs lot,
 * price, range and direction into a fixed 91-byte request and writes it to the shared SocketHolder
 * channel. A cmd_1026 broadcast stores the reply code and done price here and posts to
 * messageHandler, and launchResultScreen opens a success or failure screen from errorCode. onPause
 * stops the worker threads and onResume restarts them with a relogin.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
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
import java.util.List;

import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYSjpcView extends Activity {

	ImageButton backButton;
	/**
	 * Product code, "022" or "023". It picks the A or B quote pair, the config class the limits
	 * come from, and the product byte sent in the request.
	 */
	String priceCode;
	EditText lotEdit, rangeEdit;
	String userName;
	String priceName;
	String lotText;
	TextView priceText;
	TextView directionText;
	/**
	 * Buy text shown by the previous refreshPriceDisplay call. It is the baseline for the up/down
	 * comparison and is null before the first call.
	 */
	private String lastBuyText;
	private String lastSellText;
	/**
	 * Latest buy and sell quotes: the A pair for "022" and the B pair for "023". onCreate seeds
	 * both pairs from the intent prices, and sendOrder skips a quote that is null or "0000.00".
	 */
	String buyPriceA;
	String sellPriceA;
	String buyPriceB;
	String sellPriceB;
	String nowPriceBuy;
	String nowPriceSell;
	String orderId;
	TextView rangeText;
	float rangeValue;
	double lotValue;
	float priceValue;
	/**
	 * Direction from the intent: "1" is shown as 买入 and sent as byte 0, while "0" is sent as byte
	 * 1.
	 */
	String buyOrSold;
	private Button closePositionButton;
	/**
	 * Reply code stored by the cmd_1026 receiver. A value of 0 sends launchResultScreen to the
	 * success screen; any other value goes to the failure screen along with the code.
	 */
	int errorCode;
	float donePrice;
	joey.present.model.QuoteMessage settings;
	DatagramSocket socket;
	DatagramPacket sendPacket, receivePacket;
	joey.present.util.AppLogger appState;
	List items;
	DatagramReceiveThread refreshThread;
	JYSjpcView$MyReceiver cmdReceiver;
	IntentFilter cmdFilter;
	TextView headerLabel;
	TextView subHeaderLabel;
	String unusedText;
	TextView dialogTitle;
	TextView dialogMessage;
	WaitingDialog tradeSession;
	private LoadingDialog socketClient;
	Button dialogOkButton;
	/**
	 * Six limit values copied from BuyPriceConfig or PriceLimitsOther by product code, both in
	 * onCreate and on each Product_info broadcast. lowLimit seeds rangeEdit and lowLimitDisplay
	 * seeds the range label.
	 */
	float upperBound;
	float lowerBound;
	float highLimit;
	private TextView sellPriceText;
	private TextView buyPriceText;
	private ImageView buyUpArrow;
	private ImageView buyDownArrow;
	private ImageView sellUpArrow;
	private ImageView sellDownArrow;
	float lowLimit;
	float lowLimitDisplay;
	float centerValue;
	private Thread workerThread;
	static boolean active = false;
	private ImageButton decreasePriceButton;
	private ImageButton increasePriceButton;
	private ImageButton confirmButton;
	private ImageButton cancelButton;
	String targetOid;
	/**
	 * Cleared in onPause before the threads are interrupted, and set again by resetConnection.
	 */
	boolean listening;
	LinearLayout headerLayout;
	LinearLayout priceLayout;
	private LinearLayout rowLayoutOne;
	private LinearLayout rowLayoutTwo;
	private LinearLayout rowLayoutThree;
	private LinearLayout rowLayoutFour;
	
	joey.present.util.NetworkUtil dataBuffer;
	
	JYSjpcView$MyReceiver_product_info myReceiver_product_info;
	IntentFilter filter_product_info;
	
	/**
	 * Target of the "total" messages: 1 is posted by onCreate, and 5 by the cmd_1026 receiver
	 * after it stores errorCode and donePrice.
	 */
	final Handler messageHandler = new MessageHandler(this);
	
	Handler uiHandler = new Handler();
	
	StatusPollRunnable updateTask = new StatusPollRunnable(this);
	
	ActiveSendThread priceThread;

	/**
	 * Two-decimal pattern for the range views, so 3 is shown as "3.00".
	 */
	DecimalFormat priceFormat;

	public JYSjpcView() {
		this.priceFormat = new DecimalFormat("0.00");
		this.appState = joey.present.util.AppLogger.getInstance();
		this.socketClient = null;
		this.dataBuffer = new joey.present.util.NetworkUtil();
		this.listening = false;
	}

	/** Starts the quote loop: the receive and keep-alive threads run while listening. */
	static void resetConnection(JYSjpcView view) {
		view.listening = true;
	}

	/**
	 * Expects errorCode to be set already. Both routes send the direction inverted from buyOrSold:
	 * "1" becomes "0" and anything else becomes "1". The success route also parses priceText, so a
	 * non-numeric price text throws NumberFormatException there.
	 */
	public final void launchResultScreen() {
		// Set before branching, so it holds this product code whether the close succeeded or
		// failed.
		JDApplication.productCode = this.priceCode;
		if (this.errorCode == 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			StringBuilder directionBuilder = null;
			String direction = null;
			intent.setClass(this, JYSJOK.class);
			intent.setFlags(65536);
			bundle.putString("username", this.userName);
			bundle.putString("pricecode", this.priceCode);
			bundle.putString("priceName", this.priceName);
			bundle.putDouble("lot", this.lotValue);
			bundle.putString("openclose", "1");
			bundle.putString("optype", "0");
			bundle.putFloat("range", this.rangeValue);
			bundle.putFloat("price", Float.parseFloat(this.priceText.getText().toString()));
			directionBuilder = new StringBuilder();
			directionBuilder.append("1".equals(this.buyOrSold) ? 0 : 1);
			direction = directionBuilder.toString();
			bundle.putString("buyorsold", direction);
			bundle.putString("pc_ok", "pc_ok");
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			StringBuilder directionBuilder = null;
			StringBuilder directionText = null;
			intent.setClass(this, JYNOOK.class);
			intent.setFlags(65536);
			bundle.putInt("error", this.errorCode);
			bundle.putString("optype", "0");
			bundle.putString("xgqx", "2");
			bundle.putString("openclose", "1");
			directionBuilder = new StringBuilder();
			directionBuilder.append("1".equals(this.buyOrSold) ? 0 : 1);
			directionText = ((StringBuilder) (directionBuilder));
			bundle.putString("buyorsold", directionText.toString());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}
		return;
	}

	/**
	 * Shows an alert with title s and message s1; its single button is labelled 确认.
	 */
	protected final void showAlert(String s, String s1) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(s1);
		builder.setTitle(s);
		builder.setNegativeButton("确认", new DismissClickListener2(this));
		builder.create().show();
	}

	/**
	 * Reads lot and range from their inputs, which throw NumberFormatException if the text is not
	 * numeric, and picks the quote by direction and product. Example: a sell on "023" with
	 * sellPriceB "18.25" gives priceValue 18.25. A null or "0000.00" quote leaves priceValue at
	 * its previous value. The request is written only when the shared channel is connected.
	 */
	public final void sendOrder() throws IOException {
		appState.log();
		byte blankBlock[] = new byte[16];
		byte orderBytes[] = orderId.getBytes();
		this.lotValue = Double.valueOf(this.lotEdit.getText().toString()).doubleValue();
		if ("1".equals(this.buyOrSold)) {
			if ("022".equals(this.priceCode) && this.buyPriceA != null && !"0000.00".equals(this.buyPriceA)) {
				this.priceValue = Float.valueOf(this.buyPriceA).floatValue();
			} else if ("023".equals(this.priceCode) && this.buyPriceB != null && !"0000.00".equals(this.buyPriceB)) {
				this.priceValue = Float.valueOf(this.buyPriceB).floatValue();
			}
		} else if ("022".equals(this.priceCode) && this.sellPriceA != null
				&& !"0000.00".equals(this.sellPriceA)) {
			this.priceValue = Float.valueOf(this.sellPriceA).floatValue();
		} else if ("023".equals(this.priceCode) && this.sellPriceB != null
				&& !"0000.00".equals(this.sellPriceB)) {
			this.priceValue = Float.valueOf(this.sellPriceB).floatValue();
		}
		this.rangeValue = Float.valueOf(this.rangeEdit.getText().toString());
		// Direction byte: "1" becomes 0, "0" becomes 1, and any other value leaves the default 0.
		byte directionBytes[] = new byte[1];
		if ("1".equals(buyOrSold)) {
			directionBytes[0] = 0;
		} else if ("0".equals(buyOrSold)) {
			directionBytes[0] = 1;
		}
		// The length field 91 equals the packet size built below, and is followed by command 4133.
		byte lengthBytes[] = PacketEncoder.shortToBytes((short) 91);
		byte commandBytes[] = PacketEncoder.shortToBytes((short) 4133);
		// The user name goes at offset 4 in the platform default charset. Any bytes past 16 reach
		// offset 20 and are overwritten by the blank block copied next, and a name running past
		// the packet end makes arraycopy throw.
		byte userBytes[] = userName.getBytes();
		byte productBytes[] = new byte[1];
		if ("022".equals(priceCode)) {
			productBytes[0] = 0;
		} else if ("023".equals(priceCode)) {
			productBytes[0] = 1;
		}
		// Lot takes 8 bytes (offsets 37 to 44). Price and range are sent as raw float bits in 4
		// bytes each (45 to 48 and 49 to 52).
		byte lotBytes[] = PacketEncoder.doubleToBytes(lotValue);
		byte priceBytes[] = PacketEncoder.intToBytes(Float.floatToRawIntBits(priceValue));
		byte rangeBytes[] = PacketEncoder.intToBytes(Float.floatToRawIntBits(rangeValue));
		byte reservedBytes[] = new byte[4];
		byte reservedFlag[] = new byte[1];
		// fixed 91-byte request: length, command, user name, blank block, product,
		// lot, price, range, direction, reserved fields and order id
		byte packet[] = new byte[91];
		System.arraycopy(lengthBytes, 0, packet, 0, lengthBytes.length);
		System.arraycopy(commandBytes, 0, packet, 2, commandBytes.length);
		System.arraycopy(userBytes, 0, packet, 4, userBytes.length);
		System.arraycopy(blankBlock, 0, packet, 20, blankBlock.length);
		System.arraycopy(productBytes, 0, packet, 36, productBytes.length);
		System.arraycopy(lotBytes, 0, packet, 37, lotBytes.length);
		System.arraycopy(priceBytes, 0, packet, 45, priceBytes.length);
		System.arraycopy(rangeBytes, 0, packet, 49, rangeBytes.length);
		System.arraycopy(directionBytes, 0, packet, 53, directionBytes.length);
		System.arraycopy(reservedBytes, 0, packet, 54, reservedBytes.length);
		System.arraycopy(reservedFlag, 0, packet, 58, reservedFlag.length);
		// The order id fills offsets 59 to 90, so at most 32 bytes fit; a longer id makes
		// arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(orderBytes, 0, packet, 59, orderBytes.length);
		// hex dump of the packet
		String hexText = "";
		for (byte value : packet) {
			String hex = Integer.toHexString(value & 0xff);
			if (hex.length() == 1) {
				hex = "0" + hex;
			}
			hexText = hexText + hex;
		}
		ByteBuffer buffer = ByteBuffer.wrap(packet);
		// When the channel is not connected the packet is dropped and no error is raised.
		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(buffer);
		}
	}

	/**
	 * Shows the current quotes for the active product and colours the panel by comparing the new
	 * buy quote with lastBuyText. Example: last "1290.50" and new "1290.80" gives 1290.8 > 1290.5,
	 * which selects the first background with the down arrows shown. If lastBuyText is null, or
	 * the code is neither "022" nor "023", both values stay 0.0 and the neutral branch hides every
	 * arrow.
	 */
	public final void refreshPriceDisplay() {

		double lastPrice = 0.0D;
		double currentPrice = 0.0D;
		if ("022".equals(priceCode)) {
			if (buyPriceA != null) {
				// Enlarges the last two characters by 1.4 times; a quote shorter than two
				// characters makes setSpan throw.
				SpannableString buySpan = new SpannableString(buyPriceA);
				buySpan.setSpan(
					new RelativeSizeSpan(1.4F), 
					buyPriceA.length() - 2, 
					buyPriceA.length(), 
					33
				);
				buyPriceText.setText(buySpan);
			}
			if (sellPriceA != null) {
				SpannableString sellSpan = new SpannableString(sellPriceA);
				sellSpan.setSpan(
					new RelativeSizeSpan(1.4F), 
					sellPriceA.length() - 2, 
					sellPriceA.length(), 
					33
				);
				sellPriceText.setText(sellSpan);
			}
			if (lastBuyText != null && buyPriceA != null) {
				// Both strings must parse as numbers, or parseDouble throws NumberFormatException.
				currentPrice = Double.parseDouble(buyPriceA);
				lastPrice = Double.parseDouble(lastBuyText);
			}
		} else if ("023".equals(priceCode)) {
			if (buyPriceB != null) {
				SpannableString buySpan = new SpannableString(buyPriceB);
				buySpan.setSpan(
						new RelativeSizeSpan(1.4F), 
						buyPriceB.length() - 2, 
						buyPriceB.length(), 
						33
					);
				buyPriceText.setText(buySpan);
			}
			if (sellPriceB != null) {
				SpannableString sellSpan = new SpannableString(sellPriceB);
				sellSpan.setSpan(
					new RelativeSizeSpan(1.4F), 
					sellPriceB.length() - 2, 
					sellPriceB.length(), 
					33
				);
				sellPriceText.setText(sellSpan);
			}
			if (lastBuyText != null && buyPriceB != null) {
				currentPrice = Double.parseDouble(buyPriceB);
				lastPrice = Double.parseDouble(lastBuyText);
			}
		}
		if (currentPrice > lastPrice) {
			priceLayout.setBackgroundResource(2130837681);
			buyUpArrow.setVisibility(View.GONE);
			buyDownArrow.setVisibility(View.VISIBLE);
			sellUpArrow.setVisibility(View.GONE);
			sellDownArrow.setVisibility(View.VISIBLE);
		} else if (currentPrice < lastPrice) {
			priceLayout.setBackgroundResource(2130837679);
			
			buyUpArrow.setVisibility(View.VISIBLE);
			buyDownArrow.setVisibility(View.GONE);
			sellUpArrow.setVisibility(View.VISIBLE);
			sellDownArrow.setVisibility(View.GONE);
		} else {
			priceLayout.setBackgroundResource(2130837680);
			buyUpArrow.setVisibility(View.GONE);
			buyDownArrow.setVisibility(View.GONE);
			sellUpArrow.setVisibility(View.GONE);
			sellDownArrow.setVisibility(View.GONE);
		}
		// Stores the plain text now shown as the next baseline. If the buy quote was null the view
		// was not changed, so the old text stays the baseline.
		lastBuyText = buyPriceText.getText().toString();
		lastSellText = sellPriceText.getText().toString();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(1);
		super.onCreate(bundle);
		setContentView(R.layout.sjpc);
		cmdReceiver = new JYSjpcView$MyReceiver(this);
		cmdFilter = new IntentFilter();
		cmdFilter.addAction("android.intent.action.cmd_1026");
		registerReceiver(cmdReceiver, cmdFilter);
		myReceiver_product_info = new JYSjpcView$MyReceiver_product_info(this);
		filter_product_info = new IntentFilter();
		filter_product_info.addAction("android.intent.action.Product_info");
		registerReceiver(myReceiver_product_info, filter_product_info);
		Bundle extras = null;
		StringBuilder logBuilder = null;
		Intent intent = getIntent();
		extras = intent.getExtras();
		userName = extras.getString("username");
		priceName = extras.getString("pricename");
		logBuilder = new StringBuilder();
		logBuilder.append("priceName ->").append(priceName);
		appState.log();
		priceCode = extras.getString("pricecode");
		lotText = extras.getString("lot");
		nowPriceBuy = extras.getString("nowpriceBUY");
		nowPriceSell = extras.getString("nowpriceSELL");
		buyOrSold = extras.getString("buyorsold");
		orderId = extras.getString("dingdanhao");
		targetOid = extras.getString("targetoid");
		headerLayout = (LinearLayout) findViewById(R.id.ll2);
		headerLabel = (TextView) findViewById(R.id.tvTitle);
		subHeaderLabel = (TextView) findViewById(R.id.jinshu);
		// A priceName of "0" shows 伦敦金; any other value, including null, shows 伦敦银.
		if ("0".equals(priceName)) {
			headerLabel.setText("伦敦金");
			subHeaderLabel.setText("伦敦金");
		} else {
			headerLabel.setText("伦敦银");
			subHeaderLabel.setText("伦敦银");
		}
		priceText = (TextView) findViewById(R.id.priceText);
		directionText = (TextView) findViewById(R.id.directionText);
		logBuilder = new StringBuilder();
		logBuilder.append("pricecode : ").append(priceCode);
		appState.log();
		logBuilder = new StringBuilder();
		logBuilder.append("pricename : ").append(priceName);
		appState.log();
		logBuilder = new StringBuilder();
		logBuilder.append("buyorsold : ").append(buyOrSold);
		appState.log();
		logBuilder = new StringBuilder();
		logBuilder.append("dingdanhao : ").append(orderId);
		appState.log();
		logBuilder = new StringBuilder();
		logBuilder.append("nowpriceBUY : ").append(nowPriceBuy);
		appState.log();
		logBuilder = new StringBuilder();
		logBuilder.append("nowpriceSELL : ").append(nowPriceSell);
		appState.log();
		// Both product branches show the same intent price; only the direction chooses between buy
		// and sell.
		if ("1".equals(buyOrSold)) {
			directionText.setText("买入");
			if ("022".equals(priceCode)) {
				priceText.setText(nowPriceBuy);
			} else {
				priceText.setText(nowPriceBuy);
			}
		} else {
			directionText.setText("卖出");
			if ("022".equals(priceCode)) {
				priceText.setText(nowPriceSell);
			} else {
				priceText.setText(nowPriceSell);
			}
		}
		rowLayoutOne = (LinearLayout) findViewById(R.id.liu_tl);
		rowLayoutTwo = (LinearLayout) findViewById(R.id.liu_tl_);
		rowLayoutThree = (LinearLayout) findViewById(R.id.liu_tl1);
		rowLayoutFour = (LinearLayout) findViewById(R.id.liu_tl2_);
		priceLayout = (LinearLayout) findViewById(R.id.tv_price);
		buyPriceText = (TextView) findViewById(R.id.buyprice);
		sellPriceText = (TextView) findViewById(R.id.sellprice);
		buyUpArrow = (ImageView) findViewById(R.id.jt);
		buyDownArrow = (ImageView) findViewById(R.id.jt1);
		sellUpArrow = (ImageView) findViewById(R.id.jt2);
		sellDownArrow = (ImageView) findViewById(R.id.jt3);
		if ("022".equals(priceCode)) {
			upperBound = BuyPriceConfig.upperBound;
			lowerBound = BuyPriceConfig.unitLot;
			centerValue = BuyPriceConfig.maxLot;
			highLimit = BuyPriceConfig.minLot;
			lowLimit = BuyPriceConfig.defMpRange;
			lowLimitDisplay = BuyPriceConfig.maxMpRange;
		} else if ("023".equals(priceCode)) {
			upperBound = PriceLimitsOther.upperBound;
			lowerBound = PriceLimitsOther.unitLot;
			centerValue = PriceLimitsOther.maxLot;
			highLimit = PriceLimitsOther.minLot;
			lowLimit = PriceLimitsOther.defMpRange;
			lowLimitDisplay = PriceLimitsOther.maxMpRange;
		}
		// Both pairs take the intent prices, so refreshPriceDisplay and sendOrder have a quote
		// whichever code is active.
		buyPriceA = nowPriceBuy;
		sellPriceA = nowPriceSell;
		buyPriceB = nowPriceBuy;
		sellPriceB = nowPriceSell;
		// On this first call lastBuyText is null, so all arrows are hidden and the shown buy text
		// becomes the baseline.
		refreshPriceDisplay();
		// One dialog is shared by the OK button and every order and price listener below.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.styledialog);
		dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
		dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
		dialogOkButton = (Button) dialog.findViewById(R.id.dialog_ok);
		dialogOkButton.setText("确定");
		dialogTitle.setText("提示");
		dialogOkButton.setOnClickListener(new DialogDismissListener(this,
				dialog));
		lotEdit = (EditText) findViewById(R.id.lotEdit);
		lotEdit.setText(lotText);
		lotEdit.addTextChangedListener(new PriceTextWatcher(this));
		rangeText = (TextView) findViewById(R.id.rangeText);
		rangeText.setText((new StringBuilder(
				String.valueOf(priceFormat.format(lowLimitDisplay)))).append(
				")").toString());
		rangeEdit = (EditText) findViewById(R.id.rangeEdit);
		rangeEdit.setText((new StringBuilder(String.valueOf(priceFormat
				.format(lowLimit)))).toString());
		// rangeEdit gets two watchers, and both are called on each edit.
		rangeEdit.addTextChangedListener(new VolumeTextWatcher(this));
		rangeEdit.addTextChangedListener(new LimitTextWatcher(this));
		closePositionButton = (Button) findViewById(R.id.make_order);
		// The label shows the order id from index 8 on, so "ABCDEFGH1234" gives "#1234 - 平仓".
		closePositionButton.setText((new StringBuilder("#")).append(
				orderId.substring(8, orderId.length())).append(" - 平仓")
				.toString());
		closePositionButton.setOnClickListener(new OrderSubmitListener(this,
				dialog));
		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new CloseViewListener(this));
		decreasePriceButton = (ImageButton) findViewById(R.id.btn1);
		increasePriceButton = (ImageButton) findViewById(R.id.btn);
		confirmButton = (ImageButton) findViewById(R.id.btn3);
		cancelButton = (ImageButton) findViewById(R.id.btn2);
		decreasePriceButton.setOnClickListener(new PriceStepDownListener(this,
				dialog));
		increasePriceButton.setOnClickListener(new PriceNudgeDownListener(
				this, dialog));
		confirmButton.setOnClickListener(new IncreaseFiveClickListener(this,
				dialog));
		cancelButton.setOnClickListener(new IncreaseOneClickListener(this,
				dialog));
		final Message message = messageHandler.obtainMessage();
		final Bundle data = new Bundle();
		data.putInt("total", 1);
		message.setData(data);
		messageHandler.sendMessage(message);
		// workerThread is replaced by a ReloginThread in onResume.
		workerThread = new ConnectThread(this);
		workerThread.start();
		priceThread = new ActiveSendThread(this);
		priceThread.start();
	}

	@Override
	protected void onDestroy() {
		// Removes both receivers registered in onCreate.
		unregisterReceiver(cmdReceiver);
		unregisterReceiver(myReceiver_product_info);
		active = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// listening is cleared before the interrupts. Both references are set to null so that
		// onResume builds fresh threads.
		listening = false;
		if (priceThread != null) {
			priceThread.interrupt();
			priceThread = null;
		}
		if (refreshThread != null) {
			refreshThread.interrupt();
			refreshThread = null;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		appState.log();
		final ReloginThread relogin;
		(relogin = new ReloginThread(this, "onResume2")).start();
		workerThread = relogin;
		// Right after onCreate priceThread is still set, so the else branch interrupts it and
		// starts a new one. After onPause it is null and the first branch runs. Either way one new
		// ActiveSendThread is started.
		if (priceThread == null) {
			priceThread = new ActiveSendThread(this);
			priceThread.start();
		} else {
			priceThread.interrupt();
			priceThread = null;
			priceThread = new ActiveSendThread(this);
			priceThread.start();
		}
	}

	@Override
	protected void onStart() {
		// Reports start and stop to EasyTracker around the superclass calls.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

}
