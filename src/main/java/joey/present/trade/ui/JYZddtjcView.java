/*
 * Runs a screen for placing a two-price order on one of two products, "022" or "023", using the
 * codes, name, side and current prices passed in the launching intent. onCreate loads per-product
 * lot and spread limits, fills the xj and ts price fields as offsets from the current price, and
 * wires the step, validation and back listeners onto shared package-private fields.
 * sendOrderPacket packs those fields into a 111-byte packet and writes it to the shared socket
 * channel. showLoadingDialog starts a 60-second wait. The result broadcast sets errorCode, and
 * openTradeScreen routes to a success or failure screen. Login, reconnect and keep-alive threads
 * start in onCreate and onResume and are interrupted in onPause.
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

import joey.present.app.AppData;
import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

/**
 * Most fields are package-private because the receivers, listeners and worker threads read and
 * write them directly.
 */
public class JYZddtjcView extends Activity {
	Button buyButton;
	Button sellButton;
	private Button openDialogButton;
	private ImageButton backButton;
	private ImageButton minusBuyButton;
	private ImageButton plusBuyButton;
	private ImageButton minusSellButton;
	private ImageButton plusSellButton;

	private ImageButton minusLotButton;
	private ImageButton plusLotButton;
	private ImageButton submitLotButton;
	private ImageButton cancelLotButton;

	TextView nameView;
	TextView nameViewCopy;
	TextView dialogTitle;
	TextView dialogMessage;

	TextView xjPriceView;
	EditText lotEdit;
	EditText tsPriceEdit;
	TextView priceLabelA;
	TextView priceLabelB;
	TextView priceLabelC;
	TextView priceLabelD;
	private EditText extraEdit;

	TextView actionLabel;

	JYZddtjcView$MyReceiver serviceReceiver;

	Button confirmButton;

	/**
	 * This flag is static, so every instance of this screen shares it. showLoadingDialog sets it
	 * true; clearPendingState and onDestroy reset it.
	 */
	static boolean running = false;

	/** The order reply has arrived: the timeout task stops waiting. */
	static void clearPendingState() {
		running = false;
	}

	/** Lets the quote and keep-alive loops run (onPause clears the flag). */
	final void resetConnection() {
		resumed = true;
	}
	private KeepAliveThread3 mt;
	QuoteReceiverThread4 qrt;
	QuoteMessage quoteFeed;
	private Thread setup;

	// 传递过来的参数
	String priceCode;
	String priceName;
	/**
	 * "0" is the buy side and "1" the sell side, matching the labels set in onCreate. The order
	 * packet's side byte stays 0 for any other value.
	 */
	String buyOrSell;
	String username;
	String message;

	// 限价范围
	float rangeValue;
	/**
	 * The result receiver writes this field. openTradeScreen sends 0 to the success screen and any
	 * other value to the failure screen.
	 */
	int errorCode;
	// 交易品种基础数据
	float defaultLot; // 手数默认值
	float maxStep; // 手数变化步长
	float minLot; // 最小手数
	float maxLot; // 最大手数
	float spreadXj; // 现价点差
	float spreadTs; // 追损点差
	/**
	 * Expected to be "0" or "1" and copied into the packet byte at offset 73. onCreate starts it
	 * at "0".
	 */
	String validTime;
	private LoadingDialog progressDialog = null;

	/**
	 * The 022 branch of updateTrendIndicator shows buyPriceText and sellPriceText; the 023 branch
	 * shows the Alt pair. onCreate fills both pairs from the same raw prices.
	 */
	String buyPriceText;
	String sellPriceText;
	String buyPriceAlt;
	String sellPriceAlt;
	String nowBuyPriceRaw;
	String nowSellPriceRaw;
	/**
	 * This holds the buy text as last displayed, saved at the end of updateTrendIndicator. The
	 * next call compares the new buy price against it to choose the trend styling.
	 */
	private String lastBuyText;
	private String lastSellText;

	private LinearLayout layoutRow1;
	private LinearLayout layoutRow2;
	private LinearLayout layoutRow3;
	private LinearLayout layoutRow4;
	private LinearLayout trendLayout;
	private TextView buyPriceView;
	private TextView sellPriceView;
	private ImageView downArrowA;
	private ImageView upArrowA;
	private ImageView downArrowB;
	private ImageView upArrowB;

	/**
	 * This handler runs timeoutTask 60 seconds after showLoadingDialog.
	 */
	Handler delayHandler;
	final Handler uiHandler;
	UiRefreshRunnable2 timeoutTask;

	IntentFilter productInfoFilter;
	JYZddtjcView$MyReceiver_product_info productInfoReceiver;

	// 自己的的socket连接
	DatagramSocket socket;
	DatagramPacket sendPacket, receivePacket;
	WaitingDialog loadingDialog;

	LinearLayout panelLayout;

	AppData appData;

	// 记录日志
	AppLogger session = AppLogger.getInstance();
	/**
	 * Every price and lot text uses two decimals, so 1234.5 becomes "1234.50" and 1.0 becomes
	 * "1.00".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	NetworkUtil dataStore = new NetworkUtil();
	/**
	 * resetConnection sets this flag and onPause clears it.
	 */
	boolean resumed = false;

	/**
	 * new Handler() binds to the looper of the constructing thread. An Activity is constructed on
	 * the main thread, so the delayed timeout task runs there.
	 */
	public JYZddtjcView() {
		uiHandler = new TradeMessageHandler(this);
		delayHandler = new Handler(); // 在activity里初始化就行了
		timeoutTask = new UiRefreshRunnable2(this);
	}

	// 下单后根据结果跳转
	public final void openTradeScreen() {
		JDApplication.productCode = priceCode;
		if (this.errorCode == 0) {
			Intent intent = new Intent(this, JYZDTDOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			bundle.putString("username", username);
			bundle.putString("priceName", priceName);
			bundle.putString("pricecode", priceCode);
			bundle.putString("openclose", "0");
			bundle.putString("optype", "3");
			// The lot, xj and ts texts must parse as numbers here; otherwise a
			// NumberFormatException is thrown before any screen starts.
			bundle.putDouble("lot",
					Double.valueOf(this.lotEdit.getText().toString())
							.doubleValue());
			float xjPrice = Float.parseFloat(this.xjPriceView.getText()
					.toString());
			float tsPrice = Float.parseFloat(this.tsPriceEdit.getText()
					.toString());

			bundle.putFloat("xjprice", xjPrice);
			bundle.putFloat("tsprice", tsPrice);
			// range is always sent as 0, whatever rangeValue holds.
			bundle.putFloat("range", 0.0F);
			bundle.putString("validtime", this.validTime);
			bundle.putString("buyorsold", this.buyOrSell);
			intent.putExtras(bundle);
			// finish() removes this screen from the back stack, and overridePendingTransition(0,
			// 0) suppresses the switch animation.
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		} else {
			Intent intent = new Intent(this, JYNOOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			// On failure only the error code, fixed flags and side are passed; the order values
			// are not.
			bundle.putInt("error", this.errorCode);
			bundle.putString("xgqx", "2");
			bundle.putString("optype", "3");
			bundle.putString("openclose", "0");
			bundle.putString("buyorsold", this.buyOrSell);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}
	}

	protected final void showAlertDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNegativeButton("确认", new DismissDialogListener7(
				this));
		builder.create().show();
	}

	/**
	 * The packet is a fixed 111 bytes. It holds two shorts (111 and command 4115), the username at
	 * offset 4, zero 16-byte blocks at 20, 36 and 52, and single bytes from 68 to 74. Then come
	 * the lot as an 8-byte double at 75, four zero bytes at 83, the ts price bits at 87 and the xj
	 * price bits at 91; bytes 95 to 110 stay zero.
	 */
	public final void sendOrderPacket() throws IOException {
		session.record();
		byte[] buf = new byte[111];
		byte[] type = PacketEncoder.shortToBytes((short) 111);
		byte[] cmd = PacketEncoder.shortToBytes((short) 4115);
		// getBytes uses the platform default charset. Only 16 bytes fit before offset 20, so
		// longer names are overwritten by the zero block copied there. A name over 107 bytes makes
		// arraycopy throw.
		byte[] serial = this.username.getBytes();
		byte[] alert = new byte[16];
		byte[] space1 = new byte[16];
		byte[] message = new byte[16];
		byte[] ctyp = new byte[1];
		// The product byte is 0 for "022" and 1 for "023".
		if ("022".equals(this.priceCode)) {
			ctyp[0] = 0;
		} else if ("023".equals(this.priceCode)) {
			ctyp[0] = 1;
		}

		byte[] reserved1 = { 3 };
		byte[] oper = new byte[1];
		if ("0".equals(this.buyOrSell)) {
			oper[0] = 0;
		} else if ("1".equals(this.buyOrSell)) {
			oper[0] = 1;
		}

		byte[] reserved2 = { 0 };
		byte[] reserved3 = new byte[1];
		byte[] mtyp = new byte[1];
		// The validity byte copies validTime: "0" gives 0 and "1" gives 1.
		if ("0".equals(this.validTime)) {
			mtyp[0] = 0;
		} else if ("1".equals(this.validTime)) {
			mtyp[0] = 1;
		}

		byte[] reserved4 = { 0 };
		// The lot text is parsed as a double here; it must be numeric or a NumberFormatException
		// ends the send.
		byte[] shw = PacketEncoder.doubleToBytes(Double.valueOf(this.lotEdit.getText()
				.toString()).doubleValue());

		byte[] trdt = new byte[4];
		// Each price is sent as its raw IEEE-754 float bits, so 1.5f becomes 0x3FC00000, which
		// intToBytes splits into four bytes.
		int f1_tsPrice = Float.floatToRawIntBits(Float.valueOf(
				this.tsPriceEdit.getText().toString()).floatValue());
		byte[] spprBytes = PacketEncoder.intToBytes(f1_tsPrice);

		int f1_xjPrice = Float.floatToRawIntBits(Float.valueOf(
				this.xjPriceView.getText().toString()).floatValue());
		byte[] zdsjcBytes = PacketEncoder.intToBytes(f1_xjPrice);

		System.arraycopy(type, 0, buf, 0, type.length);
		System.arraycopy(cmd, 0, buf, 2, cmd.length);
		System.arraycopy(serial, 0, buf, 4, serial.length);
		System.arraycopy(alert, 0, buf, 20, alert.length);
		System.arraycopy(space1, 0, buf, 36, space1.length);
		System.arraycopy(message, 0, buf, 52, message.length);
		System.arraycopy(ctyp, 0, buf, 68, ctyp.length);
		System.arraycopy(reserved1, 0, buf, 69, reserved1.length);
		System.arraycopy(oper, 0, buf, 70, oper.length);
		System.arraycopy(reserved2, 0, buf, 71, reserved2.length);
		System.arraycopy(reserved3, 0, buf, 72, reserved3.length);
		System.arraycopy(mtyp, 0, buf, 73, mtyp.length);
		System.arraycopy(reserved4, 0, buf, 74, reserved4.length);
		System.arraycopy(shw, 0, buf, 75, shw.length);
		System.arraycopy(trdt, 0, buf, 83, trdt.length);
		System.arraycopy(spprBytes, 0, buf, 87, spprBytes.length);
		System.arraycopy(zdsjcBytes, 0, buf, 91, zdsjcBytes.length);
		String resultStr = "";
		byte[] packetBytes = buf;
		int j = buf.length;
		// This loop builds a two-digit lowercase hex dump. Masking with 0xFF turns byte -1 into
		// 255, which prints as "ff". A single-digit result such as "a" is padded to "0a".
		for (int i = 0; i < j; i++) {
			byte b = packetBytes[i];
			int tmp = b & 0xFF;
			String hex = Integer.toHexString(tmp);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			resultStr = resultStr + hex;
		}
		final ByteBuffer buffer = ByteBuffer.wrap(buf);
		// When the shared channel is not connected, nothing is written and no exception is raised.
		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(buffer);
		}
	}

	/**
	 * Displays the current buy and sell texts with their last two characters enlarged 1.4 times,
	 * so "1234.56" shows a larger "56". It then compares the new buy price with the previously
	 * displayed buy text to set the trend background and arrows. Each text must have at least two
	 * characters, or setSpan throws.
	 */
	public final void updateTrendIndicator() {
		double buyVal = 0.0D;
		double sellVal = 0.0D;
		if ("022".equals(this.priceCode)) {
			if (this.buyPriceText != null) {
				Spannable sb = new SpannableString(this.buyPriceText);
				int size = this.buyPriceText.length();
				sb.setSpan(new RelativeSizeSpan(1.4F), size - 2, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.buyPriceView.setText(sb);
			}
			if (this.sellPriceText != null) {
				Spannable sb = new SpannableString(this.sellPriceText);
				int size = this.sellPriceText.length();
				sb.setSpan(new RelativeSizeSpan(1.4F), size - 2, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.sellPriceView.setText(sb);
			}
			// On the first call lastBuyText is null, so both values stay 0 and the neutral branch
			// runs. Despite its name, sellVal holds the previous buy price.
			if ((this.lastBuyText != null) && (this.buyPriceText != null)) {
				buyVal = Double.parseDouble(this.buyPriceText);
				sellVal = Double.parseDouble(this.lastBuyText);
			}
		} else if ("023".equals(this.priceCode)) {
			if (this.buyPriceAlt != null) {
				Spannable sb = new SpannableString(this.buyPriceAlt);
				int size = this.buyPriceAlt.length();
				sb.setSpan(new RelativeSizeSpan(1.4F), size - 2, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.buyPriceView.setText(sb);
			}
			if (this.sellPriceAlt != null) {
				Spannable sb = new SpannableString(this.sellPriceAlt);
				int size = this.sellPriceAlt.length();
				sb.setSpan(new RelativeSizeSpan(1.4F), size - 2, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.sellPriceView.setText(sb);
			}
			if ((this.lastBuyText != null) && (this.buyPriceAlt != null)) {
				buyVal = Double.parseDouble(this.buyPriceAlt);
				sellVal = Double.parseDouble(this.lastBuyText);
			}
		}
		// View visibility 8 is GONE and 0 is VISIBLE. For example, a previous buy of 1234.50 and a
		// new buy of 1234.60 shows both up arrows.
		if (buyVal > sellVal) {
			this.trendLayout.setBackgroundResource(2130837681);
			this.downArrowA.setVisibility(8);
			this.upArrowA.setVisibility(0);
			this.downArrowB.setVisibility(8);
			this.upArrowB.setVisibility(0);
		} else if (buyVal < sellVal) {
			this.trendLayout.setBackgroundResource(2130837679);
			this.downArrowA.setVisibility(0);
			this.upArrowA.setVisibility(8);
			this.downArrowB.setVisibility(0);
			this.upArrowB.setVisibility(8);
		} else {
			this.trendLayout.setBackgroundResource(2130837680);
			this.downArrowA.setVisibility(8);
			this.upArrowA.setVisibility(8);
			this.downArrowB.setVisibility(8);
			this.upArrowB.setVisibility(8);
		}
		// The saved text is taken from the views after display. If neither product branch matched,
		// the views keep their old text and the next comparison uses it.
		this.lastBuyText = this.buyPriceView.getText().toString();
		this.lastSellText = this.sellPriceView.getText().toString();
	}

	/** 显示加载效果 */
	public final void showLoadingDialog() {
		// The order panel, trend row and back button are hidden while waiting. The dialog cannot
		// be cancelled, so the user stays on this screen until the result or the timeout.
		this.panelLayout.setVisibility(8);
		this.trendLayout.setVisibility(8);
		this.backButton.setVisibility(8);
		loadingDialog = WaitingDialog.create(this);
		loadingDialog.show();
		loadingDialog.setCancelable(false);
		running = true;
		// timeoutTask runs after 60 000 ms, which is 60 seconds, unless something removes it
		// first.
		this.delayHandler.postDelayed(this.timeoutTask, 60000L);
		Thread refreshThread = new RefreshDataThread(this);
		refreshThread.start();

	}

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView; 1 is Window.FEATURE_NO_TITLE.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		setContentView(2130903093);

		this.validTime = "0"; // 初始值

		// 注册广播事件
		serviceReceiver = new JYZddtjcView$MyReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.JYXjjcView");
		registerReceiver(serviceReceiver, filter);
		// 注册品种广播事件
		productInfoReceiver = new JYZddtjcView$MyReceiver_product_info(this);
		productInfoFilter = new IntentFilter();
		productInfoFilter.addAction("android.intent.action.Product_info");
		registerReceiver(productInfoReceiver, productInfoFilter);
		// The launching intent must carry extras, or this line throws a NullPointerException.
		Bundle b = getIntent().getExtras();
		this.username = b.getString("username");
		this.priceName = b.getString("pricename");
		this.priceCode = b.getString("pricecode");

		this.nowBuyPriceRaw = b.getString("nowpriceBUY");
		this.nowSellPriceRaw = b.getString("nowpriceSELL");
		this.buyOrSell = b.getString("buyorsold");
		this.layoutRow1 = ((LinearLayout) findViewById(R.id.trade_advanced_order_row1));
		this.layoutRow2 = ((LinearLayout) findViewById(R.id.trade_advanced_order_row2));
		this.layoutRow3 = ((LinearLayout) findViewById(R.id.trade_advanced_order_row3));
		this.layoutRow4 = ((LinearLayout) findViewById(R.id.trade_advanced_order_row4));
		this.trendLayout = ((LinearLayout) findViewById(2131427645));
		this.buyPriceView = ((TextView) findViewById(R.id.amount_buy));
		this.sellPriceView = ((TextView) findViewById(R.id.amount_sold));
		this.downArrowA = ((ImageView) findViewById(R.id.down_arrow_summary));
		this.upArrowA = ((ImageView) findViewById(R.id.up_arrow));
		this.downArrowB = ((ImageView) findViewById(R.id.up_arrow_buy));
		this.upArrowB = ((ImageView) findViewById(R.id.up_arrow_sell));

		// 取最初加载的数据
		if ("022".equals(this.priceCode)) {
			this.defaultLot = BuyPriceConfig.minLot;
			this.minLot = BuyPriceConfig.unitLot;
			this.maxLot = BuyPriceConfig.maxLot;
			this.maxStep = BuyPriceConfig.minLot;
			this.spreadTs = BuyPriceConfig.triggerSpread;
			this.spreadXj = BuyPriceConfig.limitSpread;
			this.rangeValue = BuyPriceConfig.maxRange;

		} else if ("023".equals(this.priceCode)) {
			this.defaultLot = PriceLimitsOther.minLot;
			this.minLot = PriceLimitsOther.unitLot;
			this.maxLot = PriceLimitsOther.maxLot;
			this.maxStep = PriceLimitsOther.minLot;
			this.spreadTs = PriceLimitsOther.triggerSpread;
			this.spreadXj = PriceLimitsOther.limitSpread;
			this.rangeValue = PriceLimitsOther.maxRange;
		}
		// Both display pairs start from the same raw prices. updateTrendIndicator shows whichever
		// pair matches priceCode.
		this.buyPriceText = this.nowBuyPriceRaw;
		this.sellPriceText = this.nowSellPriceRaw;
		this.buyPriceAlt = this.nowBuyPriceRaw;
		this.sellPriceAlt = this.nowSellPriceRaw;

		updateTrendIndicator();

		// One dialog instance is shared by the confirm button, the validation listener and every
		// step listener.
		final Dialog dialog = new Dialog(this, 2131361797);
		dialog.setContentView(2130903119);
		this.dialogMessage = ((TextView) dialog
				.findViewById(2131427697));
		this.dialogTitle = ((TextView) dialog
				.findViewById(2131427696));
		this.confirmButton = ((Button) dialog
				.findViewById(2131427698));
		this.confirmButton.setText("确定");
		this.dialogTitle.setText("提示");

		DialogCloseListener cancelListener = new DialogCloseListener(this,
				dialog);
		this.confirmButton.setOnClickListener(cancelListener);
		this.nameView = ((TextView) findViewById(R.id.nametextView));
		this.nameViewCopy = ((TextView) findViewById(R.id.nametextViewcopy));
		this.nameView.setText(this.priceName);
		this.nameViewCopy.setText(this.priceName);
		this.xjPriceView = ((TextView) findViewById(R.id.trade_xj_bj));
		this.xjPriceView
				.addTextChangedListener(new PriceDecimalWatcherA(this));
		this.tsPriceEdit = ((EditText) findViewById(R.id.trade_ts_zs));
		this.tsPriceEdit
				.addTextChangedListener(new PriceDecimalWatcherB(this));
		this.actionLabel = ((TextView) findViewById(R.id.amount));
		this.panelLayout = ((LinearLayout) findViewById(2131427433));
		this.priceLabelA = ((TextView) findViewById(R.id.xjbjlabel));
		this.priceLabelB = ((TextView) findViewById(R.id.xjzslabel));
		this.priceLabelC = ((TextView) findViewById(R.id.tsbjlabel));
		this.priceLabelD = ((TextView) findViewById(R.id.tszslabel));
		// Buy side: xj = buy − spreadXj, A = buy − range, B = buy − spreadXj, ts = buy + spreadTs,
		// C = buy + spreadTs, D = buy + range. With buy 100, spreadXj 0.5, range 2 and spreadTs
		// 0.5, that gives 99.50, 98.00, 99.50, 100.50, 100.50 and 102.00.
		if ("0".equals(this.buyOrSell)) {
			this.actionLabel.setText("买入");
			// With no raw buy price, the price fields and labels stay empty.
			if (this.nowBuyPriceRaw != null) {
				if ("022".equals(this.priceCode)) {
					double rawPriceVal2 = Double
							.parseDouble(this.nowBuyPriceRaw);
					this.xjPriceView.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.spreadXj))).toString());
					this.priceLabelA.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.rangeValue))).toString());
					this.priceLabelB.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.spreadXj))).toString());
					this.tsPriceEdit.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.spreadTs))).toString());
					this.priceLabelC.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.spreadTs))).toString());
					this.priceLabelD.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.rangeValue))).toString());
				} else if ("023".equals(this.priceCode)) {
					double rawPriceVal2 = Double
							.parseDouble(this.nowBuyPriceRaw);
					this.xjPriceView.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.spreadXj))).toString());
					this.priceLabelA.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.rangeValue))).toString());
					this.priceLabelB.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.spreadXj))).toString());
					this.tsPriceEdit.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.spreadTs))).toString());
					this.priceLabelC.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.spreadTs))).toString());
					this.priceLabelD.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.rangeValue))).toString());
				}
			}
		} else if ("1".equals(this.buyOrSell)) {
			// Sell side: xj = sell + spreadXj, A = sell + spreadXj, B = sell + range, ts = sell −
			// spreadTs, C = sell − range, D = sell − spreadTs. With sell 100 and the same spreads,
			// that gives 100.50, 100.50, 102.00, 99.50, 98.00 and 99.50.
			this.actionLabel.setText("卖出");
			if (this.nowSellPriceRaw != null) {
				if ("022".equals(this.priceCode)) {
					double rawPriceVal2 = Double
							.parseDouble(this.nowSellPriceRaw);
					this.xjPriceView.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.spreadXj))).toString());
					this.priceLabelA.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.spreadXj))).toString());
					this.priceLabelB.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.rangeValue))).toString());
					this.tsPriceEdit.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.spreadTs))).toString());
					this.priceLabelC.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.rangeValue))).toString());
					this.priceLabelD.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.spreadTs))).toString());
				} else if ("023".equals(this.priceCode)) {
					double rawPriceVal2 = Double
							.parseDouble(this.nowSellPriceRaw);
					this.xjPriceView.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.spreadXj))).toString());
					this.priceLabelA.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.spreadXj))).toString());
					this.priceLabelB.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									+ this.rangeValue))).toString());
					this.tsPriceEdit.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.spreadTs))).toString());
					this.priceLabelC.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.rangeValue))).toString());
					this.priceLabelD.setText(new StringBuilder(String
							.valueOf(this.priceFormat.format(rawPriceVal2
									- this.spreadTs))).toString());
				}
			}
		}
		this.buyButton = ((Button) findViewById(R.id.trade_text_buyAction));
		this.buyButton.setOnClickListener(new BuyOrderClickListener(this));

		this.sellButton = ((Button) findViewById(R.id.trade_text_sellAction));
		this.sellButton.setOnClickListener(new SellOrderClickListener(this));
		this.lotEdit = ((EditText) findViewById(R.id.trade_text_amount));
		this.lotEdit.addTextChangedListener(new PriceDecimalWatcherC(this));

		// The watcher is attached before this setText, so it also sees the initial default lot,
		// for example "1.00".
		this.lotEdit.setText(new StringBuilder(String.valueOf(this.priceFormat
				.format(this.defaultLot))).toString());

		this.extraEdit = ((EditText) findViewById(R.id.trade_text_extraAction));
		this.openDialogButton = ((Button) findViewById(R.id.trade_button_openAction));
		this.openDialogButton.setOnClickListener(new OrderValidationListener(
				this, dialog));

		this.backButton = ((ImageButton) findViewById(R.id.top_back));
		this.backButton.setOnClickListener(new FinishClickListener2(this));

		this.minusBuyButton = ((ImageButton) findViewById(R.id.minus_buy));
		this.plusBuyButton = ((ImageButton) findViewById(R.id.plus_buy));
		this.minusSellButton = ((ImageButton) findViewById(R.id.minus_sell));
		this.plusSellButton = ((ImageButton) findViewById(R.id.plus_sell));
		this.minusLotButton = ((ImageButton) findViewById(R.id.minus_hand));
		this.plusLotButton = ((ImageButton) findViewById(R.id.plus_hand));
		this.submitLotButton = ((ImageButton) findViewById(R.id.close_all_hand));
		this.cancelLotButton = ((ImageButton) findViewById(R.id.undo_all_hand));

		this.submitLotButton.setOnClickListener(new TsPriceMinusListener(this,
				dialog));
		this.cancelLotButton
				.setOnClickListener(new TsPricePlusListener(this, dialog));

		this.minusLotButton.setOnClickListener(new PricePlusListener(this,
				dialog));
		this.plusLotButton.setOnClickListener(new PriceMinusListener(this,
				dialog));

		this.minusBuyButton.setOnClickListener(new ChangeMinusFiveStepListener(
				this, dialog));
		this.plusBuyButton.setOnClickListener(new ChangeMinusOneStepListener(
				this, dialog));
		this.minusSellButton
				.setOnClickListener(new ChangePlusFiveStepListener(this, dialog));
		this.plusSellButton.setOnClickListener(new ChangePlusOneStepListener(
				this, dialog));

		// onResume runs right after onCreate. Because mt is then non-null, onResume interrupts
		// this keep-alive thread and starts a new one.
		setup = new LoginThread8(this);
		setup.start();
		mt = new KeepAliveThread3(this);
		mt.start();
	}

	protected void onDestroy() {
		// These unregister the two receivers registered in onCreate. Clearing the static running
		// flag stops a pending wait from outliving the screen.
		this.unregisterReceiver(serviceReceiver);
		this.unregisterReceiver(productInfoReceiver);
		running = false;
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		// Clearing resumed and interrupting the threads only requests that they stop. Nulling the
		// references makes onResume start fresh ones.
		this.resumed = false;
		if (mt != null) {
			mt.interrupt();
			mt = null;
		}
		if (this.qrt != null) {
			this.qrt.interrupt();
			this.qrt = null;
		}

	}

	protected void onResume() {
		super.onResume();
		session.record();
		// A reconnect thread starts on every resume, including the first one right after onCreate.
		setup = new ReconnectThread4(this, "onResume2");
		setup.start();
		// Either branch leaves exactly one newly started keep-alive thread in mt; any previous
		// thread is interrupted first.
		if (mt == null) {
			mt = new KeepAliveThread3(this);
			mt.start();
		} else {
			mt.interrupt();
			mt = null;
			mt = new KeepAliveThread3(this);
			mt.start();
		}
	}

	@Override
	protected void onStart() {
		// activityStart and activityStop are paired across onStart and onStop to track this
		// screen's visible time in analytics.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

}
