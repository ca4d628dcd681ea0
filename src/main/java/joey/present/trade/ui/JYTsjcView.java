/*
 * Order-entry screen. onCreate reads the user, product and live prices from the launching intent,
 * loads lot and price limits for product code 022 or 023, fills the form, and starts a login
 * thread and a heartbeat thread. Two broadcast receivers feed it: one reloads the limits, the
 * other stores the order reply code in errorCode and posts to uiHandler. openOrderScreen then
 * routes to a success or failure screen. startLoading shows a blocking wait dialog, sets the
 * static busy flag, schedules TimeoutCheckTask for 60 s and starts a SocketConnectThread.
 * sendOrderPacket packs a fixed 111-byte frame and writes it to the shared SocketHolder channel.
 * onPause stops the background threads, and onResume starts a reconnect thread and a fresh
 * heartbeat.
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

public class JYTsjcView extends Activity {
	String userName;
	String priceName;
	String priceCode; //品种代码
	String buyPriceText;
	String sellPriceText;
	String buyPriceCopy;
	String sellPriceCopy;
	String nowPriceBuy;
	String nowPriceSell;
	String buyOrSold;
	String validTime;
	
	/**
	 * Result of the last order, set by the reply receiver; openOrderScreen shows the success
	 * screen for 0 and the failure screen for any other value.
	 */
	int errorCode;
	
	float defaultLot; //手数默认值
	float minLot; 	  //手数最小值
	float lotStep;	  //手数每步步进值
	float maxLot; 	  //手数最大值 
	float spreadValue; //点差数
	float rangeValue; //区间 
	
	/**
	 * Shared singleton; refresh() runs on resume, before each order frame is built, and on every
	 * product-info broadcast.
	 */
	AppLogger sessionManager = AppLogger.getInstance();
	JYTsjcView$MyReceiver receiver;
	JYTsjcView$MyReceiver_product_info productInfoReceiver;
	IntentFilter productInfoFilter;
	/**
	 * Two fixed decimals for the lot and every price shown, e.g. 1234.5 becomes "1234.50".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	Button buyButton;
	Button sellButton;
	private ImageButton plusButton;
	private ImageButton minusButton;
	private ImageButton clearLotButton;
	private ImageButton stepUpButton;
	private ImageButton stepDownButton;
	private ImageButton rateUpButton;
	private ImageButton rateDownButton;
	EditText lotEdit;
	private EditText remarkEdit;//交易备注
	TextView titleView;
	TextView titleView2;
	TextView actionLabel;
	TextView priceView;
	TextView buyPriceView;
	TextView sellPriceView;
	private Button confirmButton; 
	private TextView buyPriceLabel;
	private TextView sellPriceLabel;
	LinearLayout contentLayout;
	
	/**
	 * Static, so it is shared by every instance. startLoading sets it; resettingThreads and
	 * onDestroy clear it.
	 */
	static boolean busy = false;

	/** The order reply has arrived: the timeout task stops waiting. */
	static void resettingThreads() {
		busy = false;
	}

	/** Lets the quote and keep-alive loops run (onPause clears the flag). */
	final void enableListening() {
		paused = true;
	}
	/**
	 * Created with the activity, so it posts to the thread that built it; here it only schedules
	 * timeoutTask.
	 */
	Handler delayHandler = new Handler();
	
	private Thread initThread;
	/**
	 * Interrupted and cleared in onPause; onResume always ends up with a new one.
	 */
	private HeartbeatThread quoteThread;
	
	QuoteMessage priceRequester;
	QuoteReceiverThread priceUpdater;
	
	private LoadingDialog pricePoller = null;
	
	TextView dialogTitle;
	TextView dialogMessage;
	Button dialogButton;
	
	String pendingRequest;
	
	DatagramPacket sendPacket;//发送的包
	DatagramSocket socket;
	NetworkUtil networkUtil = new NetworkUtil();
	DatagramPacket receivePacket;//接收的包
	/**
	 * Starts false; enableListening sets it to true and onPause sets it back to false.
	 */
	boolean paused = false;
	private LinearLayout plusLayout;
	private LinearLayout minusLayout;
	private LinearLayout stepUpLayout;
	private LinearLayout stepDownLayout;
	private LinearLayout trendLayout;
	private ImageView upArrowLeft;
	private ImageView upArrowRight;
	private ImageView downArrowLeft;
	private ImageView downArrowRight;
	/**
	 * Buy-label text from the previous updatePriceColors call, parsed as the reference price for
	 * the trend colour.
	 */
	private String lastBuyPrice;
	private String lastSellPrice;
	
	/**
	 * Target of the reply receiver's message, sent after errorCode has been stored.
	 */
	final Handler uiHandler = new TsjcMessageHandler(this);
	
	//超时检查
	TimeoutCheckTask timeoutTask = new TimeoutCheckTask(this);
	
	/**=========================下发购买单==========================**/
	public final void openOrderScreen() {//下单成功界面，下单失败界面
		// Stores the product code on the application object, then picks the next screen from
		// errorCode and finishes this one; the user can't return here with Back.
		JDApplication app;
		app=(JDApplication)this.getApplication();
		app.productCode = priceCode;
		Intent intent;
		if(errorCode==0){
			intent = new Intent();  //如果下单成功，跳到下单成功页面
			intent.setClass(JYTsjcView.this, JYTSOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// The label is never used by a break; the block only limits the scope of bundle.
			that:{
					Bundle bundle = new Bundle();
					bundle.putString("username",userName );
					bundle.putString("priceName",priceName);
					bundle.putString("pricecode",priceCode);
					bundle.putString("openclose","0");
					bundle.putString("optype","2");
					// Lot and price are parsed from the on-screen text, so a non-numeric field
					// throws NumberFormatException before the screen opens.
					bundle.putDouble("lot",Double.valueOf(lotEdit.getText().toString()));
					bundle.putFloat("price",Float.parseFloat(priceView.getText().toString()));
					// The range is always sent as 0, and optype/openclose carry the same fixed
					// codes as the failure bundle.
					bundle.putFloat("range",0);
					bundle.putString("validtime", validTime);
					bundle.putString("buyorsold", buyOrSold);
					intent.putExtras(bundle);
					JYTsjcView.this.startActivity(intent);  //打开下单成功页面
			}
			// finish together with overridePendingTransition(0, 0) removes this screen without an
			// exit animation, matching the NO_ANIMATION flag on the new screen.
			this.finish();
			overridePendingTransition(0, 0);
		}else{
			//若下单失败，跳到下单失败页面
			Intent intent2 = new Intent();
			intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
			intent2.setClass(JYTsjcView.this, JYNOOK.class);
			Bundle bundle = new Bundle();
			// The failure screen receives the raw reply code, together with the order direction.
			bundle.putInt("error",this.errorCode);
			
			bundle.putString("xgqx","2");
			bundle.putString("optype","2");
			bundle.putString("openclose","0");
			bundle.putString("buyorsold", buyOrSold);
			intent2.putExtras(bundle);
			this.startActivity(intent2);
			this.finish();
			overridePendingTransition(0, 0);
		}
	}
	//弹出对话框
	protected final void showAlert(String title, String body) {	//提示信息
		// A dialog with one button only, the negative one, whose listener is given this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(body);
		builder.setTitle(title);
		builder.setNegativeButton("确认", new DialogDismissClickListener(this));
		builder.create().show();
	}
	
	//下单 购买/出售
	public final void sendOrderPacket() throws IOException {
		
		// Frame offsets: 0 header 111 (equal to the buffer length), 2 command 4115, 4 user name,
		// 20/36/52 three 16-byte fields, 68 exchange, 69 command 0x02, 70 direction, 71 offset
		// flag, 72 price type, 73 validity, 74 volume condition, 75 volume, 83 reserved, 87 price,
		// 91 reserved. Bytes 95 to 110 stay zero.
		this.sessionManager.refresh();
		//转成2进制的命令码
		byte[] commandHeaderBuffer = PacketEncoder.shortToBytes((short) 111);
		byte[] commandTypeBuffer = PacketEncoder.shortToBytes((short) 4115); 
		// Must encode to at most 16 bytes. arraycopy writes every byte from offset 4, so a longer
		// name runs into the fields after it, and past 107 bytes it throws.
		byte[] userNameBuffer = userName.getBytes();
		byte[] priceNameBuffer = new byte[16];
		
		byte[] field_pricecode_stringBuffer = new byte[16];
		byte[] field_Sequence_stringBuffer = new byte[16];
		byte[] field_exchangeNo = new byte[1]; // 022 为 0, 023 为 1
		
		// Any product code other than 023 leaves this byte at 0.
		if("022".equals(priceCode)){
			field_exchangeNo[0] = 0;
		}else if("023".equals(priceCode)){
			field_exchangeNo[0] = 1;
		}
		
		byte[] field_tradeCommand = new byte[1];
		field_tradeCommand[0] = (byte)0x02;     
		
		byte[] field_direction = new byte[1]; //买/卖
		// A buyOrSold value other than "0" or "1" leaves the direction byte at 0.
		if("0".equals(buyOrSold)){
			field_direction[0] = 0;
		}else if("1".equals(buyOrSold)){
			field_direction[0] = 1;
		}
		
		byte[] field_offsetFlag = new byte[1]; //开仓/平仓
		field_offsetFlag[0]= 0; 
		
		byte[] field_orderPriceType = new byte[1];
		byte[] field_TimeCondition = new byte[1]; //有效期类型
		// onCreate sets validTime to "0", so byte 0 is sent unless something changes it.
		if("0".equals(validTime)){
			field_TimeCondition[0] = 0;
		}else if("1".equals(validTime)){
			field_TimeCondition[0] = 1;
		}
		
		byte[] field_VolumeCondition = new byte[1]; //成交类型 
		field_VolumeCondition[0]= 0;
		
		// The layout leaves 8 bytes for the lot (75 to 82) before the reserved field at 83.
		byte[] field_Volume= PacketEncoder.doubleToBytes(Double.valueOf(this.lotEdit.getText().toString()).doubleValue());
		byte[] field_reserved1 = new byte[4];
		// The price travels as the raw bits of a float, so the text is first narrowed to float
		// precision; "1234.56" is sent as 1234.56f.
		byte[] field_price = 
			PacketEncoder.intToBytes(Float.floatToRawIntBits(Float.valueOf(this.priceView.getText().toString()).floatValue()));
		byte[] field_reserved2 = new byte[4];
		
		byte[] myData = new byte[111];
		
		System.arraycopy(commandHeaderBuffer, 0, myData, 0,
				commandHeaderBuffer.length);
		System.arraycopy(commandTypeBuffer, 0, myData, 2,
				commandTypeBuffer.length);
		System.arraycopy(userNameBuffer, 0, myData, 4, userNameBuffer.length);
		System.arraycopy(priceNameBuffer, 0, myData, 20,
				priceNameBuffer.length);
		System.arraycopy(field_pricecode_stringBuffer, 0, myData, 36,
				field_pricecode_stringBuffer.length);
		System.arraycopy(field_Sequence_stringBuffer, 0, myData, 52,
				field_Sequence_stringBuffer.length);
		System.arraycopy(field_exchangeNo, 0, myData, 68,
				field_exchangeNo.length);
		System.arraycopy(field_tradeCommand, 0, myData, 69,
				field_tradeCommand.length);
		System.arraycopy(field_direction, 0, myData, 70,
				field_direction.length);
		System.arraycopy(field_offsetFlag, 0, myData, 71,
				field_offsetFlag.length);
		System.arraycopy(field_orderPriceType, 0, myData, 72,
				field_orderPriceType.length);
		System.arraycopy(field_TimeCondition, 0, myData, 73,
				field_TimeCondition.length);
		System.arraycopy(field_VolumeCondition, 0, myData, 74,
				field_VolumeCondition.length);
		System.arraycopy(field_Volume, 0, myData, 75,field_Volume.length);
		System.arraycopy(field_reserved1, 0, myData, 83,field_reserved1.length);
		
		System.arraycopy(field_price, 0, myData, 87, field_price.length);
		System.arraycopy(field_reserved2, 0, myData, 91, field_reserved2.length);
		
		String localDataPacketStr = "";
		for (byte b : myData) {
			String str2 = Integer.toHexString(b & 0xff);
			if (str2.length() == 1)
				str2 = '0' + str2;
			localDataPacketStr += str2;
		}
		
		// The frame is written only while the shared channel reports connected; otherwise the
		// method returns without sending anything.
		ByteBuffer localByteBuffer = ByteBuffer.wrap(myData);
		boolean bool = SocketHolder.channel.isConnected();
		
		if(bool){
			SocketHolder.channel.write(localByteBuffer);
		}
	}

	   
	//实时更新界面
	public final void updatePriceColors(){
		// sellPrice receives the current buy price. Both values stay 0 unless a previous label
		// text and a new price both exist, so the first call from onCreate always takes the gray
		// branch.
		double sellPrice = 0;
		double lastBuyPriceD  = 0;
		// Product 022 reads buyPriceText/sellPriceText and 023 reads the *Copy pairs; onCreate
		// fills both pairs from the same intent prices. Any other code leaves the labels
		// untouched.
		if("022".equals(priceCode)){
			if(buyPriceText!=null){
				Spannable span = new SpannableString(buyPriceText);
				int end = buyPriceText.length();  // 一个中文在String中所占位置为1    
				// Enlarges the last two characters to 1.4× ("1234.56" enlarges "56"). The text
				// must be at least 2 characters long, or start turns negative and setSpan throws.
				int start = end-2;    
				span.setSpan(new RelativeSizeSpan(1.4f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				this.buyPriceLabel.setText(span);
			}
			if(sellPriceText!=null){
				Spannable span = new SpannableString(sellPriceText);
				int end = sellPriceText.length();  // 一个中文在String中所占位置为1    
				int start = end-2;    
				span.setSpan(new RelativeSizeSpan(1.4f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				this.sellPriceLabel.setText(span);
			}
			if (lastBuyPrice!=null && buyPriceText!=null){
				sellPrice = Double.parseDouble(buyPriceText);
				lastBuyPriceD = Double.parseDouble(lastBuyPrice);
			}
		}else if("023".equals(priceCode)){
			if(buyPriceCopy!=null){
				Spannable span = new SpannableString(buyPriceCopy);
				int end = buyPriceCopy.length();  // 一个中文在String中所占位置为1    
				int start = end-2;    
				span.setSpan(new RelativeSizeSpan(1.4f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				this.buyPriceLabel.setText(span);
			}
			if(sellPriceCopy!=null){
				Spannable span = new SpannableString(sellPriceCopy);
				int end = sellPriceCopy.length();  // 一个中文在String中所占位置为1    
				int start = end-2;    
				span.setSpan(new RelativeSizeSpan(1.4f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				this.sellPriceLabel.setText(span);
			}
			if (lastBuyPrice!=null && buyPriceCopy!=null){
				sellPrice = Double.parseDouble(buyPriceCopy);
				lastBuyPriceD = Double.parseDouble(lastBuyPrice);
			}
		}
		
		// Example: previous label "1234.50" and new buy price "1234.60" give a red background with
		// the right-hand arrows; a lower price gives green with the left-hand arrows; an equal
		// price gives gray with all arrows hidden.
		if(sellPrice>lastBuyPriceD){
			trendLayout.setBackgroundResource(R.drawable.shape_price_bg_red);
			upArrowLeft.setVisibility(View.GONE);
			upArrowRight.setVisibility(View.VISIBLE);
			downArrowLeft.setVisibility(View.GONE);
			downArrowRight.setVisibility(View.VISIBLE);
		}else if(sellPrice<lastBuyPriceD){
			trendLayout.setBackgroundResource(R.drawable.shape_price_bg_green);
			upArrowLeft.setVisibility(View.VISIBLE);
			upArrowRight.setVisibility(View.GONE);
			downArrowLeft.setVisibility(View.VISIBLE);
			downArrowRight.setVisibility(View.GONE);
		}else{
			trendLayout.setBackgroundResource(R.drawable.shape_price_bg_gray);
			upArrowLeft.setVisibility(View.GONE);
			upArrowRight.setVisibility(View.GONE);
			downArrowLeft.setVisibility(View.GONE);
			downArrowRight.setVisibility(View.GONE);
		}
		
		// Reads back the label text, which the span leaves unchanged, so the next call compares
		// against what was displayed.
		lastBuyPrice = this.buyPriceLabel.getText().toString();
		lastSellPrice = this.sellPriceLabel.getText().toString();
	}

	/**
	 * 此处显示 等待之类的 loading
	 */
	WaitingDialog loadingDialog;
	public final void  startLoading(){
		// Hides the form and the trend row and shows a wait dialog that Back can't dismiss.
		contentLayout.setVisibility(View.INVISIBLE);
		trendLayout.setVisibility(View.GONE);
		clearLotButton.setVisibility(View.GONE);
		loadingDialog = WaitingDialog.create(JYTsjcView.this);
		loadingDialog.show();
		loadingDialog.setCancelable(false);
		// busy stays true until resettingThreads or onDestroy clears it. The timeout is posted
		// here and never removed by this class.
		busy = true;
		delayHandler.postDelayed(timeoutTask, 60000); //60 秒超时
		// The connection work runs on its own thread, so the UI thread stays free while the dialog
		// is showing.
		Thread thread = new SocketConnectThread(this); 
		thread.start();
	}
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 // requestWindowFeature must run before setContentView, or Android throws.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.cangniao_b);
		 validTime = "0";
		 	// Both receivers are registered here and unregistered in onDestroy; their intent
		 	// actions must match the senders exactly.
		 	receiver = new JYTsjcView$MyReceiver(this);
		 	IntentFilter filter = new IntentFilter();
		 	filter.addAction("android.intent.action.JYXjjcView");
		 	registerReceiver(receiver, filter);
		 	
		 // 广播获取最新产品 信息
		 	productInfoReceiver = new JYTsjcView$MyReceiver_product_info(this);
		 	productInfoFilter = new IntentFilter();
		 	productInfoFilter.addAction("android.intent.action.Product_info");
		 	registerReceiver(productInfoReceiver, productInfoFilter);
		 
		 // The launcher must supply extras with username, pricename, pricecode, nowpriceBUY,
		 // nowpriceSELL and buyorsold; null extras throw on the next line.
		 Bundle bundle = this.getIntent().getExtras();
		 
		 this.userName = bundle.getString("username");
		 this.priceName = bundle.getString("pricename");
		 this.priceCode = bundle.getString("pricecode");
		 this.nowPriceBuy = bundle.getString("nowpriceBUY");
		 this.nowPriceSell = bundle.getString("nowpriceSELL");
		 this.buyOrSold = bundle.getString("buyorsold");
		 
		 this.titleView = ((TextView) this.findViewById(R.id.name_text));
		 this.titleView2 = ((TextView) this.findViewById(R.id.ruqdh_text));
		 this.titleView.setText(this.priceName);
		 this.titleView2.setText(this.priceName);
		 
		 this.priceView = ((TextView) this.findViewById(R.id.price_view));
		 this.priceView.addTextChangedListener(new DecimalLimitWatcher(this));
		 this.actionLabel = ((TextView) this.findViewById(R.id.labe_jy));
		 this.contentLayout = (LinearLayout) findViewById(R.id.contentlayout);
		 this.buyPriceView = (TextView) findViewById(R.id.text_buyPrice_view);
		 this.sellPriceView =((TextView) findViewById(R.id.text_sellPrice_view));
		 
		 //手数
		 this.lotEdit = ((EditText) findViewById(R.id.editText_lot));
		 this.lotEdit.addTextChangedListener(new DecimalInputWatcher2(this));
		 
		 this.remarkEdit = ((EditText) findViewById(R.id.EditText_remark));

		 this.confirmButton = ((Button) this.findViewById(R.id.button_bd));
		 this.plusLayout = (LinearLayout) findViewById(R.id.plus_layout);
		 this.minusLayout = (LinearLayout) findViewById(R.id.minus_layout);
		 this.stepUpLayout = (LinearLayout) findViewById(R.id.stepup_layout);
		 this.stepDownLayout = (LinearLayout) findViewById(R.id.stepdown_layout);
		 this.trendLayout = (LinearLayout) findViewById(R.id.trend_layout);
		 this.buyPriceLabel = ((TextView) this.findViewById(R.id.shijia1));
		 this.sellPriceLabel =  ((TextView) this.findViewById(R.id.shijia2));
		 this.upArrowLeft = (ImageView)findViewById(R.id.iv_uarrow_left1);
		 this.upArrowRight = (ImageView)findViewById(R.id.iv_uarrow_right1);
		 this.downArrowLeft = (ImageView)findViewById(R.id.iv_darrow_left1);
		 this.downArrowRight = (ImageView)findViewById(R.id.iv_darrow_right1);

		 //默认值设置
		 //根据品种代码 设定相应 设置值
		 if("022".equals(priceCode)){
			 defaultLot = BuyPriceConfig.minLot;
			 lotStep = BuyPriceConfig.unitLot;
			 maxLot = BuyPriceConfig.maxLot;
			 minLot = BuyPriceConfig.minLot;
			 spreadValue = BuyPriceConfig.triggerSpread;
			 rangeValue = BuyPriceConfig.maxRange;
		 }else if("023".equals(priceCode)){
			 defaultLot = PriceLimitsOther.minLot;
			 lotStep = PriceLimitsOther.unitLot;
			 maxLot = PriceLimitsOther.maxLot;
			 minLot = PriceLimitsOther.minLot;
			 spreadValue = PriceLimitsOther.triggerSpread;
			 rangeValue = PriceLimitsOther.maxRange;
		 }
		 
		
		 // Both pairs start from the intent prices; updatePriceColors chooses one pair by product
		 // code.
		 this.buyPriceText = this.nowPriceBuy;
		 this.sellPriceText = this.nowPriceSell;
		 this.buyPriceCopy = this.nowPriceBuy;
		 this.sellPriceCopy = this.nowPriceSell;
		 
		 this.updatePriceColors();
		 
		 // One error dialog shared by the submit and step listeners; its button's listener gets
		 // both the activity and the dialog.
		 Dialog dialogUtil = new Dialog(this,R.style.dialog);
			dialogUtil.setContentView(R.layout.activity_error);
			dialogTitle = (TextView) dialogUtil.findViewById(R.id.error_title);
			dialogMessage = (TextView) dialogUtil.findViewById(R.id.error_content);
			dialogButton = (Button) dialogUtil.findViewById(R.id.error_dialogbutton);
			
			
			dialogButton.setText("确定");
			dialogMessage.setText("提示"); // 弹出的对话框
			dialogButton.setOnClickListener(new DialogButtonDismissListener(this,dialogUtil));

		 // For example, a minimum lot of 1 is shown as "1.00".
		 this.lotEdit.setText(""+priceFormat.format(defaultLot));
		 
		 // Buy: order price = buy + spread, and the range view = buy + range; with buy 100.00,
		 // spread 0.5 and range 2 that gives 100.50 and 102.00. Sell subtracts instead: 99.50 and
		 // 98.00. The 022 and 023 branches compute the same thing.
		 if("0".equals(this.buyOrSold)){
			 this.actionLabel.setText("买入");
			 if(nowPriceBuy!=null){
				 if("022".equals(priceCode)){
					 double price = Double.parseDouble(nowPriceBuy);
					 priceView.setText(""+priceFormat.format(price + spreadValue));
					 buyPriceView.setText(""+priceFormat.format(price + spreadValue));
					 sellPriceView.setText(""+priceFormat.format(price + rangeValue));
				 }else if("023".equals(priceCode)){
					 double price = Double.parseDouble(nowPriceBuy);
					 priceView.setText(""+priceFormat.format(price + spreadValue));
					 buyPriceView.setText(""+priceFormat.format(price + spreadValue));
					 sellPriceView.setText(""+priceFormat.format(price + rangeValue));
				 }
			 }
		 }else if("1".equals(this.buyOrSold)){
			 this.actionLabel.setText("卖出");
			 if(nowPriceSell!=null){
				 if("022".equals(priceCode)){
					 double price = Double.parseDouble(nowPriceSell);
					 priceView.setText(""+priceFormat.format(price - spreadValue));
					 buyPriceView.setText(""+priceFormat.format(price - rangeValue));
					 sellPriceView.setText(""+priceFormat.format(price - spreadValue));
				 }else if("023".equals(priceCode)){
					 double price = Double.parseDouble(nowPriceSell);
					 priceView.setText(""+priceFormat.format(price - spreadValue));
					 buyPriceView.setText(""+priceFormat.format(price - rangeValue));
					 sellPriceView.setText(""+priceFormat.format(price - spreadValue));
				 }
			 }
		 } 
		 
		 this.buyButton =((Button) this.findViewById(R.id.button_buyin));
		 this.buyButton.setOnClickListener(new BuyModeZeroListener(this));
		 this.sellButton =((Button) this.findViewById(R.id.button_saleout));
		 this.sellButton.setOnClickListener(new BuyModeOneListener(this));
		 this.confirmButton.setOnClickListener(new OrderSubmitClickListener(this,dialogUtil));
		 
		 this.clearLotButton = ((ImageButton)this.findViewById(R.id.clear_btn));
		 this.clearLotButton.setOnClickListener(new CloseClickListener(this));
		 this.plusButton = (ImageButton) this.findViewById(R.id.btn_plus);
		 this.minusButton = (ImageButton) this.findViewById(R.id.btn_minus);
		 this.stepUpButton = (ImageButton) this.findViewById(R.id.btn_stepup);
		 this.stepDownButton = (ImageButton) this.findViewById(R.id.btn_stepdown);
		 this.rateUpButton =(ImageButton)  this.findViewById(R.id.poniter_jiantou_up);
		 this.rateDownButton = (ImageButton) this.findViewById(R.id.poniter_jiantou_down);
		 // The direction of each change comes from the listener class given to each button, not
		 // from the button's name.
		 this.rateUpButton.setOnClickListener(new PriceDecrementListener(this,dialogUtil));
		 this.rateDownButton.setOnClickListener(new PriceIncrementListener(this,dialogUtil));
		 this.plusButton.setOnClickListener(new LargeStepDecrementListener(this,dialogUtil));
		 this.minusButton.setOnClickListener(new StepDecrementListener(this,dialogUtil));
		 this.stepUpButton.setOnClickListener(new LargeStepIncrementListener(this,dialogUtil));
		 this.stepDownButton.setOnClickListener(new StepIncrementListener(this,dialogUtil));
		  
		 // onResume runs right after onCreate, so this heartbeat thread is interrupted there and
		 // replaced by a new one.
		 this.initThread = new LoginSocketThread(this);
		 this.initThread.start();
		 this.quoteThread = new HeartbeatThread(this);
		 this.quoteThread.start();
	  }
	 
	 
	@Override
	protected void onDestroy() {
		// busy is cleared because it is static and would otherwise still be true for the next
		// instance.
		this.unregisterReceiver(this.receiver);
		this.unregisterReceiver(this.productInfoReceiver);
		busy = false;
		super.onDestroy();
	}
   
	@Override
	protected void onPause() {
		super.onPause();
		
		// The flag is cleared first, then both threads are interrupted and their references
		// dropped, so a later onResume builds new ones.
		this.paused = false;
		
		if(quoteThread!=null){
			quoteThread.interrupt();
			quoteThread = null;
		}
		if (this.priceUpdater != null) {
			this.priceUpdater.interrupt();
			this.priceUpdater = null;
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume refreshes the session and starts a reconnect thread tagged "onResume2".
		this.sessionManager.refresh();
		this.initThread = new ReconnectThread2(this,"onResume2");
		this.initThread.start();
		
		// Both branches end with a newly started heartbeat thread; a leftover one is interrupted
		// first.
		if(quoteThread==null){
			quoteThread = new HeartbeatThread(this);
			quoteThread.start();
		}else{
			quoteThread.interrupt();
			quoteThread = null;
			quoteThread = new HeartbeatThread(this);
			quoteThread.start();
		}
	}
	@Override
	protected void onStart()
	{
		  // Analytics start and stop calls are paired with onStop.
		  EasyTracker.getInstance().activityStart(this);
		  super.onStart();
	}
	@Override
	protected void onStop()
	{
		  EasyTracker.getInstance().activityStop(this);
		  super.onStop();
	}
}
