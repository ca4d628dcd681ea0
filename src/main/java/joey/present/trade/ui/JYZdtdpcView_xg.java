/*
 * Screen for modifying the limit and stop prices of an existing order. onCreate reads the order
 * from the launching intent's extras, fills the labels and price fields, loads price-limit
 * parameters for the product code and starts background threads. sendOrderPacket encodes the
 * edited prices and lot as a fixed 103-byte packet and writes it to SocketHolder.channel. The
 * result arrives as a broadcast; the inner receiver turns it into errorCode plus a handler
 * message, and navigateToResult uses errorCode to choose between the success and error screens.
 * The price-limit fields are shared with the product-info receiver, which overwrites them, and
 * onPause and onResume stop and restart the refresh threads.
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
import android.util.TypedValue;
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
import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;

public class JYZdtdpcView_xg extends Activity {

    private LinearLayout headerLayout;
    LinearLayout priceLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * onDestroy throws for a receiver that was never registered.
     */
    JYZdtdpcView_xg$MyReceiver closeReceiver;
    JYZdtdpcView_xg$MyReceiver_product_info productInfoReceiver;
    IntentFilter productInfoFilter;

    TextView buyPriceView;
    TextView stopPriceView;
    TextView lotView;
    TextView limitView;
    TextView stopLossView;
    TextView upperLimitView;
    TextView lowerLimitView;

    private TextView titleView;
    private Button orderTitleButton;
    private LinearLayout chartLayoutA, chartLayoutB, chartLayoutC;
    ImageButton backButton;
    private ImageButton plusButtonA, plusButtonB, minusButtonA, minusButtonB,
            confirmButtonA, confirmButtonB, cancelButtonA, cancelButtonB;
    private TextView trendUpperText, trendLowerText;
    private ImageView trendUpIconA, trendUpIconB, trendDownIconA, trendDownIconB;
    LinearLayout trendLayout;
    private EditText remarkEdit;
    /**
     * Holds the trend text shown after the previous updateTrendColors call; it is null before the
     * first call, so that call always shows the neutral trend.
     */
    private String lastUpperText, lastLowerText;    // 上次行情“价格”的值
    private Thread workerThread;
    /**
     * Replaced in onResume and interrupted and nulled in onPause, so at most one instance started
     * here is left running.
     */
    private KeepAliveThread4 refreshThread;
    QuoteReceiverThread5 quoteThread;
    boolean active = false;
    /**
     * Static, so it is shared by every instance of this screen; onDestroy resets it to false.
     */
    static boolean sOpen = false;
    DatagramSocket udpSocket;
    DatagramPacket sendPacket;
    DatagramPacket receivePacket;
    // 品种名称标签
    TextView goldLabelView;
    TextView goldLabelView2;
    WaitingDialog waitingDialog;
    QuoteMessage quoteMessage;
    private LoadingDialog progressDialog = null;
    Button submitButton;
    Button closeButton;
    TextView dialogTitleView;// 对话框标题
    TextView dialogMessageView;// 对话框提示信息文本
    Button dialogOkButton;// 对话框确定按钮

    String result;
    /**
     * Set from a short by the result receiver; 0 sends navigateToResult down the success path, and
     * any other value goes to the error screen.
     */
    int errorCode;
    String validType;
    String openCloseFlag;
    String priceName;
    String priceCode;
    String userName;
    String flagB;
    String lotText;
    String buyPriceText;
    String stopPriceText;
    String orderNo;
    String nowPriceBuy;
    String nowPriceSell;
    String nowPriceLdjBuy;
    String nowPriceLdjSell;
    String nowPriceLdyBuy;
    String nowPriceLdySell;
    String nowPriceLdyBuyText;
    String nowPriceLdySellText;

    String buyOrSell;   // 买入或卖出
    TextView orderTypeView;  // 开仓或平仓
    TextView opTypeView; // 买入或卖出
    TextView profitView;
    AppLogger logger = AppLogger.getInstance();   // 日志单例
    /**
     * DecimalFormat rounds half-even by default, so 1234.5 prints "1234.50" and 0.125 prints
     * "0.12".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");  // 价格、浮盈精度
    NetworkUtil networkUtil = new NetworkUtil();
    // 价格限制常量
    float buyLimitA, sellLimitD, buyStopE, sellStopF,
            stopLossB, lot, spreadG, spreadH, spreadI;

    /**
     * The result receiver posts to this handler after it writes errorCode.
     */
    final Handler updateHandler = new UpdateHandler2(this);
    Handler delayHandler = new Handler();
    PeriodicRefreshTask textWatcherHelper = new PeriodicRefreshTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because once content is added the window rejects feature
        // requests with an exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.modify_order_view);

        flagB = "0";
        // 注册改单结果广播
        closeReceiver = new JYZdtdpcView_xg$MyReceiver(this);
        // The action strings must match exactly the ones the sending side broadcasts, or the
        // receivers never fire.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.jc_pc_xg");
        registerAppReceiver(closeReceiver, filter);
        // 注册品种信息更新广播
        productInfoReceiver = new JYZdtdpcView_xg$MyReceiver_product_info(this);
        productInfoFilter = new IntentFilter();
        productInfoFilter.addAction("android.intent.action.Product_info");
        registerAppReceiver(productInfoReceiver, productInfoFilter);

        // 获取数据信息
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with these extras; getExtras returns null when there are
        // none, and each missing key reads as null.
        orderNo = bundle.getString("dingdanhao");
        userName = bundle.getString("username");
        priceName = bundle.getString("pricename");
        priceCode = bundle.getString("pricecode");
        lotText = bundle.getString("lot");
        openCloseFlag = bundle.getString("cwfx");
        buyPriceText = bundle.getString("xianjia");
        stopPriceText = bundle.getString("tingsun");
        nowPriceLdjBuy = bundle.getString("NowPrice_LDJ_Buy");
        nowPriceLdjSell = bundle.getString("NowPrice_LDJ_Sell");
        nowPriceLdyBuy = bundle.getString("NowPrice_LDY_Buy");
        nowPriceLdySell = bundle.getString("NowPrice_LDY_Sell");
        priceLayout = (LinearLayout) findViewById(R.id.order_history_one);
        buyOrSell = bundle.getString("buyorsold");
        validType = bundle.getString("validtype");
        TextView tzTodayLabel = (TextView) findViewById(R.id.tzTodayLabel);
        TextView tzTempLabel = (TextView) findViewById(R.id.tzTempLabel);
        // "0" shows the today label and "1" the temporary label; any other value leaves both as
        // the layout defines them.
        if ("0".equals(validType)) {
            tzTodayLabel.setVisibility(View.VISIBLE);
        } else if ("1".equals(validType)) {
            tzTempLabel.setVisibility(View.VISIBLE);
        }
        // 面板标题是开仓还是平仓，方向是买入还是卖出
        orderTypeView = (TextView) findViewById(R.id.order_time_text);
        opTypeView = (TextView) findViewById(R.id.op_type_text);
        // 品种名称标签
        goldLabelView = (TextView) findViewById(R.id.tz_gold_label);
        goldLabelView2 = (TextView) findViewById(R.id.modify_order_gold_label);
        // The product label is chosen from priceName ("0" and "1"), while the price limits below
        // use priceCode, so the two extras are read separately.
        if ("0".equals(priceName)) {
            goldLabelView.setText("伦敦金");
            goldLabelView2.setText("伦敦金");
        } else if ("1".equals(priceName)) {
            goldLabelView.setText("伦敦银");
            goldLabelView2.setText("伦敦银");
        }
        titleView = (TextView) findViewById(R.id.modify_order_title);
        // 根据限价、停损值设置标题
        if ("0.0".equals(buyPriceText)) {    // 单独修改停损价
            titleView.setText("修改停损");
        } else if ("0.0".equals(stopPriceText)) {    // 单独修改限价
            titleView.setText("修改限价");
        } else if (buyPriceText != "0.0" && stopPriceText != "0.0") {  // 自动替代，操作限价和停损价
            titleView.setText("修改自动替代");
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            orderTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            opTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        // 开仓、平仓
        if ("0".equals(openCloseFlag)) {
            orderTypeView.setText("开仓");
        } else if ("1".equals(openCloseFlag)) {
            orderTypeView.setText("平仓");
        }

        headerLayout = (LinearLayout) findViewById(R.id.tz_trend_down_header);
        chartLayoutA = (LinearLayout) findViewById(R.id.tz_chart_layout_a);
        chartLayoutB = (LinearLayout) findViewById(R.id.tz_chart_layout_b);
        chartLayoutC = (LinearLayout) findViewById(R.id.tz_chart_layout_c);
        trendLayout = (LinearLayout) findViewById(R.id.modify_order_trend_header);
        trendUpperText = (TextView) findViewById(R.id.modify_order_trend_up_text);
        trendLowerText = (TextView) findViewById(R.id.modify_order_trend_down_text);
        trendUpIconA = (ImageView) findViewById(R.id.modify_order_trend_up_image_a);
        trendUpIconB = (ImageView) findViewById(R.id.modify_order_trend_up_image_b);
        trendDownIconA = (ImageView) findViewById(R.id.modify_order_trend_down_image_a);
        trendDownIconB = (ImageView) findViewById(R.id.modify_order_trend_down_image_b);

        // 读取价格限制参数
        if ("0".equals(priceCode)) {
            buyLimitA = BuyPriceConfig.buyLimit;
            stopLossB = BuyPriceConfig.stopLoss;
            lot = Float.parseFloat(lotText);    // 手数
            sellLimitD = BuyPriceConfig.sellLimit;
            buyStopE = BuyPriceConfig.buyStop;
            sellStopF = BuyPriceConfig.sellStop;
            spreadH = BuyPriceConfig.limitSpread;
            spreadI = BuyPriceConfig.maxRange;
            spreadG = BuyPriceConfig.triggerSpread;
        } else if ("1".equals(priceCode)) {
            buyLimitA = PriceLimitsOther.buyLimit;
            stopLossB = PriceLimitsOther.stopLoss;
            lot = Float.parseFloat(lotText);    // 手数
            sellLimitD = PriceLimitsOther.sellLimit;
            buyStopE = PriceLimitsOther.buyStop;
            sellStopF = PriceLimitsOther.sellStop;
            spreadH = PriceLimitsOther.limitSpread;
            spreadI = PriceLimitsOther.maxRange;
            spreadG = PriceLimitsOther.triggerSpread;
        }

        // 获取当前价格，用于指定值
        nowPriceBuy = nowPriceLdjBuy;
        nowPriceSell = nowPriceLdjSell;
        nowPriceLdyBuyText = nowPriceLdyBuy;
        nowPriceLdySellText = nowPriceLdySell;
        // Runs after the trend views are looked up above, since it writes to them; because
        // lastUpperText is still null, this first call sets the neutral background.
        updateTrendColors();

        // 获取对话框组件
        Dialog dialog = new Dialog(this, R.style.MyThemeDialog);
        dialog.setContentView(R.layout.dialog_view);
        dialogTitleView = (TextView) dialog.findViewById(R.id.dialog_title_view);
        dialogMessageView = (TextView) dialog.findViewById(R.id.dialog_message_view);
        dialogOkButton = (Button) dialog.findViewById(R.id.dialog_ok_button);
        dialogOkButton.setText("确定");
        dialogMessageView.setText("提示");
        dialogOkButton.setOnClickListener(new CancelDialogListener2(this, dialog));

        // 限价
        buyPriceView = (TextView) findViewById(R.id.tz_buyprice_ed);
        // The limit and stop fields get separate watchers; setting their text below also triggers
        // these watchers, because they are already attached.
        buyPriceView.addTextChangedListener(new PriceTextWatcher4(this));

        // 停损价
        stopPriceView = (TextView) findViewById(R.id.tz_stoprice_ed);
        stopPriceView.addTextChangedListener(new QuantityTextWatcher(this));

        // 限制价格
        limitView = (TextView) findViewById(R.id.tz_buyprice);
        // 止损限制
        stopLossView = (TextView) findViewById(R.id.tz_stoprice_text);
        // 上限价格
        upperLimitView = (TextView) findViewById(R.id.tz_stoprice);
        // 下限价格
        lowerLimitView = (TextView) findViewById(R.id.tz_buyprice_text);

        // 初始化买卖价格
        if ("1".equals(buyOrSell) && buyPriceText != null) {   // 卖出
            opTypeView.setText("卖出");
            if ("0".equals(priceCode)) {
                double buyPrice = Double.parseDouble(buyPriceText);
                double stopPrice = Double.parseDouble(stopPriceText);
                buyPriceView.setText(priceFormat.format(buyPrice) + "");    // 限价赋值
                stopPriceView.setText(priceFormat.format(stopPrice) + "");  // 停损价赋值
            } else if ("1".equals(priceCode) && buyPriceText != null) {
                double buyPrice = Double.parseDouble(buyPriceText);
                double stopPrice = Double.parseDouble(stopPriceText);
                buyPriceView.setText(priceFormat.format(buyPrice) + "");
                stopPriceView.setText(priceFormat.format(stopPrice) + "");
            }
        } else if ("0".equals(buyOrSell)) { // 买入
            opTypeView.setText("买入");
            if ("0".equals(priceCode) && buyPriceText != null) {
                double buyPrice = Double.parseDouble(buyPriceText);
                double stopPrice = Double.parseDouble(stopPriceText);
                buyPriceView.setText(priceFormat.format(buyPrice) + "");
                stopPriceView.setText(priceFormat.format(stopPrice) + "");
            } else if ("1".equals(priceCode) && buyPriceText != null) {
                double buyPrice = Double.parseDouble(buyPriceText);
                double stopPrice = Double.parseDouble(stopPriceText);
                buyPriceView.setText(priceFormat.format(buyPrice) + "");
                stopPriceView.setText(priceFormat.format(stopPrice) + "");
            }
        }
        // 初始化浮动价格标签
        if ("0".equals(buyOrSell)) { // 买入
            // Buy side, from the current buy price: limit = now - spreadH, stop-loss = now -
            // spreadI, upper = now + spreadI, lower = now + spreadG. For example, now 1200.00, H
            // 0.5, I 3, G 1 gives 1199.50, 1197.00, 1203.00, 1201.00.
            if ("0".equals(priceCode) && !"".equals(nowPriceBuy) && nowPriceBuy != null) {
                double nowBuy = Double.parseDouble(nowPriceBuy);
                limitView.setText((priceFormat.format(nowBuy - spreadH)) + "");
                stopLossView.setText((priceFormat.format(nowBuy - spreadI)) + "");
                upperLimitView.setText((priceFormat.format(nowBuy + spreadI)) + "");
                lowerLimitView.setText((priceFormat.format(nowBuy + spreadG)) + "");
            } else if ("1".equals(priceCode) && !"".equals(nowPriceLdyBuyText) && nowPriceLdyBuyText != null) {
                double nowBuy = Double.parseDouble(nowPriceLdyBuyText);
                limitView.setText((priceFormat.format(nowBuy - spreadH)) + "");
                stopLossView.setText((priceFormat.format(nowBuy - spreadI)) + "");
                upperLimitView.setText((priceFormat.format(nowBuy + spreadI)) + "");
                lowerLimitView.setText((priceFormat.format(nowBuy + spreadG)) + "");
            }
        } else if ("1".equals(buyOrSell)) {    // 卖出
            if ("0".equals(priceCode) && !"".equals(nowPriceSell) && nowPriceSell != null) {
                double nowSell = Double.parseDouble(nowPriceSell);
                limitView.setText((priceFormat.format(nowSell + spreadI)) + "");
                stopLossView.setText((priceFormat.format(nowSell + spreadH)) + "");
                upperLimitView.setText((priceFormat.format(nowSell - spreadG)) + "");
                lowerLimitView.setText((priceFormat.format(nowSell - spreadI)) + "");
            } else if ("1".equals(priceCode) && !"".equals(nowPriceLdySellText) && nowPriceLdySellText != null) {
                double nowSell = Double.parseDouble(nowPriceLdySellText);
                limitView.setText((priceFormat.format(nowSell + spreadI)) + "");
                stopLossView.setText((priceFormat.format(nowSell + spreadH)) + "");
                upperLimitView.setText((priceFormat.format(nowSell - spreadG)) + "");
                lowerLimitView.setText((priceFormat.format(nowSell - spreadI)) + "");
            }
        }

        // 根据有效期类型显示标签
        if ("0".equals(validType)) {
            tzTodayLabel.setVisibility(View.VISIBLE);
        } else if ("1".equals(validType)) {
            tzTempLabel.setVisibility(View.VISIBLE);
        }

        // 初始化手数
        String logText = "log - " + lotText;
        logger.log();
        // The lot is shown with two decimals ("1" becomes "1.00"); navigateToResult and
        // sendOrderPacket later parse this text back with Double.valueOf.
        lotView = (TextView) findViewById(R.id.tz_vol_edit);
        if (!"".equals(lotText)) {
            lotView.setText(priceFormat.format(Double.parseDouble(lotText)) + "");
        }

        remarkEdit = (EditText) findViewById(R.id.order_remark_edit);
        // 委托单号
        orderTitleButton = (Button) findViewById(R.id.order_info_text);
        // Drops the first 8 characters of the order number, so orderNo must have at least 8
        // characters; for example "ABCDEFGH123" gives "#123 - 改单".
        orderTitleButton.setText("#" + orderNo.substring(8, orderNo.length()) + " - 改单");
        orderTitleButton.setOnClickListener(new OrderSubmitListener6(this, dialog));
        // 各种按钮事件
        backButton = (ImageButton) findViewById(R.id.order_back_button);
        backButton.setOnClickListener(new CloseActivityListener3(this));

        plusButtonA = (ImageButton) findViewById(R.id.tz_add_one);
        plusButtonB = (ImageButton) findViewById(R.id.tz_add_ten);
        minusButtonA = (ImageButton) findViewById(R.id.tz_sub_one);
        minusButtonB = (ImageButton) findViewById(R.id.tz_sub_ten);
        confirmButtonA = (ImageButton) findViewById(R.id.tz_up_modify_one);
        confirmButtonB = (ImageButton) findViewById(R.id.tz_up_modify_ten);
        cancelButtonA = (ImageButton) findViewById(R.id.tz_down_modify_one);
        cancelButtonB = (ImageButton) findViewById(R.id.tz_down_modify_ten);
        // All four adjustment buttons share the dialog built above.
        cancelButtonA.setOnClickListener(new PriceDecrementListener4(this, dialog));
        cancelButtonB.setOnClickListener(new PriceIncrementListener5(this, dialog));
        confirmButtonA.setOnClickListener(new EntryPriceDecrementListener(this, dialog));
        confirmButtonB.setOnClickListener(new PriceIncrementListener4(this, dialog));

        // onResume always follows onCreate, so the KeepAliveThread4 started here is interrupted
        // there at once and replaced by a new one.
        workerThread = new LoginThread10(this);
        workerThread.start();
        refreshThread = new KeepAliveThread4(this);
        refreshThread.start();
    }

    /**
     * 注册仅接收本应用广播的接收者
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 (TIRAMISU), RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from
        // this app; older versions register without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in onCreate, so both are unregistered here before
        // super.onDestroy.
        unregisterReceiver(closeReceiver);
        unregisterReceiver(productInfoReceiver);
        sOpen = false;
        super.onDestroy();
    }

    /**
     * 暂停时清除线程，以免产生异常。
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 界面暂停时停止刷新
        active = false;

        // 清除行情显示的线程
        if (refreshThread != null) {
            // Each thread is interrupted and then nulled, so onResume builds a fresh refresh
            // thread instead of reusing a stopped one.
            refreshThread.interrupt();
            refreshThread = null;
        }
        if (quoteThread != null) {
            quoteThread.interrupt();
            quoteThread = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        logger.log();
        // A new RelogThread starts on every resume, tagged "onResume2", and replaces the
        // workerThread reference.
        workerThread = new RelogThread(this, "onResume2");
        workerThread.start();

        // In both branches the screen ends up with exactly one new KeepAliveThread4; an old one
        // that is still referenced is interrupted first.
        if (refreshThread == null) {
            refreshThread = new KeepAliveThread4(this);
            refreshThread.start();
        } else {
            refreshThread.interrupt();
            refreshThread = null;
            refreshThread = new KeepAliveThread4(this);
            refreshThread.start();
        }
    }

    /**
     * 返回结果页面，弹出Result
     */
    public final void navigateToResult() {
        // 设置改单品种
        // Records the modified product for the next screen: "0" maps to "022" and anything else to
        // "023".
        JDApplication.productCode = "0".equals(priceName) ? "022" : "023";
        // errorCode 0 leads to the success screen, which receives the edited prices as text and
        // the lot parsed from lotView; any other code leads to the error screen. Both paths pass
        // optype "3".
        if (errorCode == 0) {
            Intent intent = new Intent();
            intent.setClass(JYZdtdpcView_xg.this, JyJc_Pc_Xg.class);
            // The new screen starts without animation, and after finish,
            // overridePendingTransition(0, 0) suppresses the closing animation as well, so the
            // switch shows no transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // 数据传递
            Bundle ptbundle = new Bundle();
            ptbundle.putString("username", userName);                // 用户名
            ptbundle.putString("priceName", priceName);              // 品种类型
            // Double.valueOf throws NumberFormatException if lotView does not hold a number, for
            // example when lotText was empty and the layout text was kept.
            ptbundle.putDouble("lot", Double.valueOf(lotView.getText().toString()));     // 手数
            ptbundle.putString("xjprice", buyPriceView.getText().toString());// 新限价
            ptbundle.putString("tsprice", stopPriceView.getText().toString());// 新停损价
            ptbundle.putFloat("range", 0);
            // 有效期
            ptbundle.putString("validtime", validType);
            // validType is sent under both "validtime" and "validtype".
            ptbundle.putString("validtype", validType);
            ptbundle.putString("buyorsold", buyOrSell);
            ptbundle.putString("openclose", openCloseFlag);
            ptbundle.putString("optype", "3");
            intent.putExtras(ptbundle);
            startActivity(intent);
            // 原Activity销毁
            finish();
            // 覆盖过渡效果
            overridePendingTransition(0, 0);
        } else {
            // 显示结果：取消或错误提示
            Intent resultIntent = new Intent();
            // The error screen receives the numeric errorCode plus the open/close and buy/sell
            // flags, so it can describe which order failed.
            resultIntent.setClass(JYZdtdpcView_xg.this, JYNOOK.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // 数据传递
            Bundle xgtzbundle = new Bundle();
            xgtzbundle.putInt("error", errorCode);
            xgtzbundle.putString("xgqx", "0");
            xgtzbundle.putString("optype", "3");        // 操作类型：改单
            xgtzbundle.putString("openclose", openCloseFlag);   // 开单或平仓单
            xgtzbundle.putString("buyorsold", buyOrSell);        // 买入还是卖出
            String logText = "put 01 -> " + buyOrSell;
            logger.log();
            resultIntent.putExtras(xgtzbundle);
            startActivity(resultIntent);
            // 原Activity销毁
            finish();
            // 覆盖过渡效果
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 弹出提示框，通用方法
     *
     * @param title   标题
     * @param message 正文信息
     */
    protected final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        // The dialog has a single negative button labelled 确认, handled by DismissDialogListener8.
        builder.setNegativeButton("确认", new DismissDialogListener8(this));
        builder.create().show();
    }

    /**
     * 发送改单数据包给服务器
     *
     * @throws java.io.IOException 写入失败时
     */
    public final void sendOrderPacket() throws IOException {
        // 开仓协议号为1015，平仓为101b
        int sendCode = "0".equals(openCloseFlag) ? 0x1015 : 0x101b;
        // 包长度
        byte[] byteZ = PacketEncoder.toBytes((short) 103);
        // Bytes 0-1 hold the packet length 103 and bytes 2-3 the protocol code. Any openCloseFlag
        // other than "0", null included, selects 0x101b.
        byte[] byte1 = PacketEncoder.toBytes((short) sendCode);

        // 账号16字节
        byte[] byteAccount = userName.getBytes();


        // 订单编号
        byte[] byteOrder = orderNo.getBytes();
        // Account bytes go at offset 4 and order bytes at 20, each in a 16-byte field, encoded
        // with the platform default charset; shorter values leave zero padding. byteCeil and
        // byteStandby are zero-filled 16-byte blocks at 36 and 52.
        byte[] byteCeil = new byte[16];
        // 备用
        byte[] byteStandby = new byte[16];

        // Single-byte fields: 68 is zero, 69 holds order type 3, 70 is zero, 71 holds the
        // open/close flag, and 72-74 are zero.
        byte[] byteB = new byte[1];
        // 订单类型
        byte[] byte2 = {3};
        byte[] byte4 = new byte[1];
        // 开平仓标识
        byte[] byte5 = new byte[1];
        // The flag byte follows the same rule as sendCode: "0" gives 0, and anything else gives 1.
        if ("0".equals(openCloseFlag)) {
            byte5[0] = 0;
        } else {
            byte5[0] = 1;
        }
        byte[] byteC = new byte[1];
        byte[] byteD = new byte[1];
        byte[] byteE = new byte[1];
        // 下单手数
        byte[] byteLot = PacketEncoder.toBytes(Double.valueOf(lotView.getText().toString()).doubleValue());
        // The lot is encoded from a double at offset 75, and the next field starts at 83 with 4
        // zero bytes. The stop price goes at 87 and the limit at 91, as raw float bits. Each price
        // text is parsed to a float first, so near 1234 it is rounded to a step of about 0.00012.
        byte[] byteI = new byte[4];
        // 停损价
        byte[] byteJ = PacketEncoder.toBytes(Float.floatToRawIntBits(Float.valueOf(stopPriceView.getText().toString())));
        // 限价
        byte[] byteK = PacketEncoder.toBytes(Float.floatToRawIntBits(Float.valueOf(buyPriceView.getText().toString())));

        // Must equal the length written into the header. A new array is zero-filled, so every byte
        // not covered by a copy below stays 0.
        int lengthSum = 103;
        // 拼装数据包
        byte[] data2 = new byte[lengthSum];
        // Offsets are fixed: changing a field's size means shifting every later offset and the
        // total length together.
        System.arraycopy(byteZ, 0, data2, 0, byteZ.length);
        System.arraycopy(byte1, 0, data2, 2, byte1.length);
        System.arraycopy(byteAccount, 0, data2, 4, byteAccount.length);
        System.arraycopy(byteOrder, 0, data2, 20, byteOrder.length);
        System.arraycopy(byteCeil, 0, data2, 36, byteCeil.length);
        System.arraycopy(byteStandby, 0, data2, 52, byteStandby.length);
        System.arraycopy(byteB, 0, data2, 68, byteB.length);
        System.arraycopy(byte2, 0, data2, 69, byte2.length);

        System.arraycopy(byte4, 0, data2, 70, byte4.length);
        System.arraycopy(byte5, 0, data2, 71, byte5.length);
        System.arraycopy(byteC, 0, data2, 72, byteC.length);
        System.arraycopy(byteD, 0, data2, 73, byteD.length);
        System.arraycopy(byteE, 0, data2, 74, byteE.length);
        System.arraycopy(byteLot, 0, data2, 75, byteLot.length);
        System.arraycopy(byteI, 0, data2, 83, byteI.length);
        System.arraycopy(byteJ, 0, data2, 87, byteJ.length);
        System.arraycopy(byteK, 0, data2, 91, byteK.length);

        // 数据包的十六进制文本
        String s = "";
        // b & 0xFF maps negative bytes to 0-255, so -1 gives "ff" instead of "ffffffff", and
        // single-digit results get a leading zero, so every byte takes exactly two hex characters.
        for(byte b : data2) {
            String hex = Integer.toHexString(b & 0xFF);
            if(hex.length() == 1) {
                hex = '0' + hex;
            }
            s += hex;
        }

        ByteBuffer sendData = ByteBuffer.wrap(data2);
        // Nothing is sent and no exception is raised when the channel is not connected.
        if (SocketHolder.channel.isConnected()) {
            SocketHolder.channel.write(sendData);
        }
    }

    /**
     * 更新行情价格颜色标识
     */
    public final void updateTrendColors() {
        // The price shown depends on priceCode: "0" uses nowPriceBuy/nowPriceSell, and "1" uses
        // the LDY copies; any other code leaves both trend texts unchanged.
        if ("0".equals(priceCode)) {
            logger.log();
            if (nowPriceBuy != null && nowPriceBuy.length() >= 2) {
                Spannable wordToSpan = new SpannableString(nowPriceBuy);
                // Enlarges the last two characters of the price, e.g. the "56" in "1234.56"; a
                // price shorter than 2 characters is not shown.
                wordToSpan.setSpan(new RelativeSizeSpan(1.4f), nowPriceBuy.length() - 2,
                        nowPriceBuy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                trendUpperText.setText(wordToSpan);
            }
            if (nowPriceSell != null && nowPriceSell.length() >= 2) {
                Spannable wordToSpan3 = new SpannableString(nowPriceSell);
                wordToSpan3.setSpan(new RelativeSizeSpan(1.4f), nowPriceSell.length() - 2,
                        nowPriceSell.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                trendLowerText.setText(wordToSpan3);
            }
        } else if ("1".equals(priceCode)) {
            if (nowPriceLdyBuyText != null && nowPriceLdyBuyText.length() >= 2) {
                Spannable wordToSpan = new SpannableString(nowPriceLdyBuyText);
                wordToSpan.setSpan(new RelativeSizeSpan(1.4f), nowPriceLdyBuyText.length() - 2,
                        nowPriceLdyBuyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                trendUpperText.setText(wordToSpan);
            }
            if (nowPriceLdySellText != null && nowPriceLdySellText.length() >= 2) {
                Spannable wordToSpan3 = new SpannableString(nowPriceLdySellText);
                wordToSpan3.setSpan(new RelativeSizeSpan(1.4f), nowPriceLdySellText.length() - 2,
                        nowPriceLdySellText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                trendLowerText.setText(wordToSpan3);
            }
        }
        // Both values stay 0 when lastUpperText is null or the current price is missing, which
        // forces the neutral branch below.
        double priceValue = 0.0, lastValue = 0.0;

        //获取十进制浮点数值
        if ("0".equals(priceCode)) {
            // The current buy price is compared with the text shown after the previous call; for
            // example "1234.56" against "1234.50" gives a rise.
            priceValue = lastUpperText != null && nowPriceBuy != null ? Double.parseDouble(nowPriceBuy) : 0;
            lastValue = lastUpperText != null && nowPriceBuy != null ? Double.parseDouble(lastUpperText) : 0;
        } else if ("1".equals(priceCode)) {
            priceValue = lastUpperText != null && nowPriceLdyBuyText != null ? Double.parseDouble(nowPriceLdyBuyText) : 0;
            lastValue = lastUpperText != null && nowPriceLdyBuyText != null ? Double.parseDouble(lastUpperText) : 0;
        }

        // A rise selects tz_trend_down_a with the B icons, a fall selects tz_trend_up_a with the A
        // icons, and an equal price hides all four icons on tz_trend_eq.
        if (priceValue > lastValue) {   // 较上次数值大时更新
            trendLayout.setBackgroundResource(R.drawable.tz_trend_down_a);
            trendUpIconA.setVisibility(View.GONE);
            trendUpIconB.setVisibility(View.VISIBLE);
            trendDownIconA.setVisibility(View.GONE);
            trendDownIconB.setVisibility(View.VISIBLE);
        } else if (priceValue < lastValue) {    // 较上次数值小时更新
            trendLayout.setBackgroundResource(R.drawable.tz_trend_up_a);
            trendUpIconA.setVisibility(View.VISIBLE);
            trendUpIconB.setVisibility(View.GONE);
            trendDownIconA.setVisibility(View.VISIBLE);
            trendDownIconB.setVisibility(View.GONE);
        } else {
            trendLayout.setBackgroundResource(R.drawable.tz_trend_eq);
            trendUpIconA.setVisibility(View.GONE);
            trendUpIconB.setVisibility(View.GONE);
            trendDownIconA.setVisibility(View.GONE);
            trendDownIconB.setVisibility(View.GONE);
        }
        // 收录行情价格，以便比较
        lastUpperText = trendUpperText.getText().toString();
        lastLowerText = trendLowerText.getText().toString();
    }

    @Override
    protected void onStart() {
        // activityStart here and activityStop in onStop are paired on the same EasyTracker
        // instance.
        EasyTracker.getInstance().activityStart(this);      // 注册分析引擎
        super.onStart();
    }

    @Override
    protected void onStop() {
        EasyTracker.getInstance().activityStop(this);      // 注销分析引擎
        super.onStop();
    }
}
