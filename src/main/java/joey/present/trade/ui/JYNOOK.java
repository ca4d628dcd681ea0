/*
 * Shows the result of a rejected or finished order. onCreate reads the order's flags and an error
 * number from the launching intent's extras, then maps each flag to a fixed label and the error
 * number to a fixed message. The back and confirm buttons get listeners bound to this screen.
 * resumedState is set in onCreate and reset in onDestroy. onStart and onStop report the screen to
 * analytics. For error 13 the message also reads the shared product code from JDApplication, and
 * for 23 the shared holding limit.
 */
package joey.present.trade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;
import joey.present.R;
import joey.present.util.AppLogger;

public class JYNOOK extends Activity {
	private TextView errorText;
	private TextView messageText;
	private TextView actionText;
	private TextView sideText;
	private TextView opTypeText;
	private TextView openCloseText;
	private Button confirmButton;
	private ImageButton backButton;
	private AppLogger tradeManager;
	private DecimalFormat formatter;
	// 1 while this screen exists, -1 after it is destroyed
	public static int resumedState = -1;
	String opType;
	String buyOrSold;
	String xgTitle;
	String modifyCancelFlag;
	String financeDirection;
	String openClose;
	String priceCode;
	int errorCode;

	public JYNOOK() {
		tradeManager = AppLogger.getInstance();
		// "0.00" always prints two decimals, so a limit of 10 reads "10.00".
		formatter = new DecimalFormat("0.00");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_result_layout);
		resumedState = 1;
		Bundle extras = null;
		// getExtras returns null when the intent carries none, and the getString calls below would
		// then throw, so the launcher must supply extras.
		extras = getIntent().getExtras();
		opType = extras.getString("optype");
		buyOrSold = extras.getString("buyorsold");
		// getInt gives 0 when "error" is missing; 0 matches no branch below, so the message keeps
		// whatever the layout set.
		errorCode = extras.getInt("error");
		modifyCancelFlag = extras.getString("xgqx");
		financeDirection = extras.getString("cwfx");
		openClose = extras.getString("openclose");
		priceCode = extras.getString("pricecode");

		tradeManager.log();
		tradeManager.log();
		tradeManager.log();

		confirmButton = (Button) findViewById(R.id.order_result_confirm_button_id);
		errorText = (TextView) findViewById(R.id.error_id);
		actionText = (TextView) findViewById(R.id.action_id);
		openCloseText = (TextView) findViewById(R.id.operation_result_open_or_close_id);
		messageText = (TextView) findViewById(R.id.message_id);
		sideText = (TextView) findViewById(R.id.side_id);
		opTypeText = (TextView) findViewById(R.id.order_id);
		backButton = (ImageButton) findViewById(R.id.back_id);
		backButton.setOnClickListener(new JYNOOKFinishListener(this));
		confirmButton
				.setOnClickListener(new JYNOOKOpenStartViewListener(this));

		// Only "2" hides the action label; any other unmatched value leaves its visibility as the
		// layout has it.
		if ("0".equals(modifyCancelFlag)) {
			actionText.setText("修改");
			actionText.setVisibility(View.VISIBLE);
		} else if ("1".equals(modifyCancelFlag)) {
			actionText.setText("取消");
			actionText.setVisibility(View.VISIBLE);
		} else if ("2".equals(modifyCancelFlag)) {
			actionText.setVisibility(View.GONE);
		}

		if ("0".equals(opType)) {
			opTypeText.setText("市价");
		} else if ("1".equals(opType)) {
			opTypeText.setText("限价");
		} else if ("2".equals(opType)) {
			opTypeText.setText("停损");
		} else if ("3".equals(opType)) {
			opTypeText.setText("自动替代");
		} else if ("4".equals(opType)) {
			opTypeText.setText("进阶委托");
		}

		if ("0".equals(openClose)) {
			openCloseText.setText("开仓");
		} else if ("1".equals(openClose)) {
			openCloseText.setText("平仓");
		}

		if ("0".equals(buyOrSold)) {
			sideText.setText("买入");
		} else if ("1".equals(buyOrSold)) {
			sideText.setText("卖出");
		}

		// The labels grow to 18sp only for a modify ("0") or cancel ("1") of order type "3" or
		// "4"; for example, flag "1" with type "4" enlarges all four, and flag "2" with type "4"
		// does not.
		if (("0".equals(modifyCancelFlag) || "1"
				.equals(modifyCancelFlag))
				&& ("3".equals(opType) || "4"
						.equals(opType))) {
			actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			opTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			openCloseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			sideText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}

		// The raw number is always shown, even when no message below matches it.
		errorText.setText("错误号: " + errorCode);
		// The limit text depends on the product code last stored in JDApplication: "022" formats
		// BuyPriceConfig.lotLimit, "023" formats PriceLimitsOther.lotLimit, and any other code
		// leaves the message unset. A limit of 5 reads "(5.00)".
		if (errorCode == 13) {
			if ("022".equals(JDApplication.productCode)) {
				messageText.setText("对不起，已超出最大持仓手数("
						+ formatter
								.format(joey.present.jy.config.BuyPriceConfig.lotLimit)
						+ ")手。");
			} else {
				if ("023"
						.equals(JDApplication.productCode)) {
					messageText
							.setText("对不起，已超出最大持仓手数("
									+ formatter
											.format(joey.present.jy.config.PriceLimitsOther.lotLimit)
									+ ")手。");
				}
			}
		}

		if (errorCode == 17) {
			messageText.setText("现时市价超出可接受范围，请重试。");
		}
		if (errorCode == 19) {
			messageText.setText("对不起，订单已平仓，无效操作。");
		}

		// The limit here is the shared JDApplication.maxHoldingLimit; if it was never set it stays
		// 0 and reads "(0.00)".
		if (errorCode == 23) {
			messageText.setText("对不起，已超出最大持仓手数("
					+ formatter.format(JDApplication.maxHoldingLimit)
					+ ")手。");
		}

		if (errorCode == 24) {
			messageText.setText("所需保证金不足，请存入资金。");
		}

		if (errorCode == 30) {
			messageText.setText("对不起，交易失败，请稍后再试。");
		}

		if (errorCode == 36) {
			messageText.setText("对不起，已超出最大持仓单上限");
		}

		// These are separate ifs, not an else chain, so each matching test overwrites the text and
		// the last match wins.
		if (errorCode == 42
				|| errorCode == 43) {
			messageText.setText("账户额度发生变化，请重新下单。");
		}
		if (errorCode == 47) {
			messageText.setText("价格已经变动，请重新下单。");
		}
		if (errorCode == 51) {
			messageText.setText("价格已经变动，请重新下单。");
		}
		if (errorCode == 52) {
			messageText.setText("价格已经变动，请重新下单。");
		}
		if (errorCode == 53) {
			messageText.setText("价格已经变动，请重新下单。");
		}
		if (errorCode == 10) {
			messageText.setText("委托单参数错误，请重新输入。");
		}
		if (errorCode == 11) {
			messageText.setText("委托价格超出可接受范围，请重新输入。");
		}
		if (errorCode == 12) {
			messageText.setText("委托手数超出可接受范围，请重新输入。");
		}
		if (errorCode == 15) {
			messageText.setText("对不起，委托单信息不存在，无效操作。");
		}
		if (errorCode == 20) {
			messageText.setText("对不起，委托开仓不可超过20张单，请重试。");
		}
		if (errorCode == 21) {
			messageText.setText("对不起，委托平仓手数不能超过持仓手数，请重试。");
		}
		if (errorCode == 27) {
			messageText.setText("对不起，委托单信息不存在，无效操作。");
		}
		if (errorCode == 28) {
			messageText.setText("委托单已执行，不可修改。");
		}
		if (errorCode == 44) {
			messageText.setText("错误的进阶单，请重试。");
		}

		if (errorCode == 9) {
			messageText.setText("非交易时段，操作无效。");
		}
		if (errorCode == 16) {
			messageText.setText("市场已暂停，请稍后交易。");
		}
		if (errorCode == 25) {
			messageText.setText("数据传输失败，请稍后再试。");
		}
		if (errorCode == 26) {
			messageText.setText("交易暂时无法进行，请稍后再试。");
		}
		if (errorCode == 33) {
			messageText.setText("系统结算，请稍候交易");
		}
		if (errorCode == 7) {
			messageText.setText("没有权限，错误号7");
		}
		if (errorCode == 22) {
			messageText.setText("对不起，系统更新中，暂停操作。");
		}
		if (errorCode == 31) {
			messageText.setText("服务器内存不足。");
		}
		if (errorCode == 37) {
			messageText.setText("错误的回赠配置。");
		}
		// Code 44 is tested a second time; since this test runs later, its shorter text replaces
		// the one set earlier.
		if (errorCode == 44) {
			messageText.setText("错误的进阶单。");
		}
		if (errorCode == 45) {
			messageText.setText("非订制用户不可进行相关操作");
		}
		if (errorCode == 46) {
			messageText.setText("错误的会籍。");
		}

		// 10116 means the operation timed out, and the text points the user to the position and
		// report records.
		if (errorCode == 10116) {
			messageText
					.setText("操作超时，请稍后查询或重新登录，以仓位动态和报表的实际成交记录为准。");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		resumedState = -1;
	}
	
	@Override
	protected void onStart() {
		// The analytics start here is paired with the stop in onStop, so the tracker sees each
		// visible period of this screen.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
	
}
