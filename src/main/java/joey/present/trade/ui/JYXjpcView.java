/*
 * Activity for closing an open position at a limit price: it reads the position from its launch
 * extras, shows live buy and sell prices with a rise/fall indicator, and writes a fixed-layout
 * close request to SocketHolder.channel. Product limits and spreads are loaded per price code
 * ("022" or "023") in onCreate, and the product-info receiver refreshes them by writing straight
 * into this view's package-private fields. The close result arrives as a broadcast that stores
 * pcCode and posts to uiHandler; openResultPage branches on that code to a success or error page
 * and finishes this one. Background threads are started in onCreate and onResume and interrupted
 * in onPause; the connected flag is set through access$2800 and cleared in onPause.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.List;

import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;

/**
 * 限价平仓视图页面
 */
public class JYXjpcView extends Activity {
	
	static boolean running = false;
	String username; // 用户名
	String priceName; // 金银品种
	String priceCode; // 品种代码
	String buyOrSell; // 持仓的买入 / 卖出方向
	String orderNo; // 持仓订单号

	TextView priceNameText1; // 品种
	TextView priceNameText2; // 品种，标题栏。

	
	/**
	 * Raw quote strings from the launch extras; onCreate uses the Ldj pair when priceCode is "022"
	 * and the Ldy pair when it is "023" to seed the price fields.
	 */
	String nowPriceLdjBuy, nowPriceLdjSell; // 当前买入、卖出价格
	String nowPriceLdyBuy, nowPriceLdySell; // 当前买入、卖出价格
	
	/**
	 * Both come from the product config (limitSpread and maxRange); onCreate offsets the quote by
	 * spread for priceText and, depending on the held side, by spreadBuy for one of the two side
	 * prices.
	 */
	float spread; // 点差
	float spreadBuy; // 点差
	
	String lot; // 手数
	String validTime; // 有效期
	String targetOid; // 目标平仓oid
	/**
	 * The Primary pair is displayed when priceCode is "022", the Secondary pair when it is "023";
	 * updatePriceColors reads only these fields, not the raw quote strings.
	 */
	String pricePrimarySell, priceSecondarySell, pricePrimaryBuy, priceSecondaryBuy;
	TextView priceText;
	EditText quantityEdit;
	TextView orderTypeText;
	
	private LinearLayout rowLayout1; // 实时价格列 Layout
	private LinearLayout rowLayout2;
	private LinearLayout rowLayout3;
	private LinearLayout rowLayout4;
	LinearLayout indicatorLayout; // 价格升降指标背景
	private TextView leftPriceText; // 价格，左列
	private TextView rightPriceText; // 价格，右列
	private ImageView priceUpIcon; // 价格升降图标
	private ImageView priceDownIcon;
	
	AppLogger logger = AppLogger.getInstance();
	/**
	 * Two fixed decimals with DecimalFormat's default half-even rounding, e.g. 1299.5 becomes
	 * "1299.50".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	Button sellButton, buyButton; // 买入、卖出按钮
	TextView sellPriceText, buyPriceText; // 买入、卖出价格
	
	private EditText priceEdit; // 限价
	private LoadingDialog sessionHandle = null; // 进度框
	private Button closePositionButton; // 指定平仓
	NetworkUtil txBuffer = new NetworkUtil();
	
	String message;
	List items;
	
	/**
	 * Result of the last close request, set by MyReceiver; 0 sends openResultPage to the success
	 * page, and any other value is forwarded to the error page as its "error" extra.
	 */
	int pcCode;
	DatagramSocket datagramSocket;
	DatagramPacket sendPacket;
	DatagramPacket receivePacket;
	
	JYXjpcView$MyReceiver pcReceiver;
	IntentFilter pcFilter;
	
	ImageButton backButton;

	WaitingDialog jyClient;
	LinearLayout rootLayout;

	/**
	 * Filled per priceCode in onCreate and again on every product-info broadcast; lotStep receives
	 * the config's unitLot and marginRate its minLot, while lotValue is the parsed lot extra.
	 */
	float maxLot, lotStep, lotValue, marginRate, marginRatio; // 最高手数，最小手数，手数值，交易保证金比例，保证金比例
	float commission;  // 递延费相关变量
	float range; // 浮动止损和订单止损变量

	private ImageButton plusButton, minusButton, plusTenButton, minusTenButton;
	private ImageButton submitButton, cancelButton;// 增减控制，提交，取消

	Button dialogConfirmButton;
	TextView dialogTitle;
	TextView dialogMessage;

	
	
	/**
	 * MyReceiver posts here right after storing pcCode, so the handler's message always follows
	 * the updated code.
	 */
	final Handler uiHandler = new UpdateHandler(this);
	Handler handler = new Handler();
	QuoteReceiverThread3 updateThread; // 实时更新报价格线程
	QuoteRefreshTask refreshTask = new QuoteRefreshTask(this);
	/**
	 * Set to true only through access$2800 and reset to false at the start of onPause.
	 */
	boolean connected = false;
	/**
	 * Left price text as of the previous updatePriceColors call; it is null until the first call,
	 * which therefore shows the neutral gray state.
	 */
	private String lastLeftValue;
	private String lastRightValue;

	QuoteMessage dataStore;
	
	JYXjpcView$MyReceiver_product_info productInfoReceiver;
	IntentFilter productInfoFilter;
		
	/**
	 * Holds the most recently started connection thread: LoginThread6 from onCreate, then a new
	 * ConnectThread4 from each onResume, each replacing the reference without an interrupt.
	 */
	private Thread workerThread;
	private KeepAliveThread2 pollThread;

	private ImageView priceDownIconAlt;
	private ImageView priceUpIconAlt;
	
	public final void openResultPage() {
		
		// Set before either branch, so the static product code matches this position whichever
		// result page opens next.
		JDApplication.productCode = priceCode;

		// A zero code opens JYXJOK with the order details; any other value, e.g. 3, opens JYNOOK
		// with that number as "error".
		if (pcCode == 0) {
			// 平仓 OK, 委托结果
			Intent intent = new Intent();
			intent.setClass(this, JYXJOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			bundle.putString("username", username);
			bundle.putString("priceName", priceName);
			bundle.putString("pricecode", priceCode);
			// Lot and price are re-read from the current view text, so the result page shows what
			// was last displayed; empty or non-numeric text throws NumberFormatException before
			// any page starts.
			bundle.putDouble("lot", Double.valueOf(quantityEdit.getText().toString()));
			bundle.putFloat("range", range);
			bundle.putString("openclose", "1"); // 开平
			bundle.putString("optype", "1");
			bundle.putFloat("price", (float)Float.parseFloat(priceText.getText().toString()));
			
			// 由于是平仓，买卖方向与之前下单相反 "1", "0"
			bundle.putString("buyorsold", "1".equals(buyOrSell) ? "0" : "1");
			bundle.putString("validtime", validTime);
			bundle.putString("pc_ok", "pc_ok"); // 给委托结果页面的标志
			intent.putExtras(bundle);
			startActivity(intent);
			// finish() together with overridePendingTransition(0, 0) and
			// FLAG_ACTIVITY_NO_ANIMATION replaces this page without an animation and removes it
			// from the back stack.
			finish();
			overridePendingTransition(0, 0);
		} else {
			Intent intent = new Intent();
			intent.setClass(this, JYNOOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			bundle.putInt("error", pcCode);
			bundle.putString("optype", "1");
			bundle.putString("xgqx", "2");
			bundle.putString("openclose", "1"); // 平仓
			bundle.putString("buyorsold", "1".equals(buyOrSell) ? "0" : "1"); // 买卖
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}
	}
	
	/**
	 * 显示错误信息
	 * @param title
	 * @param msg
	 */
	protected final void showAlert(String title, String msg) {
		// Builds and shows the dialog immediately, so callers must be on the UI thread; the only
		// button is a negative one handled by DialogDismissListener4.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(msg); // 显示错误信息
		alertDialogBuilder.setTitle(title); // 显示错误标题
		alertDialogBuilder.setNegativeButton("确认", new DialogDismissListener4(this));
		alertDialogBuilder.create().show();
	}
	
	/**
	 * 执行平仓请求
	 * @throws IOException 
	 */
	public final void sendClosePacket() throws IOException {
		
		logger.flush();

		// Fields below are placed at hard-coded offsets inside this fixed length; bytes not
		// written by any copy stay zero.
		int packetLength = 111;
		
		// [2]
		byte[] header = PacketEncoder.encode((short) packetLength);

		// [2]
		byte[] bodyLength = PacketEncoder.encode((short) 4121);

		// [16]
		byte[] userBuffer = username.getBytes();
		byte[] userFill = new byte[16];

		// [16]
		byte[] orderBuffer = orderNo.getBytes();
		byte[] orderFill = new byte[16];

		// [1]
		byte[] customerOrNo = new byte[1];
		// Product byte: 0 for "022", 1 for "023"; any other code leaves the array default of 0.
		if ("022".equals(priceCode)) {
			customerOrNo[0] = 0;
		} else if ("023".equals(priceCode)) {
			customerOrNo[0] = 1;
		}
		
		// [1]
		byte[] orderType = new byte[1];
		orderType[0] = 1; // 限价平仓

		// [1]
		byte[] buyOrSellOrder = new byte[1];
		// The direction byte is the opposite of the held side: a sell position ("0") sends 1, a
		// buy position ("1") sends 0, and any other value sends 0.
		if ("0".equals(buyOrSell)) {
			// 关卖出单
			buyOrSellOrder[0] = 1;
		} else if ("1".equals(buyOrSell)) {
			// 关买入单
			buyOrSellOrder[0] = 0;
		}
		
		// [1]
		byte[] ordertype2 = new byte[1];
		ordertype2[0] = 1;

		// [1]
		byte[] gang = new byte[1];
		
		// [1]
		byte[] validTimeBuffer = new byte[1];
		// onCreate fixes validTime to "0", so this byte is 0 unless the field is changed
		// elsewhere.
		if ("0".equals(validTime)) {
			validTimeBuffer[0] = 0;
		} else if ("1".equals(validTime)) {
			validTimeBuffer[0] = 1;
		}
				
		// [1]
		byte[] bankType = new byte[1];
		bankType[0] = 0;

		// [8], hand
		double lot = Double.valueOf(quantityEdit.getText().toString());
		String logText = "发送限价平仓手数" + lot;
		logger.flush();
		byte[] lotBuffer = PacketEncoder.encode(lot);
		
		// [4]
		byte[] yearBuffer = new byte[4];
		// [4]
		byte[] monthBuffer = new byte[4];
		
		// [4], 价格的原始位
		int priceFloat;
		// The price is sent as the raw IEEE-754 bits of the displayed float, e.g. "1300.00" gives
		// 0x44A28000; the byte order is the one PacketEncoder.encode(int) writes.
		priceFloat = Float.floatToRawIntBits(Float.valueOf(priceText.getText().toString()));
		byte[] pricelBuffer = PacketEncoder.encode(priceFloat);
		
		// The array starts all zero, which supplies the padding and the zero year and month
		// fields.
		byte[] data = new byte[packetLength];
		System.arraycopy(header, 0, data, 0, header.length);
		System.arraycopy(bodyLength, 0, data, 2, bodyLength.length);
		
		// 4 - 35
		System.arraycopy(userBuffer, 0, data, 4, userBuffer.length);
		System.arraycopy(userFill, 0, data, 20, userFill.length);

		// 36 - 67
		System.arraycopy(orderBuffer, 0, data, 36, orderBuffer.length);
		System.arraycopy(orderFill, 0, data, 52, orderFill.length);

		// 68 - 74
		System.arraycopy(customerOrNo, 0, data, 68, customerOrNo.length);
		System.arraycopy(orderType, 0, data, 69, orderType.length);
		System.arraycopy(buyOrSellOrder, 0, data, 70, buyOrSellOrder.length);
		System.arraycopy(ordertype2, 0, data, 71, ordertype2.length);
		System.arraycopy(gang, 0, data, 72, gang.length);
		System.arraycopy(validTimeBuffer, 0, data, 73, validTimeBuffer.length);
		System.arraycopy(bankType, 0, data, 74, bankType.length);

		// 75 - 82
		System.arraycopy(lotBuffer, 0, data, 75, lotBuffer.length);

		// 83 - 90
		System.arraycopy(yearBuffer, 0, data, 83, yearBuffer.length);
		System.arraycopy(monthBuffer, 0, data, 87, monthBuffer.length);
		System.arraycopy(pricelBuffer, 0, data, 91, pricelBuffer.length);

		// 十六进制文本
		String dHexStr = "";
		for (byte b : data) {
			int v = b & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() == 1) {
				hv = '0' + hv;
			}
			dHexStr += hv;
		}

		// 发送
		ByteBuffer buf = ByteBuffer.wrap(data);
        // When the channel is not connected the request is dropped without an exception or retry.
        if (SocketHolder.channel.isConnected()) {
        	SocketHolder.channel.write(buf);
        }
	}

	/**
	 * 升降箭头底色颜色
	 */
	public final void updatePriceColors() {
		// Only the left (buy-side) price drives the indicator; both values stay 0 on the first
		// call or for an unknown price code, which lands in the gray branch.
		double now_left = 0, last_left = 0;
		if ("022".equals(priceCode)) {
			// 左价格
			if (pricePrimaryBuy != null) {
				// 将最后两位放大
				SpannableString ssBuy = new SpannableString(pricePrimaryBuy);
				// Enlarges the last two characters by 1.4x; a price string shorter than two
				// characters is enlarged as a whole.
				ssBuy.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, pricePrimaryBuy.length() - 2), pricePrimaryBuy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				leftPriceText.setText(ssBuy);
			}
			
			// 右价格
			if (pricePrimarySell != null) {
				SpannableString ssSell = new SpannableString(pricePrimarySell);
				ssSell.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, pricePrimarySell.length() - 2), pricePrimarySell.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rightPriceText.setText(ssSell);
			}
			
			// Compares against the previous frame's text, e.g. last "1300.50" and now "1300.80"
			// makes now_left greater and picks the red background; non-numeric text throws
			// NumberFormatException.
			if (lastLeftValue != null && pricePrimaryBuy != null) {
				now_left = Double.parseDouble(pricePrimaryBuy);
				last_left = Double.parseDouble(lastLeftValue);
			} else {
				now_left = 0;
				last_left = 0;
			}
			
		} else if ("023".equals(priceCode)) {
			// Same rendering and comparison as the "022" branch, using the Secondary prices.
			if (priceSecondaryBuy != null) {
				SpannableString ssBuy2 = new SpannableString(priceSecondaryBuy);
				ssBuy2.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, priceSecondaryBuy.length() - 2), priceSecondaryBuy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				leftPriceText.setText(ssBuy2);
			}
			
			if (priceSecondarySell != null) {
				SpannableString ssSell2 = new SpannableString(priceSecondarySell);
				ssSell2.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, priceSecondarySell.length() - 2), priceSecondarySell.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rightPriceText.setText(ssSell2);
			}
			
			if (lastLeftValue != null && priceSecondaryBuy != null) {
				now_left = Double.parseDouble(priceSecondaryBuy);
				last_left = Double.parseDouble(lastLeftValue);
			} else {
				now_left = 0;
				last_left = 0;
			}
		}

		// 显示升降箭头
		if (now_left > last_left) {
			indicatorLayout.setBackgroundResource(R.drawable.red_bg);
			priceUpIcon.setVisibility(View.GONE);
			priceDownIcon.setVisibility(View.VISIBLE);
			priceDownIconAlt.setVisibility(View.GONE);
			priceUpIconAlt.setVisibility(View.VISIBLE);
		} else if (now_left < last_left) {
			indicatorLayout.setBackgroundResource(R.drawable.blue_bg);
			priceUpIcon.setVisibility(View.VISIBLE);
			priceDownIcon.setVisibility(View.GONE);
			priceDownIconAlt.setVisibility(View.VISIBLE);
			priceUpIconAlt.setVisibility(View.GONE);
		} else {
			indicatorLayout.setBackgroundResource(R.drawable.gray_bg);
			priceUpIcon.setVisibility(View.GONE);
			priceDownIcon.setVisibility(View.GONE);
			priceDownIconAlt.setVisibility(View.GONE);
			priceUpIconAlt.setVisibility(View.GONE);
		}
		
		// Stored after the comparison so the next call compares against this frame; toString drops
		// the size span, and a null price leaves the old text and therefore the old baseline.
		lastLeftValue = leftPriceText.getText().toString();
		lastRightValue = rightPriceText.getText().toString();
	}
	
	/**
	 * 主线程入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accounttrade_main);
		
		// 接收平仓结果
		pcReceiver = new JYXjpcView$MyReceiver(this);
		pcFilter = new IntentFilter();
		pcFilter.addAction("android.intent.action.pc");
		// Both receivers are registered before the extras are read and stay registered until
		// onDestroy unregisters them.
		registerAppReceiver(pcReceiver, pcFilter);
		
		// 接收产品信息
		productInfoReceiver = new JYXjpcView$MyReceiver_product_info(this);
		productInfoFilter = new IntentFilter();
		productInfoFilter.addAction("android.intent.action.Product_info");
		registerAppReceiver(productInfoReceiver, productInfoFilter);
		
		Intent intent = this.getIntent();
		// The launching intent must carry extras; every value below is read from this bundle, and
		// missing extras throw NullPointerException here.
		Bundle bundle = intent.getExtras();
		username = bundle.getString("username"); // 用户名
		priceName = bundle.getString("pricename"); // 持仓商品名称
		priceCode = bundle.getString("pricecode"); // 持仓品种代码
		targetOid = bundle.getString("targetoid"); // 目标平仓oid，注意这里赋值！
		lot = bundle.getString("lot"); // 手数
		nowPriceLdjBuy = bundle.getString("NowPrice_LDJ_Buy"); // 实时买入
		nowPriceLdjSell = bundle.getString("NowPrice_LDJ_Sell"); // 实时卖出
		nowPriceLdyBuy = bundle.getString("NowPrice_LDY_Buy");
		nowPriceLdySell = bundle.getString("NowPrice_LDY_Sell");
		
		rootLayout = (LinearLayout) findViewById(R.id.accounttrade_layout);
		quantityEdit = (EditText) findViewById(R.id.accounttrade_buy_quantity); // 手数
		// The watcher is attached before setText, so setting the initial lot already triggers
		// PriceTextWatcher3.
		quantityEdit.addTextChangedListener(new PriceTextWatcher3(this));
		quantityEdit.setText(lot);
		buyOrSell = bundle.getString("buyorsold");
		priceNameText1 = (TextView) findViewById(R.id.accounttrade_panel_jys);
		priceNameText2 = (TextView) findViewById(R.id.accounttrade_titlebar_jys);

		// The label depends on priceName, not priceCode: "0" shows 伦敦金, and any other value,
		// including null, shows 伦敦银.
		if ("0".equals(priceName)) {
			priceNameText1.setText("伦敦金");
			priceNameText2.setText("伦敦金");
		} else {
			priceNameText1.setText("伦敦银");
			priceNameText2.setText("伦敦银");
		}
		
		// 价格实时变动图标
		rowLayout1 = (LinearLayout) findViewById(R.id.accounttrade_price_panel_pricerow1);
		rowLayout2 = (LinearLayout) findViewById(R.id.accounttrade_price_panel_pricerow2);
		rowLayout3 = (LinearLayout) findViewById(R.id.accounttrade_price_panel_pricerow3);
		rowLayout4 = (LinearLayout) findViewById(R.id.accounttrade_price_panel_pricerow4);

		indicatorLayout = (LinearLayout) findViewById(R.id.accounttrade_estremo_indicator);
		leftPriceText = (TextView) findViewById(R.id.accounttrade_estremo_left_price);
		rightPriceText = (TextView) findViewById(R.id.accounttrade_estremo_right_price);
		priceUpIcon = (ImageView) findViewById(R.id.accounttrade_estremo_arrow_up);
		priceDownIcon = (ImageView) findViewById(R.id.accounttrade_estremo_arrow_down);
		priceDownIconAlt = (ImageView) findViewById(R.id.accounttrade_estremo_arrow_down_left);
		priceUpIconAlt = (ImageView) findViewById(R.id.accounttrade_estremo_arrow_up_left);
		
		// 根据不同的交易品种对应不同的点差范围
		if ("022".equals(priceCode)) {
			maxLot = BuyPriceConfig.maxLot;
			lotStep = BuyPriceConfig.unitLot;
			lotValue = Float.parseFloat(lot);
			marginRate = BuyPriceConfig.minLot;
			marginRatio = BuyPriceConfig.marginRatio;
			commission = BuyPriceConfig.commission;

			spread = BuyPriceConfig.limitSpread; // 点差
			spreadBuy = BuyPriceConfig.maxRange;
		} else if ("023".equals(priceCode)) {
			maxLot = PriceLimitsOther.maxLot;
			lotStep = PriceLimitsOther.unitLot;
			lotValue = Float.parseFloat(lot);
			marginRate = PriceLimitsOther.minLot;
			marginRatio = PriceLimitsOther.marginRatio;
			commission = PriceLimitsOther.commission;
			spread = PriceLimitsOther.limitSpread;
			spreadBuy = PriceLimitsOther.maxRange;
		}
		
		// 显示价格
		pricePrimaryBuy = nowPriceLdjBuy;
		pricePrimarySell = nowPriceLdjSell;
		priceSecondaryBuy = nowPriceLdyBuy;
		priceSecondarySell = nowPriceLdySell;

		// On this first call lastLeftValue is null, so the indicator starts gray and the current
		// left text becomes the baseline.
		this.updatePriceColors();
		
		// 提示对话框
		Dialog parentDialog = new Dialog(this, R.style.Theme_AppCompat_Light);
		parentDialog.setContentView(R.layout.dsc_dialog);
		//基本参数
		dialogTitle = (TextView) parentDialog.findViewById(R.id.dialog_title);
		dialogMessage = (TextView) parentDialog.findViewById(R.id.content);
		dialogConfirmButton = (Button) parentDialog.findViewById(R.id.dialog_ok);
		dialogConfirmButton.setText("确定");
		dialogMessage.setText("提示");
		dialogConfirmButton.setOnClickListener(new DismissButtonListener(this, parentDialog));

		// 买入卖出价格变动
		priceText = (TextView) findViewById(R.id.accounttrade_sell_price);
		// Attached before priceText is first set below, so the initial limit price already
		// triggers AmountTextWatcher2.
		priceText.addTextChangedListener(new AmountTextWatcher2(this));
		orderTypeText = (TextView) findViewById(R.id.accounttrade_sell_ordertype);
		
		orderNo = bundle.getString("dingdanhao"); // 保存好
		validTime = "0";
		
		// 买入
		buyPriceText = (TextView) findViewById(R.id.accounttrade_buy_price);
		
		// 卖出
		sellPriceText = (TextView) findViewById(R.id.accounttrade_sell_price_right);
		
		// For a buy position with nowPriceLdjBuy "1300.50", spread 0.5 and spreadBuy 1.0,
		// priceText and sellPriceText show "1300.00" and buyPriceText shows "1299.50"; a null
		// quote leaves the layout's text.
		if ("1".equals(buyOrSell)) {
			// 买入
			orderTypeText.setText("买入");
			if ("022".equals(priceCode) && nowPriceLdjBuy != null) {
				double nowPriceLdjBuyFloat = Double.parseDouble(nowPriceLdjBuy);
				priceText.setText(priceFormat.format(nowPriceLdjBuyFloat - spread) + "");
				sellPriceText.setText(priceFormat.format(nowPriceLdjBuyFloat - spread) + "");
				buyPriceText.setText(priceFormat.format(nowPriceLdjBuyFloat - spreadBuy) + "");
			} else if ("023".equals(priceCode) && nowPriceLdyBuy != null) {
				double nowPriceLdyBuyFloat = Double.parseDouble(nowPriceLdyBuy);
				priceText.setText(priceFormat.format(nowPriceLdyBuyFloat - spread) + "");
				sellPriceText.setText(priceFormat.format(nowPriceLdyBuyFloat - spread) + "");
				buyPriceText.setText(priceFormat.format(nowPriceLdyBuyFloat - spreadBuy) + "");
			}
		} else if ("0".equals(buyOrSell)) {
			// 卖出
			orderTypeText.setText("卖出");
			// For a sell position with quote "1300.50", spread 0.5 and spreadBuy 1.0, priceText
			// and buyPriceText show "1301.00" and sellPriceText shows "1301.50".
			if ("022".equals(priceCode) && nowPriceLdjSell != null) {
				double nowPriceLdjSellFloat = Double.parseDouble(nowPriceLdjSell);
				priceText.setText(priceFormat.format(nowPriceLdjSellFloat + spread) + "");
				sellPriceText.setText(priceFormat.format(nowPriceLdjSellFloat + spreadBuy) + "");
				buyPriceText.setText(priceFormat.format(nowPriceLdjSellFloat + spread) + "");
			} else if ("023".equals(priceCode) && nowPriceLdySell != null) {
				double nowPriceLdySellFloat = Double.parseDouble(nowPriceLdySell);
				priceText.setText(priceFormat.format(nowPriceLdySellFloat + spread) + "");
				sellPriceText.setText(priceFormat.format(nowPriceLdySellFloat + spreadBuy) + "");
				buyPriceText.setText(priceFormat.format(nowPriceLdySellFloat + spread) + "");
			}
		}
		
		buyButton = (Button) findViewById(R.id.accounttrade_buy_button);
		buyButton.setOnClickListener(new SetModeZeroListener(this));
		sellButton = (Button) findViewById(R.id.accounttrade_sell_button);
		sellButton.setOnClickListener(new SetModeOneListener(this));
		
		// 限价
		priceEdit = (EditText) findViewById(R.id.accounttrade_limit_price);

		// 平仓按钮
		closePositionButton = (Button) findViewById(R.id.julyonlinetrade_close_pos);

		// 平仓显示的编号
		closePositionButton.setText("#" + orderNo.substring(8, orderNo.length()) + " - 平仓");
		closePositionButton.setOnClickListener(new OrderSubmitListener4(this, parentDialog));

		backButton = (ImageButton) findViewById(R.id.accounttrade_title_back);
		backButton.setOnClickListener(new CloseViewListener3(this));
		
		// 操作点
		plusButton = (ImageButton) findViewById(R.id.accounttrade_op_point_plus);
		minusButton = (ImageButton) findViewById(R.id.accounttrade_op_point_minus);
		plusTenButton = (ImageButton) findViewById(R.id.accounttrade_op_point_plus_ten);
		minusTenButton = (ImageButton) findViewById(R.id.accounttrade_op_point_minus_ten);		
		submitButton = (ImageButton) findViewById(R.id.accounttrade_op_point_submit);
		cancelButton = (ImageButton) findViewById(R.id.accounttrade_op_point_cancel);
		submitButton.setOnClickListener(new PriceDecrementListener2(this, parentDialog));
		cancelButton.setOnClickListener(new PriceIncrementClickListener(this, parentDialog));
		plusButton.setOnClickListener(new BulkPriceDecrementClickListener(this, parentDialog));
		minusButton.setOnClickListener(new PriceDecrementStepClickListener(this, parentDialog));
		plusTenButton.setOnClickListener(new IncreaseBy5Listener(this, parentDialog));
		minusTenButton.setOnClickListener(new IncreaseBy1Listener(this, parentDialog));
		
		// 连接状态，包括实时行情
		workerThread = new LoginThread6(this);
		workerThread.start();
		
		// 连接保持线程
		pollThread = new KeepAliveThread2(this);
		pollThread.start();
	}
	
	/**
	 * 注册仅接收本应用广播的接收器
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// RECEIVER_NOT_EXPORTED blocks broadcasts from other apps; below API 33 that flag does not
		// exist, and the receivers are registered without it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/** Starts the quote loop: the receive and keep-alive threads run while connected. */
	static void access$2800(JYXjpcView view) {
		// Only sets the flag; onPause sets it back to false.
		view.connected = true;
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registrations in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		this.unregisterReceiver(this.pcReceiver);
		this.unregisterReceiver(productInfoReceiver);
		running = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// The flag is cleared before the interrupts, so threads checking it see false even if they
		// ignore the interrupt.
		connected = false;

		// 如果连接线程还活着，先关掉线程
		if (pollThread != null) {
			// interrupt only requests a stop; the thread ends when its own code reacts to it, and
			// nulling the field lets onResume start a fresh one.
			pollThread.interrupt();
			pollThread = null;
		}

		if (updateThread != null) {
			updateThread.interrupt();
			updateThread = null;
		}

	}

	/**
	 * 背景恢复
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		logger.flush();
		// Each resume starts a new connection thread; the previous workerThread reference is
		// overwritten without an interrupt.
		workerThread = new ConnectThread4(this, "onResume2");
		workerThread.start();
		
		// After onPause the field is null and a thread is simply started; after onCreate it is
		// still set, so the old thread is interrupted and replaced.
		if (pollThread == null) {
			pollThread = new KeepAliveThread2(this);
			pollThread.start();
		} else {
			// 如果连接线程还活着，先关掉线程
			pollThread.interrupt();
			pollThread = null;
			pollThread = new KeepAliveThread2(this);
			pollThread.start();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		// EasyTracker's activityStart here and activityStop in onStop must stay paired so the
		// analytics session matches the visible lifetime.
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
