/*
 * Runs one order-entry screen that pairs an opening order with a closing order for price code
 * "022" or "023" on side "0" or "1". onCreate reads user, code, quotes and side from the launching
 * intent and loads that code's lot and spread limits. It pre-fills every price field and bound
 * from the quote, wires step buttons and watchers, and starts connection and heartbeat threads.
 * Two broadcast receivers write shared fields and post to uiHandler. sendOrderPacket packs the
 * form into one packet on SocketHolder.channel, and showOrderResult picks the next screen from
 * errorCode.
 */
package joey.present.trade.ui;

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
import android.widget.ArrayAdapter;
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
 * Fields are package-private because the receivers, watchers, listeners and threads in this
 * package read and write them directly on this instance; the view fields are null until onCreate
 * has looked them up.
 */
public class JjwtkcView extends Activity {
	QuoteMessage quoteModel;
	String trendBuyRaw;
	String trendSellRaw;
	String trendBuyPrice;
	String trendSellPrice;

	/**
	 * Static, so one value is shared by every instance of this screen; onDestroy sets it to false.
	 */
	static boolean running = false;
	Button limitPriceButton;
	Button limitTypeButton;
	LinearLayout openPanel;
	LinearLayout limitPanel;

	LinearLayout stopPanel;
	LinearLayout stopPanelAlt;
	private LinearLayout buyPanel1;
	private LinearLayout sellPanel1;
	private LinearLayout buyPanel2;
	private LinearLayout sellPanel2;
	private LinearLayout buyPanel3;
	private LinearLayout sellPanel3;
	private LinearLayout buyPanel4;
	private LinearLayout sellPanel4;
	LinearLayout priceContainer;

	private TextView trendBuyText;
	private TextView trendSellText;
	private ImageView trendUpIconA;
	private ImageView trendUpIconB;
	private ImageView trendDownIconA;
	private ImageView trendDownIconB;
	private String lastBuyText;
	private String lastSellText;
	private ImageButton stopPlusTwoButton;
	private ImageButton stopMinusTwoButton;
	private ImageButton stopAdjustUpButton;
	private ImageButton stopAdjustDownButton;

	QuoteReceiveThread quoteWorker;
	private LoadingDialog connectionListener = null;
	String validTime;
	/**
	 * closeSpread, stopPointGap, limitPointGap and spreadStep are price offsets copied from the
	 * code's config (maxRange, triggerSpread, limitSpread, orderSpread). For a code other than
	 * "022" or "023" they keep the float default 0, so every pre-filled price equals the quote.
	 */
	float closeSpread;
	float stopPointGap;
	float limitPointGap;
	String priceCode;
	float spreadStep;
	String userName;
	String priceName;
	String buyPrice;
	String sellPrice;
	/**
	 * "0" shows the buyPanel views and writes 0 in the opening side byte; "1" shows the sellPanel
	 * views and writes 1. Any other value leaves both panel sets as laid out and both side bytes
	 * at 0.
	 */
	String buyOrSell;
	Button placeOrderButton;
	Button cancelOrderButton;
	ProgressDismissTask pollRunnable = new ProgressDismissTask(this);
	Handler mainHandler = new Handler();
	ImageButton backButton;
	JjwtkcView$MyReceiver statusReceiver;
	EditText lotEdit;
	/**
	 * Lot bounds come from the same config; the lot field starts at defaultLot.
	 */
	float defaultLot;
	float unitValue;
	float maxVolume;
	float minVolume;
	private EditText remarkEdit;
	JjwtkcView$MyReceiver_product_info productInfoReceiver;
	IntentFilter productInfoFilter;
	TextView buyPriceLabelText;
	TextView sellPriceLabelText;
	TextView stopPriceLabelText;
	TextView limitPriceLabelText;
	TextView openPriceText;
	TextView stopPriceText2;
	TextView stopPriceText;
	TextView actionText;
	TextView limitPriceText;
	TextView limitBoundText;
	TextView stopBoundText;
	private Button confirmOrderButton;
	boolean isVisible = false;

	/** Lets the quote and keep-alive loops run (onPause clears the flag). */
	final void checkConfiguration() {
		isVisible = true;
	}
	TextView messageView;
	TextView titleView;
	Button confirmButton;
	WaitingDialog priceSource;
	/**
	 * Opening order type. 0 packs openPriceText at offset 91 with type byte 1. 1 packs
	 * stopPriceText2 at offset 87 with type byte 2. onCreate always starts it at 0.
	 */
	int stopType = 0;
	/**
	 * Closing order type: 0 packs only the limitInputText price, 1 only the stopInputText price, 2
	 * both. The packet type byte is limitType + 1.
	 */
	int limitType = 0;
	/**
	 * Starts true. checkLimitClosePrice and checkStopClosePrice set it to false whenever they show
	 * an error, and neither sets it to true.
	 */
	boolean canRequest = true;
	LinearLayout trendLayout;
	TextView limitInputText;

	// 校验平仓限价与开仓委托价之间的距离
	static void checkLimitClosePrice(JjwtkcView view, Dialog dialog) {
		// Accepts a closing limit price only inside [limitPriceText, limitBoundText]; empty text
		// or a lone "." fails at once. After the onCreate prefill at 100.00 with spreadStep 0.5
		// and closeSpread 5, a sell allows 95.00–99.50 and a buy 100.50–105.00. Entering 106 on
		// the buy side is above limitBoundText and shows error 10123 with closeSpread. Each
		// failure writes messageView, shows the shared dialog and clears canRequest. Other
		// non-numeric text makes parseDouble throw NumberFormatException.
		if (!"".equals(view.limitInputText.getText().toString()) && view.limitInputText.getText().toString() != null
				&& !".".equals(view.limitInputText.getText().toString())) {
			if (Double.parseDouble(view.limitInputText.getText().toString()) > Double.parseDouble(view.limitBoundText.getText().toString())) {
				if ("1".equals(view.buyOrSell)) {
					view.messageView.setText("平仓委托价须至少距离开仓委托价格" + view.spreadStep + "美元。错误号10122");
					dialog.show();
					view.canRequest = false;
				} else if ("0".equals(view.buyOrSell)) {
					view.messageView.setText("平仓委托价格至多距离开仓委托价格" + view.closeSpread + "美元。错误号10123");
					dialog.show();
					view.canRequest = false;
				}
			} else if (Double.parseDouble(view.limitInputText.getText().toString())
					< Double.parseDouble(view.limitPriceText.getText().toString())) {
				if ("1".equals(view.buyOrSell)) {
					view.messageView.setText("平仓委托价格至多距离开仓委托价格" + view.closeSpread + "美元。错误号10123");
					dialog.show();
					view.canRequest = false;
				} else if ("0".equals(view.buyOrSell)) {
					view.messageView.setText("平仓委托价须至少距离开仓委托价格" + view.spreadStep + "美元。错误号10122");
					dialog.show();
					view.canRequest = false;
				}
			}
		} else if ("1".equals(view.buyOrSell)) {
			view.messageView.setText("平仓委托价格至多距离开仓委托价格" + view.closeSpread + "美元。错误号10123");
			dialog.show();
			view.canRequest = false;
		} else if ("0".equals(view.buyOrSell)) {
			view.messageView.setText("平仓委托价须至少距离开仓委托价格" + view.spreadStep + "美元。错误号10122");
			dialog.show();
			view.canRequest = false;
		}
	}

	// 校验平仓停损价与开仓委托价之间的距离
	static void checkStopClosePrice(JjwtkcView view, Dialog dialog) {
		// Same scheme for the closing stop price, with the range [stopBoundText, stopPriceText].
		// From the same prefill a sell allows 100.50–105.00 and a buy 95.00–99.50. On the buy side
		// 94 is below stopBoundText and shows 10123, while 99.8 is above stopPriceText and shows
		// 10122.
		if (!"".equals(view.stopInputText.getText().toString()) && view.stopInputText.getText().toString() != null
				&& !".".equals(view.stopInputText.getText().toString())) {
			if (Double.parseDouble(view.stopInputText.getText().toString()) > Double.parseDouble(view.stopPriceText.getText().toString())) {
				if ("1".equals(view.buyOrSell)) {
					view.messageView.setText("平仓委托价格至多距离开仓委托价格" + view.closeSpread + "美元。错误号10123");
					dialog.show();
					view.canRequest = false;
				} else if ("0".equals(view.buyOrSell)) {
					view.messageView.setText("平仓委托价须至少距离开仓委托价格" + view.spreadStep + "美元。错误号10122");
					dialog.show();
					view.canRequest = false;
				}
			} else if (Double.parseDouble(view.stopInputText.getText().toString())
					< Double.parseDouble(view.stopBoundText.getText().toString())) {
				if ("1".equals(view.buyOrSell)) {
					view.messageView.setText("平仓委托价须至少距离开仓委托价格" + view.spreadStep + "美元。错误号10122");
					dialog.show();
					view.canRequest = false;
				} else if ("0".equals(view.buyOrSell)) {
					view.messageView.setText("平仓委托价格至多距离开仓委托价格" + view.closeSpread + "美元。错误号10123");
					dialog.show();
					view.canRequest = false;
				}
			}
		} else if ("1".equals(view.buyOrSell)) {
			view.messageView.setText("平仓委托价须至少距离开仓委托价格" + view.spreadStep + "美元。错误号10122");
			dialog.show();
			view.canRequest = false;
		} else if ("0".equals(view.buyOrSell)) {
			view.messageView.setText("平仓委托价格至多距离开仓委托价格" + view.closeSpread + "美元。错误号10123");
			dialog.show();
			view.canRequest = false;
		}
	}

	public final void showOrderResult() {
		// Stored globally before branching, so it is set whether the order succeeded or failed.
		JDApplication.productCode = priceCode;
		// errorCode comes from the cmd_1020 broadcast. 0 opens JYZDTDOK with the whole order; any
		// other value opens JYNOOK with only the error and side. Both paths finish this activity
		// and suppress animation through the flag plus overridePendingTransition(0, 0).
		if (errorCode == 0) {
			Intent intent = new Intent(this, JYZDTDOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			bundle.putString("username", userName);
			bundle.putString("priceName", priceName);
			bundle.putString("pricecode", priceCode);
			bundle.putString("openclose", "0");
			bundle.putString("optype", "4");
			bundle.putDouble("lot", Double.valueOf(lotEdit.getText().toString()));
			// All four price fields must hold parseable numbers here, or Float.parseFloat throws
			// before the next screen starts.
			float openLimit = Float.parseFloat(openPriceText.getText().toString());
			float openStop = Float.parseFloat(stopPriceText2.getText().toString());
			float closeLimit = Float.parseFloat(limitInputText.getText().toString());
			float closeStop = Float.parseFloat(stopInputText.getText().toString());
			bundle.putFloat("xjprice", openLimit);
			bundle.putFloat("xjprice_pc", closeLimit);
			bundle.putFloat("tsprice", openStop);
			bundle.putFloat("tsprice_pc", closeStop);
			bundle.putFloat("range", 0.0F);
			bundle.putString("validtime", validTime);
			bundle.putString("buyorsold", buyOrSell);
			bundle.putInt("kc_xjorts", stopType);
			bundle.putInt("pc_options", limitType);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		} else {
			Intent intent = new Intent(this, JYNOOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			bundle.putInt("error", errorCode);
			bundle.putString("xgqx", "2");
			bundle.putString("optype", "4");
			bundle.putString("openclose", "0");
			bundle.putString("buyorsold", buyOrSell);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}
	}

	protected final void showAlert(String titleString, String message) {
		// A new AlertDialog is built on every call, separate from the shared dialog created in
		// onCreate.
		AlertDialog.Builder advertCloseBuilder = new AlertDialog.Builder(this);
		advertCloseBuilder.setMessage(message);
		advertCloseBuilder.setTitle(titleString);
		advertCloseBuilder.setNegativeButton("确认", new DialogDismissListener7(this));
		advertCloseBuilder.create().show();
	}

	AppLogger appLogger = AppLogger.getInstance();
	/**
	 * Every price and lot this screen writes goes through this pattern, so text always has two
	 * decimals: 1234.5 - 0.3 shows as "1234.20" and a minLot of 0.1 as "0.10". priceFormat refers
	 * to this same object.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat priceFormat = df;
	NetworkUtil orderBuilder = new NetworkUtil();
	private Thread workerThread;
	private ActivePingThread heartbeatThread;
	private ImageButton lotMinusButton;
	private ImageButton lotPlusButton;
	private ImageButton stopPlusButton;
	private ImageButton stopMinusButton;
	private ImageButton limitPlusButton;
	private ImageButton limitMinusButton;
	private ImageButton limitPlusTwoButton;
	private ImageButton limitMinusTwoButton;
	/**
	 * Created during construction, before onCreate, so it exists when the receivers registered in
	 * onCreate post to it. The no-argument Handler binds to the looper of the thread constructing
	 * the activity.
	 */
	final Handler uiHandler = new PriceUpdateHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_view);

		// Written into keepDay (offset 73) and rel (offset 156) of the order packet, where "0" and
		// "1" map to bytes 0 and 1.
		validTime = "0";

		// Both receivers registered here are unregistered in onDestroy. Keep the two in step,
		// since unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		statusReceiver = new JjwtkcView$MyReceiver(this);
		IntentFilter statusFilter = new IntentFilter();

		statusFilter.addAction("android.intent.action.cmd_1020");
		registerAppReceiver(statusReceiver, statusFilter);

		productInfoReceiver = new JjwtkcView$MyReceiver_product_info(this);
		productInfoFilter = new IntentFilter();
		productInfoFilter.addAction("android.intent.action.Product_info");
		registerAppReceiver(productInfoReceiver, productInfoFilter);

		// The launching intent must carry extras; getExtras() returns null otherwise, and the
		// reads below would throw.
		Bundle intentExtras = this.getIntent().getExtras();
		userName = intentExtras.getString("username");
		priceName = intentExtras.getString("pricename");
		priceCode = intentExtras.getString("pricecode");
		buyPrice = intentExtras.getString("nowpriceBUY");
		sellPrice = intentExtras.getString("nowpriceSELL");
		buyOrSell = intentExtras.getString("buyorsold");

		openPanel = (LinearLayout) this.findViewById(R.id.jiancangLinearLayout);
		limitPanel = (LinearLayout) this.findViewById(R.id.pingcangLinearLayout2);
		stopPanel = (LinearLayout) this.findViewById(R.id.sunjiaLinearLayout2);
		stopPanelAlt = (LinearLayout) this.findViewById(R.id.jiacangLinearLayout);
		buyPanel1 = (LinearLayout) findViewById(R.id.buy_clookLinearLayout3);
		sellPanel1 = (LinearLayout) findViewById(R.id.sell_clookLinearLayout3);

		buyPanel2 = (LinearLayout) findViewById(R.id.buy_clookLinearLayout1);
		sellPanel2 = (LinearLayout) findViewById(R.id.sell_clookLinearLayout1);

		buyPanel3 = (LinearLayout) findViewById(R.id.buy_clookLinearLayout4);
		sellPanel3 = (LinearLayout) findViewById(R.id.sell_clookLinearLayout4);

		buyPanel4 = (LinearLayout) findViewById(R.id.buy_clookLinearLayout2);
		sellPanel4 = (LinearLayout) findViewById(R.id.sell_clookLinearLayout2);

		trendLayout = (LinearLayout) this.findViewById(R.id.clook_linearLayout);
		trendBuyText = (TextView) this.findViewById(R.id.buy_clookLabel);
		trendSellText = (TextView) this.findViewById(R.id.sell_clookLabel);
		trendUpIconA = (ImageView) this.findViewById(R.id.buy_clookUP2);
		trendUpIconB = (ImageView) this.findViewById(R.id.sell_clookUP2);
		trendDownIconA = (ImageView) this.findViewById(R.id.buy_clookDown2);
		trendDownIconB = (ImageView) this.findViewById(R.id.sell_clookDown2);

		if ("0".equals(buyOrSell)) {
			buyPanel1.setVisibility(View.VISIBLE);
			sellPanel1.setVisibility(View.GONE);
			buyPanel2.setVisibility(View.VISIBLE);
			sellPanel2.setVisibility(View.GONE);
			buyPanel3.setVisibility(View.VISIBLE);
			sellPanel3.setVisibility(View.GONE);
			buyPanel4.setVisibility(View.VISIBLE);
			sellPanel4.setVisibility(View.GONE);
		} else if ("1".equals(buyOrSell)) {
			buyPanel1.setVisibility(View.GONE);
			sellPanel1.setVisibility(View.VISIBLE);
			buyPanel2.setVisibility(View.GONE);
			sellPanel2.setVisibility(View.VISIBLE);
			buyPanel3.setVisibility(View.GONE);
			sellPanel3.setVisibility(View.VISIBLE);
			buyPanel4.setVisibility(View.GONE);
			sellPanel4.setVisibility(View.VISIBLE);
		}
		// Same selection as JjwtkcView$MyReceiver_product_info makes when its broadcast arrives;
		// both copies must change together.
		if ("022".equals(priceCode)) {
			defaultLot = BuyPriceConfig.minLot;
			unitValue = BuyPriceConfig.unitLot;
			maxVolume = BuyPriceConfig.maxLot;
			minVolume = BuyPriceConfig.minLot;
			stopPointGap = BuyPriceConfig.triggerSpread;
			limitPointGap = BuyPriceConfig.limitSpread;
			closeSpread = BuyPriceConfig.maxRange;
			spreadStep = BuyPriceConfig.orderSpread;
		} else if ("023".equals(priceCode)) {
			defaultLot = PriceLimitsOther.minLot;
			unitValue = PriceLimitsOther.unitLot;
			maxVolume = PriceLimitsOther.maxLot;
			minVolume = PriceLimitsOther.minLot;
			stopPointGap = PriceLimitsOther.triggerSpread;
			limitPointGap = PriceLimitsOther.limitSpread;
			closeSpread = PriceLimitsOther.maxRange;
			spreadStep = PriceLimitsOther.orderSpread;

		}
		// Seeds both trend price pairs with the launch quotes. On this first refresh lastBuyText
		// is still null, so the normal background is shown.
		trendBuyPrice = buyPrice;
		trendSellPrice = sellPrice;
		trendBuyRaw = buyPrice;
		trendSellRaw = sellPrice;
		this.refreshTrendColors();

		limitPriceButton = (Button) this.findViewById(R.id.sun_button);
		limitTypeButton = (Button) this.findViewById(R.id.pingcang_button);// 限价
		String[] stpye1 = getResources().getStringArray(R.array.type_op1);
		String[] stpye2 = getResources().getStringArray(R.array.type_op2);

		ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stpye1);
		ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stpye2);

		arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 0 is View.VISIBLE. openPanel and stopPanel start shown and limitPanel and stopPanelAlt
		// hidden, while stopType and limitType are reset to 0.
		openPanel.setVisibility(0);
		limitPanel.setVisibility(View.GONE);
		stopType = 0;
		stopPanel.setVisibility(0);
		stopPanelAlt.setVisibility(View.GONE);
		limitType = 0;
		limitTypeButton.setText("限价");

		// One dialog is built here and handed to the confirm and step-button listeners. The check
		// methods write into its messageView before showing it, so all validation messages share
		// it.
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.jy_dialog_type_alert);
		messageView = (TextView) dialog.findViewById(R.id.message);
		titleView = (TextView) dialog.findViewById(R.id.title);
		confirmButton = (Button) dialog.findViewById(R.id.confirm);
		confirmButton.setText("确定");

		titleView.setText("提示");
		confirmButton.setOnClickListener(new DialogDismissListener8(this, dialog));

		String action;

		priceNameText = (TextView) findViewById(R.id.sun_title);
		priceNameText.setText(priceName);
		openPriceText = (TextView) this.findViewById(R.id.jian_edit);
		// The watcher is attached before the prefill below, so the setText calls in the side
		// branches already trigger it.
		openPriceText.addTextChangedListener(new PriceChangeWatcher(this));

		stopPriceText2 = (TextView) this.findViewById(R.id.sun_edit2);

		actionText = (TextView) this.findViewById(R.id.label_2);
		priceContainer = (LinearLayout) this.findViewById(R.id.priceLineLinearLayout8);

		buyPriceLabelText = (TextView) this.findViewById(R.id.sun_buy_price_text);
		sellPriceLabelText = (TextView) this.findViewById(R.id.sun_sell_price_text);
		stopPriceLabelText = (TextView) this.findViewById(R.id.sun_stop_price_text);
		limitPriceLabelText = (TextView) this.findViewById(R.id.sun_limit_price_text);
		// Pre-fills opening prices from the quote. For a buy at 100.00 with limitPointGap 0.3,
		// stopPointGap 0.3 and closeSpread 5: openPriceText 99.70, buyPriceLabelText 95.00,
		// sellPriceLabelText 99.70, stopPriceText2 100.30, stopPriceLabelText 100.30,
		// limitPriceLabelText 105.00. A sell places openPriceText above the quote and
		// stopPriceText2 below it. Both code branches compute identical values; other codes or a
		// null quote leave the layout text.
		if ("0".equals(buyOrSell)) {
			action = "买入";
			actionText.setText(action);
			if (buyPrice != null) {
				if ("022".equals(priceCode)) {
					double buyVal = Double.parseDouble(buyPrice);
					openPriceText.setText("" + df.format(buyVal - limitPointGap));
					buyPriceLabelText.setText("" + df.format(buyVal - closeSpread));
					sellPriceLabelText.setText("" + df.format(buyVal - limitPointGap));
					stopPriceText2.setText("" + df.format(buyVal + stopPointGap));
					stopPriceLabelText.setText("" + df.format(buyVal + stopPointGap));
					limitPriceLabelText.setText("" + df.format(buyVal + closeSpread));
				} else if ("023".equals(priceCode)) {
					double buyVal = Double.parseDouble(buyPrice);
					openPriceText.setText("" + df.format(buyVal - limitPointGap));
					buyPriceLabelText.setText("" + df.format(buyVal - closeSpread));
					sellPriceLabelText.setText("" + df.format(buyVal - limitPointGap));
					stopPriceText2.setText("" + df.format(buyVal + stopPointGap));
					stopPriceLabelText.setText("" + df.format(buyVal + stopPointGap));
					limitPriceLabelText.setText("" + df.format(buyVal + closeSpread));
				}

			}
		} else if ("1".equals(buyOrSell)) {
			action = "卖出";
			actionText.setText(action);
			if (sellPrice != null) {
				if ("022".equals(priceCode)) {
					double sellVal = Double.parseDouble(sellPrice);
					openPriceText.setText("" + df.format(sellVal + limitPointGap));
					buyPriceLabelText.setText("" + df.format(sellVal + limitPointGap));
					sellPriceLabelText.setText("" + df.format(sellVal + closeSpread));
					stopPriceText2.setText("" + df.format(sellVal - stopPointGap));
					stopPriceLabelText.setText("" + df.format(sellVal - closeSpread));
					limitPriceLabelText.setText("" + df.format(sellVal - stopPointGap));
				} else if ("023".equals(priceCode)) {
					double sellVal = Double.parseDouble(sellPrice);
					openPriceText.setText("" + df.format(sellVal + limitPointGap));
					buyPriceLabelText.setText("" + df.format(sellVal + limitPointGap));
					sellPriceLabelText.setText("" + df.format(sellVal + closeSpread));
					stopPriceText2.setText("" + df.format(sellVal - stopPointGap));
					stopPriceLabelText.setText("" + df.format(sellVal - closeSpread));
					limitPriceLabelText.setText("" + df.format(sellVal - stopPointGap));
				}
			}
		}

		placeOrderButton = (Button) this.findViewById(R.id.btn_jy_order);
		placeOrderButton.setOnClickListener(new ModeZeroClickListener(this));

		cancelOrderButton = (Button) this.findViewById(R.id.btn_jy_cancel);
		cancelOrderButton.setOnClickListener(new ModeOneClickListener(this));

		lotEdit = (EditText) this.findViewById(R.id.lot_text);
		lotEdit.addTextChangedListener(new DecimalLimitWatcher4(this));
		// Set after DecimalLimitWatcher4 is attached, so the watcher sees this initial value.
		// sendOrderPacket later parses this text as a double for both halves of the packet.
		lotEdit.setText(df.format(defaultLot) + "");

		remarkEdit = (EditText) this.findViewById(R.id.sun_remark_text);

		confirmOrderButton = (Button) findViewById(R.id.btn_confirmp);
		confirmOrderButton.setOnClickListener(new OrderSubmitClickListener3(this, dialog));
		backButton = (ImageButton) this.findViewById(R.id.head_back);
		backButton.setOnClickListener(new FinishClickListener3(this));

		lotMinusButton = (ImageButton) findViewById(R.id.jian_lot_minus);
		lotPlusButton = (ImageButton) findViewById(R.id.jian_lot_plus);
		stopMinusButton = (ImageButton) this.findViewById(R.id.jian_open_minus2);
		stopPlusButton = (ImageButton) this.findViewById(R.id.jian_open_plus2);
		limitPlusButton = (ImageButton) findViewById(R.id.sun_close_plus);
		limitMinusButton = (ImageButton) this.findViewById(R.id.sun_close_minus);
		limitPlusTwoButton = (ImageButton) findViewById(R.id.sun_rise_twoPlus);
		limitMinusTwoButton = (ImageButton) this.findViewById(R.id.sun_rise_twoMinus);

		limitPlusButton.setOnClickListener(new OpenPriceUpListener(this, dialog));
		limitMinusButton.setOnClickListener(new OpenPriceDownListener(this, dialog));
		limitPlusTwoButton.setOnClickListener(new StopPriceDownListener2(this, dialog));
		limitMinusTwoButton.setOnClickListener(new StopPriceUpListener2(this, dialog));
		lotMinusButton.setOnClickListener(new QtyStep5DecListener(this, dialog));
		lotPlusButton.setOnClickListener(new QtyStep1DecListener(this, dialog));
		stopMinusButton.setOnClickListener(new QtyStep5IncListener(this, dialog));
		stopPlusButton.setOnClickListener(new QtyStep1IncListener(this, dialog));

		limitInputText = (TextView) findViewById(R.id.sun_edit);
		limitInputText.addTextChangedListener(new PriceInputWatcher(this));

		stopInputText = (TextView) findViewById(R.id.sun_edit3);
		// This watcher sits on stopPriceText2, already filled above, so it fires only on later
		// changes to that field; stopInputText gets no watcher here.
		stopPriceText2.addTextChangedListener(new VolumeInputWatcher(this));
		limitPriceText = (TextView) this.findViewById(R.id.sun_remarkTextLabel);
		this.limitBoundText = (TextView) findViewById(R.id.sun_buy_bound);
		stopBoundText = (TextView) findViewById(R.id.sun_stop_bound);
		stopPriceText = (TextView) this.findViewById(R.id.sun_min_bound);

		// Pre-fills the closing fields and the bounds the check methods use. stopType is 0 here,
		// so curPrice comes from openPriceText, and the stopType 1 branches, which compute the
		// same values, are not taken. For a buy at 100.00 with spreadStep 0.5 and closeSpread 5:
		// limitInputText 100.50 in [limitPriceText 100.50, limitBoundText 105.00], stopInputText
		// 99.50 in [stopBoundText 95.00, stopPriceText 99.50]. A sell gives 99.50 in [95.00,
		// 99.50] and 100.50 in [100.50, 105.00].
		if (openPriceText.getText().toString() != null) {
			appLogger.log();
			double curPrice = 0;
			if (stopType == 0) {
				curPrice = Double.parseDouble(openPriceText.getText().toString());
			} else if (stopType == 1) {
				curPrice = Double.parseDouble(stopPriceText2.getText().toString());
			}
			appLogger.log();
			appLogger.log();
			appLogger.log();
			if ("1".equals(buyOrSell)) {
				appLogger.log();
				if (stopType == 0) {

					limitInputText.setText("" + df.format(curPrice - spreadStep));// 限价
					limitPriceText.setText("" + df.format(curPrice - closeSpread));
					limitBoundText.setText("" + df.format(curPrice - spreadStep));
					stopInputText.setText("" + df.format(curPrice + spreadStep));// 停损
					stopBoundText.setText("" + df.format(curPrice + spreadStep));
					stopPriceText.setText("" + df.format(curPrice + closeSpread));

				} else if (stopType == 1) {

					limitInputText.setText("" + df.format(curPrice - spreadStep));// 限价
					limitPriceText.setText("" + df.format(curPrice - closeSpread));
					limitBoundText.setText("" + df.format(curPrice - spreadStep));
					stopInputText.setText("" + df.format(curPrice + spreadStep));// 停损
					stopBoundText.setText("" + df.format(curPrice + spreadStep));
					stopPriceText.setText("" + df.format(curPrice + closeSpread));

				}
			} else if ("0".equals(buyOrSell)) {
				appLogger.log();
				if (stopType == 0) {
					appLogger.log();
					limitInputText.setText("" + df.format(curPrice + spreadStep));// 限价
					limitPriceText.setText("" + df.format(curPrice + spreadStep));
					limitBoundText.setText("" + df.format(curPrice + closeSpread));
					appLogger.log();
					stopInputText.setText("" + df.format(curPrice - spreadStep));// 停损
					stopBoundText.setText("" + df.format(curPrice - closeSpread));
					stopPriceText.setText("" + df.format(curPrice - spreadStep));
				} else if (stopType == 1) {

					limitInputText.setText("" + df.format(curPrice + spreadStep));// 限价
					limitPriceText.setText("" + df.format(curPrice + spreadStep));
					limitBoundText.setText("" + df.format(curPrice + closeSpread));
					stopInputText.setText("" + df.format(curPrice - spreadStep));// 停损
					stopBoundText.setText("" + df.format(curPrice - closeSpread));
					stopPriceText.setText("" + df.format(curPrice - spreadStep));
				}
			}

		}
		stopPlusTwoButton = (ImageButton) this.findViewById(R.id.sun_stop_plusTwo);
		stopMinusTwoButton = (ImageButton) this.findViewById(R.id.sun_stop_minusTwo);
		stopAdjustUpButton = (ImageButton) this.findViewById(R.id.stop_price_plus);
		stopAdjustDownButton = (ImageButton) this.findViewById(R.id.stop_price_minus);

		stopAdjustUpButton.setOnClickListener(new PriceStepUpListener(this, dialog));
		stopAdjustDownButton.setOnClickListener(new PriceStepDownListener2(this, dialog));
		stopPlusTwoButton.setOnClickListener(new PriceDownListener4(this, dialog));
		stopMinusTwoButton.setOnClickListener(new LimitPriceUpListener2(this, dialog));

		// Both threads start last, after every view and listener is in place. onResume runs right
		// after onCreate: it interrupts this heartbeat, starts another, and replaces workerThread
		// with a LoginThread12.
		workerThread = new ConnectThread6(this);
		workerThread.start();

		heartbeatThread = new ActivePingThread(this);
		heartbeatThread.start();
	}

	/**
	 * RECEIVER_NOT_EXPORTED exists from API 33 and limits the receivers to broadcasts from this
	 * app, so cmd_1020 and Product_info must be sent from inside it. Older versions use the
	 * two-argument form.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Shows the current quote pair with the last two characters enlarged 1.4x. It colours the
	 * panel by comparing the new buy price with the buy text from the previous call. Example:
	 * previous "1234.50" and new "1234.80" gives red with the B icons; new "1234.20" gives green
	 * with the A icons; equal or a first call gives the normal background. Strings shorter than
	 * two characters make setSpan throw.
	 */
	public final void refreshTrendColors() {
		double buyVal = 0;
		// Holds the previous buy value, not a sell price. Both stay 0 unless a previous text
		// exists, and that selects the normal background.
		double sellVal = 0;
		// "022" reads trendBuyPrice and trendSellPrice, "023" reads trendBuyRaw and trendSellRaw;
		// onCreate seeds both pairs with the same quotes.
		if ("022".equals(priceCode)) {
			if (trendBuyPrice != null) {
				Spannable buySpan = new SpannableString(trendBuyPrice);
				buySpan.setSpan(new RelativeSizeSpan(1.4f), (trendBuyPrice.length() - 2), trendBuyPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				trendBuyText.setText(buySpan);
			}
			if (trendSellPrice != null) {
				Spannable sellSpan = new SpannableString(trendSellPrice);
				sellSpan.setSpan(new RelativeSizeSpan(1.4f), (trendSellPrice.length() - 2), trendSellPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				trendSellText.setText(sellSpan);
			}
			if (lastBuyText != null && trendBuyPrice != null) {
				buyVal = Double.parseDouble(trendBuyPrice);
				sellVal = Double.parseDouble(lastBuyText);
			}
		} else if ("023".equals(priceCode)) {
			if (trendBuyRaw != null) {
				Spannable buySpan = new SpannableString(trendBuyRaw);
				buySpan.setSpan(new RelativeSizeSpan(1.4f), (trendBuyRaw.length() - 2), trendBuyRaw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				trendBuyText.setText(buySpan);
			}
			if (trendSellRaw != null) {
				Spannable sellSpan = new SpannableString(trendSellRaw);
				sellSpan.setSpan(new RelativeSizeSpan(1.4f), (trendSellRaw.length() - 2), trendSellRaw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				trendSellText.setText(sellSpan);
			}
			if (lastBuyText != null && trendBuyRaw != null) {
				buyVal = Double.parseDouble(trendBuyRaw);
				sellVal = Double.parseDouble(lastBuyText);
			}
		}
		if (buyVal > sellVal) {
			trendLayout.setBackgroundResource(R.drawable.bg_price_red);
			trendUpIconA.setVisibility(View.GONE);
			trendUpIconB.setVisibility(View.VISIBLE);
			trendDownIconA.setVisibility(View.GONE);
			trendDownIconB.setVisibility(View.VISIBLE);
		} else if (buyVal < sellVal) {
			trendLayout.setBackgroundResource(R.drawable.bg_price_green);
			trendUpIconA.setVisibility(View.VISIBLE);
			trendUpIconB.setVisibility(View.GONE);
			trendDownIconA.setVisibility(View.VISIBLE);
			trendDownIconB.setVisibility(View.GONE);
		} else {
			trendLayout.setBackgroundResource(R.drawable.bg_price_normal);
			trendUpIconA.setVisibility(View.GONE);
			trendUpIconB.setVisibility(View.GONE);
			trendDownIconA.setVisibility(View.GONE);
			trendDownIconB.setVisibility(View.GONE);
		}
		// Saves the displayed strings for the next call. A RelativeSizeSpan only changes
		// appearance, so toString() gives back the plain price text.
		lastBuyText = trendBuyText.getText().toString();
		lastSellText = trendSellText.getText().toString();
	}

	@Override
	protected void onDestroy() {
		// Receivers go first, so no new broadcast posts to uiHandler while the threads are
		// stopped. interrupt() only sets each thread's interrupt status; a thread stops once its
		// own code reacts to it.
		this.unregisterReceiver(this.statusReceiver);
		this.unregisterReceiver(this.productInfoReceiver);
		running = false;

		if (heartbeatThread != null) {
			heartbeatThread.interrupt();
			heartbeatThread = null;
		}
		if (quoteWorker != null) {
			quoteWorker.interrupt();
			quoteWorker = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.isVisible = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		appLogger.log();
		// Every resume, including the first right after onCreate, starts a new LoginThread12
		// labelled "onResume2" and replaces the heartbeat. At most one ActivePingThread is
		// referenced by this activity at a time.
		workerThread = new LoginThread12(this, "onResume2");
		workerThread.start();
		if (heartbeatThread == null) {
			heartbeatThread = new ActivePingThread(this);
			heartbeatThread.start();
		} else {
			heartbeatThread.interrupt();
			heartbeatThread = null;
			heartbeatThread = new ActivePingThread(this);
			heartbeatThread.start();
		}

	}

	/**
	 * Set from the short extra "jjwt" by JjwtkcView$MyReceiver. showOrderResult treats 0 as
	 * success and passes any other value on as "error".
	 */
	int errorCode;
	String productPriceText;
	DatagramSocket udpSocket;
	DatagramPacket loginPacket;
	DatagramPacket sendPacket;
	TextView priceNameText;
	TextView stopInputText;

	/**
	 * sun_button opens a dialog with yes, no and cancel choices; pingcang_button opens one with
	 * yes, no, cancel2 and cancel. Each click builds a new dialog that closes on an outside touch
	 * and is handed to its listeners; any other view id does nothing.
	 */
	public void onClick(View v) {
		Dialog dailog;
		if (v.getId() == R.id.sun_button) {
			dailog = new Dialog(this, R.style.dialog);
			dailog.setContentView(R.layout.check_type_input_2);
			dailog.setCanceledOnTouchOutside(true);
			dailog.show();
			dailog.findViewById(R.id.yes).setOnClickListener(new SwitchToLimitListener(this, dailog));
			dailog.findViewById(R.id.no).setOnClickListener(new SwitchToStopListener(this, dailog));
			dailog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener8(this, dailog));
		} else if (v.getId() == R.id.pingcang_button) {
			dailog = new Dialog(this, R.style.dialog);
			dailog.setContentView(R.layout.check_type_dialog_3);
			dailog.setCanceledOnTouchOutside(true);
			dailog.show();
			dailog.findViewById(R.id.yes).setOnClickListener(new SwitchTabLimitListener(this, dailog));
			dailog.findViewById(R.id.no).setOnClickListener(new StopLossClickListener(this, dailog));
			dailog.findViewById(R.id.cancel2).setOnClickListener(new AutoReplaceClickListener(this, dailog));
			dailog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener8(this, dailog));
		}
	}

	// 构造并生产报文（186 字节，前半为开仓委托，后半为平仓委托）
	public final void sendOrderPacket() throws IOException {
		// Offsets 0–3 carry the length 186 and code 4127 via PacketEncoder.shortToBytes, and 4–19
		// carry the username bytes in the platform default charset. A username longer than 16
		// bytes is cut by the zero block copied at offset 20; one longer than 182 bytes makes
		// arraycopy throw.
		appLogger.log();
		byte[] packetLen = PacketEncoder.shortToBytes((short) 186);
		byte[] packetCode = PacketEncoder.shortToBytes((short) 4127);
		byte[] tmpUsername = this.userName.getBytes(); // 获取用户名
		byte[] buyPrice = new byte[16];
		byte[] sellPrice = new byte[16];
		byte[] ocPrice = new byte[16];
		byte[] symbol = new byte[1];
		// Offset 68, and 151 in the closing half, holds 0 for "022", 1 for "023", and 0 for any
		// other code.
		if ("022".equals(this.priceCode)) {
			symbol[0] = (byte) 0;
		} else if ("023".equals(this.priceCode)) {
			symbol[0] = (byte) 1;
		}

		byte[] tradeType = new byte[1];
		if (stopType == 0) {
			tradeType[0] = (byte) 1;
		} else if (stopType == 1) {
			tradeType[0] = (byte) 2;
		}

		byte[] curBar = new byte[1];
		if ("0".equals(this.buyOrSell)) {
			curBar[0] = (byte) 0;
		} else if ("1".equals(this.buyOrSell)) {
			curBar[0] = (byte) 1;
		}

		byte[] isShou = new byte[1];
		isShou[0] = (byte) 0;

		byte[] openOrClose = new byte[1];
		byte[] keepDay = new byte[1];
		if ("0".equals(this.validTime)) {
			keepDay[0] = (byte) 0;
		} else if ("1".equals(this.validTime)) {
			keepDay[0] = (byte) 1;
		}

		byte[] sendType = new byte[1];
		sendType[0] = (byte) 2;
		// The lot is parsed from lotEdit as a double and packed in 8 bytes at offset 75 and again
		// at 158. Empty or non-numeric text throws NumberFormatException before anything is sent.
		byte[] shou = PacketEncoder.doubleToBytes(Double.valueOf(this.lotEdit.getText().toString()).doubleValue());
		byte[] yuliu = new byte[4];
		// Prices travel as the raw IEEE 754 bits of a float, e.g. 1.0f becomes 0x3F800000, passed
		// to PacketEncoder.intToBytes. Both opening prices are parsed even though only one is
		// copied.
		byte[] xjdPrice = PacketEncoder.intToBytes(Float.floatToRawIntBits(Float.valueOf(this.stopPriceText2.getText().toString()).floatValue()));
		byte[] xjd2prices = PacketEncoder.intToBytes(Float.floatToRawIntBits(Float.valueOf(this.openPriceText.getText().toString()).floatValue()));
		byte[] matchingReferencePrice = new byte[4];
		byte[] zhisunPrice = new byte[4];
		byte[] couldDate = new byte[16];
		byte[] idNumber = new byte[16];
		byte[] openAccoutBank = new byte[16];

		byte[] flagOp = new byte[1];
		if ("022".equals(this.priceCode)) {
			flagOp[0] = (byte) 0;
		} else if ("023".equals(this.priceCode)) {
			flagOp[0] = (byte) 1;
		}

		byte[] typeOp = new byte[1];
		if (this.limitType == 0) {
			typeOp[0] = (byte) 1;
		} else if (this.limitType == 1) {
			typeOp[0] = (byte) 2;
		} else if (this.limitType == 2) {
			typeOp[0] = (byte) 3;
		}

		// The closing direction is the opposite of the opening side: a buy ("0") sends 1 and a
		// sell ("1") sends 0 at offset 153.
		byte[] direction = new byte[1];
		if ("0".equals(this.buyOrSell)) {
			direction[0] = (byte) 1;
		} else if ("1".equals(this.buyOrSell)) {
			direction[0] = (byte) 0;
		}

		byte[] typePcOp = new byte[1];
		// This writes into the same array that is copied at offset 71, so the opening half carries
		// 1 there; typePcOp stays 0.
		isShou[0] = (byte) 1;

		byte[] todaySell = new byte[1];
		byte[] rel = new byte[1];
		if ("0".equals(this.validTime)) {
			rel[0] = (byte) 0;
		} else if ("1".equals(this.validTime)) {
			rel[0] = (byte) 1;
		}

		byte[] sendType2 = new byte[1];
		sendType2[0] = (byte) 1;
		byte[] shou2 = PacketEncoder.doubleToBytes(Double.valueOf(this.lotEdit.getText().toString()).doubleValue());
		byte[] fuli2 = new byte[4];
		byte[] zhisunPricePC = PacketEncoder.intToBytes(Float.floatToRawIntBits(Float.valueOf(this.stopInputText.getText().toString()).floatValue()));
		byte[] xjPricePC = PacketEncoder.intToBytes(Float.floatToRawIntBits(Float.valueOf(this.limitInputText.getText().toString()).floatValue()));
		byte[] matchingReferencePricePC = new byte[4];
		byte[] zhisunPricePC2 = new byte[4];

		byte[] message = new byte[186];

		System.arraycopy(packetLen, 0, message, 0, packetLen.length);
		System.arraycopy(packetCode, 0, message, 2, packetCode.length);
		System.arraycopy(tmpUsername, 0, message, 4, tmpUsername.length);
		System.arraycopy(buyPrice, 0, message, 20, buyPrice.length);
		System.arraycopy(sellPrice, 0, message, 36, sellPrice.length);
		System.arraycopy(ocPrice, 0, message, 52, ocPrice.length);
		System.arraycopy(symbol, 0, message, 68, symbol.length);
		System.arraycopy(tradeType, 0, message, 69, tradeType.length);
		System.arraycopy(curBar, 0, message, 70, curBar.length);
		System.arraycopy(isShou, 0, message, 71, isShou.length);
		System.arraycopy(openOrClose, 0, message, 72, openOrClose.length);
		System.arraycopy(keepDay, 0, message, 73, keepDay.length);
		System.arraycopy(sendType, 0, message, 74, sendType.length);
		System.arraycopy(shou, 0, message, 75, shou.length);
		System.arraycopy(yuliu, 0, message, 83, yuliu.length);
		// Only one opening price is written. stopType 0 puts openPriceText at 91–94 and stopType 1
		// puts stopPriceText2 at 87–90; the unused slot and offsets 95–150 stay zero.
		if (stopType == 0) {
			System.arraycopy(xjd2prices, 0, message, 91, xjd2prices.length);
		} else if (stopType == 1) {
			System.arraycopy(xjdPrice, 0, message, 87, xjdPrice.length);
		}
		System.arraycopy(matchingReferencePrice, 0, message, 95, matchingReferencePrice.length);
		System.arraycopy(zhisunPrice, 0, message, 99, zhisunPrice.length);
		System.arraycopy(couldDate, 0, message, 103, couldDate.length);
		System.arraycopy(idNumber, 0, message, 119, idNumber.length);
		System.arraycopy(openAccoutBank, 0, message, 135, openAccoutBank.length);
		System.arraycopy(flagOp, 0, message, 151, flagOp.length);
		System.arraycopy(typeOp, 0, message, 152, typeOp.length);
		System.arraycopy(direction, 0, message, 153, direction.length);
		System.arraycopy(typePcOp, 0, message, 154, typePcOp.length);
		System.arraycopy(todaySell, 0, message, 155, todaySell.length);
		System.arraycopy(rel, 0, message, 156, rel.length);
		System.arraycopy(sendType2, 0, message, 157, sendType2.length);
		System.arraycopy(shou2, 0, message, 158, shou2.length);
		System.arraycopy(fuli2, 0, message, 166, fuli2.length);
		// Closing prices follow limitType: 0 writes the limit price at 174–177, 1 the stop price
		// at 170–173, and 2 writes both. Offsets 166–169 and 178–185 stay zero, which fills the
		// packet to exactly 186 bytes.
		if (this.limitType == 0) {
			System.arraycopy(xjPricePC, 0, message, 174, xjPricePC.length);
		} else if (this.limitType == 1) {
			System.arraycopy(zhisunPricePC, 0, message, 170, zhisunPricePC.length);
		} else if (this.limitType == 2) {
			System.arraycopy(zhisunPricePC, 0, message, 170, zhisunPricePC.length);
			System.arraycopy(xjPricePC, 0, message, 174, xjPricePC.length);
		}
		System.arraycopy(matchingReferencePricePC, 0, message, 178, matchingReferencePricePC.length);
		System.arraycopy(zhisunPricePC2, 0, message, 182, zhisunPricePC2.length);

		String str = "";
		for (byte b : message) {
			String hex = Integer.toHexString(b & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			str += hex;
		}
		// The packet is written only if SocketHolder.channel reports a connection; otherwise the
		// method returns without sending. A failed write surfaces as the declared IOException.
		ByteBuffer byteBuf = ByteBuffer.wrap(message);
		if (SocketHolder.channel.isConnected())
			SocketHolder.channel.write(byteBuf);
	}

	@Override
	protected void onStart() {
		// EasyTracker expects activityStart and activityStop in matching lifecycle callbacks to
		// record this screen's visit.
		EasyTracker.getInstance().activityStart(this);

		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
