/*
 * Shows a screen for changing the stop price of an existing order and sends the change to the
 * trading server. onCreate reads the order and current quotes from the launching intent and loads
 * per-instrument parameters from BuyPriceConfig or PriceLimitsOther based on priceCode. It then
 * derives the displayed buy and sell prices, wires the buttons and starts the connection and send
 * threads, which onPause interrupts and onResume recreates. sendOrder packs the order number, lot
 * and edited stop price into a fixed 103-byte packet and writes it to the shared SocketHolder
 * channel. The server's reply arrives as a "jc_pc_xg" broadcast carrying an error code, and
 * openNextActivity uses that code to choose the result screen.
 */
package joey.present.trade.ui;

import android.annotation.SuppressLint;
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
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.model.QuoteMessage;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;

/**
 * 修改自动替代，限价限损
 */
@SuppressLint("UseValueOf")
public class JYTspcView_xg extends Activity {
	// 日志
	AppLogger logger = AppLogger.getInstance();
	// 格式化价格数据
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
	// 网络工具类
	NetworkUtil networkUtil = new NetworkUtil();
	// jc_pc_xg 结果广播
	MyReceiver jcPcReceiver;
	// 产品变动广播
	MyReceiver_product_info productInfoReceiver;
	// 产品变动广播过滤器
	IntentFilter productInfoFilter;
	/**
	 * Static, so it is shared by every instance of this screen; onDestroy clears it.
	 */
	static boolean running = false;
	/**
	 * Set by prepareReceive and cleared in onPause.
	 */
	boolean resumed = false;

	private LoadingDialog loadingDialog = null;

	WaitingDialog waitingDialog;

	/**
	 * 买行情和卖行情-价格显示控件
	 */
	private TextView ldjPriceLabel, ldyPriceLabel;

	/**
	 * 趋势图标向上向下的控件
	 */
	private ImageView upArrowOne, upArrowTwo, downArrowOne, downArrowTwo;
	/**
	 * 趋势图片容器
	 */
	LinearLayout trendPanel;
	/**
	 * 初始刷新时，买卖价差
	 */
	float spreadFee;
	/**
	 * 初始买多买空过渡
	 */
	float buyFee;
	/**
	 * 买卖方向 0-买入 1-卖出
	 */
	String buyOrSell;
	/**
	 * 平仓开仓方向
	 */
	String openClose;
	// 整体布局
	LinearLayout infoLayout;
	// 类型标签
	TextView actionLabel;
	/**
	 * 限价
	 */
	String marketPrice;
	/**
	 * 停损价
	 */
	String stopPrice;
	/**
	 * 手数
	 */
	TextView lotLabel;
	/**
	 * 手数
	 */
	float lotSize;
	/**
	 * 有效时间
	 */
	String validTime;
	/**
	 * 有效类型 0-当日有效, 1, 取消前有效
	 */
	String validType;
	/**
	 * 订单号
	 */
	String orderNo;
	/**
	 * 用户名
	 */
	String userName;
	/**
	 * 手数
	 */
	String lotText;
	/**
	 * 品种名称
	 */
	String priceName;
	/**
	 * 产品代码
	 */
	String priceCode;
	/**
	 * 点差
	 */
	float priceStep;
	/**
	 * 卖出价格
	 */
	TextView sellPriceLabel;
	/**
	 * Loaded with the other instrument parameters in onCreate and again on each product-info
	 * broadcast.
	 */
	float sellSpread;
	/**
	 * 买入价格
	 */
	TextView buyPriceLabel;
	float buyMargin;
	float sellMargin;
	/**
	 * 卖出浮动点差
	 */
	float sellFee;
	/**
	 * 最小变动单位
	 */
	float priceTick;
	/**
	 * 停损-输入框
	 */
	TextView stopPriceField;
	/**
	 * 限价止损标题
	 */
	private TextView modifyTitleLabel;
	/**
	 * 行情
	 */
	String nowPriceLdjBuy, nowPriceLdjSell, nowPriceLdyBuy, nowPriceLdySell,
			ldjPrice, ldyPrice, ldjBuyPrice, ldyBuyPrice;
	// 上次显示的行情
	private String lastLdjPrice, lastLdyPrice;
	/**
	 * 修改按钮布局
	 */
	Button modifyLimitButton, modifyStopButton;
	/**
	 * 修改按钮图片
	 */
	ImageButton refreshButton;
	/**
	 * Wired in onCreate to the price decrease and increase listeners, which share the prompt
	 * dialog.
	 */
	private ImageButton forwardButton, backButton;
	/**
	 * 提交修改
	 */
	private Button orderButton;
	// 手数输入框
	private EditText lotInput;
	// 提示对话框
	TextView dialogMessage, dialogTitle;
	/**
	 * Set up in onCreate with the "确定" label and a listener that dismisses the prompt dialog.
	 */
	Button dialogOkButton;
	// UDP接收线程
	UdpReceiveThread udpReceiveThread;
	// 连接线程
	private Thread workerThread;
	// 活动线程执行体
	private ActiveSendThread3 activeSendThread;
	// 状态文本
	String statusText;
	// 品种名称标签
	TextView priceNameLabel;
	// 限价
	private LinearLayout rowLimit;
	// 限损
	private LinearLayout rowStopLoss;

	// 自动替代
	private LinearLayout rowAutoReplace;
	// 追踪止损
	private LinearLayout rowTrail;

	/**
	 * Shows "开仓" when openClose is "0" and "平仓" when it is "1"; any other value leaves the layout
	 * text.
	 */
	TextView openCloseLabel;
	// 品种名称标签（第二处）
	TextView priceNameLabelCopy;
	// 错误码
	int errorCode;
	QuoteMessage quoteMessage; // QuoteMessage消息
	DatagramSocket socket;
	DatagramPacket sendPacket;
	DatagramPacket receivePacket;
	// 刷新用的Handler
	Handler refreshHandler = new Handler();
	// 刷新任务
	UiRefreshTask uiRefreshTask = new UiRefreshTask(this);

	/**
	 * Handler机制来更新UI
	 */
	final Handler messageHandler = new UiMessageHandler(this);

	/**
	 * Receives the server result for this modification and passes it to messageHandler instead of
	 * acting on it directly.
	 */
	public static class MyReceiver extends BroadcastReceiver {
		final JYTspcView_xg activity;

		public MyReceiver(JYTspcView_xg activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// The short is widened into the shared errorCode that openNextActivity later reads. If
			// the extra is missing, Bundle.getShort returns 0, which openNextActivity treats as
			// success.
			activity.errorCode = bundle.getShort("jc_pc_xg");
			// The message carries only "total" = 5 in its data; the error code travels through the
			// activity field, not the message.
			final int total = 5;
			Message message = activity.messageHandler.obtainMessage();
			Bundle bundle2 = new Bundle();
			bundle2.putInt("total", total);
			message.setData(bundle2);
			activity.messageHandler.sendMessage(message);
		}

	};

	/**
	 * Reloads the instrument parameters when a product-info broadcast arrives, using the same
	 * field-to-config mapping as onCreate.
	 */
	public static class MyReceiver_product_info extends BroadcastReceiver {
		final JYTspcView_xg activity;

		public MyReceiver_product_info(JYTspcView_xg activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.logger.log();
			// Only priceCode "0" and "1" are handled; any other code leaves the fields unchanged.
			// In both branches spreadFee takes maxRange and buyFee takes triggerSpread.
			if ("0".equals(activity.priceCode)) {
				activity.priceTick = BuyPriceConfig.priceTick;
				activity.priceStep = BuyPriceConfig.priceStep;
				// lotText is parsed again on every broadcast, so it must hold a number;
				// Float.parseFloat throws NumberFormatException on non-numeric text.
				activity.lotSize = Float.parseFloat(activity.lotText);
				activity.sellSpread = BuyPriceConfig.sellSpread;
				activity.buyMargin = BuyPriceConfig.buyMargin;
				activity.sellMargin = BuyPriceConfig.sellMargin;
				activity.sellFee = BuyPriceConfig.sellFee;
				activity.spreadFee = BuyPriceConfig.maxRange;
				activity.buyFee = BuyPriceConfig.triggerSpread;

			} else if ("1".equals(activity.priceCode)) {
				activity.priceTick = PriceLimitsOther.priceTick;
				activity.priceStep = PriceLimitsOther.priceStep;
				activity.lotSize = Float.parseFloat(activity.lotText);
				activity.sellSpread = PriceLimitsOther.sellSpread;
				activity.buyMargin = PriceLimitsOther.buyMargin;
				activity.sellMargin = PriceLimitsOther.sellMargin;
				activity.sellFee = PriceLimitsOther.sellFee;
				activity.spreadFee = PriceLimitsOther.maxRange;
				activity.buyFee = PriceLimitsOther.triggerSpread;
			}
		}

	};

	/**
	 * 根据错误码打开下一个页面：无错误时打开 JyJc_Pc_Xg，否则打开 JYNOOK
	 */
	/** Starts the quote loop: the receive and keep-alive threads run while resumed. */
	static void prepareReceive(JYTspcView_xg view) {
		// Only the flag is set here; no thread is created in this method.
		view.resumed = true;
	}

	/**
	 * Sends the user to the success screen or the error screen, finishing this one either way.
	 */
	public final void openNextActivity() {
		// A static application-wide value: priceCode "0" selects "022", and every other code,
		// including null, selects "023".
		JDApplication.productCode = "0".equals(this.priceCode) ? "022" : "023";

		// 无异常
		if (errorCode == 0) {
			Intent intent = new Intent();
			intent.setClass(this, JyJc_Pc_Xg.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			Bundle bundle = new Bundle();
			bundle.putString("username", userName);
			bundle.putString("priceName", priceName);
			// The lot is read back from the label that onCreate filled from lotText, not from
			// lotInput.
			double lot = Double.valueOf(lotLabel.getText().toString());
			bundle.putDouble("lot", lot);
			bundle.putString("xjprice", marketPrice);
			String tsPrice = stopPriceField.getText().toString();
			// The edited stop price is passed as the label text, not as a parsed number.
			bundle.putString("tsprice", tsPrice);
			// Range, validity and "optype" = "2" are fixed values for this screen.
			bundle.putFloat("range", 0);
			bundle.putString("validtime", validTime);
			bundle.putString("buyorsold", buyOrSell);
			bundle.putString("openclose", openClose);
			bundle.putString("optype", "2");
			bundle.putString("validtype", validType);
			intent.putExtras(bundle);

			startActivity(intent);
			// Calling finish before overridePendingTransition(0, 0), together with the
			// no-animation flag, closes this screen with no transition.
			this.finish();
			overridePendingTransition(0, 0);
		}
		// 有异常
		else if (errorCode != 0) {
			Intent intent = new Intent();
			intent.setClass(this, JYNOOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			bundle.putInt("error", errorCode);
			bundle.putString("xgqx", "0");
			bundle.putString("optype", "2");
			bundle.putString("openclose", openClose);
			bundle.putString("buyorsold", buyOrSell);
			intent.putExtras(bundle);
			startActivity(intent);
			this.finish();
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * 提示信息
	 * 
	 * @param title
	 *            标题
	 * @param message
	 *            信息
	 */
	protected final void showAlert(String title, String message) {
		// Dismissing is handled by DialogDismissListener2, which receives this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNegativeButton("确认", new DialogDismissListener2(this));
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tscpview);
		// Fixed to "0" and forwarded unchanged as "validtime" by openNextActivity.
		validTime = "0";

		// 注册 jc_pc_xg 结果广播
		jcPcReceiver = new MyReceiver(this);
		// Both receivers are registered here and unregistered in onDestroy, so their lifetime
		// matches this activity.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.jc_pc_xg");
		registerReceiver(jcPcReceiver, intentFilter);

		// 注册产品变动广播
		productInfoReceiver = new MyReceiver_product_info(this);
		productInfoFilter = new IntentFilter();
		productInfoFilter.addAction("android.intent.action.Product_info");
		registerReceiver(productInfoReceiver, productInfoFilter);

		// The launching intent must supply these extras. lot is parsed as a number below, and
		// dingdanhao must be at least 8 characters long for the button title.
		Bundle bundle = getIntent().getExtras();
		userName = bundle.getString("username");
		priceName = bundle.getString("pricename");
		priceCode = bundle.getString("pricecode");
		lotText = bundle.getString("lot");
		// 开仓，平仓
		openClose = bundle.getString("cwfx");
		// 限价
		marketPrice = bundle.getString("xianjia");
		// 停损
		stopPrice = bundle.getString("tingsun");
		// 行情
		nowPriceLdjBuy = bundle.getString("NowPrice_LDJ_Buy");
		nowPriceLdjSell = bundle.getString("NowPrice_LDJ_Sell");
		nowPriceLdyBuy = bundle.getString("NowPrice_LDY_Buy");
		nowPriceLdySell = bundle.getString("NowPrice_LDY_Sell");
		// 买多买空
		buyOrSell = bundle.getString("buyorsold");
		validType = bundle.getString("validtype");

		// 有效类型（成交有效，完全有效）
		infoLayout = (LinearLayout) findViewById(R.id.jiaoyi_bar);
		TextView wdjes = (TextView) findViewById(R.id.tsjc_wztv);
		TextView whjes = (TextView) findViewById(R.id.tsjc_wztv1);
		// Only one of the two validity texts is made visible: "0" shows the first and "1" the
		// second.
		if ("0".equals(validType)) {
			wdjes.setVisibility(View.VISIBLE);
		} else if ("1".equals(validType)) {
			whjes.setVisibility(View.VISIBLE);
		}

		priceNameLabel = (TextView) findViewById(R.id.jiaoyi_pzmc);
		priceNameLabelCopy = (TextView) findViewById(R.id.tsjc_cgsl);
		// 品种名称
		if ("0".equals(priceName)) {
			priceNameLabel.setText("伦敦金");
			priceNameLabelCopy.setText("伦敦金");
		} else if ("1".equals(priceName)) {
			priceNameLabel.setText("伦敦银");
			priceNameLabelCopy.setText("伦敦银");
		}

		modifyTitleLabel = (TextView) findViewById(R.id.jiaoyi_top_title_tx);
		// Title choice: a limit price of "0.0" means only the stop is being changed, and a stop of
		// "0.0" means only the limit; otherwise the auto-replace title is used. Values such as "0"
		// or "0.00" do not match "0.0".
		if ("0.0".equals(marketPrice)) {
			modifyTitleLabel.setText("修改停损");
		} else if ("0.0".equals(stopPrice)) {
			modifyTitleLabel.setText("修改限价");
		} else {
			if (marketPrice != "0.0" && stopPrice != "0.0")
				modifyTitleLabel.setText("修改自动替代");
		}

		openCloseLabel = (TextView) findViewById(R.id.tsjc_hetong);
		if ("0".equals(openClose)) {
			openCloseLabel.setText("开仓");
		} else if ("1".equals(openClose)) {
			openCloseLabel.setText("平仓");
		}

		// 文本输入
		stopPriceField = (TextView) findViewById(R.id.nmjc_price_tv);
		// The stop-price field is both edited by the user and read by sendOrder and
		// openNextActivity.
		stopPriceField.addTextChangedListener(new DecimalInputWatcher3(this));

		actionLabel = (TextView) findViewById(R.id.jiaoyi_top_tx);
		orderNo = bundle.getString("dingdanhao");

		// 停损
		rowStopLoss = (LinearLayout) findViewById(R.id.tingsun_jiage_bar);
		// 限价
		rowLimit = (LinearLayout) findViewById(R.id.xianjia_jiage_bar);
		// 自动替代
		rowAutoReplace = (LinearLayout) findViewById(R.id.ztdl_jiage_bar);
		// 追踪止损
		rowTrail = (LinearLayout) findViewById(R.id.buchang_jiage_bar);

		// 买行情和卖行情-价格背景
		trendPanel = (LinearLayout) findViewById(R.id.shishijiage_bar);
		ldjPriceLabel = (TextView) findViewById(R.id.shishijiage_buy_price);
		ldyPriceLabel = (TextView) findViewById(R.id.shishijiage_sell_price);
		upArrowOne = (ImageView) findViewById(R.id.shishijiage_quxiang_up);
		upArrowTwo = (ImageView) findViewById(R.id.shishijiage_quxiang_up_two);
		downArrowOne = (ImageView) findViewById(R.id.shishijiage_quxiang_down);
		downArrowTwo = (ImageView) findViewById(R.id.shishijiage_quxiang_down_two);

		// Parameters come from BuyPriceConfig for code "0" and PriceLimitsOther for code "1". Any
		// other code leaves them at 0 and lotSize unset.
		if ("0".equals(priceCode)) {
			priceTick = BuyPriceConfig.priceTick;
			priceStep = BuyPriceConfig.priceStep;
			float lotSize = Float.parseFloat(lotText);
			this.lotSize = lotSize;
			sellSpread = BuyPriceConfig.sellSpread;
			buyMargin = BuyPriceConfig.buyMargin;
			sellMargin = BuyPriceConfig.sellMargin;
			sellFee = BuyPriceConfig.sellFee;
			buyFee = BuyPriceConfig.triggerSpread;
			spreadFee = BuyPriceConfig.maxRange;
		} else if ("1".equals(priceCode)) {
			priceTick = PriceLimitsOther.priceTick;
			priceStep = PriceLimitsOther.priceStep;
			float lotSize = Float.parseFloat(lotText);
			this.lotSize = lotSize;
			sellSpread = PriceLimitsOther.sellSpread;
			buyMargin = PriceLimitsOther.buyMargin;
			sellMargin = PriceLimitsOther.sellMargin;
			sellFee = PriceLimitsOther.sellFee;
			spreadFee = PriceLimitsOther.maxRange;
			buyFee = PriceLimitsOther.triggerSpread;
		}
		// Quote mapping: ldjPrice and ldyPrice take the LDJ buy and sell quotes, while ldjBuyPrice
		// and ldyBuyPrice take the LDY pair. updatePriceIndicator then shows the pair that matches
		// priceCode.
		ldjPrice = this.nowPriceLdjBuy;
		ldyPrice = this.nowPriceLdjSell;
		ldjBuyPrice = this.nowPriceLdyBuy;
		ldyBuyPrice = this.nowPriceLdySell;
		// lastLdjPrice is still null on this first call, so both compared prices stay 0 and the
		// neutral background is shown.
		updatePriceIndicator();

		// 提示对话框
		Dialog priceDialog = new Dialog(this, R.style.trans_dialog);
		priceDialog.setContentView(R.layout.price_dialog);
		dialogMessage = (TextView) priceDialog.findViewById(R.id.tishi_message);
		dialogTitle = (TextView) priceDialog.findViewById(R.id.tishi_title);
		dialogOkButton = (Button) priceDialog.findViewById(R.id.tishi_ok_button);
		dialogOkButton.setText("确定");
		dialogTitle.setText("提示");
		dialogOkButton.setOnClickListener(new DismissDialogListener3(this, priceDialog));

		// 买卖价格
		sellPriceLabel = (TextView) findViewById(R.id.Sellprice);
		buyPriceLabel = (TextView) findViewById(R.id.Buyprice);
		// 买入
		if ("0".equals(buyOrSell) && marketPrice != null) {
			actionLabel.setText("买入");
			if ("0".equals(priceCode) && stopPrice != null) {
				double tt = Double.parseDouble(stopPrice);
				stopPriceField.setText(decimalFormat.format(tt) + "");
			} else if ("1".equals(priceCode) && stopPrice != null) {
				double tt = Double.parseDouble(stopPrice);
				stopPriceField.setText(decimalFormat.format(tt) + "");
			}
		}
		// 卖出
		else if ("1".equals(buyOrSell) && marketPrice != null) {
			actionLabel.setText("卖出");
			if ("0".equals(priceCode) && stopPrice != null) {
				double tt = Double.parseDouble(stopPrice);
				stopPriceField.setText(decimalFormat.format(tt) + "");
			} else if ("1".equals(priceCode) && stopPrice != null) {
				double tt = Double.parseDouble(stopPrice);
				stopPriceField.setText(decimalFormat.format(tt) + "");
			}

		}
		// 买入
		if ("0".equals(buyOrSell)) {
			logger.log();
			String logText = "pricecode" + priceCode + ",nowprice_LDJBUY" + ldjPrice;
			logger.log();

			// The literal-first equals check tolerates null, and the null test then keeps
			// parseDouble from receiving null.
			if ("0".equals(priceCode)
					&& !"".equals(ldjPrice)
					&& ldjPrice != null) {
				double nowPriceLdjBuyDouble = Double.parseDouble(ldjPrice);

				double ldjPricesell = (nowPriceLdjBuyDouble + spreadFee);
				buyPriceLabel.setText(decimalFormat.format(ldjPricesell) + "");
				double ls = nowPriceLdjBuyDouble + buyFee;
				sellPriceLabel.setText(decimalFormat.format(ls) + "");
			} else if ("1".equals(priceCode)
					&& !"".equals(ldjBuyPrice)
					&& ldjBuyPrice != null) {
				double nowPriceLdjBuyDouble = Double.parseDouble(ldjBuyPrice);

				double ldjPricesell = (nowPriceLdjBuyDouble + spreadFee);
				buyPriceLabel.setText(decimalFormat.format(ldjPricesell) + "");
				
				double ls = nowPriceLdjBuyDouble + buyFee;
				sellPriceLabel.setText(decimalFormat.format(ls) + "");
			}
		}
		// 卖出
		else if ("1".equals(buyOrSell)) {
			logger.log();
			if ("0".equals(priceCode) && !"".equals(ldyPrice) && ldyPrice != null) {
				double nowPriceLdjBuyDouble = Double.parseDouble(ldyPrice);
				double ls = nowPriceLdjBuyDouble - buyFee;
				buyPriceLabel.setText(decimalFormat.format(ls) + "");
				double ldjPricesell = (nowPriceLdjBuyDouble - spreadFee);
				sellPriceLabel.setText(decimalFormat.format(ldjPricesell) + "");
			} else if ("1".equals(priceCode)
					&& !"".equals(ldyBuyPrice)
					&& ldyBuyPrice != null) {
				double nowPriceLdjBuyDouble = Double.parseDouble(ldyBuyPrice);
				double ls = nowPriceLdjBuyDouble - buyFee;
				buyPriceLabel.setText(decimalFormat.format(ls) + "");
				double ldjPricesell = (nowPriceLdjBuyDouble - spreadFee);
				sellPriceLabel.setText(decimalFormat.format(ldjPricesell) + "");
			}
		}

		// 手数
		lotLabel = (TextView) findViewById(R.id.tscp_now_price);
		// An empty lotText leaves the label text from the layout; otherwise "2" is shown as
		// "2.00".
		if (!"".equals(lotText)) {
			double lot = Double.parseDouble(lotText);
			lotLabel.setText(decimalFormat.format(lot) + "");
		}

		lotInput = (EditText) findViewById(R.id.jyjm_edt_tt);

		orderButton = (Button) findViewById(R.id.jiaoyi_top_title_button);
		// Drops the first 8 characters of the order number. For example, "ABCDEFGH1234" becomes
		// "#1234 - 改单", and a shorter order number throws StringIndexOutOfBoundsException.
		orderButton.setText("#" + orderNo.substring(8, orderNo.length())
				+ " - 改单");
		orderButton.setOnClickListener(new OrderSubmitListener3(this, priceDialog));

		refreshButton = (ImageButton) findViewById(R.id.jiaoyi_shuaxin);
		// The refresh-icon button is wired to CloseActivityListener.
		refreshButton.setOnClickListener(new CloseActivityListener(this));

		backButton = (ImageButton) findViewById(R.id.jiaoyi_add);
		forwardButton = (ImageButton) findViewById(R.id.jiaoyi_reduce);
		// The jiaoyi_add button gets the decrease listener and the jiaoyi_reduce button gets the
		// increase listener.
		backButton.setOnClickListener(new PriceDecreaseListener(this, priceDialog));
		forwardButton.setOnClickListener(new PriceIncreaseListener(this, priceDialog));

		// 启动线程去连接服务器
		workerThread = new ConnectThread3(this);
		workerThread.start();

		// 启动线程去做Socket的通讯
		activeSendThread = new ActiveSendThread3(this);
		activeSendThread.start();
	}

	@Override
	protected void onDestroy() {
		// Matches the two registrations in onCreate; skipping these would leak receivers that hold
		// this activity.
		unregisterReceiver(jcPcReceiver);
		unregisterReceiver(productInfoReceiver);
		running = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared before the threads are interrupted. Interrupting only signals the threads, and
		// the fields are nulled so onResume starts fresh instances.
		resumed = false;
		if (activeSendThread != null) {
			activeSendThread.interrupt();
			activeSendThread = null;
		}
		if (udpReceiveThread != null) {
			udpReceiveThread.interrupt();
			udpReceiveThread = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.log();
		// 启动线程去做Socket的通讯
		workerThread = new LoginThread3(this, "onResume2");
		workerThread.start();
		// 消息处理线程
		// 重新创建连接
		if (activeSendThread == null) {
			activeSendThread = new ActiveSendThread3(this);
			activeSendThread.start();
		} else {
			activeSendThread.interrupt();
			activeSendThread = null;
			activeSendThread = new ActiveSendThread3(this);
			activeSendThread.start();
		}

	}

	/**
	 * 发送数据包
	 * 
	 * @throws IOException
	 */
	public final void sendOrder() throws IOException {
		// The message tag and the direction flag below both follow openClose: "0" selects the
		// first value and anything else the second.
		int messageTag = "0".equals(this.openClose) ? 0x1015 : 0x101B;

		/**
		 * 消息包结构： 数据包大小（2字节）+ 数据（N字节）
		 */

		// 数据包大小（2字节）
		byte[] size = PacketEncoder.encode((short) 0X67);
		// 消息类型（2字节）
		byte[] messageTagBuffer = PacketEncoder.encode((short) messageTag);
		// 用户名
		byte[] userNameBuffer = this.userName.getBytes();
		// 订单编号
		byte[] orderNoBuffer = orderNo.getBytes();
		// 指定平仓 单编号
		byte[] orderNoHoldBuffer = new byte[16];
		// 备用
		byte[] reservedBuffer = new byte[16];
		// 停损是否有效 1表示有效 0表示无效
		byte[] stopLossFlagBuffer = new byte[1];
		// 停损单有效方式
		byte[] stopLossTypeBuffer = new byte[1];
		// The stop-loss type is fixed at 0x02. The stop-loss and stop-profit flags and the
		// stop-profit type stay zero.
		stopLossTypeBuffer[0] = 0x02;
		// 停盈是否有效 1表示有效 0表示无效
		byte[] stopProfitFlagBuffer = new byte[1];
		// 停盈单有效方式
		byte[] stopProfitTypeBuffer = new byte[1];
		// 方向标志：开仓为0，否则为1
		byte[] buySellFlagBuffer = new byte[1];
		// Direction byte: "0" gives 0x00 and any other value, including null, gives 0x01.
		if ("0".equals(this.openClose)) {
			buySellFlagBuffer[0] = 0x00;
		} else {
			buySellFlagBuffer[0] = 0x01;
		}

		// 委托价格，市价单，则为0
		byte[] orderPriceBuffer = new byte[1];
		// 委托方式
		byte[] orderTypeBuffer = new byte[1];

		// 手数
		byte[] lotBuffer = PacketEncoder.encode(Double.valueOf(
				lotLabel.getText().toString()).doubleValue());
		// 备用
		byte[] reserved2Buffer = new byte[4];
		// 停损价格转成的32位浮点数
		byte[] stopPriceBuffer = PacketEncoder.encode(Float.floatToRawIntBits(
				Float.valueOf(stopPriceField.getText().toString()).floatValue()));

		// 停盈价格转成的32位浮点数
		byte[] stopProfitBuffer = new byte[4];

		// 组合成一个byte数组
		byte[] msgContent = new byte[103];
		System.arraycopy(size, 0, msgContent, 0, size.length);
		System.arraycopy(messageTagBuffer, 0, msgContent, 2,
				messageTagBuffer.length);
		// The user name and order number are each given 16 bytes; a longer value spills into the
		// next field, and one that overruns the array throws.
		System.arraycopy(userNameBuffer, 0, msgContent, 4, userNameBuffer.length);
		System.arraycopy(orderNoBuffer, 0, msgContent, 20, orderNoBuffer.length);
		System.arraycopy(orderNoHoldBuffer, 0, msgContent, 36,
				orderNoHoldBuffer.length);

		System.arraycopy(reservedBuffer, 0, msgContent, 52, reservedBuffer.length);
		System.arraycopy(stopLossFlagBuffer, 0, msgContent, 68,
				stopLossFlagBuffer.length);
		System.arraycopy(stopLossTypeBuffer, 0, msgContent, 69,
				stopLossTypeBuffer.length);
		System.arraycopy(stopProfitFlagBuffer, 0, msgContent, 70,
				stopProfitFlagBuffer.length);
		System.arraycopy(stopProfitTypeBuffer, 0, msgContent, 72,
				stopProfitTypeBuffer.length);
		System.arraycopy(buySellFlagBuffer, 0, msgContent, 71,
				buySellFlagBuffer.length);
		System.arraycopy(orderPriceBuffer, 0, msgContent, 73,
				orderPriceBuffer.length);
		System.arraycopy(orderTypeBuffer, 0, msgContent, 74,
				orderTypeBuffer.length);
		System.arraycopy(lotBuffer, 0, msgContent, 75, lotBuffer.length);
		System.arraycopy(reserved2Buffer, 0, msgContent, 83,
				reserved2Buffer.length);
		System.arraycopy(stopPriceBuffer, 0, msgContent, 87,
				stopPriceBuffer.length);
		System.arraycopy(stopProfitBuffer, 0, msgContent, 91,
				stopProfitBuffer.length);
		String result = "";
		for (byte b : msgContent) {
			String resultTemp = Integer.toHexString(b & 0xFF);
			if (resultTemp.length() == 1) {
				resultTemp = '0' + resultTemp;
			}
			result += resultTemp;
		}
		ByteBuffer msg = ByteBuffer.wrap(msgContent);
		// The packet is written only when the shared channel is connected; otherwise the method
		// returns without sending or throwing.
		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(msg);
		}

	}

	/**
	 * Renders the two quote labels and sets the trend background and arrows by comparing the
	 * current quote with the previous one.
	 */
	public final void updatePriceIndicator() {
		double currentPrice = 0;
		double lastPrice = 0;
		if ("0".equals(priceCode)) {
			if (null != this.ldjPrice) {
				Spannable sp = new SpannableString(this.ldjPrice);
				// Enlarges the last two characters by 1.4×, so "1301.25" shows its "25" larger. A
				// quote shorter than two characters makes setSpan throw.
				sp.setSpan(new RelativeSizeSpan(1.4f),
						this.ldjPrice.length() - 2,
						this.ldjPrice.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.ldjPriceLabel.setText(sp);
			}
			if (null != this.ldyPrice) {
				Spannable sp = new SpannableString(this.ldyPrice);
				sp.setSpan(new RelativeSizeSpan(1.4f),
						this.ldyPrice.length() - 2,
						this.ldyPrice.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.ldyPriceLabel.setText(sp);
			}
			// Both values stay 0 unless a previous price exists, so the first call always falls
			// through to the neutral branch.
			if (null != lastLdjPrice && null != ldjPrice) {
				currentPrice = Double.parseDouble(this.ldjPrice);
				lastPrice = Double.parseDouble(this.lastLdjPrice);
			}
		} else if ("1".equals(priceCode)) {
			if (null != this.ldjBuyPrice) {
				Spannable sp = new SpannableString(this.ldjBuyPrice);
				sp.setSpan(new RelativeSizeSpan(1.4f),
						this.ldjBuyPrice.length() - 2,
						this.ldjBuyPrice.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.ldjPriceLabel.setText(sp);
			}
			if (null != this.ldyBuyPrice) {
				Spannable sp = new SpannableString(this.ldyBuyPrice);
				sp.setSpan(new RelativeSizeSpan(1.4f),
						this.ldyBuyPrice.length() - 2,
						this.ldyBuyPrice.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.ldyPriceLabel.setText(sp);
			}
			if (null != lastLdjPrice && null != ldjBuyPrice) {
				currentPrice = Double.parseDouble(this.ldjBuyPrice);
				lastPrice = Double.parseDouble(this.lastLdjPrice);
			}
		}
		// For example, a previous price of "1300.10" and a current price of "1300.25" select the
		// rise background and show only the second arrow of each pair.
		if (currentPrice > lastPrice) {
			trendPanel
					.setBackgroundResource(R.drawable.price_market_bg_rise);
			// 卖方直显
			upArrowOne.setVisibility(View.GONE);
			upArrowTwo.setVisibility(View.VISIBLE);
			// 买方直显
			downArrowOne.setVisibility(View.GONE);
			downArrowTwo.setVisibility(View.VISIBLE);
		} else if (currentPrice < lastPrice) {
			trendPanel
					.setBackgroundResource(R.drawable.price_market_bg_fall);
			// 卖方直显
			upArrowOne.setVisibility(View.VISIBLE);
			upArrowTwo.setVisibility(View.GONE);
			// 买方直显
			downArrowOne.setVisibility(View.VISIBLE);
			downArrowTwo.setVisibility(View.GONE);
		} else {
			trendPanel
					.setBackgroundResource(R.drawable.price_market_bg_none);
			// 卖方直显
			upArrowOne.setVisibility(View.GONE);
			upArrowTwo.setVisibility(View.GONE);
			// 买方直显
			downArrowOne.setVisibility(View.GONE);
			downArrowTwo.setVisibility(View.GONE);
		}
		// The displayed label text is stored, so the next call compares against what is currently
		// shown.
		this.lastLdjPrice = this.ldjPriceLabel.getText().toString();
		this.lastLdyPrice = this.ldyPriceLabel.getText().toString();
	}

	@Override
	protected void onStart() {
		// Starts the analytics activity tracking that onStop ends; the two calls must stay paired.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
