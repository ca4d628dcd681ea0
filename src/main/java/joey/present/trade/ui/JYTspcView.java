/*
 * Shows the close-position screen for one open order and sends the close request to the trading
 * server. onCreate reads the order number, side, lot and quoted prices from the launching intent,
 * loads product settings from BuyPriceConfig or PriceLimitsOther for product code "022" or "023",
 * wires the buttons and starts the worker threads; onResume and onPause restart and interrupt
 * those threads. sendOrderPacket encodes the close request into a fixed 111-byte packet on the
 * shared SocketHolder channel. The server's answer arrives as the "android.intent.action.pc"
 * broadcast, whose code later decides in openResultActivity which result screen opens.
 * refreshPriceTrend shows the current prices and compares each new buy price with the previous
 * one.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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
import java.util.List;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;
import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

/**
 * 交易平仓界面
 * 
 */
public class JYTspcView extends Activity{
	
	WaitingDialog waitingDialog;
	/**
	 * Quoted prices exactly as passed in the intent; ldjBuyValue, ldjSellPrice, ldyBuyPrice and
	 * ldySellPrice start from these and are the values refreshPriceTrend displays.
	 */
	String ldjBuyPrice;
	String ldjSellPrice2;
	String ldyBuyPrice2;
	String ldySellPrice2;

	AppLogger appSession = AppLogger.getInstance();
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	String ldjBuyValue;
	String ldjSellPrice;
	
	/**
	 * Receives the message MyReceiver posts after it stores pccode.
	 */
	final Handler messageHandler = new PriceMessageHandler(this);
	
	private ImageButton priceUp5Button;
	private ImageButton priceUp1Button;
	private ImageButton priceDown5Button;
	private ImageButton priceDown1Button;
	
	LinearLayout rootLayout;
	String ldyBuyPrice;
	String ldySellPrice;
	/**
	 * Buy and sell text last shown by refreshPriceTrend; null until its first call, so that call
	 * cannot compare and takes the neutral branch.
	 */
	private String lastBuyPrice;
	private String lastSellPrice;
	String username;
	String priceName;
	String pricecode;
	/**
	 * Set to "0" in onCreate; written into byte 73 of the close packet.
	 */
	String validtime;
	EditText lotText;
	 TextView orderTypeText;
	/**
	 * Side of the order being closed, "1" or "0"; the close packet and both result screens carry
	 * the opposite side.
	 */
	String buyorsold;
	 TextView titleText1;
	 TextView titleText2;
	Button buyButton;
	Button sellButton;
	private Button closeButton;
	 List orderList;
	 TextView sellProfitLabel;
	 TextView buyProfitLabel;
	Handler handler = new Handler();
	RefreshTask refreshHandler = new RefreshTask(this);
	TextView dialogMessage;
	TextView dialogTitle;
	Button dialogButton;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private LinearLayout layout3;
	private LinearLayout layout4;
	LinearLayout trendLayout;
	private TextView ldjBuyText;
	private TextView ldjSellText;
	private ImageView imageup;
	private ImageView imageup2;
	private ImageView imagedown;
	private ImageView imageup4;
	String lot;
	String selectNowPrice;
	
	private Thread initThread;
	private ActiveSendThread2 activeSendThread;
	DatagramSocket datagramSocket;
	private EditText priceEdit;
	 QuoteMessage quoteMessage;
	 DatagramPacket receivePacket;
	 DatagramPacket sendPacket;
	 NetworkUtil dataStore = new NetworkUtil();
	 /**
	  * Cleared in onPause and set by onConnecting.
	  */
	 boolean pageActive = false;
	 private LoadingDialog loadingDialog = null;
	 QuoteReceiverThread2 quoteReceiverThread;
			/**
			 * Result code from the last "pc" broadcast; 0 sends openResultActivity to JYTSOK, any
			 * other value to JYNOOK.
			 */
			int pccode;
	 String operType;
	 TextView priceText;
		 String orderNo;
		 /**
		  * Product parameters copied from the static config of the active product, in onCreate and
		  * again on each product-info broadcast; feeBuy and feeSell offset the starting prices in
		  * onCreate.
		  */
		 float marketPrice;
		 float spread;
		 float lotValue;
		 float commission;
		 float swapLong;
		 float swapShort;
		 float feeBuy;
		 float feeSell;
	 ImageButton backButton;
	 /**
	  * Static, so shared by every instance of this screen; cleared in onDestroy.
	  */
	 static boolean running = false;
	 MyReceiver pcReceiver;
	 IntentFilter productInfoFilter;
	 MyReceiver_product_info productInfoReceiver;
	 
	/** Starts the quote loop: the receive and keep-alive threads run while the page is active. */
	static void onConnecting(JYTspcView view) {
		view.pageActive = true;
	}

	public final void openResultActivity()
	{
		// Published statically before either result screen starts.
		JDApplication.productCode = pricecode;
		// 0 is the success path: JYTSOK gets the order details, while JYNOOK only gets the error
		// code and flags.
		if (this.pccode == 0) {
			Intent intent = new Intent();
			intent.setClass(this,JYTSOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
	 		bundle.putString("username", username);
	 		bundle.putString("priceName", priceName);
	 		bundle.putString("pricecode", pricecode);
	 		// lotText and priceText must hold parseable numbers here, or NumberFormatException is
	 		// thrown before any screen starts.
	 		bundle.putDouble("lot", Double.valueOf(this.lotText.getText().toString()));
	 		bundle.putFloat("price", Float.parseFloat(this.priceText.getText().toString()));
	 		bundle.putFloat("range", 0);
	 		bundle.putString("openclose", "1");
	 		bundle.putString("optype", "2");
	 		bundle.putString("validtime", this.validtime);
	 		// Passes on the opposite side: "1" becomes "0", any other value becomes "1".
	 		bundle.putString("buyorsold", "1".equals(this.buyorsold) ? "0" : "1");
	 		bundle.putString("pc_ok", "pc_ok");
	 		intent.putExtras(bundle);
	 		
	 		startActivity(intent);
	 		// finish is followed by overridePendingTransition(0, 0) so neither the closing nor the
	 		// opening screen animates.
	 		finish();
	 		super.overridePendingTransition(0, 0);
		} else {
			Intent intent = new Intent();
			intent.setClass(this,JYNOOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			bundle.putInt("error", this.pccode);
			bundle.putString("optype", "2");
			bundle.putString("xgqx", "2");
			bundle.putString("openclose", "1");
			bundle.putString("buyorsold", "1".equals(this.buyorsold) ? "0" : "1");
			intent.putExtras(bundle);
			
			startActivity(intent);
			finish();
			super.overridePendingTransition(0, 0);
		}
	}
	
	/**
	 * Shows a one-button alert with the given title and text; DismissDialogListener2 handles the
	 * 确认 button.
	 */
	protected final void showDialog(String title,String text) {
		// 提示对话框
				AlertDialog.Builder dialog3 = new AlertDialog.Builder(JYTspcView.this);
				dialog3.setMessage(text);
				dialog3.setTitle(title);
				dialog3.setNegativeButton("确认", new DismissDialogListener2(this));

				dialog3.create().show();

			
	
	}
	
	/**
	 * Lot and price are parsed from lotText and priceText, so non-numeric text throws before
	 * anything is sent; when SocketHolder.channel is not connected the packet is dropped without
	 * an error, and an IOException from the write reaches the caller.
	 */
	public final void sendOrderPacket() throws IOException {
		
		// 获取发送的数据
		byte[] bodyLength = null;
		// Bytes 0-1 hold the total length 111 and bytes 2-3 the message type 4121.
		bodyLength = PacketEncoder.shortToBytes(
				(short) 111);
		
		byte[] packetWrapper = null;
		packetWrapper = PacketEncoder.shortToBytes(
				(short) 4121);
		
		byte[] username = null;
		username = this.username.getBytes();
		// newuser and newddh are zero arrays copied right after the user name and order number,
		// blanking bytes 20-35 and 52-67; the name fills from byte 4 and the order number from
		// byte 36.
		byte[] newuser = new byte[16];
		
		byte[] dingdanhao = null;
		dingdanhao = this.orderNo.getBytes();
		byte[] newddh = new byte[16];
		
		byte[] productId = null;
		productId = new byte[1];
		// Byte 68: "022" gives 0, "023" gives 1, and any other code leaves the default 0.
		if ("022".equals(this.pricecode)) {
			productId[0] = (byte) 0;
		} else if ("023".equals(this.pricecode)) {
			productId[0] = (byte) 1;
		}
		
		byte[] orderType = null;
		orderType = new byte[1];
		orderType[0] = (byte) 2;
		
		byte[] croList = null;
		croList = new byte[1];
		// Byte 70 holds the opposite side: buyorsold "0" gives 1, "1" gives 0, anything else
		// leaves 0.
		if ("0".equals(this.buyorsold)) {
			croList[0] = (byte) 1;
		} else if ("1".equals(this.buyorsold)) {
			croList[0] = (byte) 0;
		}
		
		byte[] languageorzhisun = null;
		languageorzhisun = new byte[1];
		languageorzhisun[0] = (byte) 1;
		
		byte[] languageorZhiSunType = null;
		// Left zero, like validDateFlag at byte 74, langzsline at bytes 83-86 and oco at bytes
		// 91-94.
		languageorZhiSunType = new byte[1];
		
		byte[] validTime = null;
		validTime = new byte[1];
		if ("0".equals(this.validtime)) {
			validTime[0] = (byte) 0;
		} else if ("1".equals(this.validtime)) {
			validTime[0] = (byte) 1;
		}
		
		byte[] validDateFlag = null;
		validDateFlag = new byte[1];
		
		// The lot goes in at offset 75 and the next field starts at 83, leaving it eight bytes.
		byte[] volume = null;
		volume = PacketEncoder.doubleToBytes(
				Double
						.valueOf(this.lotText
								.getText().toString()).doubleValue());
		
		byte[] langzsline = null;
		langzsline = new byte[4];
		
		float f1 = Float
				.valueOf(this.priceText
						.getText().toString()).floatValue();
		
		// The price is sent as the raw IEEE 754 bits of the float, e.g. 1300.5f becomes
		// 0x44A29000.
		int ii3 = Float.floatToRawIntBits(f1);
		byte[] tempInfo10 = PacketEncoder.intToBytes(ii3);// 委托价格
		byte[] oco = new byte[4];
		
		// 拼接数据
		byte[] data = new byte[111];
		System.arraycopy(bodyLength, 0, data, 0, bodyLength.length);
		System.arraycopy(packetWrapper, 0, data, 2, packetWrapper.length);
		System.arraycopy(username, 0, data, 4, username.length);
		System.arraycopy(newuser, 0, data, 20, newuser.length);
		System.arraycopy(dingdanhao, 0, data, 36, dingdanhao.length);
		System.arraycopy(newddh, 0, data, 52, newddh.length);
		System.arraycopy(productId, 0, data, 68, productId.length);
		System.arraycopy(orderType, 0, data, 69, orderType.length);
		
		System.arraycopy(croList, 0, data, 70, croList.length);
		System.arraycopy(languageorzhisun, 0, data, 71, languageorzhisun.length);
		System.arraycopy(languageorZhiSunType, 0, data, 72, languageorZhiSunType.length);
		System.arraycopy(validTime, 0, data, 73, validTime.length);
		System.arraycopy(validDateFlag, 0, data, 74, validDateFlag.length);
		System.arraycopy(volume, 0, data, 75, volume.length);
		System.arraycopy(langzsline, 0, data, 83, langzsline.length);
		// Bytes 87-90; bytes 95-110 are never written and stay zero.
		System.arraycopy(tempInfo10, 0, data, 87, tempInfo10.length);
		System.arraycopy(oco, 0, data, 91, oco.length);
		
		String hex = "";
		for (byte b : data) {
			String str = Integer.toHexString(b & 0xFF);
			if (str.length() == 1) {
				str = '0' + str;
			}
			hex += str;
		}
		
		ByteBuffer buf = ByteBuffer.wrap(data);
		if (SocketHolder.channel.isConnected())
		{
		SocketHolder.channel.write(buf);
		}
	}
	
	/**
	 * Picks the buy and sell strings of the active product, shows each with its last two
	 * characters enlarged 1.4 times, and colours the trend area by comparing the new buy price
	 * with lastBuyPrice.
	 */
	public final void refreshPriceTrend()
	{
		double priceTrend1=0;
		double priceTrend2=0;
		if ("022".equals(this.pricecode))
		{
			if (this.ldjBuyValue != null)
			{
				SpannableString tempText = new SpannableString(this.ldjBuyValue);
				// The span starts at length minus 2, so every price string shown here needs at
				// least two characters.
				tempText.setSpan(new RelativeSizeSpan(1.4f), tempText.length() - 2, tempText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.ldjBuyText.setText(tempText);
			}
			if (this.ldjSellPrice != null)
			{
				SpannableString tempText = new SpannableString(this.ldjSellPrice);
				tempText.setSpan(new RelativeSizeSpan(1.4f), tempText.length() - 2, tempText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.ldjSellText.setText(tempText);
			}
			// Both values stay 0 unless a previous price and a current price exist, so such calls
			// take the neutral branch.
			if (this.lastBuyPrice != null&&ldjBuyValue!=null)
			{
				priceTrend1 = Double.parseDouble(this.ldjBuyValue);
				priceTrend2 =Double.parseDouble(this.lastBuyPrice);
			}
		}
		else if ("023".equals(this.pricecode))
		{
			if (this.ldyBuyPrice != null)
			{
				SpannableString tempText = new SpannableString(this.ldyBuyPrice);
				tempText.setSpan(new RelativeSizeSpan(1.4f), tempText.length() - 2, tempText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.ldjBuyText.setText(tempText);
			}
			if (this.ldySellPrice != null)
			{
				SpannableString tempText = new SpannableString(this.ldySellPrice);
				tempText.setSpan(new RelativeSizeSpan(1.4f), tempText.length() - 2, tempText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.ldjSellText.setText(tempText);
			}
			
			if (this.lastBuyPrice != null&&ldyBuyPrice!=null)
			{
				priceTrend1 = Double.parseDouble(this.ldyBuyPrice);
				priceTrend2 =Double.parseDouble(this.lastBuyPrice);
			}
		}
		
		// Example: last 1300.50, now 1301.20 gives the red background with imageup2 and imageup4
		// shown; a fall to 1299.80 gives green with imageup and imagedown.
		if (priceTrend1 > priceTrend2)
		{
			this.trendLayout.setBackgroundResource(R.drawable.bg_taskprice_ja_red);
			this.imageup.setVisibility(View.GONE);
			this.imageup2.setVisibility(View.VISIBLE);
			this.imagedown.setVisibility(View.GONE);
			this.imageup4.setVisibility(View.VISIBLE);
		}
		else if (priceTrend1 < priceTrend2)
		{
			this.trendLayout.setBackgroundResource(R.drawable.bg_taskprice_ja_green);
			this.imageup.setVisibility(View.VISIBLE);
			this.imageup2.setVisibility(View.GONE);
			this.imagedown.setVisibility(View.VISIBLE);
			this.imageup4.setVisibility(View.GONE);
		}
		else
		{
			this.trendLayout.setBackgroundResource(R.drawable.bg_taskprice_ja_none);
			this.imageup.setVisibility(View.GONE);
			this.imageup2.setVisibility(View.GONE);
			this.imagedown.setVisibility(View.GONE);
			this.imageup4.setVisibility(View.GONE);
		}
		
		// Read back from the views rather than the fields, so the next comparison uses exactly
		// what was displayed, including text left unchanged when a price was null.
		this.lastBuyPrice = ldjBuyText.getText().toString();
		this.lastSellPrice = ldjSellText.getText().toString();
	}
	
	/**
	 * 接收传递过来的参数,订单号，订单类型
	 * 
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.trade_pc);
		this.validtime = "0";
		// Both receivers registered here are unregistered in onDestroy.
		pcReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.pc");
		this.registerReceiver(pcReceiver, filter);
		
		productInfoReceiver = new MyReceiver_product_info();
		productInfoFilter = new IntentFilter();
		productInfoFilter.addAction("android.intent.action.Product_info");
		this.registerReceiver(productInfoReceiver, productInfoFilter);
		
		Bundle extras = getIntent().getExtras();
		username = extras.getString("username");
		priceName = extras.getString("pricename");
		pricecode = extras.getString("pricecode");
		lot = extras.getString("lot");
		selectNowPrice = extras.getString("targetoid");
		ldjBuyPrice = extras.getString("NowPrice_LDJ_Buy");
		ldjSellPrice2 = extras.getString("NowPrice_LDJ_Sell");
		ldyBuyPrice2 = extras.getString("NowPrice_LDY_Buy");
		ldySellPrice2 = extras.getString("NowPrice_LDY_Sell");
		rootLayout = (LinearLayout) findViewById(R.id.layout);
		lotText = (EditText) findViewById(R.id.lotText);
		lotText.addTextChangedListener(new PriceDecimalWatcher(this));
		lotText.setText(lot);
		buyorsold = extras.getString("buyorsold");
		titleText1 = (TextView) findViewById(R.id.text1);
		titleText2 = (TextView) findViewById(R.id.title2Text);
		// Both titles depend on priceName alone: "0" shows 伦敦金, anything else, null included,
		// shows 伦敦银.
		if ("0".equals(priceName)) {
			titleText1.setText("伦敦金");
			titleText2.setText("伦敦金");
		} else {
			titleText1.setText("伦敦银");
			titleText2.setText("伦敦银");
		}
		this.layout1 = (LinearLayout) findViewById(R.id.ldjLayout);
		this.layout2 = (LinearLayout) findViewById(R.id.ldyLayout);
		this.layout3 = (LinearLayout) findViewById(R.id.ljdRecentlyLayout);
		this.layout4 = (LinearLayout) findViewById(R.id.lydRecentlyLayout);
		
		this.trendLayout = (LinearLayout) findViewById(R.id.ljdlRecentlyLayout);
		this.ldjBuyText = (TextView) findViewById(R.id.ldj1);
		this.ldjSellText = (TextView) findViewById(R.id.ldj2);
		this.imageup = (ImageView) findViewById(R.id.imageup);
		this.imageup2 = (ImageView) findViewById(R.id.imageup2);
		this.imagedown = (ImageView) findViewById(R.id.imagedown);
		this.imageup4 = (ImageView) findViewById(R.id.imageup4);
		
		// Same mapping as MyReceiver_product_info; for either code "lot" must parse as a float or
		// onCreate throws.
		if ("022".equals(this.pricecode)) {
			marketPrice = BuyPriceConfig.marketPrice;
			spread = BuyPriceConfig.unitLot;
			lotValue = Float.parseFloat(lot);
			commission = BuyPriceConfig.minLot;
			swapLong = BuyPriceConfig.swapLong;
			swapShort = BuyPriceConfig.swapShort;
			feeBuy = BuyPriceConfig.triggerSpread;
			feeSell = BuyPriceConfig.maxRange;
		} else if ("023".equals(this.pricecode)) {
			marketPrice = PriceLimitsOther.marketPrice;
			spread = PriceLimitsOther.unitLot;
			lotValue = Float.parseFloat(lot);
			commission = PriceLimitsOther.minLot;
			swapLong = PriceLimitsOther.swapLong;
			swapShort = PriceLimitsOther.swapShort;
			feeBuy = PriceLimitsOther.triggerSpread;
			feeSell = PriceLimitsOther.maxRange;
		}
		
		// The working price fields start from the intent values and are displayed once here.
		this.ldjBuyValue = ldjBuyPrice;
		this.ldjSellPrice = ldjSellPrice2;
		this.ldyBuyPrice = ldyBuyPrice2;
		this.ldySellPrice = ldySellPrice2;
		refreshPriceTrend();
	
		// 初始化提示对话框
		Dialog dialog = new Dialog(this,
				R.style.MyTheme);
		dialog.setContentView(R.layout.dialog);
		this.dialogMessage = (TextView) dialog
				.findViewById(R.id.tv_dialog_content);
		this.dialogTitle = (TextView) dialog
				.findViewById(R.id.tv_dialog_title);
		this.dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
		this.dialogButton.setText("确定");
		this.dialogTitle.setText("提示");
		this.dialogButton.setOnClickListener(new CloseDialogListener(this,
				dialog));
		priceText = (TextView) findViewById(R.id.priceText);
		priceText.addTextChangedListener(new PriceDecimalWatcher2(this));
		orderTypeText = (TextView) findViewById(R.id.orderTypeText);
		orderNo = (String) extras.getString("dingdanhao");
		
		sellProfitLabel = (TextView) findViewById(R.id.sellProfitLabel);
		buyProfitLabel = (TextView) findViewById(R.id.buyProfitLabel);
		
		// Closing side "1" starts from the buy quote; e.g. buy 1300.00 with feeBuy 0.5 and feeSell
		// 2.0 gives price 1300.50, buyProfitLabel 1302.00 and sellProfitLabel 1300.50.
		if ("1".equals(this.buyorsold)) {
			orderTypeText.setText("买入");
			if ("022".equals(this.pricecode)) {
				if (this.ldjBuyPrice != null)
				{
					double tempPrice = Double.parseDouble(this.ldjBuyPrice);
					this.priceText.setText(priceFormat.format(tempPrice + feeBuy) + "");
					buyProfitLabel.setText(priceFormat.format(tempPrice + feeSell)+"");
					sellProfitLabel.setText(priceFormat.format(tempPrice + feeBuy)+"");
				}
			} else if ("023".equals(this.pricecode))
			{
				if (this.ldyBuyPrice2 != null)
				{
					AppLogger.log();
					double tempPrice = Double.parseDouble(this.ldyBuyPrice2);
					this.priceText.setText(priceFormat.format(tempPrice + feeBuy) + "");
					buyProfitLabel.setText(priceFormat.format(tempPrice + feeSell)+"");
					sellProfitLabel.setText(priceFormat.format(tempPrice + feeBuy)+"");
				}
			}
		}
		else if("0".equals(this.buyorsold))
		{
			// Closing side "0" starts from the sell quote and subtracts; e.g. sell 1300.00 with
			// the same fees gives price 1299.50, buyProfitLabel 1299.50 and sellProfitLabel
			// 1298.00.
			orderTypeText.setText("卖出");
			if ("022".equals(this.pricecode)) {
				if (this.ldjSellPrice2 != null)
				{
					AppLogger.log();
					double tempPrice = Double.parseDouble(this.ldjSellPrice2);
					this.priceText.setText(priceFormat.format(tempPrice - feeBuy) + "");
					buyProfitLabel.setText(priceFormat.format(tempPrice - feeBuy)+"");
					sellProfitLabel.setText(priceFormat.format(tempPrice - feeSell)+"");
				}
			} else if ("023".equals(this.pricecode))
			{
				if (this.ldySellPrice2 != null)
				{
					AppLogger.log();
					double tempPrice = Double.parseDouble(this.ldySellPrice2);
					this.priceText.setText(priceFormat.format(tempPrice - feeBuy) + "");
					buyProfitLabel.setText(priceFormat.format(tempPrice - feeBuy)+"");
					sellProfitLabel.setText(priceFormat.format(tempPrice - feeSell)+"");
				}
			}
			
		}
		buyButton = (Button) findViewById(R.id.buyButton);
		buyButton.setOnClickListener(new OrderSideBuyListener(this));
		
		sellButton = (Button) findViewById(R.id.sellButton);
		sellButton.setOnClickListener(new OrderSideSellListener(this));
		
		priceEdit = (EditText) findViewById(R.id.editText);
		
		closeButton = (Button) findViewById(R.id.closeButton);
		// Shows the order number from its ninth character on, e.g. twelve characters show their
		// last four; a number shorter than eight characters throws here.
		closeButton.setText("#" + orderNo.substring(8, orderNo.length()) + " - 平仓");
		closeButton.setOnClickListener(new OrderSubmitListener2(this,dialog));
		
		backButton = (ImageButton) findViewById(R.id.zixuanBack);
		backButton.setOnClickListener(new CloseViewListener2(this));
		
		this.priceDown5Button = (ImageButton) findViewById(R.id.prices_step_down5);
		this.priceDown1Button = (ImageButton) findViewById(R.id.prices_step_down1);
		this.priceUp5Button = (ImageButton) findViewById(R.id.prices_step_up5);
		this.priceUp1Button = (ImageButton) findViewById(R.id.prices_step_up1);
		this.priceDownButton = (ImageButton) findViewById(R.id.price_down_order);
		this.priceIncButton = (ImageButton) findViewById(R.id.price_inc_order);
		
		priceDownButton.setOnClickListener(new PriceDownListener(this,dialog));
		priceIncButton.setOnClickListener(new PriceIncrementListener2(this,dialog));
		priceDown5Button.setOnClickListener(new PriceStepDown5Listener(this,dialog));
		priceDown1Button.setOnClickListener(new PriceStepDown1Listener(this,dialog));
		priceUp5Button.setOnClickListener(new PriceStepUp5Listener(this,dialog));
		priceUp1Button.setOnClickListener(new PriceStepUp1Listener(this,dialog));
		
		// On first start onResume runs next, so the activeSendThread started here is interrupted
		// there and replaced by a new one.
		initThread = new LoginThread2(this);
		initThread.start();
		activeSendThread = new ActiveSendThread2(this);
		activeSendThread.start();

	}
	
	
	private ImageButton priceDownButton;
	private ImageButton priceIncButton;

	@Override
	protected void onDestroy() {
		// 注销广播
		unregisterReceiver(pcReceiver);
		unregisterReceiver(productInfoReceiver);
		// running is static, so clearing it affects every instance.
		running = false;
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The threads are interrupted and dropped so onResume can start fresh ones;
		// quoteReceiverThread is only interrupted if something has set it.
		pageActive = false;
		if (activeSendThread != null) {
			activeSendThread.interrupt();
			activeSendThread = null;
		}
		
		if (quoteReceiverThread != null) {
			quoteReceiverThread.interrupt();
			quoteReceiverThread = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLogger.log();
		// Every resume starts a new ConnectThread2, whereas onCreate starts a LoginThread2.
		initThread = new ConnectThread2(this,"onResume2");
		initThread.start();
		if (activeSendThread == null) {
			activeSendThread = new ActiveSendThread2(this);
			activeSendThread.start();
		} else {
			activeSendThread.interrupt();
			activeSendThread = null;
			activeSendThread = new ActiveSendThread2(this);
			activeSendThread.start();
		}
	}
	
	@Override
	protected void onStart() {
		// EasyTracker needs activityStart and activityStop paired in onStart and onStop to track
		// this screen.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context paramContext, Intent paramIntent) {
			Bundle bundle = paramIntent.getExtras();
			// The short code is widened to int and stored before the message is posted, so it is
			// in place by the time messageHandler handles the message.
			pccode = bundle.getShort("pc_code");

			Message localMessage = messageHandler.obtainMessage();
			Bundle localBundle = new Bundle();
			localBundle.putInt("total", 5);
			localMessage.setData(localBundle);
			messageHandler.sendMessage(localMessage);
		}
	}

	public class MyReceiver_product_info extends BroadcastReceiver {

		@Override
		public void onReceive(Context paramContext, Intent paramIntent) {
			AppLogger.log();
			// Reloads the product parameters after a product-info broadcast; for other codes the
			// old values stay.
			if ("022".equals(pricecode)) {
				marketPrice = BuyPriceConfig.marketPrice;
				spread = BuyPriceConfig.unitLot;
				lotValue = Float.parseFloat(lot);
				commission = BuyPriceConfig.minLot;
				swapLong = BuyPriceConfig.swapLong;
				swapShort = BuyPriceConfig.swapShort;
				feeBuy = BuyPriceConfig.triggerSpread;
				feeSell = BuyPriceConfig.maxRange;
			} else if ("023".equals(pricecode)) {
				marketPrice = PriceLimitsOther.marketPrice;
				spread = PriceLimitsOther.unitLot;
				lotValue = Float.parseFloat(lot);
				commission = PriceLimitsOther.minLot;
				swapLong = PriceLimitsOther.swapLong;
				swapShort = PriceLimitsOther.swapShort;
				feeBuy = PriceLimitsOther.triggerSpread;
				feeSell = PriceLimitsOther.maxRange;
			}
		}
	}
}
