/*
 * Runs the screen that closes an existing order. onCreate reads the order and a price snapshot
 * from the launch extras, loads per-product trading parameters, prefills the price fields from the
 * snapshot and the spreads, wires the buttons and starts background threads. Two broadcast
 * receivers feed it: one stores a result code in pcCode and posts to uiHandler, the other reloads
 * the trading parameters. sendOrderPacket builds a fixed 111-byte request from the lot and price
 * fields and writes it to the shared socket channel, and openResultScreen routes to a success or
 * error screen by pcCode. Threads are recreated on each resume and interrupted on pause, and
 * onPause also clears the ready flag.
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
import java.util.List;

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
 * Screen for closing out an existing order (平仓).
 */
public class JYZdtdpcView extends Activity {

    /**
     * Static, so every instance shares it; onDestroy clears it.
     */
    static boolean running = false;

    /**
     * Always two decimals, e.g. 1299.5 formats as "1299.50"; every prefilled price goes through
     * it.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");

    // ---- Broadcast receivers ----
    JYZdtdpcView$MyReceiver pcReceiver;
    JYZdtdpcView$MyReceiver_product_info productInfoReceiver;
    IntentFilter productInfoFilter;

    // ---- Network ----
    NetworkUtil networkUtil = new NetworkUtil();
    DatagramSocket udpSocket;
    DatagramPacket sendPacket;
    DatagramPacket receivePacket;
    /**
     * Written by JYZdtdpcView$MyReceiver from the short "pc_code" extra; openResultScreen treats 0
     * as success and passes any other value on as the error.
     */
    int pcCode;
    private LoadingDialog socketHelper = null;
    WaitingDialog waitingDialog;

    // ---- State ----
    AppLogger sessionManager = AppLogger.getInstance();
    /**
     * Set by watchNetwork and cleared in onPause.
     */
    boolean ready = false;
    String targetOid;
    List quoteList;
    String userName;
    String priceName;
    String priceCode;
    /**
     * Lot quantity as text from the launch extras; it must parse as a float, because onCreate and
     * the product-info receiver both call Float.parseFloat on it.
     */
    String lotText;
    /**
     * "1" and "0" select the direction; openResultScreen and sendOrderPacket both send the
     * opposite value.
     */
    String buyOrSold;
    String orderNo;
    /**
     * onCreate sets "0", and sendOrderPacket turns "0" or "1" into one byte.
     */
    String validTime;
    String pendingOrderNo;
    QuoteMessage dataService;

    // Trading parameters (loaded from BuyPriceConfig / PriceLimitsOther)
    float baseVolume;
    float stepSize;
    float lotSize;
    float rangeLimit;
    float spreadBuy;
    float spreadSell;
    float marginRate;
    float spreadLimit;

    // ---- Threads ----
    private ActiveSendThread4 priceThread;
    private Thread pollThread;
    ReceiveThread3 packetThread;

    // ---- UI refresh ----
    final Handler uiHandler = new PriceUpdateHandler(this);
    Handler mainHandler = new Handler();
    ShowResultTask refreshHandler = new ShowResultTask(this);

    // ---- Views ----
    TextView dialogTitleView, dialogMessageView;
    Button dialogOkButton;
    private Button closeOrderButton;
    EditText lotEdit;
    private EditText remarkEdit;
    TextView buyPriceView, buyPriceAltView, buyPriceLabel;
    TextView sellPriceView, sellPriceAltView, sellPriceLabel;
    TextView directionView, titleView1, titleView2;
    private TextView sellChangeView, buyChangeView;

    private ImageView upArrowBuyView, upArrowSellView;
    private ImageView downArrowBuyView, downArrowSellView;
    /**
     * Text of the last displayed buy quote; updatePriceColors compares the new buy price against
     * it.
     */
    private String lastBuyValue, lastSellValue;

    // Snapshot of the current market prices that drives the price input fields
    String nowPriceLdjBuy, nowPriceLdjSell, nowPriceLdyBuy, nowPriceLdySell;
    /**
     * Working copies of the launch snapshot that updatePriceColors displays.
     */
    String ldjBuyPrice, ldjSellPrice, ldyBuyPrice, ldySellPrice;

    Button confirmButton, cancelButton;
    ImageButton backButton;
    private ImageButton lotMinusButton, lotPlusButton;
    private ImageButton stepUpButton, stepDownButton;
    private ImageButton closeButton1, closeButton2, closeButton3, closeButton4;
    LinearLayout panelLayout;
    LinearLayout priceBackgroundLayout;
    private LinearLayout rowLayout1, rowLayout2, rowLayout3, rowLayout4;

    // ---- Lifecycle ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_trade_activity);

        // Default validity value that sendOrderPacket encodes unless it is changed later.
        validTime = "0";

        // Register the order-result receiver
        this.pcReceiver = new JYZdtdpcView$MyReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.pc");
        // Both receivers stay registered until onDestroy, so broadcasts are delivered even while
        // the screen is paused.
        registerReceiver(pcReceiver, intentFilter);

        // Register the product-info receiver to refresh trade config at runtime
        this.productInfoReceiver = new JYZdtdpcView$MyReceiver_product_info(this);
        this.productInfoFilter = new IntentFilter();
        this.productInfoFilter.addAction("android.intent.action.Product_info");
        registerReceiver(productInfoReceiver, productInfoFilter);

        Intent launchIntent = getIntent();
        // getExtras returns null when the launching intent carried no extras, so the calls below
        // need the screen to be started with them.
        Bundle launchData = launchIntent.getExtras();
        // The order number must have at least 8 characters, because the close button label takes
        // substring(8) of it.
        orderNo = launchData.getString("dingdanhao");
        userName = launchData.getString("username");
        priceName = launchData.getString("pricename");
        priceCode = launchData.getString("pricecode");
        lotText = launchData.getString("lot");
        targetOid = launchData.getString("targetoid");
        nowPriceLdjBuy = launchData.getString("NowPrice_LDJ_Buy");
        nowPriceLdjSell = launchData.getString("NowPrice_LDJ_Sell");
        nowPriceLdyBuy = launchData.getString("NowPrice_LDY_Buy");
        nowPriceLdySell = launchData.getString("NowPrice_LDY_Sell");

        // Wire up UI elements
        panelLayout = (LinearLayout) findViewById(R.id.priceanddate);
        lotEdit = (EditText) findViewById(R.id.etDecimalsLimit);
        // The watcher is attached before setText, so it also sees the initial lot value.
        lotEdit.addTextChangedListener(new DecimalLimitWatcher3(this));
        lotEdit.setText(lotText);

        buyOrSold = launchData.getString("buyorsold");

        titleView1 = (TextView) findViewById(R.id.closescreenCodeTitel);
        titleView2 = (TextView) findViewById(R.id.closescreensecondCodeTitle);
        // Any priceName other than "0", null included, gets the London silver title.
        if ("0".equals(priceName)) {
            titleView1.setText("伦敦金");
            titleView2.setText("伦敦金");
        } else {
            titleView1.setText("伦敦银");
            titleView2.setText("伦敦银");
        }

        rowLayout1 = (LinearLayout) findViewById(R.id.second_firstupdown);
        rowLayout2 = (LinearLayout) findViewById(R.id.secondsecondupdown);
        rowLayout3 = (LinearLayout) findViewById(R.id.third_firstupdown);
        rowLayout4 = (LinearLayout) findViewById(R.id.third_secondupdown);
        priceBackgroundLayout = (LinearLayout) findViewById(R.id.trade_activity_prices);

        buyChangeView = (TextView) findViewById(R.id.trade_ask_price_change);
        sellChangeView = (TextView) findViewById(R.id.trade_bid_price_change);
        upArrowBuyView = (ImageView) findViewById(R.id.arrow_up_blue);
        upArrowSellView = (ImageView) findViewById(R.id.arrow_up_black);
        downArrowBuyView = (ImageView) findViewById(R.id.arrow_down_blue);
        downArrowSellView = (ImageView) findViewById(R.id.arrow_down_black);

        // Load trading parameters based on product
        if ("022".equals(priceCode)) {
            baseVolume = BuyPriceConfig.baseVolume;
            stepSize = BuyPriceConfig.unitLot;
            lotSize = Float.parseFloat(lotText);
            rangeLimit = BuyPriceConfig.minLot;
            spreadBuy = BuyPriceConfig.triggerSpread;
            spreadSell = BuyPriceConfig.limitSpread;
            marginRate = BuyPriceConfig.marginRate;
            spreadLimit = BuyPriceConfig.maxRange;
        } else if ("023".equals(priceCode)) {
            baseVolume = PriceLimitsOther.baseVolume;
            stepSize = PriceLimitsOther.unitLot;
            lotSize = Float.parseFloat(lotText);
            rangeLimit = PriceLimitsOther.minLot;
            spreadBuy = PriceLimitsOther.triggerSpread;
            spreadSell = PriceLimitsOther.limitSpread;
            marginRate = PriceLimitsOther.marginRate;
            spreadLimit = PriceLimitsOther.maxRange;
        }

        // Store the current market snapshot for later direction comparison
        ldjBuyPrice = nowPriceLdjBuy;
        ldjSellPrice = nowPriceLdjSell;
        ldyBuyPrice = nowPriceLdyBuy;
        ldySellPrice = nowPriceLdySell;

        // Determine trend highlight colors
        updatePriceColors();

        // Confirmation dialog (reused for multiple prompts)
        Dialog confirmDialog = new Dialog(this, R.style.queren_dialog);
        confirmDialog.setContentView(R.layout.dialog);
        dialogTitleView = (TextView) confirmDialog.findViewById(R.id.title);
        dialogMessageView = (TextView) confirmDialog.findViewById(R.id.message);
        dialogOkButton = (Button) confirmDialog.findViewById(R.id.okBtn);
        dialogOkButton.setText("确定");
        dialogMessageView.setText("提示");
        dialogOkButton.setOnClickListener(new DialogDismissClickListener2(this, confirmDialog));

        buyPriceView = (TextView) findViewById(R.id.third_firstrecord_value);
        // Both price watchers are attached before the prefill below, so they also run on the
        // initial prices.
        buyPriceView.addTextChangedListener(new DecimalInputWatcher4(this));
        sellPriceView = (TextView) findViewById(R.id.third_secondrecord_value);
        sellPriceView.addTextChangedListener(new DecimalTextWatcher2(this));
        directionView = (TextView) findViewById(R.id.closeDirection);

        buyPriceLabel = (TextView) findViewById(R.id.third_firstupdown_value);
        buyPriceAltView = (TextView) findViewById(R.id.second_secondupdown_value);
        sellPriceAltView = (TextView) findViewById(R.id.third_secondupdown_value);
        sellPriceLabel = (TextView) findViewById(R.id.second_firstupdown_value);

        // With direction "1" the fields come from the buy-side quote. For example, with a quote of
        // 1300.00, spreadSell 0.50, spreadBuy 0.50 and spreadLimit 1.00, buyPriceView and
        // buyPriceAltView show 1299.50, buyPriceLabel 1299.00, sellPriceView and sellPriceAltView
        // 1300.50, and sellPriceLabel 1301.00.
        if ("1".equals(buyOrSold)) {
            directionView.setText("买入");
            if ("022".equals(priceCode) && nowPriceLdjSell != null) {
                // Double.parseDouble needs nowPriceLdjBuy to hold a number.
                double bid = Double.parseDouble(nowPriceLdjBuy);
                buyPriceView.setText(priceFormat.format(bid - spreadSell) + "");
                buyPriceAltView.setText(priceFormat.format(bid - spreadSell) + "");
                buyPriceLabel.setText(priceFormat.format(bid - spreadLimit) + "");
                sellPriceView.setText(priceFormat.format(spreadBuy + bid) + "");
                sellPriceAltView.setText(priceFormat.format(spreadBuy + bid) + "");
                sellPriceLabel.setText(priceFormat.format(bid + spreadLimit) + "");
            } else if ("023".equals(priceCode) && nowPriceLdySell != null) {
                double bid = Double.parseDouble(nowPriceLdyBuy);
                buyPriceView.setText(priceFormat.format(bid - spreadSell) + "");
                buyPriceAltView.setText(priceFormat.format(bid - spreadSell) + "");
                buyPriceLabel.setText(priceFormat.format(bid - spreadLimit) + "");
                sellPriceView.setText(priceFormat.format(spreadBuy + bid) + "");
                sellPriceAltView.setText(priceFormat.format(spreadBuy + bid) + "");
                sellPriceLabel.setText(priceFormat.format(bid + spreadLimit) + "");
            }
        } else {
            // Any direction other than "1" is handled as a sell priced from the sell-side quote.
            // For example, with an ask of 1300.00, spreadSell 0.50, spreadBuy 0.50 and spreadLimit
            // 1.00, buyPriceView and buyPriceLabel show 1300.50, buyPriceAltView 1301.00,
            // sellPriceView and sellPriceLabel 1299.50, and sellPriceAltView 1299.00.
            directionView.setText("卖出");
            if ("022".equals(priceCode) && nowPriceLdjBuy != null) {
                double ask = Double.parseDouble(nowPriceLdjSell);
                buyPriceView.setText(priceFormat.format(spreadSell + ask) + "");
                buyPriceAltView.setText(priceFormat.format(spreadLimit + ask) + "");
                buyPriceLabel.setText(priceFormat.format(spreadSell + ask) + "");
                sellPriceView.setText(priceFormat.format(ask - spreadBuy) + "");
                sellPriceAltView.setText(priceFormat.format(ask - spreadLimit) + "");
                sellPriceLabel.setText(priceFormat.format(ask - spreadBuy) + "");
            } else if ("023".equals(priceCode) && nowPriceLdyBuy != null) {
                double ask = Double.parseDouble(nowPriceLdySell);
                buyPriceView.setText(priceFormat.format(spreadSell + ask) + "");
                buyPriceAltView.setText(priceFormat.format(spreadLimit + ask) + "");
                buyPriceLabel.setText(priceFormat.format(spreadSell + ask) + "");
                sellPriceView.setText(priceFormat.format(ask - spreadBuy) + "");
                sellPriceAltView.setText(priceFormat.format(ask - spreadLimit) + "");
                sellPriceLabel.setText(priceFormat.format(ask - spreadBuy) + "");
            }
        }

        confirmButton = (Button) findViewById(R.id.EditButtonChanged);
        confirmButton.setOnClickListener(new ZeroAmountClickListener(this));

        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new OneAmountClickListener(this));

        this.remarkEdit = (EditText) findViewById(R.id.limitPricefirstinput);

        // Close order button with order number label
        closeOrderButton = (Button) findViewById(R.id.increaseOrder);
        // substring(8) drops the first eight characters, e.g. "ABCDEFGH1234" gives the label
        // "#1234 - 平仓"; a shorter order number throws StringIndexOutOfBoundsException.
        String displayOrderId = orderNo.substring(8, orderNo.length());
        closeOrderButton.setText("#" + displayOrderId + " - 平仓");
        closeOrderButton.setOnClickListener(new OrderSubmitListener5(this, confirmDialog));

        backButton = (ImageButton) findViewById(R.id.closebtnImage);
        backButton.setOnClickListener(new CloseViewClickListener(this));

        closeButton1 = (ImageButton) findViewById(R.id.lotMinusBtn2);
        closeButton2 = (ImageButton) findViewById(R.id.lotMinusBtn1);
        closeButton3 = (ImageButton) findViewById(R.id.lotPlusBtn1);
        closeButton4 = (ImageButton) findViewById(R.id.lotPlusBtn4);

        lotPlusButton = (ImageButton) findViewById(R.id.lotPlusBtn);
        lotMinusButton = (ImageButton) findViewById(R.id.lotMinusBtn);
        stepUpButton = (ImageButton) findViewById(R.id.stopPricePlusBtn);
        stepDownButton = (ImageButton) findViewById(R.id.stopPriceMinusBtn);

        stepUpButton.setOnClickListener(new StopPriceDownListener(this, confirmDialog));
        stepDownButton.setOnClickListener(new StopPriceUpListener(this, confirmDialog));
        lotPlusButton.setOnClickListener(new LimitPriceDownListener(this, confirmDialog));
        lotMinusButton.setOnClickListener(new LimitPriceUpListener(this, confirmDialog));

        closeButton1.setOnClickListener(new BulkDecrementListener(this, confirmDialog));
        closeButton2.setOnClickListener(new DecrementListener(this, confirmDialog));
        closeButton3.setOnClickListener(new BulkIncrementListener(this, confirmDialog));
        closeButton4.setOnClickListener(new TradeAmountClickListener(this, confirmDialog));

        // Start the background threads
        pollThread = new LoginThread9(this);
        pollThread.start();

        // onResume, which follows onCreate, finds this thread non-null, so it interrupts it and
        // starts a replacement.
        priceThread = new ActiveSendThread4(this);
        priceThread.start();
    }

    /** Starts the quote loop: the receive and keep-alive threads run while ready. */
    final void watchNetwork() {
        // Only sets the flag; nothing is started here, and onPause clears it again.
        ready = true;
    }

    @Override
    protected void onDestroy() {
        // Matches the two registerReceiver calls in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(pcReceiver);
        unregisterReceiver(productInfoReceiver);
        running = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // ready is cleared before the interrupts; interrupt() only sets the thread's interrupt
        // status, so when each thread stops depends on its own loop.
        ready = false;
        if (priceThread != null) {
            priceThread.interrupt();
            // Leaving the field null makes onResume take the branch that starts a fresh
            // ActiveSendThread4.
            priceThread = null;
        }
        if (packetThread != null) {
            packetThread.interrupt();
            packetThread = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, just as the product-info receiver does on each broadcast.
        sessionManager.refresh();

        pollThread = new NamedLoginThread2(this, "onResume2");
        pollThread.start();

        // Both branches end with a new ActiveSendThread4 running; the else branch first interrupts
        // the old one.
        if (priceThread == null) {
            priceThread = new ActiveSendThread4(this);
            priceThread.start();
        } else {
            priceThread.interrupt();
            priceThread = null;
            priceThread = new ActiveSendThread4(this);
            priceThread.start();
        }
    }

    @Override
    protected void onStart() {
        // Paired with activityStop in onStop.
        EasyTracker.getInstance().activityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EasyTracker.getInstance().activityStop(this);
        super.onStop();
    }

    // ---- UI Helpers ----

    /**
     * Open the result screen for the close-out order: the success screen when
     * pcCode is 0, otherwise the error screen.
     */
    public final void openResultScreen() {
        // Stored in the shared static field before either screen is opened.
        JDApplication.productCode = priceCode;

        // 0 is the only success value; any other code goes to the error screen.
        if (pcCode == 0) {
            Intent detailIntent = new Intent();
            detailIntent.setClass(this, JYZDTDOK.class);
            detailIntent.setFlags(65536);
            Bundle extras = new Bundle();
            extras.putString("username", userName);
            extras.putString("priceName", priceName);
            extras.putString("pricecode", priceCode);
            // The lot and both prices are read from the fields' current text, so user edits are
            // included; non-numeric text throws NumberFormatException.
            extras.putDouble("lot", Double.valueOf(lotEdit.getText().toString()));
            float buyPrice = Float.parseFloat(buyPriceView.getText().toString());
            float sellPrice = Float.parseFloat(sellPriceView.getText().toString());
            extras.putFloat("xjprice", buyPrice);
            extras.putFloat("tsprice", sellPrice);
            extras.putFloat("range", 0.0f);
            extras.putString("openclose", "1");
            extras.putString("optype", "3");
            extras.putString("validtime", validTime);
            // Invert buyOrSold (sell -> buy, buy -> sell)
            extras.putString("buyorsold", "1".equals(buyOrSold) ? "0" : "1");
            extras.putString("pc_ok", "pc_ok");
            detailIntent.putExtras(extras);
            startActivity(detailIntent);
            // finish() followed by overridePendingTransition(0, 0) closes this screen with no
            // transition animation.
            finish();
            overridePendingTransition(0, 0);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.setClass(this, JYNOOK.class);
            resultIntent.setFlags(65536);
            Bundle extras = new Bundle();
            // The raw pcCode is passed on unchanged as "error".
            extras.putInt("error", pcCode);
            extras.putString("optype", "3");
            extras.putString("xgqx", "2");
            extras.putString("openclose", "1");
            extras.putString("buyorsold", "1".equals(buyOrSold) ? "0" : "1");
            resultIntent.putExtras(extras);
            startActivity(resultIntent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /** Show a simple alert with a single confirm button. */
    protected final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        // Its only button is a negative one, and DismissClickListener4 handles the click.
        builder.setNegativeButton("确认", new DismissClickListener4(this));
        builder.create().show();
    }

    /** Send the close-out order packet to the trading server. */
    public final void sendOrderPacket() throws IOException {
        byte headerByte = 111;
        // PacketEncoder output fills the start of the packet; these first two fields are copied to
        // offsets 0 and 2.
        byte[] header = PacketEncoder.encode((short) headerByte);

        short orderTypeCode = 4121;
        byte[] orderType = PacketEncoder.encode(orderTypeCode);

        // getBytes() uses the platform default charset, so a non-ASCII name can take more bytes
        // than it has characters.
        byte[] userNameBytes = this.userName.getBytes();
        // Stays all zero; it is copied to offset 20, while the name bytes start at offset 4.
        byte[] paddedName = new byte[16];

        byte[] orderNoBytes = this.orderNo.getBytes();
        // Stays all zero; it is copied to offset 52, while the order number bytes start at offset
        // 36.
        byte[] paddedOrderNo = new byte[16];

        byte[] priceCodeBytes = new byte[1];
        // Any other product code leaves the byte at 0, the same value as "022".
        if ("022".equals(this.priceCode)) {
            priceCodeBytes[0] = 0;
        } else if ("023".equals(this.priceCode)) {
            priceCodeBytes[0] = 1;
        }

        byte[] orderTypeFlag = new byte[1];
        orderTypeFlag[0] = 3;

        byte[] directionBytes = new byte[1];
        // The direction is inverted: "0" sends 1, "1" sends 0, and any other value leaves 0.
        if ("0".equals(this.buyOrSold)) {
            directionBytes[0] = 1;
        } else if ("1".equals(this.buyOrSold)) {
            directionBytes[0] = 0;
        }

        byte[] openCloseFlag = new byte[1];
        openCloseFlag[0] = 1;

        // extraFlagByte is never assigned, so offset 72 is always 0.
        byte[] extraFlagByte = new byte[1];
        byte[] validTimeByte = new byte[1];
        // Any other validTime leaves 0, the same value as "0".
        if ("0".equals(this.validTime)) {
            validTimeByte[0] = 0;
        } else if ("1".equals(this.validTime)) {
            validTimeByte[0] = 1;
        }

        byte[] autoCancelFlag = new byte[1];
        autoCancelFlag[0] = 0;

        // Read from the live edit box; the encoded lot is copied to offset 75.
        double lotValue = Double.valueOf(this.lotEdit.getText().toString()).doubleValue();
        byte[] lotBytes = PacketEncoder.encode(lotValue);

        // Four zero bytes at offset 83, between the lot and the prices.
        byte[] marginFlagBytes = new byte[4];

        float sellPrice = Float.valueOf(this.sellPriceView.getText().toString());
        // floatToRawIntBits keeps the IEEE 754 bit pattern instead of rounding to an integer, e.g.
        // 1300.5f becomes 0x44A29000.
        int sellPriceBits = Float.floatToRawIntBits(sellPrice);
        byte[] sellPriceBytes = PacketEncoder.encode(sellPriceBits);

        float buyPrice = Float.valueOf(this.buyPriceView.getText().toString());
        int buyPriceBits = Float.floatToRawIntBits(buyPrice);
        byte[] buyPriceBytes = PacketEncoder.encode(buyPriceBits);

        // Fixed-offset packet layout
        byte[] packet = new byte[111];
        // Offsets: encoded fields at 0 and 2, name at 4, zero block at 20, order number at 36,
        // zero block at 52, one-byte flags from 68 to 74, lot at 75, zeros at 83, sell price at 87
        // and buy price at 91; anything after the buy price stays zero.
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(orderType, 0, packet, 2, orderType.length);
        System.arraycopy(userNameBytes, 0, packet, 4, userNameBytes.length);
        System.arraycopy(paddedName, 0, packet, 20, paddedName.length);
        System.arraycopy(orderNoBytes, 0, packet, 36, orderNoBytes.length);
        System.arraycopy(paddedOrderNo, 0, packet, 52, paddedOrderNo.length);
        System.arraycopy(priceCodeBytes, 0, packet, 68, priceCodeBytes.length);
        System.arraycopy(orderTypeFlag, 0, packet, 69, orderTypeFlag.length);
        System.arraycopy(directionBytes, 0, packet, 70, directionBytes.length);
        System.arraycopy(openCloseFlag, 0, packet, 71, openCloseFlag.length);
        System.arraycopy(extraFlagByte, 0, packet, 72, extraFlagByte.length);
        System.arraycopy(validTimeByte, 0, packet, 73, validTimeByte.length);
        System.arraycopy(autoCancelFlag, 0, packet, 74, autoCancelFlag.length);
        System.arraycopy(lotBytes, 0, packet, 75, lotBytes.length);
        System.arraycopy(marginFlagBytes, 0, packet, 83, marginFlagBytes.length);
        System.arraycopy(sellPriceBytes, 0, packet, 87, sellPriceBytes.length);
        System.arraycopy(buyPriceBytes, 0, packet, 91, buyPriceBytes.length);

        String hexDump = "";
        for (int i = 0; i < packet.length; i++) {
            String hexByte = Integer.toHexString(packet[i] & 0xFF);
            if (hexByte.length() == 1) {
                hexByte = '0' + hexByte;
            }
            hexDump = hexDump + hexByte;
        }

        ByteBuffer packetBuffer = ByteBuffer.wrap(packet);
        // When the shared channel is not connected nothing is written and no exception is raised.
        if (SocketHolder.channel.isConnected()) {
            SocketHolder.channel.write(packetBuffer);
        }
    }

    /** Show the current quote and color the price panel by the direction of the last change. */
    public final void updatePriceColors() {
        // Both stay 0 unless a previous buy value and a current quote both exist, so the first
        // call and any call with a null quote fall into the grey branch.
        double previousValue = 0.0;
        double currentValue = 0.0;

        if ("022".equals(priceCode)) {
            if (ldjBuyPrice != null) {
                Spannable buySpan = new SpannableString(ldjBuyPrice);
                // Enlarges the last two characters 1.4 times, e.g. the "25" in "1300.25"; Math.max
                // keeps the start at 0 for strings shorter than two.
                buySpan.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, ldjBuyPrice.length() - 2), ldjBuyPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buyChangeView.setText(buySpan);
            }
            if (ldjSellPrice != null) {
                Spannable sellSpan = new SpannableString(ldjSellPrice);
                sellSpan.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, ldjSellPrice.length() - 2), ldjSellPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sellChangeView.setText(sellSpan);
            }
            if (lastBuyValue != null && ldjBuyPrice != null) {
                currentValue = Double.parseDouble(ldjBuyPrice);
                previousValue = Double.parseDouble(lastBuyValue);
            }
        } else if ("023".equals(priceCode)) {
            if (ldyBuyPrice != null) {
                Spannable buySpan = new SpannableString(ldyBuyPrice);
                buySpan.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, ldyBuyPrice.length() - 2), ldyBuyPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buyChangeView.setText(buySpan);
            }
            if (ldySellPrice != null) {
                Spannable sellSpan = new SpannableString(ldySellPrice);
                sellSpan.setSpan(new RelativeSizeSpan(1.4f), Math.max(0, ldySellPrice.length() - 2), ldySellPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sellChangeView.setText(sellSpan);
            }
            if (lastBuyValue != null && ldyBuyPrice != null) {
                currentValue = Double.parseDouble(ldyBuyPrice);
                previousValue = Double.parseDouble(lastBuyValue);
            }
        }

        // A rising buy price, e.g. 1300.20 to 1300.25, gives the red background with
        // upArrowSellView and downArrowSellView shown; a falling one gives green with the two Buy
        // arrow views shown; an equal one hides all four.
        if (currentValue > previousValue) {
            priceBackgroundLayout.setBackgroundResource(R.drawable.red);
            upArrowBuyView.setVisibility(View.GONE);
            upArrowSellView.setVisibility(View.VISIBLE);
            downArrowBuyView.setVisibility(View.GONE);
            downArrowSellView.setVisibility(View.VISIBLE);
        } else if (currentValue < previousValue) {
            priceBackgroundLayout.setBackgroundResource(R.drawable.green);
            upArrowBuyView.setVisibility(View.VISIBLE);
            upArrowSellView.setVisibility(View.GONE);
            downArrowBuyView.setVisibility(View.VISIBLE);
            downArrowSellView.setVisibility(View.GONE);
        } else {
            priceBackgroundLayout.setBackgroundResource(R.drawable.grey);
            upArrowBuyView.setVisibility(View.GONE);
            upArrowSellView.setVisibility(View.GONE);
            downArrowBuyView.setVisibility(View.GONE);
            downArrowSellView.setVisibility(View.GONE);
        }

        // Read back from the views, so when a quote was null the previous text stays the baseline
        // for the next comparison.
        lastBuyValue = buyChangeView.getText().toString();
        lastSellValue = sellChangeView.getText().toString();
    }
}
