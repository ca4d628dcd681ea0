/*
 * Activity for placing one order. It reads the product, side and quotes from its launch intent,
 * shows the order price and limits derived from them, and builds a fixed 111-byte order packet for
 * the shared socket channel. Two broadcast receivers feed it: one reloads product limits, the
 * other stores the result code and posts to uiHandler. openOrderPage then routes by that code to a
 * success or failure screen. submitOrder shows a non-cancelable waiting dialog, raises the static
 * isActive flag, arms a 60-second timeout and starts a ReloadThread. The lifecycle methods start,
 * replace and interrupt the heartbeat and polling threads.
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

import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;

public class JYXjjcView extends Activity{
	/**
	 * Order side as a string: "0" buys and "1" sells. Any other value leaves the action label as
	 * laid out and sends direction byte 0.
	 */
	String buyOrSell;
	String username;
	/**
	 * Set to "0" in onCreate. Only "0" and "1" map to a packet byte; any other value sends 0.
	 */
	String validTime;
	/**
	 * Quote texts that updatePriceColors shows for code "022"; nowBuyPrice and nowSellPrice below
	 * play that role for "023".
	 */
	String  buyPriceText;
	String  sellPriceText;
	/**
	 * Quotes taken from the launch intent and parsed once in onCreate to derive the order price.
	 */
	String nowPriceBuy;
	String nowPriceSell;

	String nowBuyPrice;
	String nowSellPrice;
	/**
	 * Text the ask view held after the previous updatePriceColors call. It stays null until the
	 * first call, so that call always shows the flat state.
	 */
	private String lastBuyPrice;
	private String lastSellPrice;

	Button buyButton;
	Button sellButton;

	/**
	 * Offset between the quote and the outer price line, taken from the config class for
	 * priceCode.
	 */
	float rangeValue;

	private EditText codeEdit;
	EditText lotEdit;
	private Button submitButton;
	private ImageButton closeButton;
	private ImageButton lotMinusButton, lotPlusButton, priceMinusButton,
	pricePlusButton, bigMinusButton, cancelOrderButton;
	/**
	 * Filled per priceCode by onCreate and again by the product-info receiver; for any other code
	 * all of them stay 0.
	 */
	float defaultLot, unitLot, maxLot, minLot, marginValue;
	TextView priceView;
	TextView buyPriceView;
	TextView sellPriceView;

	private TextView askPriceView;
	private TextView bidPriceView;
	TextView titleView;
	TextView subtitleView;
	TextView dialogMessageView;
	TextView dialogTitleView;
	TextView actionLabel;

	LinearLayout priceLayout;
	private LinearLayout buyRowLayout;
	private LinearLayout sellRowLayout;
	private LinearLayout lotRowLayout;
	private LinearLayout rangeRowLayout;
	private LinearLayout priceTrendLayout;

	private ImageView upArrowLeft;
	private ImageView downArrowLeft;
	private ImageView upArrowRight;
	private ImageView downArrowRight;

	/**
	 * Set by the result receiver. In openOrderPage, 0 opens the success page and any other value
	 * opens the failure page carrying this code.
	 */
	int errorCode;
	String orderId;

	Button dialogOkButton;
	/**
	 * Used for every shown price and lot, e.g. 1234.5 shows as 1234.50.
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	String priceName;
	String priceCode;
	QuoteMessage accountInfo;

	DatagramSocket socket;
	DatagramPacket receivePacket;
	DatagramPacket sendPacket;
	UdpReceiveThread2 pollingTask;
	WaitingDialog loadingDialog;
	private Thread workerThread;
	private HeartbeatThread2 pollThread;
	JYXjjcView$MyReceiver jyReceiver;
	JYXjjcView$MyReceiver_product_info productInfoReceiver;
	IntentFilter productInfoFilter;
	private LoadingDialog localLoadingDialog = null;

	/**
	 * Shared singleton. initialize() runs again before each order packet, on every resume and on
	 * each product-info broadcast.
	 */
	AppLogger tradeSession = AppLogger.getInstance();

	NetworkUtil networkUtil = new NetworkUtil();


	/**
	 * Cleared in onPause and set only through prepareConnection.
	 */
	boolean isResumed = false;

	/**
	 * Posted by submitOrder to run 60 seconds later.
	 */
	PollTask timeoutTask = new PollTask(
			JYXjjcView.this);
	final Handler uiHandler = new XjjcMessageHandler(this);

	Handler delayHandler = new Handler();//延时类

	/**
	 * Static, so one flag is shared by every instance of this activity. Set by submitOrder, and
	 * cleared by resetWaitingState and onDestroy.
	 */
	static boolean isActive = false;

	/** Lets the quote and keep-alive loops run (onPause stops them). */
	final void prepareConnection() {
		isResumed = true;
	}

	/** The order reply has arrived: the timeout task stops waiting. */
	static void resetWaitingState() {
		isActive = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyjyhz);
		validTime = "0";

		// Each receiver registered here is paired with an unregisterReceiver call in onDestroy;
		// dropping either call leaks the receiver.
		jyReceiver = new JYXjjcView$MyReceiver(this);
		IntentFilter index_receive = new IntentFilter();
		index_receive.addAction("android.intent.action.JYXjjcView");
		this.registerReceiver(jyReceiver, index_receive);

		productInfoReceiver = new JYXjjcView$MyReceiver_product_info(this);
		productInfoFilter = new IntentFilter();
		productInfoFilter.addAction("android.intent.action.Product_info");
		this.registerReceiver(productInfoReceiver, productInfoFilter);

		// The launch intent must carry extras. buyorsold and pricecode choose every branch below,
		// and the quote strings must be numeric for the parses further down.
		Bundle extras = getIntent().getExtras();
		username = extras.getString("username");
		priceName = extras.getString("pricename");
		priceCode = extras.getString("pricecode");
		nowPriceBuy = extras.getString("nowpriceBUY");
		nowPriceSell = extras.getString("nowpriceSELL");

		buyOrSell = extras.getString("buyorsold");  //买入0  卖出1

		titleView = (TextView) findViewById(R.id.tv_title9);
		subtitleView = (TextView) findViewById(R.id.subtitle9);

		titleView.setText(priceName);
		subtitleView.setText(priceName);
		priceView = (TextView) findViewById(R.id.tv_hz_jyjj_djjg);
		priceView.addTextChangedListener(new PriceTextWatcher2(this));
		actionLabel = (TextView) findViewById(R.id.tv_hzjy_action);
		priceLayout = (LinearLayout) findViewById(R.id.LinearLayout01);
		lotEdit = (EditText) findViewById(R.id.edt_hz_jyjj_jylots);
		lotEdit.addTextChangedListener(new AmountTextWatcher(this));

		codeEdit = (EditText) findViewById(R.id.edt_jyhz_saihao);
		submitButton = (Button) findViewById(R.id.button_jyjj_submit_order);
	

		buyRowLayout = (LinearLayout) findViewById(R.id.LinearLayout03);
		sellRowLayout = (LinearLayout) findViewById(R.id.LinearLayout08);
		lotRowLayout = (LinearLayout) findViewById(R.id.LinearLayout05);
		rangeRowLayout = (LinearLayout) findViewById(R.id.LL7);
	
		priceTrendLayout = (LinearLayout) findViewById(R.id.ll_hz_market);

		//买入 卖出
		askPriceView = (TextView) findViewById(R.id.tv_hz_main_ask);
		bidPriceView = (TextView) findViewById(R.id.tv_hz_main_bid);

		//行情图标
		upArrowLeft = (ImageView) findViewById(R.id.iv_jyjj_up1);
		downArrowLeft = (ImageView) findViewById(R.id.iv_hz_close1);
		upArrowRight = (ImageView) findViewById(R.id.iv_jyjj_up);
		downArrowRight = (ImageView) findViewById(R.id.iv_jyjj_close);

		// The same per-code limits the product-info receiver applies; for any other code all six
		// fields stay 0.
		if ("022".equals(priceCode)) {
			defaultLot = BuyPriceConfig.minLot;
			unitLot = BuyPriceConfig.unitLot;
			maxLot = BuyPriceConfig.maxLot;
			minLot = BuyPriceConfig.minLot;
			rangeValue = BuyPriceConfig.maxRange;
			marginValue = BuyPriceConfig.limitSpread;
		} else if ("023".equals(priceCode)) {
			defaultLot = PriceLimitsOther.minLot;
			unitLot = PriceLimitsOther.unitLot;
			maxLot = PriceLimitsOther.maxLot;
			minLot = PriceLimitsOther.minLot;
			marginValue = PriceLimitsOther.limitSpread;
			rangeValue = PriceLimitsOther.maxRange;
		}

		// Both quote pairs start from the same launch values, so the first updatePriceColors has
		// text to show whichever code is in use.
		buyPriceText = nowPriceBuy;
		sellPriceText = nowPriceSell;
		nowBuyPrice = nowPriceBuy;
		nowSellPrice = nowPriceSell;

		// lastBuyPrice is still null here, so this call shows the flat trend and records the
		// starting texts for the next comparison.
		updatePriceColors();

		// One dialog instance is handed to the submit listener and to all six stepper listeners.
		final Dialog codeDialog = new Dialog(this, R.style.dialog_fs);
		codeDialog.setContentView(R.layout.dialog2);
		dialogMessageView = (TextView) codeDialog
				.findViewById(R.id.tv_text_dlgcode2);
		dialogTitleView = (TextView) codeDialog
				.findViewById(R.id.tv_shibai_dlgcode2);
		dialogOkButton = (Button) codeDialog.findViewById(R.id.bt_ok_dialog2);
		dialogOkButton.setText("确定");
		dialogTitleView.setText("提示");
		dialogOkButton.setOnClickListener(new CloseDialogListener3(this, codeDialog));
		// E.g. a minimum lot of 1 shows as 1.00.
		lotEdit.setText(priceFormat.format(defaultLot) + "");

		buyPriceView = (TextView) findViewById(R.id.tv_hz_ask);
		sellPriceView = (TextView) findViewById(R.id.tv_hz_bid);

		// Both codes use identical formulas; a null quote or an unknown code leaves the three
		// price views as laid out. Buy at 100.00 with margin 0.5 and range 2: the order price and
		// sell line show 99.50 and the buy line shows 98.00. Sell at 100.00: the order price and
		// buy line show 100.50 and the sell line shows 102.00.
		if ("0".equals(buyOrSell)) {
			actionLabel.setText("买入");
			if (nowPriceBuy != null) {
				if ("022".equals(priceCode)) {
					double updatedPrice = Double.parseDouble(nowPriceBuy);
					priceView.setText(priceFormat.format(updatedPrice - marginValue)
							+ "");
					buyPriceView
					.setText(priceFormat.format(updatedPrice - rangeValue) + "");
					sellPriceView.setText(priceFormat.format(updatedPrice
							- marginValue)
							+ "");
				} else
					if ("023".equals(priceCode)) {
						double updatedPrice = Double.parseDouble(nowPriceBuy);
						priceView.setText(priceFormat.format(updatedPrice - marginValue)
								+ "");
						buyPriceView
						.setText(priceFormat.format(updatedPrice - rangeValue)
								+ "");
						sellPriceView.setText(priceFormat.format(updatedPrice
								- marginValue)
								+ "");
					}
			}
		} else
			if ("1".equals(buyOrSell)) {
				actionLabel.setText("卖出");
				if (nowPriceSell != null) {
					if ("022".equals(priceCode)) {
						double updatedPrice = Double.parseDouble(nowPriceSell);
						priceView.setText(priceFormat.format(updatedPrice + marginValue)
								+ "");
						buyPriceView.setText(priceFormat.format(updatedPrice
								+ marginValue)
								+ "");
						sellPriceView.setText(priceFormat.format(updatedPrice + rangeValue)
								+ "");
					} else
						if ("023".equals(priceCode)) {
							double updatedPrice = Double.parseDouble(nowPriceSell);
							priceView.setText(priceFormat.format(updatedPrice + marginValue)
									+ "");
							buyPriceView.setText(priceFormat.format(updatedPrice
									+ marginValue)
									+ "");
							sellPriceView.setText(priceFormat.format(updatedPrice + rangeValue)
									+ "");
						}
				}
			}

		buyButton = (Button) findViewById(R.id.button_hz_dmdj);
		buyButton.setOnClickListener(new BuyOrderListener(this));
		sellButton = (Button) findViewById(R.id.button_hz_dmdj1);
		sellButton.setOnClickListener(new SellOrderListener(this));
		submitButton.setOnClickListener(new OrderSubmitClickListener2(this,codeDialog));
		closeButton = (ImageButton) findViewById(R.id.iv_hz_close);
		closeButton.setOnClickListener(new CloseClickListener3(this));
		lotMinusButton = (ImageButton) findViewById(R.id.ib_jyjj_ljlots);
		lotPlusButton = (ImageButton) findViewById(R.id.ib_jyjj_jlots);
		priceMinusButton = (ImageButton) findViewById(R.id.ib_jyjj_ljjg);
		pricePlusButton = (ImageButton) findViewById(R.id.ib_jyjj_jjg);
		bigMinusButton = (ImageButton) findViewById(R.id.ib_hzjy_ljjg);
		cancelOrderButton = (ImageButton) findViewById(R.id.ib_hzjy_jjg);
		bigMinusButton.setOnClickListener(new PriceDecrementClickListener(this,codeDialog));
		cancelOrderButton.setOnClickListener(new PriceUpListener(this,codeDialog));
		lotMinusButton.setOnClickListener(new PriceDownListener2(this,codeDialog));
		lotPlusButton.setOnClickListener(new PriceDownListener3(this,codeDialog));
		priceMinusButton.setOnClickListener(new PriceUpFastListener(this,codeDialog));
		pricePlusButton.setOnClickListener(new PriceUpListener2(this,codeDialog));

		// The heartbeat started here is interrupted and replaced by onResume, which always runs
		// after onCreate.
		workerThread = new LoginThread5(this);
		workerThread.start();
		pollThread = new HeartbeatThread2(this);
		pollThread.start();
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(jyReceiver);
		unregisterReceiver(productInfoReceiver);
		// isActive is static and outlives this instance, so it is reset here and the next instance
		// starts out not waiting.
		isActive = false;
		super.onDestroy();
	}

 
	public final void openOrderPage() {
	

		// The product code is stored on the application object before either page opens.
		JDApplication jdapplication = (JDApplication) getApplication();
		jdapplication.productCode = priceCode;
		if (errorCode == 0) {
			Intent intent1 = new Intent();  // 成功页面
			intent1.setClass(this, JYXJOK.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle1 = new Bundle();
			bundle1.putString("username", username);
			bundle1.putString("priceName", priceName);
			bundle1.putString("pricecode", priceCode);
			bundle1.putString("openclose", "0");
			bundle1.putString("optype", "1");
			// Lot and price are re-parsed from the on-screen texts; non-numeric text throws
			// NumberFormatException here, before any page opens.
			bundle1.putDouble("lot",
					Double.valueOf(lotEdit.getText().toString()));
			float updatedPrice = Float.parseFloat(priceView.getText().toString());
			bundle1.putFloat("price", updatedPrice);
			bundle1.putFloat("range", 0);
			bundle1.putString("validtime", validTime);
			bundle1.putString("buyorsold", buyOrSell);

			intent1.putExtras(bundle1);

			// finish() takes this form off the back stack. overridePendingTransition(0, 0) after
			// it suppresses the exit animation, matching the NO_ANIMATION flag on the start.
			startActivity(intent1);
			finish();
			overridePendingTransition(0, 0);
		} else {
			Intent intent1 = new Intent();  //    失败页面
			intent1.setClass(this, JYNOOK.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle1 = new Bundle();
			// The failure page gets only the code and fixed flags, not the lot or price.
			bundle1.putInt("error", errorCode);
			bundle1.putString("xgqx", "2");
			bundle1.putString("optype", "1");
			bundle1.putString("openclose", "0");
			bundle1.putString("buyorsold", buyOrSell);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			finish();
			overridePendingTransition(0, 0);
		}
	}

	protected final void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		// The one button is the negative button, handled by DismissDialogListener5.
		builder.setNegativeButton("确认", new DismissDialogListener5(this));
		builder.create().show();
	}

	// 下单请求包，共111字节
	public final void sendOrderPacket() throws IOException {
		AppLogger session = tradeSession;
		session.initialize();
		// Header: total length 111 and command 4115, each as a short encoded by PacketEncoder.
		byte[] lengthBytes = PacketEncoder.shortToBytes((short) 111);
		byte[] commandBytes = PacketEncoder.shortToBytes((short) 4115);
		// Written at offset 4; the zeroed block copied at offset 20 afterwards overwrites anything
		// past the first 16 bytes.
		byte[] usernameBytes = username.getBytes();
		byte[] reserved1 = new byte[16];
		byte[] reserved2 = new byte[16];
		byte[] reserved3 = new byte[16];
		// Product byte is 0 for "022" and 1 for "023"; like the direction and valid-time bytes, it
		// stays 0 for any unmatched value.
		byte[] productBytes = new byte[1];
		if ("022".equals(priceCode)) {
			productBytes[0] = 0;
		} else if ("023".equals(priceCode)) {
			productBytes[0] = 1;
		}
		byte[] optypeBytes = {1};
		byte[] directionBytes = new byte[1];
		if ("0".equals(buyOrSell)) {
			directionBytes[0] = 0;
		} else if ("1".equals(buyOrSell)) {
			directionBytes[0] = 1;
		}
		byte[] openCloseBytes = {0};
		byte[] reserved4 = new byte[1];
		byte[] validTimeBytes = new byte[1];
		if ("0".equals(validTime)) {
			validTimeBytes[0] = 0;
		} else if ("1".equals(validTime)) {
			validTimeBytes[0] = 1;
		}
		byte[] flagBytes = {0};
		// Lot is sent as a double from the lot field; the reserved block at 83 implies 8 bytes at
		// offset 75.
		byte[] lotBytes = PacketEncoder.doubleToBytes(Double.valueOf(lotEdit.getText().toString()));
		byte[] reserved5 = new byte[4];
		byte[] reserved6 = new byte[4];
		// Price is sent as the float's raw IEEE 754 bits, e.g. 99.5 becomes 0x42C70000 before
		// intToBytes.
		byte[] priceBytes = PacketEncoder.intToBytes(Float.floatToRawIntBits(Float.valueOf(priceView.getText().toString())));
		// Offsets: 0 length, 2 command, 4 username, 20/36/52 three zero blocks, 68 product, 69 op
		// type 1, 70 direction, 71 open/close 0, 72 reserved, 73 valid time, 74 flag 0, 75 lot, 83
		// and 87 zero blocks, 91 price. Bytes not written stay zero.
		byte[] packet = new byte[111];
		System.arraycopy(lengthBytes, 0, packet, 0, lengthBytes.length);
		System.arraycopy(commandBytes, 0, packet, 2, commandBytes.length);
		System.arraycopy(usernameBytes, 0, packet, 4, usernameBytes.length);
		System.arraycopy(reserved1, 0, packet, 20, reserved1.length);
		System.arraycopy(reserved2, 0, packet, 36, reserved2.length);
		System.arraycopy(reserved3, 0, packet, 52, reserved3.length);
		System.arraycopy(productBytes, 0, packet, 68, productBytes.length);
		System.arraycopy(optypeBytes, 0, packet, 69, optypeBytes.length);
		System.arraycopy(directionBytes, 0, packet, 70, directionBytes.length);
		System.arraycopy(openCloseBytes, 0, packet, 71, openCloseBytes.length);
		System.arraycopy(reserved4, 0, packet, 72, reserved4.length);
		System.arraycopy(validTimeBytes, 0, packet, 73, validTimeBytes.length);
		System.arraycopy(flagBytes, 0, packet, 74, flagBytes.length);
		System.arraycopy(lotBytes, 0, packet, 75, lotBytes.length);
		System.arraycopy(reserved5, 0, packet, 83, reserved5.length);
		System.arraycopy(reserved6, 0, packet, 87, reserved6.length);
		System.arraycopy(priceBytes, 0, packet, 91, priceBytes.length);
		String hex = "";
		for (byte b : packet) {
			String part = Integer.toHexString(b & 0xff);
			if (part.length() == 1) {
				part = "0" + part;
			}
			hex = hex + part;
		}
		// The packet goes out only if the shared channel reports connected; otherwise the method
		// returns without sending and without an error.
		ByteBuffer buffer = ByteBuffer.wrap(packet);
		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(buffer);
		}
	}

	// 根据价格涨跌切换背景和箭头
	public final void updatePriceColors() {
		// If either compared text is missing, or the code is neither "022" nor "023", both values
		// end up 0.0 and the equal branch runs.
		double lastPrice = 0.0;
		double currentPrice;
		if ("022".equals(priceCode)) {
			if (buyPriceText != null) {
				Spannable spannable = new SpannableString(buyPriceText);
				// Enlarges the last two characters by 1.4, e.g. the "56" of 1234.56. A text
				// shorter than two characters makes setSpan throw.
				spannable.setSpan(new RelativeSizeSpan(1.4F), buyPriceText.length() - 2, buyPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				askPriceView.setText(spannable);
			}
			if (sellPriceText != null) {
				Spannable spannable = new SpannableString(sellPriceText);
				spannable.setSpan(new RelativeSizeSpan(1.4F), sellPriceText.length() - 2, sellPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bidPriceView.setText(spannable);
			}
			// Only the buy side is compared; the sell texts are shown but take no part in the
			// trend.
			if (lastBuyPrice != null && buyPriceText != null) {
				currentPrice = Double.parseDouble(buyPriceText);
				lastPrice = Double.parseDouble(lastBuyPrice);
			} else {
				currentPrice = 0.0;
			}
		} else if ("023".equals(priceCode)) {
			if (nowBuyPrice != null) {
				Spannable spannable = new SpannableString(nowBuyPrice);
				spannable.setSpan(new RelativeSizeSpan(1.4F), nowBuyPrice.length() - 2, nowBuyPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				askPriceView.setText(spannable);
			}
			if (nowSellPrice != null) {
				Spannable spannable = new SpannableString(nowSellPrice);
				spannable.setSpan(new RelativeSizeSpan(1.4F), nowSellPrice.length() - 2, nowSellPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bidPriceView.setText(spannable);
			}
			if (lastBuyPrice != null && nowBuyPrice != null) {
				currentPrice = Double.parseDouble(nowBuyPrice);
				lastPrice = Double.parseDouble(lastBuyPrice);
			} else {
				currentPrice = 0.0;
			}
		} else {
			currentPrice = 0.0;
		}
		// Rise: first background, with only the two "down" image views visible. Fall: second
		// background, with only the "up" views. Equal: third background and no arrows. E.g. last
		// 100.00 and now 100.25 takes the first branch.
		if (currentPrice > lastPrice) {
			priceTrendLayout.setBackgroundResource(2130837681);
			upArrowLeft.setVisibility(View.GONE);
			downArrowLeft.setVisibility(View.VISIBLE);
			upArrowRight.setVisibility(View.GONE);
			downArrowRight.setVisibility(View.VISIBLE);
		} else if (currentPrice < lastPrice) {
			priceTrendLayout.setBackgroundResource(2130837679);
			upArrowLeft.setVisibility(View.VISIBLE);
			downArrowLeft.setVisibility(View.GONE);
			upArrowRight.setVisibility(View.VISIBLE);
			downArrowRight.setVisibility(View.GONE);
		} else {
			priceTrendLayout.setBackgroundResource(2130837680);
			upArrowLeft.setVisibility(View.GONE);
			downArrowLeft.setVisibility(View.GONE);
			upArrowRight.setVisibility(View.GONE);
			downArrowRight.setVisibility(View.GONE);
		}
		// The shown text is stored rather than the parsed value. When a quote was null, the view
		// keeps its old text, and the next call compares against that.
		lastBuyPrice = askPriceView.getText().toString();
		lastSellPrice = bidPriceView.getText().toString();
	}

	public final void submitOrder() {
		// Hides the price area, the trend bar and the close button while the order is in flight.
		priceLayout.setVisibility(View.GONE);
		priceTrendLayout.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		loadingDialog = WaitingDialog.create(this);
		loadingDialog.show();
		loadingDialog.setCancelable(false);
		// The flag is raised before the timeout is posted and the thread is started, so it is
		// already set when either runs.
		isActive = true;
		// 60秒超时
		delayHandler.postDelayed(timeoutTask, 60000L);
		new ReloadThread(this).start();
	}


	@Override
	protected void onPause() {

		super.onPause();
		// Both threads are interrupted and their fields nulled, so onResume always builds a fresh
		// heartbeat after a pause.
		isResumed = false;
		if (pollThread != null) {
			pollThread.interrupt();
			pollThread = null;
		}

		if (pollingTask != null) {
			pollingTask.interrupt();
			pollingTask = null;
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		AppLogger session = tradeSession;
		// Re-initializes the shared session and starts a reconnect thread on every resume,
		// including the first.
		session.initialize();
		workerThread = new ReconnectThread3(this, "onResume2");
		workerThread.start();
		// After a pause the field is null. On first launch the else branch runs, because
		// onCreate's heartbeat is still referenced.
		if( pollThread == null)
		{
			pollThread = new HeartbeatThread2(this);
			pollThread.start();
		}
		else
		{
			pollThread.interrupt();
			pollThread = null;
			pollThread = new HeartbeatThread2(this);
			pollThread.start();
		}
	}
	@Override
	protected void onStart() {
		// Analytics tracking starts here and is paired with activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}
	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

}
