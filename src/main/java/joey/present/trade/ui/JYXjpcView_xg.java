/*
 * Shows one pending order for modification. onCreate reads the order from the launching intent's
 * extras, fills the title, side, price, lot and derived loss/profit views, and loads the price
 * limits by priceCode. sendModifyRequest packs a fixed 103-byte request from the on-screen lot and
 * price and writes it to the shared SocketHolder channel. The result comes back as a broadcast to
 * JYXjpcView_xg$MyReceiver, which stores errorCode and messages uiHandler; openResultActivity then
 * routes on that code. Login and heartbeat threads are started in onCreate and onResume, and
 * onPause interrupts the heartbeat and receive threads and clears the resumed flag.
 */
package joey.present.trade.ui;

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

public class JYXjpcView_xg extends Activity {

    /**
     * Target of the message that JYXjpcView_xg$MyReceiver sends after it stores errorCode.
     */
    final Handler uiHandler = new ViewUpdateHandler(this);
    Handler refreshHandler = new Handler();
    UiRefreshRunnable uiRefreshRunnable = new UiRefreshRunnable(this);

    TextView titleText1;
    TextView titleText2;
    TextView actionText;
    TextView openCloseText;
    TextView lotText;
    TextView profitText;
    TextView lossText;
    TextView priceText;
    private TextView modifyLabel;
    private Button modifyButton;
    private TextView buyPriceText;
    TextView sellPriceText;

    private ImageView upArrowImage;
    private ImageView downArrowImage;
    private ImageView upArrowImage2;
    private ImageView downArrowImage2;

    ImageButton closeButton;

    private LinearLayout layoutRow1;
    private LinearLayout layoutRow2;
    private LinearLayout layoutRow3;
    private LinearLayout layoutRow4;

    private EditText lotEdit;
    LinearLayout rootLayout;
    LinearLayout trendLayout;

    String username;
    /**
     * priceName, not priceCode, picks the title text and the productCode in openResultActivity.
     * priceCode picks the limits and which quote fields are shown.
     */
    String priceName;
    String openClose;
    String lot;
    String limitPrice;
    String stopPrice;
    float price;
    String buyOrSold;//0——买入；1——卖出
    String priceCode;//0——伦敦金；1——伦敦银
    /**
     * Raw quote strings from the intent. onCreate copies them into the *Value fields, which
     * refreshPriceDisplay and the loss/profit setup read.
     */
    String ldyBuyPrice;
    String ldySellPrice;
    String ldjBuyPrice;
    String ldjSellPrice;
    String cancelLabelText;
    String orderNo;
    String ldjBuyValue;//LDJ买入
    String ldjSellValue;//LDJ卖出
    String ldyBuyValue;//LDY买入
    String ldySellValue;//LDY卖出
    String validType;
    static boolean active = false;

    TextView dialogTitleView;
    TextView dialogMessageView;
    /**
     * Buy-price text from the previous refreshPriceDisplay call. It is null until the first call,
     * so that first call always shows the neutral trend.
     */
    private String lastBuyPrice;
    private String lastSellPrice;
    WaitingDialog waitingDialog;
    /**
     * Written by JYXjpcView_xg$MyReceiver from the broadcast's short code. openResultActivity
     * treats 0 as success and any other value as an error to pass on.
     */
    int errorCode;
    /**
     * These limit fields are set in onCreate and set again by
     * JYXjpcView_xg$MyReceiver_product_info on each product-info broadcast.
     */
    float stopLossMax;//停损上限
    float stopLossMin;//停损下限
    float fee;//手续费
    float maxChange;//最大变动
    float minPriceStep;//最小变动价差
    float lossPoints;//亏损点数
    float profitPoints;//赢利点数
    /**
     * The lot parsed as a float, set alongside the limits.
     */
    float priceValue;
    Button confirmButton;
    Button cancelButton;
    Button dialogButton;
    DatagramSocket datagramSocket;
    DatagramPacket receivePacket;
    DatagramPacket sendPacket;

    DataReceiveThread dataReceiveThread;
    private Thread loginThread;
    private HeartbeatThread3 heartbeatThread;
    QuoteMessage quoteMessage;

    /**
     * Two-decimal format used for every price and lot shown here, e.g. 1234.5 becomes "1234.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private LoadingDialog loadingDialog = null;
    private ImageButton stepButton1;
    private ImageButton stepButton2;
    private ImageButton stepButton3;
    private ImageButton stepButton4;
    private ImageButton priceDecrementButton;
    private ImageButton priceIncrementButton;
    TextView cancelLabelView;
    NetworkUtil networkUtil = new NetworkUtil();
    boolean resumed = false;
    AppLogger appLogger = AppLogger.getInstance();
    IntentFilter productInfoFilter;
    JYXjpcView_xg$MyReceiver_product_info productInfoReceiver;
    IntentFilter modifyFilter;
    JYXjpcView_xg$MyReceiver modifyResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jymain_see);

        // Receivers registered this way run onReceive on the main thread, so neither can run
        // before onCreate returns, even though they are registered before the views are bound.
        modifyResultReceiver = new JYXjpcView_xg$MyReceiver(this);
        modifyFilter = new IntentFilter();
        modifyFilter.addAction("android.intent.action.jc_pc_xg");
        registerReceiver(modifyResultReceiver, modifyFilter);

        productInfoReceiver = new JYXjpcView_xg$MyReceiver_product_info(this);
        productInfoFilter = new IntentFilter();
        productInfoFilter.addAction("android.intent.action.Product_info");
        registerReceiver(productInfoReceiver, productInfoFilter);

        Intent intent = getIntent();
        // The extras are required because every field below is read from them. lot and orderNo
        // must also be present for the parsing and substring calls further down.
        Bundle bundle = intent.getExtras();

        username = bundle.getString("username");
        priceName = bundle.getString("pricename");
        priceCode = bundle.getString("pricecode");
        lot = bundle.getString("lot");
        openClose = bundle.getString("cwfx");
        limitPrice = bundle.getString("xianjia");
        stopPrice = bundle.getString("tingsun");

        orderNo = bundle.getString("dingdanhao");
        ldjBuyPrice = bundle.getString("NowPrice_LDJ_Buy");
        ldjSellPrice = bundle.getString("NowPrice_LDJ_Sell");
        ldyBuyPrice = bundle.getString("NowPrice_LDY_Buy");
        ldySellPrice = bundle.getString("NowPrice_LDY_Sell");
        buyOrSold = bundle.getString("buyorsold");
        validType = bundle.getString("validtype");

        rootLayout = (LinearLayout) findViewById(R.id.container_layout);

        // Only the view matching a validType of "0" or "1" is made visible. Any other value leaves
        // both views as the layout defines them.
        TextView validTypeZeroView = (TextView) findViewById(R.id.valid_type0);
        TextView validTypeOneView = (TextView) findViewById(R.id.valid_type1);
        if ("0".equals(validType)) {
            validTypeZeroView.setVisibility(View.VISIBLE);
        } else if ("1".equals(validType)) {
            validTypeOneView.setVisibility(View.VISIBLE);
        }

        titleText1 = (TextView) findViewById(R.id.instrument_title);
        titleText2 = (TextView) findViewById(R.id.instrument_title2);
        if ("0".equals(priceName)) {
            titleText1.setText("伦敦金");
            titleText2.setText("伦敦金");
        } else if ("1".equals(priceName)) {
            titleText1.setText("伦敦银");
            titleText2.setText("伦敦银");
        }

        modifyLabel = (TextView) findViewById(R.id.title_modify_order);

        // A limit price of "0.0" selects the stop-loss label and a stop of "0.0" selects the limit
        // label. Otherwise the combined label is used.
        if ("0.0".equals(limitPrice)) {
            modifyLabel.setText("修改停损");
        } else if ("0.0".equals(stopPrice)) {
            modifyLabel.setText("修改限价");
        } else if (limitPrice != "0.0" && stopPrice != "0.0") {
            modifyLabel.setText("修改自动替代");
        }

        // openClose "0" shows open and "1" shows close. Any other value leaves the text as laid
        // out.
        openCloseText = (TextView) findViewById(R.id.order_open_close);
        if ("0".equals(openClose)) {
            openCloseText.setText("开仓");
        } else if ("1".equals(openClose)) {
            openCloseText.setText("平仓");
        }


        priceText = (TextView) findViewById(R.id.order_price);
        // The watcher also fires on every later setText on this field, including the formatted
        // limit price set below.
        priceText.addTextChangedListener(new DecimalLimitWatcher2(this));

        actionText = (TextView) findViewById(R.id.order_buy_in);
        orderNo = bundle.getString("dingdanhao");

        profitText = (TextView) findViewById(R.id.order_profit);
        lossText = (TextView) findViewById(R.id.order_loss);
        layoutRow1 = (LinearLayout) findViewById(R.id.modify_function1);
        layoutRow2 = (LinearLayout) findViewById(R.id.modify_function2);
        layoutRow3 = (LinearLayout) findViewById(R.id.modify_function3);
        layoutRow4 = (LinearLayout) findViewById(R.id.modify_function4);
        trendLayout = (LinearLayout) findViewById(R.id.trend_layout);
        buyPriceText = (TextView) findViewById(R.id.buy_price);
        sellPriceText = (TextView) findViewById(R.id.sell_price);
        upArrowImage = (ImageView) findViewById(R.id.up_arrow1);
        upArrowImage2 = (ImageView) findViewById(R.id.up_arrow2);
        downArrowImage = (ImageView) findViewById(R.id.down_arrow1);
        downArrowImage2 = (ImageView) findViewById(R.id.down_arrow2);

        // This is the same selection JYXjpcView_xg$MyReceiver_product_info makes, so the two must
        // be kept in step when a limit field is added or changed.
        if ("0".equals(priceCode)) {
            stopLossMax = BuyPriceConfig.stopLossMax;//停损上限
            stopLossMin = BuyPriceConfig.stopLossMin;//停损下限
            priceValue = Float.parseFloat(lot);
            fee = BuyPriceConfig.fee;//手续费
            maxChange = BuyPriceConfig.maxChange;//最大变动
            minPriceStep = BuyPriceConfig.minPriceStep;//最小变动价差
            lossPoints = BuyPriceConfig.limitSpread;//亏损点数
            profitPoints = BuyPriceConfig.maxRange;//赢利点数

        } else if ("1".equals(priceCode)) {
            stopLossMax = PriceLimitsOther.stopLossMax;//停损上限
            stopLossMin = PriceLimitsOther.stopLossMin;//停损下限
            priceValue = Float.parseFloat(lot);
            fee = PriceLimitsOther.fee;//手续费
            maxChange = PriceLimitsOther.maxChange;//最大变动
            minPriceStep = PriceLimitsOther.minPriceStep;//最小价位变动
            lossPoints = PriceLimitsOther.limitSpread;//亏损点数
            profitPoints = PriceLimitsOther.maxRange;//赢利点数
        }


        // Working copies of the initial quotes, which are read in place of the raw extras from
        // here on.
        ldjBuyValue = ldjBuyPrice;
        ldjSellValue = ldjSellPrice;
        ldyBuyValue = ldyBuyPrice;
        ldySellValue = ldySellPrice;

        // On this first call lastBuyPrice is still null, so the trend area starts neutral and the
        // displayed texts become the baseline for the next call.
        refreshPriceDisplay();

        //初始化，自定义Dialog
        final Dialog dialog = new Dialog(JYXjpcView_xg.this, R.style.Custom_Dialog);
        // One custom dialog is built here and shared by the modify, decrement and increment
        // listeners. Its confirm button gets DismissDialogListener6.
        dialog.setContentView(R.layout.jy_toast);
        dialogMessageView = (TextView) dialog.findViewById(R.id.dialog_message);
        dialogTitleView = (TextView) dialog.findViewById(R.id.dialog_title);
        dialogButton = (Button) dialog.findViewById(R.id.dialog_confirm_button);
        dialogButton.setText("确定");
        dialogTitleView.setText("提示");
        dialogButton.setOnClickListener(new DismissDialogListener6(this, dialog));

        // Shows the side and the stored limit price in two decimals, e.g. "1234.5" displays as
        // "1234.50". For priceCode "0" or "1" the result is the same, and a null limitPrice leaves
        // the field as laid out.
        if ("0".equals(buyOrSold)) {
            actionText.setText("买入");
            if ("0".equals(priceCode) && limitPrice != null) {
                double parsedPrice = Double.parseDouble(limitPrice);
                priceText.setText(String.valueOf(decimalFormat.format(parsedPrice)));
            } else if ("1".equals(priceCode) && limitPrice != null && limitPrice != null) {
                double parsedPrice = Double.parseDouble(limitPrice);
                priceText.setText(String.valueOf(decimalFormat.format(parsedPrice)));
            }
        } else if ("1".equals(buyOrSold)) {
            actionText.setText("卖出");
            if ("0".equals(priceCode) && limitPrice != null) {
                double parsedPrice = Double.parseDouble(limitPrice);
                priceText.setText(String.valueOf(decimalFormat.format(parsedPrice)));
            } else if ("1".equals(priceCode) && limitPrice != null) {
                double parsedPrice = Double.parseDouble(limitPrice);
                priceText.setText(String.valueOf(decimalFormat.format(parsedPrice)));
            }
        }

        // Initial loss/profit levels come from the current quote on the order's side. For a buy,
        // loss = buy − lossPoints and profit = buy − profitPoints, e.g. buy 1300.00 with
        // lossPoints 3 and profitPoints 5 gives 1297.00 and 1295.00.
        if ("0".equals(buyOrSold)) {
            appLogger.log();
            appLogger.log();
            if ("0".equals(priceCode) && !"".equals(ldjBuyValue) && ldjBuyValue != null) {
                appLogger.log();
                double temp = Double.parseDouble(ldjBuyValue);
                lossText.setText(String.valueOf(decimalFormat.format(temp - lossPoints)));
                profitText.setText(String.valueOf(decimalFormat.format(temp - profitPoints)));


            } else if ("1".equals(priceCode) && !"".equals(ldyBuyValue) && ldyBuyValue != null) {
                appLogger.log();
                appLogger.log();
                double temp = Double.parseDouble(ldyBuyValue);
                lossText.setText(String.valueOf(decimalFormat.format(temp - lossPoints)));
                profitText.setText(String.valueOf(decimalFormat.format(temp - profitPoints)));
            }
        } else if ("1".equals(buyOrSold)) {
            appLogger.log();
            if ("0".equals(priceCode) && !"".equals(ldjSellValue) && ldjSellValue != null) {
                appLogger.log();
                double temp = Double.parseDouble(ldjSellValue);
                lossText.setText(String.valueOf(decimalFormat.format(temp + profitPoints)));
                profitText.setText(String.valueOf(decimalFormat.format(temp + lossPoints)));

            } else if ("1".equals(priceCode) && !"".equals(ldySellValue) && ldySellValue != null) {
                appLogger.log();
                double temp = Double.parseDouble(ldySellValue);
                lossText.setText(String.valueOf(decimalFormat.format(temp + profitPoints)));
                profitText.setText(String.valueOf(decimalFormat.format(temp + lossPoints)));
            }
        }


        openCloseText = (TextView) findViewById(R.id.order_open_close);
        if ("0".equals(openClose)) {
            openCloseText.setText("开仓");
        } else if ("1".equals(openClose)) {
            openCloseText.setText("平仓");
        }

        lotText = (TextView) findViewById(R.id.order_lot);
        // Formats e.g. "1" as "1.00". sendModifyRequest and openResultActivity later parse this
        // text back as the volume.
        if (!"".equals(lot)) {
            double lotValue = Double.parseDouble(lot);
            lotText.setText(String.valueOf(decimalFormat.format(lotValue)));
        }
        lotEdit = (EditText) findViewById(R.id.order_lot_edit);
        modifyButton = (Button) findViewById(R.id.modify_order_button);
        // Drops the first eight characters of the order number, e.g. "ABCDEFGH1234" shows as
        // "#1234 - 改单". orderNo needs at least eight characters, or substring throws.
        modifyButton.setText("#" + orderNo.substring(8, orderNo.length()) + " - " + "改单");
        modifyButton.setOnClickListener(new OrderClickListener2(this, dialog));

        closeButton = (ImageButton) findViewById(R.id.close_button);

        closeButton.setOnClickListener(new CloseViewListener4(this));


        stepButton1 = (ImageButton) findViewById(R.id.step_1);
        stepButton2 = (ImageButton) findViewById(R.id.step_2);
        stepButton3 = (ImageButton) findViewById(R.id.step_3);
        stepButton4 = (ImageButton) findViewById(R.id.step_4);

        priceDecrementButton = (ImageButton) findViewById(R.id.price_decrement_button);
        priceIncrementButton = (ImageButton) findViewById(R.id.price_increment_button);

        priceDecrementButton.setOnClickListener(new PriceDecrementListener3(this, dialog));
        priceIncrementButton.setOnClickListener(new PriceIncrementListener3(this, dialog));

        // These threads run alongside the UI. onResume, which always follows onCreate, starts
        // another login thread and replaces this heartbeat thread.
        loginThread = new LoginRetryThread(JYXjpcView_xg.this);
        loginThread.start();

        heartbeatThread = new HeartbeatThread3(JYXjpcView_xg.this);
        heartbeatThread.start();

    }

    /** Starts the quote loop: the receive and keep-alive threads run while resumed. */
    final void keepAliveTimerTask() {
        // This is the only method here that sets resumed to true. onPause clears it.
        resumed = true;
    }

    /**
     * Routes by errorCode from the last modify-result broadcast. Code 0 opens JyJc_Pc_Xg with the
     * order details as shown on screen; any other code opens JYNOOK with the code. Both paths
     * finish this activity with animations suppressed.
     */
    public final void openResultActivity() {
        JYXjpcView_xg jyXjpcOrderView = JYXjpcView_xg.this;
        // productCode is set from priceName before either screen starts: "022" for "0" and "023"
        // for any other value.
        if ("0".equals(jyXjpcOrderView.priceName)) {
            JDApplication.productCode = "022";
        } else {
            JDApplication.productCode = "023";
        }
        if (jyXjpcOrderView.errorCode == 0) {//修改成功，则关闭当前页面
            Intent intent = new Intent();
            intent.setClass(jyXjpcOrderView, JyJc_Pc_Xg.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Bundle bundle = new Bundle();
            bundle.putString("username", jyXjpcOrderView.username);
            bundle.putString("priceName", jyXjpcOrderView.priceName);
            // Lot and limit price are read from the on-screen text, so they carry the formatted
            // values. The stop price is the unchanged extra.
            bundle.putDouble("lot", Double.valueOf(jyXjpcOrderView.lotText.getText().toString()));
            bundle.putString("xjprice", jyXjpcOrderView.priceText.getText().toString());
            bundle.putString("tsprice", jyXjpcOrderView.stopPrice);

            bundle.putFloat("price", jyXjpcOrderView.price);
            bundle.putString("openclose", jyXjpcOrderView.openClose);
            bundle.putString("optype", "1");
            bundle.putString("buyorsold", jyXjpcOrderView.buyOrSold);
            bundle.putString("validtype", jyXjpcOrderView.validType);
            intent.putExtras(bundle);
            jyXjpcOrderView.startActivity(intent);
            // The intent flag suppresses the entry animation, and overridePendingTransition(0, 0)
            // after finish suppresses the exit one.
            jyXjpcOrderView.finish();
            jyXjpcOrderView.overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent();
            intent.setClass(jyXjpcOrderView, JYNOOK.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Bundle bundle = new Bundle();
            bundle.putInt("error", jyXjpcOrderView.errorCode);
            bundle.putString("xgqx", "0");
            bundle.putString("optype", "1");
            bundle.putString("openclose", jyXjpcOrderView.openClose);
            bundle.putString("buyorsold", jyXjpcOrderView.buyOrSold);
            intent.putExtras(bundle);
            jyXjpcOrderView.startActivity(intent);
            jyXjpcOrderView.finish();
            jyXjpcOrderView.overridePendingTransition(0, 0);
        }
    }

    /**
     * str1 becomes the title and str2 the message. The single 确认 button gets
     * DialogDismissListener5.
     */
    protected final void showDialog(String str1, String str2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(JYXjpcView_xg.this);
        builder.setMessage(str2);
        builder.setTitle(str1);
        builder.setNegativeButton("确认", new DialogDismissListener5(JYXjpcView_xg.this));
        builder.create().show();
    }


    /**
     * Fixed layout by offset: length at 0, message id at 2, username at 4, order number at 20, two
     * 16-byte zero blocks at 36 and 52, one-byte fields at 68 to 74, volume at 75, two 4-byte zero
     * blocks at 83 and 87, and the limit price at 91. Bytes after the price stay zero.
     */
    public final void sendModifyRequest() throws IOException {
        int messageId;
        // The message id depends only on openClose: "0" uses 4117 and any other value uses 4123.
        if ("0".equals(openClose)) {
            messageId = 4117;
        } else {
            messageId = 4123;
        }

        // The length field and the buffer size below must stay equal, so adding a field means
        // changing both 103s.
        byte[] _msgLen = PacketEncoder.toBytes((short) 103);//报文长度
        byte[] _msgID = PacketEncoder.toBytes((short) messageId);//报文ID

        // getBytes uses the platform default charset. The username and the order number each get a
        // 16-byte slot, and shorter values leave the rest of the slot zero.
        byte[] _username = username.getBytes();
        byte[] _orderno = orderNo.getBytes();
        byte[] _ZLCode = new byte[16];
        byte[] _ZLCode1 = new byte[16];
        byte[] _zfqz = new byte[1];
        byte[] _plfx = new byte[1];
        // Only this flag byte is set to a constant 1. The other one-byte fields stay 0 unless they
        // are set below.
        _plfx[0] = 1;
        byte[] _datatype = new byte[1];
        byte[] _oc = new byte[1];//开平方向
        // Follows the same rule as the message id: 0 for "0" and 1 otherwise.
        if ("0".equals(openClose)) {
            _oc[0] = 0;
        } else {
            _oc[0] = 1;
        }

        byte[] _dddata = new byte[1];
        byte[] _jyData = new byte[1];
        // A validType other than "0" or "1" leaves this byte at 0, the same as "0".
        if ("0".equals(validType)) {
            _jyData[0] = 0;
        } else if ("1".equals(validType)) {
            _jyData[0] = 1;
        }

        byte[] _datatype1 = new byte[1];
        // The volume is parsed from the displayed lot text, not the lot extra. It is written as a
        // double at offset 75, which leaves eight bytes before the next block at 83.
        double volume = Double.valueOf(lotText.getText().toString());
        byte[] _volume = PacketEncoder.toBytes(volume);

        byte[] _dddata2 = new byte[4];
        byte[] _datawei = new byte[4];

        // The limit price is sent as the raw IEEE 754 bits of a float, so it has single precision.
        // Non-numeric text throws NumberFormatException before anything is written.
        float limitPrice = Float.valueOf(priceText.getText().toString());
        int limitIntBits = Float.floatToRawIntBits(limitPrice);
        byte[] _xianjia = PacketEncoder.toBytes(limitIntBits);


        byte[] reqBytes = new byte[103];
        // The copy order does not matter because the slots do not overlap, as long as each value
        // fits its slot.
        System.arraycopy(_msgLen, 0, reqBytes, 0, _msgLen.length);
        System.arraycopy(_msgID, 0, reqBytes, 2, _msgID.length);
        System.arraycopy(_username, 0, reqBytes, 4, _username.length);
        System.arraycopy(_orderno, 0, reqBytes, 20, _orderno.length);
        System.arraycopy(_ZLCode, 0, reqBytes, 36, _ZLCode.length);
        System.arraycopy(_ZLCode1, 0, reqBytes, 52, _ZLCode1.length);
        System.arraycopy(_zfqz, 0, reqBytes, 68, _zfqz.length);
        System.arraycopy(_plfx, 0, reqBytes, 69, _plfx.length);
        System.arraycopy(_datatype, 0, reqBytes, 70, _datatype.length);
        System.arraycopy(_oc, 0, reqBytes, 71, _oc.length);
        System.arraycopy(_dddata, 0, reqBytes, 72, _dddata.length);
        System.arraycopy(_jyData, 0, reqBytes, 73, _jyData.length);
        System.arraycopy(_datatype1, 0, reqBytes, 74, _datatype1.length);
        System.arraycopy(_volume, 0, reqBytes, 75, _volume.length);
        System.arraycopy(_dddata2, 0, reqBytes, 83, _dddata2.length);
        System.arraycopy(_datawei, 0, reqBytes, 87, _datawei.length);
        System.arraycopy(_xianjia, 0, reqBytes, 91, _xianjia.length);

        String reqHex = "";

        for (byte b : reqBytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            reqHex += hex;
        }

        ByteBuffer reqBuffer = ByteBuffer.wrap(reqBytes);

        // If the channel is not connected, the request is dropped without error. A write failure
        // surfaces as the declared IOException.
        if (SocketHolder.channel.isConnected()) {
            SocketHolder.channel.write(reqBuffer);

        }

    }


    /**
     * Shows the buy and sell quotes for the current priceCode with their last two characters
     * enlarged 1.4×. It then colours the trend area by comparing the new buy quote with the buy
     * text shown at the previous call.
     */
    public final void refreshPriceDisplay() {
        double ldjBuy = 0;
        double ldjSell = 0;
        if ("0".equals(priceCode)) {
            if (ldjBuyValue != null) {
                SpannableString s = new SpannableString(ldjBuyValue);
                // Math.max keeps the span start at 0 for one-character values. For "1234.56" the
                // enlarged part is "56".
                s.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, ldjBuyValue.length() - 2), ldjBuyValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buyPriceText.setText(s);
            }
            if (ldjSellValue != null) {
                SpannableString s = new SpannableString(ldjSellValue);
                s.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, ldjSellValue.length() - 2), ldjSellValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sellPriceText.setText(s);
            }
            // Both locals hold buy prices, the new quote and the previous display; the sell quote
            // takes no part in the trend. Without a previous value both stay 0, so the neutral
            // style applies.
            if (lastBuyPrice != null && ldjBuyValue != null) {
                ldjBuy = Double.parseDouble(ldjBuyValue);
                ldjSell = Double.parseDouble(lastBuyPrice);
            }
        } else if ("1".equals(priceCode)) {
            if (ldyBuyValue != null) {
                SpannableString s = new SpannableString(ldyBuyValue);
                s.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, ldyBuyValue.length() - 2), ldyBuyValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buyPriceText.setText(s);
            }
            if (ldySellValue != null) {
                SpannableString s = new SpannableString(ldySellValue);
                s.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, ldySellValue.length() - 2), ldySellValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sellPriceText.setText(s);
            }
            if (lastBuyPrice != null && ldyBuyValue != null) {
                ldjBuy = Double.parseDouble(ldyBuyValue);
                ldjSell = Double.parseDouble(lastBuyPrice);
            }
        }


        // For example, a previous 1234.50 and a new 1234.80 select the rise background and the
        // second pair of arrows. Equal values hide all four arrows.
        if (ldjBuy > ldjSell) {
            trendLayout.setBackgroundResource(R.drawable.trade_trand_bg_rise);
            upArrowImage.setVisibility(View.GONE);
            upArrowImage2.setVisibility(View.VISIBLE);
            downArrowImage.setVisibility(View.GONE);
            downArrowImage2.setVisibility(View.VISIBLE);
        } else if (ldjBuy < ldjSell) {
            trendLayout.setBackgroundResource(R.drawable.trade_trand_bg_fall);
            upArrowImage.setVisibility(View.VISIBLE);
            upArrowImage2.setVisibility(View.GONE);
            downArrowImage.setVisibility(View.VISIBLE);
            downArrowImage2.setVisibility(View.GONE);
        } else {
            trendLayout.setBackgroundResource(R.drawable.trade_trand_bg_norm);
            upArrowImage.setVisibility(View.GONE);
            upArrowImage2.setVisibility(View.GONE);
            downArrowImage.setVisibility(View.GONE);
            downArrowImage2.setVisibility(View.GONE);
        }
        // The baseline is read back from the text views, so a null quote keeps the older text as
        // the baseline for the next comparison.
        lastBuyPrice = buyPriceText.getText().toString();
        lastSellPrice = sellPriceText.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the two receivers registered in onCreate. Unregistering a receiver that is
        // not registered makes Android throw IllegalArgumentException.
        unregisterReceiver(modifyResultReceiver);//销毁注册
        unregisterReceiver(productInfoReceiver);//销毁注册
        active = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears resumed and interrupts both worker threads. Setting the references to null lets
        // onResume create a new heartbeat thread.
        resumed = false;
        if (heartbeatThread != null) {
            heartbeatThread.interrupt();
            heartbeatThread = null;
        }
        if (dataReceiveThread != null) {
            dataReceiveThread.interrupt();
            dataReceiveThread = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        appLogger.log();
        // Each resume starts a new login thread tagged "onResume2", including the first resume
        // right after onCreate.
        loginThread = new LoginThread7(JYXjpcView_xg.this, "onResume2");
        loginThread.start();
        if (heartbeatThread == null) {
            heartbeatThread = new HeartbeatThread3(JYXjpcView_xg.this);
            heartbeatThread.start();
        } else {
            // An existing heartbeat thread is interrupted and replaced, so only the newest one
            // stays referenced.
            heartbeatThread.interrupt();
            heartbeatThread = null;
            heartbeatThread = new HeartbeatThread3(JYXjpcView_xg.this);
            heartbeatThread.start();
        }
    }

    @Override
    protected void onStart() {
        // activityStart here is paired with activityStop in onStop, so the analytics library
        // records the span in which this activity is visible.
        EasyTracker.getInstance().activityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EasyTracker.getInstance().activityStop(this);
        super.onStop();
    }

}
