/*
 * Shows one pending order passed in through intent extras and offers a button to cancel it.
 * onCreate copies the extras into string fields and classifies the order as advanced (non-empty
 * other_id, optype 4), stop, limit or auto-replace. It then hides the layout rows that do not
 * apply. A receiver for the jc_pc_qx action stays registered from onCreate or onResume until
 * onPause; it stores the result in errorCode and posts to messageHandler. navigateToResult reads
 * errorCode and forwards the order to JyJc_Pc_Qx when it is 0, or to JYNOOK otherwise.
 */
package joey.present.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;

import joey.present.R;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.WaitingDialog;
import joey.present.util.AppLogger;

public class JYWTOK extends Activity {
	/**
	 * Static, so one flag is shared by every instance; onDestroy clears it.
	 */
	static boolean isActive = false;

	/**
	 * Renders prices and lots with exactly two decimals, e.g. 1234.5 becomes 1234.50 and 1 becomes
	 * 1.00.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	AppLogger debugLog = AppLogger.getInstance();

	private LoadingDialog orderService = null;

	private TextView openCloseView, orderTypeView, validityView, priceNameView,
			limitPriceView, stopLossView, stopLossPcView, buySellView,
			limitPcView, lotView, headerView, pcTypeLabel, stopTypeLabel;
	private LinearLayout mainRow, pcSectionRow, limitPriceRow, stopLossRow,
			pcLimitRow, pcStopRow;
	private View mainDivider, pcSectionDivider, limitPriceDivider,
			stopLossDivider, pcLimitDivider, pcStopDivider;

	LinearLayout rootLayout;
	ImageButton backButton;
	private Button cancelButton;

	String username, priceName, priceCode, limitPrice, stopLossPrice, buySell,
			validTime, optype, validFlag, otherId, orderId, pcOrderId,
			lot, optypePc, optypeKc, limitPricePc, stopLossPricePc,
			openCloseFlag;
	/**
	 * Written by the receiver before it posts to messageHandler; navigateToResult takes the
	 * success path only when it is 0.
	 */
	int errorCode;
	// 平仓指令与开仓指令的类型：0 限价，1 停损，2 自动替代
	int pcOpType, kcOpType;
	/**
	 * Set to null in onPause after unregistering, which is what tells onResume to create and
	 * register a fresh one.
	 */
	JYWTOK$MyReceiver receiver;
	IntentFilter receiverFilter;

	WaitingDialog orderInfo;

	final Handler messageHandler = new WtokMessageHandler(this);
	Handler handler = new Handler();// 这个是整个类的
	WtokPollTask refreshTask = new WtokPollTask(this);

	/**
	 * productCode is saved before branching, so it is set on both paths. In each branch the new
	 * screen is started and this one finished only when the target's static state field is not 1;
	 * otherwise nothing happens and this activity stays open.
	 */
	public final void navigateToResult() {
		JDApplication.productCode = priceCode;// 保存当前的商品类型
		if (errorCode == 0) {
			Intent intent = new Intent();
			intent.setClass(JYWTOK.this,
					JyJc_Pc_Qx.class);// 跳转到成功页面
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			Bundle bundle = new Bundle();
			bundle.putString("username", username);// 用户名
			bundle.putString("priceName", priceName);// 商品名
			bundle.putString("cwfx", openCloseFlag);
			bundle.putString("pricecode", priceCode);// 商品类型
			bundle.putString("buyorsold", buySell);// 方向
			bundle.putString("lot", this.lot);

			// Several values go under two keys: xjprice and xianjia both carry limitPrice, tsprice
			// and tingsun both carry stopLossPrice, and validtime and qx both carry validTime.
			// buyorsold is put twice with the same value, so either key gives the same result.
			bundle.putString("xjprice", limitPrice);// 限价
			bundle.putString("xianjia", limitPrice);
			bundle.putString("tsprice", stopLossPrice);// 停损价
			bundle.putString("tingsun", stopLossPrice);
			// range is always sent as 0 from this screen.
			bundle.putFloat("range", 0f);
			bundle.putString("optype", optype);// 委托类型
			bundle.putString("validtime", validTime);
			bundle.putString("qx", validTime);
			bundle.putString("buyorsold", buySell);
			bundle.putString("other_id", otherId);
			bundle.putString("validflag", validFlag);
			bundle.putString("optype_pc", optypePc);
			bundle.putString("optype_kc", optypeKc);
			bundle.putString("xjprice_pc", limitPricePc);
			bundle.putString("tsprice_pc", stopLossPricePc);
			bundle.putString("dingdanhao", orderId);
			bundle.putString("xianjia_pc", limitPricePc);
			bundle.putString("tingsun_pc", stopLossPricePc);
			if (JyJc_Pc_Qx.activityState != 1) {
				intent.putExtras(bundle);
				startActivity(intent);
				this.finish();
			}
		} else {
			// 完全撤单失败
			Intent intent = new Intent();
			intent.setClass(JYWTOK.this,
					JYNOOK.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();

			// The failure screen gets the raw code, a fixed xgqx of 1, and openCloseFlag under
			// both cwfx and openclose.
			bundle.putInt("error", errorCode);
			bundle.putString("cwfx", openCloseFlag);
			bundle.putString("xgqx", "1");
			bundle.putString("buyorsold", buySell);
			bundle.putString("openclose", openCloseFlag);
			bundle.putString("optype", optype);
			if (JYNOOK.resumedState != 1) {
				intent.putExtras(bundle);
				startActivity(intent);
				this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView adds content, otherwise
		// Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 将标题栏去掉

		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_conditional_order);

		receiver = new JYWTOK$MyReceiver(this);
		receiverFilter = new IntentFilter();

		receiverFilter.addAction("android.intent.action.jc_pc_qx");

		// The receiver is registered here. onResume registers again only after onPause has
		// unregistered it and dropped it.
		this.registerReceiver(receiver, receiverFilter);

		// The launching intent must carry extras; getString returns null for any key that was not
		// sent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		username = extras.getString("username");
		priceName = extras.getString("pricename");
		priceCode = extras.getString("pricecode");
		lot = extras.getString("lot");
		rootLayout = (LinearLayout) findViewById(R.id.new_new_order_parent_layout);
		limitPrice = extras.getString("xianjia");
		stopLossPrice = extras.getString("tingsun");
		buySell = extras.getString("buyorsold");
		// cwfx 开平仓方向
		openCloseFlag = extras.getString("cwfx");
		validTime = extras.getString("qx");

		otherId = extras.getString("other_id");
		validFlag = extras.getString("validflag");
		orderId = extras.getString("dingdanhao");
		pcOrderId = extras.getString("dingdanhao_pc");
		optypePc = extras.getString("optype_pc");
		optypeKc = extras.getString("optype_kc");
		limitPricePc = extras.getString("xianjia_pc");
		stopLossPricePc = extras.getString("tingsun_pc");

		debugLog.d();
		debugLog.d();

		validityView = (TextView) this.findViewById(R.id.validity_name);

		// optype表示进阶委托的主指令的类型
		if ("1".equals(optypeKc))
			kcOpType = 0;
		else if ("2".equals(optypeKc))
			kcOpType = 1;
		else if ("3".equals(optypeKc))
			kcOpType = 2;

		// Like optype_kc above, codes 1, 2, 3 map to 0, 1, 2 (limit, stop, auto-replace); any
		// other value, null included, leaves the int at its default 0 and is shown as limit.
		if ("1".equals(optypePc))
			pcOpType = 0;
		else if ("2".equals(optypePc))
			pcOpType = 1;
		else if ("3".equals(optypePc))
			pcOpType = 2;

		// Only 0 and 1 set a text; any other value keeps the layout's text.
		if ("0".equals(validTime)) { //当日有效
			validityView.setText("当日有效");
		} else if ("1".equals(validTime)) { // 当周有效
			validityView.setText("当周有效");
		}

		// 主指令的详情
		headerView = (TextView) this
				.findViewById(R.id.new_condition_order_title);

		// 主价所在的行及其分割线
		mainRow = (LinearLayout) this
				.findViewById(R.id.new_condition_order_new_price);
		pcSectionRow = (LinearLayout) this
				.findViewById(R.id.new_condition_order_conditional_price);

		limitPriceRow = (LinearLayout) this
				.findViewById(R.id.new_condition_order_limit_price);
		pcLimitRow = (LinearLayout) this
				.findViewById(R.id.new_condition_order_limit_price_pc);

		stopLossRow = (LinearLayout) this
				.findViewById(R.id.new_condition_order_stop_loss);
		pcStopRow = (LinearLayout) this
				.findViewById(R.id.new_condition_order_stop_loss_pc);

		mainDivider = this.findViewById(R.id.new_condition_order_new_price_divider);
		pcSectionDivider = this
				.findViewById(R.id.new_condition_order_conditional_price_divider);

		limitPriceDivider = this.findViewById(R.id.new_condition_order_limit_price_divider);
		pcLimitDivider = this.findViewById(R.id.new_condition_order_limit_price_pc_divider);

		stopLossDivider = this.findViewById(R.id.new_condition_order_stop_loss_divider);
		pcStopDivider = this.findViewById(R.id.new_condition_order_stop_loss_pc_divider);

		stopTypeLabel = (TextView) this.findViewById(R.id.new_condition_order_new_price_type);
		pcTypeLabel = (TextView) this.findViewById(R.id.new_condition_order_conditional_price_type);

		// 委托类型
		orderTypeView = (TextView) this.findViewById(R.id.conditional_name);
		openCloseView = (TextView) this.findViewById(R.id.new_cwfx);

		buySellView = (TextView) this.findViewById(R.id.buyorsold);

		// 有单号的情况下是进阶委托
		if (otherId != null && !"".equals(otherId)) {
			// A non-empty other_id marks an advanced order and takes precedence over the price
			// checks below.
			orderTypeView.setText("进阶委托开仓");

			// The open/close label is hidden for advanced orders, though its text size is still
			// set below.
			openCloseView.setVisibility(View.GONE);
			headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			orderTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			openCloseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			buySellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			optype = "4";
		}
		// 现在的各种委托类型
		else if (Float.parseFloat(limitPrice) == 0.0f
				&& Float.parseFloat(stopLossPrice) != 0.0f) {
			// Reached only without other_id, so limitPrice and stopLossPrice must parse as floats
			// here. Example: limit 0.0 and stop 1800 give stop, optype 2; both non-zero give
			// auto-replace, optype 3. Both zero match no branch, so optype stays null and the
			// layout takes the non-advanced path.
			orderTypeView.setText("停损");
			optype = "2";// 2表示停损
		} else if (Float.parseFloat(stopLossPrice) == 0.0f
				&& Float.parseFloat(limitPrice) != 0.0f) {
			orderTypeView.setText("限价");
			optype = "1"; // 1表示限价
		} else if (Float.parseFloat(limitPrice) != 0.0f
				&& Float.parseFloat(stopLossPrice) != 0.0f) {
			orderTypeView.setText("自动替代");
			headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			orderTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			openCloseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			buySellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			optype = "3"; // 3表示自动替代，等于同时限价和停损
		}

		if ("0".equals(openCloseFlag)) {
			openCloseView.setText("开仓");
		} else if ("1".equals(openCloseFlag)) {
			openCloseView.setText("平仓");
		}

		debugLog.d();

		if ("0".equals(buySell)) {
			buySellView.setText("买入");
		} else if ("1".equals(buySell)) {
			buySellView.setText("卖出");
		}

		priceNameView = (TextView) this.findViewById(R.id.subject_name);
		// The product name comes from priceName codes 0 and 1 here, whereas JYXJOK picks it from
		// priceCode.
		if ("0".equals(priceName)) {
			priceNameView.setText("伦敦金");
		} else if ("1".equals(priceName)) {
			priceNameView.setText("伦敦银");
		}

		lotView = (TextView) this.findViewById(R.id.shoushu);
		if (lot != null) {
			// Parsed as a double and reformatted, e.g. lot 2 shows as 2.00; null leaves the layout
			// text.
			lotView.setText(priceFormat.format(Double.parseDouble(lot)) + "");
		}

		limitPriceView = (TextView) this.findViewById(R.id.new_xjprice);
		if (limitPrice != null) {
			limitPriceView.setText(priceFormat.format(Double
					.parseDouble(limitPrice)) + "");
		}

		stopLossView = (TextView) this.findViewById(R.id.new_tsprice);
		if (stopLossPrice != null) {
			stopLossView.setText(priceFormat.format(Double
					.parseDouble(stopLossPrice)) + "");
		}

		// These follow the ids, not the field names: stopLossPcView sits on new_xjprice_ying and
		// gets the closing limit price, and limitPcView sits on new_tsprice_ying and gets the
		// closing stop price.
		stopLossPcView = (TextView) this.findViewById(R.id.new_xjprice_ying);
		limitPcView = (TextView) this.findViewById(R.id.new_tsprice_ying);

		if ("4".equals(optype)) {
			// Main leg: limit hides the stop row and stop hides the limit row. kcOpType 2 matches
			// neither branch, so both rows stay visible with the values set above.
			if (kcOpType == 0) {
				stopTypeLabel.setText("限价");
				stopLossRow.setVisibility(View.GONE);
				stopLossDivider.setVisibility(View.GONE);

				limitPriceView.setText(priceFormat.format(Double
						.parseDouble(limitPrice)) + "");
			} else if (kcOpType == 1) {
				stopTypeLabel.setText("停损");
				limitPriceRow.setVisibility(View.GONE);
				limitPriceDivider.setVisibility(View.GONE);

				stopLossView.setText(priceFormat.format(Double
						.parseDouble(stopLossPrice)) + "");
			}

			// 只有这三种类型
			if (pcOpType == 0) { // 限价
				// The closing leg follows the same pattern, and auto-replace fills both closing
				// rows; the closing price strings must parse for whichever branch is taken.
				pcTypeLabel.setText("限价");
				pcStopRow.setVisibility(View.GONE);
				pcStopDivider.setVisibility(View.GONE);

				stopLossPcView.setText(priceFormat.format(Double
						.parseDouble(limitPricePc)) + "");
			} else if (pcOpType == 1) { // 停损
				pcTypeLabel.setText("停损");
				pcLimitRow.setVisibility(View.GONE);
				pcLimitDivider.setVisibility(View.GONE);

				limitPcView.setText(priceFormat.format(Double
						.parseDouble(stopLossPricePc)) + "");
			} else if (pcOpType == 2) {
				pcTypeLabel.setText("自动替代");
				stopLossPcView.setText(priceFormat.format(Double
						.parseDouble(limitPricePc)) + "");
				limitPcView.setText(priceFormat.format(Double
						.parseDouble(stopLossPricePc)) + "");

			}
		} else {
			// 非进阶委托
			mainRow.setVisibility(View.GONE);
			mainDivider.setVisibility(View.GONE);
			pcSectionRow.setVisibility(View.GONE);
			pcLimitRow.setVisibility(View.GONE);
			pcStopRow.setVisibility(View.GONE);
			pcSectionDivider.setVisibility(View.GONE);
			pcLimitDivider.setVisibility(View.GONE);
			pcStopDivider.setVisibility(View.GONE);

			debugLog.d();
			debugLog.d();
			// These checks compare text, not numbers: only the exact string 0.0 hides a row, so a
			// price sent as 0 or 0.00 leaves both rows shown.
			if ("0.0".equals(limitPrice)) { // 停损
				limitPriceRow.setVisibility(View.GONE);
				limitPriceDivider.setVisibility(View.GONE);
			} else if ("0.0".equals(stopLossPrice)) { // 限价
				stopLossRow.setVisibility(View.GONE);
				stopLossDivider.setVisibility(View.GONE);
			}
		}

		backButton = (ImageButton) this.findViewById(R.id.ImageBtnBack);
		backButton.setOnClickListener(new WtokFinishListener(this));

		cancelButton = (Button) this.findViewById(R.id.BtnCancelOrder);
		// orderId must be non-null. An id longer than 8 characters shows only the part from index
		// 8, e.g. a 12-character id shows its last 4 characters; shorter ids show in full.
		if (orderId.length() > 8) {
			cancelButton.setText("#" + orderId.substring(8, orderId.length())
					+ " - 撤单");
		} else {
			cancelButton.setText("#" + orderId + " - 撤单");
		}
		cancelButton.setOnClickListener(new TradeCheckListener(this));
	}

	@Override
	protected void onDestroy() {
		isActive = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Unregistering on every pause keeps broadcasts from reaching a paused activity, and
		// nulling the field lets onResume know to register again.
		this.unregisterReceiver(receiver);
		receiver = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 暂停时注销了接收器，再次返回的时候需要重新注册
		if (receiver == null) {
			receiver = new JYWTOK$MyReceiver(this);
			this.registerReceiver(receiver, receiverFilter);
		}
	}

	@Override
	protected void onStart() {
		// EasyTracker start and stop calls are paired in onStart and onStop, so analytics sees
		// when this screen is visible.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
