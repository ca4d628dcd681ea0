/*
 * Runs a market-order form for one of two products, "022" or "023". It reads the user, product and
 * side from the launching intent, loads that product's lot and range limits, and shows the live
 * buy and sell prices with a direction banner. Two broadcast receivers feed it: one with the order
 * result and one with refreshed product limits. sendOrderPacket encodes the form into a 91-byte
 * packet and writes it to the shared socket channel. showLoadingAndWait hides the form and waits
 * with a 60-second timeout, and openOrderScreen moves to the success or error screen based on
 * resultCode.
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
import java.text.NumberFormat;

import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.trade.conn.WaitingDialog;

// Market order screen: shows the live buy/sell prices, lets the user set
// lot and range, and sends the order packet over the socket channel.
public class JYSjjcView extends Activity {

    // ---- Trade form input fields ----
    // User-facing form elements the trader interacts with
    private ImageButton lotUpButton;
    private ImageButton lotDownButton;
    private ImageButton priceUpButton;
    private ImageButton priceDownButton;
    private ImageButton closeButton;
    private Button confirmButton;
    private LinearLayout buyLayout;
    private LinearLayout sellLayout;
    private LinearLayout rangeLayout;
    private LinearLayout lotLayout;
    LinearLayout mainLayout;                // Main form area (hidden while loading)
    private LinearLayout resultLayout;      // Price banner, background follows the price direction
    EditText rangeInput;                    // Range input field
    EditText lotInput;                      // Lot size input field (手数)
    TextView rangeLabel;
    TextView priceText;                     // Current buy/sell price display
    TextView operationLabel;                // "买入" or "卖出" label
    TextView dialogContent;
    TextView dialogTitle;
    Button dialogConfirmButton;

    // ---- Price display fields ----
    // Shows buy and sell prices; the arrows follow the change of the buy price
    private TextView currentPriceText;      // Buy price
    private TextView previousPriceText;     // Sell price
    private ImageView upArrowA;
    private ImageView upArrowB;
    private ImageView downArrowA;
    private ImageView downArrowB;
    /**
     * Holds the text of currentPriceText after the last refresh; the next buy price is compared
     * against it to choose the banner and arrows.
     */
    private String prevCurrentPrice;        // Last displayed buy price
    private String prevPreviousPrice;       // Last displayed sell price

    // ---- Trade order state ----
    // Values assembled when the user confirms a trade
    String username;                        // Logged-in username (sent in packet)
    String priceName;                       // Product display name
    /**
     * Chooses the config class, the product byte in the packet and which price pair is shown; only
     * "022" and "023" are handled.
     */
    String priceCode;                       // Product code: "022" or "023"
    String buyPrice;                        // Buy price for product "022"
    String sellPrice;                       // Sell price for product "022"
    String buyPriceAlt;                     // Buy price for product "023"
    String sellPriceAlt;                    // Sell price for product "023"
    /**
     * Sets the label and price text on open, decides which stored price gates the packet price,
     * and gives the side byte that is sent.
     */
    String buySellFlag;                     // "0"=buy, "1"=sell from intent extras
    String nowPriceBuy;                     // Initial buy price from intent extras
    String nowPriceSell;                    // Initial sell price from intent extras
    TextView titleText;                     // Page title showing product name
    TextView subtitleText;                  // Subtitle showing product name
    JYSjjcView$MyReceiver receiver;         // Broadcast: order execution result
    JYSjjcView$MyReceiver_product_info productInfoReceiver;  // Broadcast: product info
    DecimalFormat priceFormat = new DecimalFormat("0.00"); // Format prices to 2 decimal places

    // ---- Lot and range values ----
    double lotValue;     // User-entered lot quantity to send
    float rangeValue;    // User-entered range to send
    float priceValue;    // Final price sent in the order packet
    /**
     * Filled from the config's minLot, so the lot input starts at the product minimum.
     */
    float defaultLot;    // Default lot shown in the lot input
    float lotStep;
    float maxLot;
    float minLot;
    float defaultRange;  // Default range shown in the range input
    /**
     * Filled from the config's maxMpRange.
     */
    float maxLotLimit;   // Value shown in the range label
    float lowerLimit;
    float upperLimit;

    // ---- Background threads ----
    private Thread resumeThread;
    private ActiveSenderThread refreshThread;

    // ---- Utility objects ----
    private LoadingDialog pendingTask = null;
    boolean active = false;                     // Cleared when the screen pauses
    WaitingDialog loadingDialog;               // Shown while waiting for the order result
    DatagramSocket udpSocket;
    DatagramPacket sendPacket;
    DatagramPacket recvPacket;
    /**
     * Written by the result receiver from the "doneprice" extra.
     */
    float donePrice;                           // Price at which the trade executed
    String lastOrderInfo;
    /**
     * Set by the result receiver from a short extra, then read by openOrderScreen to choose the
     * next screen.
     */
    int resultCode;                            // Order result: 0=success, other=error code
    NetworkUtil packetBuilder = new NetworkUtil();
    IntentFilter receiverFilter;              // IntentFilter for result receiver
    IntentFilter productInfoFilter;           // IntentFilter for product info receiver
    /**
     * Static, so it is shared by every instance; set true in showLoadingAndWait and cleared by
     * onConnected and onDestroy.
     */
    static boolean polling = false;

    /** The order reply has arrived: the timeout task stops waiting. */
    static void onConnected() {
        polling = false;
    }
    ReceiveThread2 quoteThread;
    QuoteMessage quoteClient;
    AppLogger sessionManager = AppLogger.getInstance();
    /**
     * Created with the Activity, so the receivers can post order results to it.
     */
    final Handler uiHandler = new JYSjjcViewHandler(this); // Receives the order result messages
    /**
     * The no-argument Handler binds to the thread building the Activity, so timeoutTask runs on
     * the UI thread.
     */
    Handler timeoutHandler = new Handler();   // Runs the timeout task
    ProgressCheckRunnable timeoutTask = new ProgressCheckRunnable(this); // 60s timeout task

    /**
     * Leaves this screen for a result screen. resultCode 0 opens JYSJOK with the order as entered,
     * and any other code opens JYNOOK with that code. In both cases this activity finishes and the
     * transition animation is turned off.
     */
    public final void openOrderScreen() {
        // The product code is stored app-wide before either branch runs.
        JDApplication.productCode = this.priceCode;
        if (this.resultCode == 0) {
            Intent intent = new Intent();
            intent.setClass(this, JYSJOK.class);
            intent.setFlags(65536);
            Bundle bundle = new Bundle();
            bundle.putString("username", this.username);
            bundle.putString("pricecode", this.priceCode);
            bundle.putString("priceName", this.priceName);
            bundle.putString("openclose", "0");
            bundle.putString("optype", "0");
            // Lot, range and price are reparsed from the on-screen text, so a field that is empty
            // or not a number throws NumberFormatException here.
            bundle.putDouble("lot", Double
                    .parseDouble(this.lotInput.getText().toString()));
            bundle.putFloat("range", Float
                    .parseFloat(this.rangeInput.getText().toString()));
            bundle.putFloat("price", Float
                    .parseFloat(this.priceText.getText().toString()));
            bundle.putString("buyorsold", this.buySellFlag);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(this, JYNOOK.class);
            intent.setFlags(65536);
            Bundle bundle = new Bundle();
            // The raw result code is passed on unchanged for the error screen to show.
            bundle.putInt("error", resultCode);
            bundle.putString("pricecode", this.priceCode);
            bundle.putString("optype", "0");
            bundle.putString("xgqx", "2");
            bundle.putString("openclose", "0");
            bundle.putString("buyorsold", this.buySellFlag);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Shows a simple alert whose only button is the negative one, labelled 确认, handled by
     * DismissDialogListener.
     */
    protected final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNegativeButton("确认", new DismissDialogListener(this));
        builder.create().show();
    }

    /**
     * Reads lot, price and range from the form and encodes them into a fixed 91-byte buffer. It
     * writes the buffer to the shared socket channel only when the channel is connected; otherwise
     * nothing is sent and no error is raised. The declared IOException comes from the channel
     * write.
     */
    public final void sendOrderPacket()
            throws IOException {
        // An empty or non-numeric lot field throws NumberFormatException before any packet is
        // built.
        this.lotValue = Double.valueOf(this.lotInput.getText().toString())
                .doubleValue();
        // The price is taken from priceText only when the stored price for the chosen side and
        // product is present and not empty. Otherwise priceValue keeps its earlier value, which is
        // 0 for a first order. A flag other than "0" or "1" skips all four branches.
        if ("0".equals(this.buySellFlag)) {
            if ("022".equals(this.priceCode)) {
                if (!"".equals(this.buyPrice) && this.buyPrice != null)
                    this.priceValue = Float.valueOf(
                            this.priceText.getText().toString()).floatValue();
            } else if ("023".equals(this.priceCode)) {
                if (!"".equals(this.buyPriceAlt) && this.buyPriceAlt != null)
                    this.priceValue = Float.valueOf(
                            this.priceText.getText().toString()).floatValue();
            }
        } else if ("1".equals(this.buySellFlag))
            if ("022".equals(this.priceCode)) {
                if (!"".equals(this.sellPrice) && this.sellPrice != null)
                    this.priceValue = Float.valueOf(
                            this.priceText.getText().toString()).floatValue();
            } else if ("023".equals(this.priceCode)) {
                if (!"".equals(this.sellPriceAlt) && this.sellPriceAlt != null)
                    this.priceValue = Float.valueOf(
                            this.priceText.getText().toString()).floatValue();
            }
        this.rangeValue = Float.valueOf(this.rangeInput.getText().toString())
                .floatValue();
        // Side byte: 0 for buy, 1 for sell; any other flag leaves the array default 0.
        byte operationByte[] = new byte[1];
        if ("0".equals(this.buySellFlag))
            operationByte[0] = 0;
        else if ("1".equals(this.buySellFlag))
            operationByte[0] = 1;
        // Packet layout: length, type, username, 16 reserved bytes,
        // product, lot, price, range, buy/sell
        byte lengthBytes[] = PacketEncoder.encode((short) 91);
        byte typeByte[] = PacketEncoder
                .encode((short) 4131);
        // getBytes uses the platform default charset; the name is placed from offset 4, and up to
        // 16 bytes fit before the zero block at offset 20.
        byte usernameBytes[] = username.getBytes();
        byte reserved2[] = new byte[16];
        // Product byte: 0 for "022", 1 for "023", and the array default 0 for any other code.
        byte priceCodeByte[] = new byte[1];
        if ("022".equals(this.priceCode))
            priceCodeByte[0] = 0;
        else if ("023".equals(this.priceCode))
            priceCodeByte[0] = 1;
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        // The lot goes in as a double, filling offsets 37 to 44 before the price at 45.
        byte lotBytes[] = PacketEncoder.encode(lotValue);
        // Price and range are sent as the raw IEEE 754 bit patterns of the floats, four bytes each
        // at offsets 45 and 49; for example, 1.0f becomes 0x3F800000.
        byte priceBytes[] = PacketEncoder
                .encode(Float.floatToRawIntBits(priceValue));
        byte rangeBytes[] = PacketEncoder
                .encode(Float.floatToRawIntBits(rangeValue));
        byte tpByte[] = PacketEncoder.encode(0);
        byte reserved1[] = "0".getBytes();
        // A new array is zero-filled, so offsets 54 to 90, and any field left unwritten, stay
        // zero.
        byte orderPacket[] = new byte[91];
        System.arraycopy(lengthBytes, 0, orderPacket, 0, lengthBytes.length);
        System.arraycopy(typeByte, 0, orderPacket, 2, typeByte.length);
        System.arraycopy(usernameBytes, 0, orderPacket, 4, usernameBytes.length);
        System.arraycopy(reserved2, 0, orderPacket, 20, reserved2.length);
        System.arraycopy(priceCodeByte, 0, orderPacket, 36, priceCodeByte.length);
        System.arraycopy(lotBytes, 0, orderPacket, 37, lotBytes.length);
        System.arraycopy(priceBytes, 0, orderPacket, 45, priceBytes.length);
        System.arraycopy(rangeBytes, 0, orderPacket, 49, rangeBytes.length);
        System.arraycopy(operationByte, 0, orderPacket, 53, operationByte.length);
        String packetHex = "";
        for (byte b : orderPacket) {
            String s = Integer.toHexString(b & 0xFF);
            if (s.length() == 1)
                s = (new StringBuilder(String.valueOf('0'))).append(s).toString();
            packetHex += s;
        }
        // wrap uses the array directly, with position 0 and all 91 bytes remaining.
        ByteBuffer orderBuffer = ByteBuffer.wrap(orderPacket);
        // When the channel is not connected, the packet is dropped without an error.
        if (SocketHolder.channel.isConnected())
            SocketHolder.channel.write(orderBuffer);
    }

    /**
     * Shows the current product's buy and sell prices, then sets the banner background and the
     * arrows. It does this by comparing the new buy price with the text shown on the previous
     * call. The comparison only happens when both are present; otherwise both values stay 0 and
     * the unchanged state is chosen.
     */
    public final void refreshPriceDisplay() {
        double oldPrice = 0.0D;
        double newPrice = 0.0D;
        if ("022".equals(priceCode)) {
            if (buyPrice != null) {
                SpannableString spannable = new SpannableString(buyPrice);
                // Enlarges the last two characters by 1.4x (a shorter string as a whole).
                spannable.setSpan(new RelativeSizeSpan(1.4F), Math.max(0, buyPrice
                        .length() - 2), buyPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentPriceText.setText(spannable);
            }
            if (sellPrice != null) {
                SpannableString spannable = new SpannableString(sellPrice);
                spannable.setSpan(new RelativeSizeSpan(1.4F), Math.max(0, sellPrice
                        .length() - 2), sellPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                previousPriceText.setText(spannable);
            }
            // Example: previous text "3.50" and a new buy price of "3.52" give oldPrice 3.50 and
            // newPrice 3.52, so the rising branch below runs. Text that is not a number throws
            // NumberFormatException.
            if (prevCurrentPrice != null && buyPrice != null) {
                double parsedNew = Double.parseDouble(buyPrice);
                double parsedOld = Double.parseDouble(prevCurrentPrice);
                oldPrice = parsedOld;
                newPrice = parsedNew;
            }
        } else if ("023".equals(priceCode)) {
            if (buyPriceAlt != null) {
                SpannableString spannable = new SpannableString(buyPriceAlt);
                spannable.setSpan(new RelativeSizeSpan(1.4F), Math.max(0, buyPriceAlt
                        .length() - 2), buyPriceAlt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentPriceText.setText(spannable);
            }
            if (sellPriceAlt != null) {
                SpannableString spannable = new SpannableString(sellPriceAlt);
                spannable.setSpan(new RelativeSizeSpan(1.4F), Math.max(0, sellPriceAlt
                        .length() - 2), sellPriceAlt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                previousPriceText.setText(spannable);
            }
            if (prevCurrentPrice != null && buyPriceAlt != null) {
                double parsedNew = Double.parseDouble(buyPriceAlt);
                double parsedOld = Double.parseDouble(prevCurrentPrice);
                oldPrice = parsedOld;
                newPrice = parsedNew;
            }
        }
        // There are three outcomes, rise, fall and unchanged, each with its own background; in the
        // unchanged case all four arrows get the same visibility value.
        if (newPrice > oldPrice) {
            resultLayout.setBackgroundResource(2130837681);
            upArrowA.setVisibility(8);
            upArrowB.setVisibility(0);
            downArrowA.setVisibility(8);
            downArrowB.setVisibility(0);
        } else if (newPrice < oldPrice) {
            resultLayout.setBackgroundResource(2130837679);
            upArrowA.setVisibility(0);
            upArrowB.setVisibility(8);
            downArrowA.setVisibility(0);
            downArrowB.setVisibility(8);
        } else {
            resultLayout.setBackgroundResource(2130837680);
            upArrowA.setVisibility(8);
            upArrowB.setVisibility(8);
            downArrowA.setVisibility(8);
            downArrowB.setVisibility(8);
        }
        // The displayed text, not the raw field, becomes the baseline, so when a price is null the
        // old text stays the baseline for the next call.
        prevCurrentPrice = currentPriceText.getText().toString();
        prevPreviousPrice = previousPriceText.getText().toString();
    }

    /**
     * Switches to waiting. It hides the form, the price banner and the close button, shows a
     * waiting dialog that cannot be cancelled, marks polling, schedules timeoutTask after 60000
     * ms, and starts a ReceiveThread.
     */
    public final void showLoadingAndWait() {
        mainLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        loadingDialog = WaitingDialog.create(this);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // polling is set before the timeout is scheduled and the receiving thread is started, so
        // it is already true when either begins.
        polling = true;
        timeoutHandler.postDelayed(timeoutTask, 60000L);
        (new ReceiveThread(this)).start();
    }

    /**
     * Registers both receivers and reads the launching extras. It then binds the views, loads the
     * product limits and fills the form. It also wires the buttons to listeners that share one
     * order dialog, and starts the login and sender threads.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // A window feature must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(1);
        super.onCreate(bundle);
        setContentView(2130903076);

        // Each receiver registered here is matched by an unregister call in onDestroy.
        receiver = new JYSjjcView$MyReceiver(this);
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("android.intent.action.JYSjjcView");
        registerAppReceiver(receiver, receiverFilter);

        productInfoReceiver = new JYSjjcView$MyReceiver_product_info(this);
        productInfoFilter = new IntentFilter();
        productInfoFilter.addAction("android.intent.action.Product_info");
        registerAppReceiver(productInfoReceiver, productInfoFilter);

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with them.
        Bundle extras = getIntent().getExtras();
        username = extras.getString("username");
        priceName = extras.getString("pricename");
        priceCode = extras.getString("pricecode");
        nowPriceBuy = extras.getString("nowpriceBUY");
        nowPriceSell = extras.getString("nowpriceSELL");
        buySellFlag = extras.getString("buyorsold");
        titleText = (TextView) findViewById(2131427479);
        subtitleText = (TextView) findViewById(2131427541);
        priceText = (TextView) findViewById(2131427487);
        operationLabel = (TextView) findViewById(2131427432);
        mainLayout = (LinearLayout) findViewById(2131427433);
        rangeInput = (EditText) findViewById(2131427580);
        rangeInput.addTextChangedListener(new DecimalTextWatcher(this));
        confirmButton = (Button) findViewById(2131427478);
        lotInput = (EditText) findViewById(2131427439);
        lotInput.addTextChangedListener(new DecimalTextWatcher(this));
        rangeLabel = (TextView) findViewById(2131427581);

        // A flag other than "0" or "1" leaves the operation label and the price text unset.
        if ("0".equals(buySellFlag)) {
            operationLabel.setText("买入");
            priceText.setText(nowPriceBuy);
        } else if ("1".equals(buySellFlag)) {
            operationLabel.setText("卖出");
            priceText.setText(nowPriceSell);
        }

        buyLayout = (LinearLayout) findViewById(2131427442);
        sellLayout = (LinearLayout) findViewById(2131427451);
        rangeLayout = (LinearLayout) findViewById(2131427460);
        lotLayout = (LinearLayout) findViewById(2131427468);
        resultLayout = (LinearLayout) findViewById(2131427645);
        currentPriceText = (TextView) findViewById(2131427649);
        previousPriceText = (TextView) findViewById(2131427646);
        upArrowA = (ImageView) findViewById(2131427650);
        upArrowB = (ImageView) findViewById(2131427651);
        downArrowA = (ImageView) findViewById(2131427647);
        downArrowB = (ImageView) findViewById(2131427648);

        // Limits come from static config classes, one per product; an unknown code leaves all
        // eight at 0. The product-info receiver repeats this selection when it is notified.
        if ("022".equals(priceCode)) {
            defaultLot = BuyPriceConfig.minLot;
            lotStep = BuyPriceConfig.unitLot;
            maxLot = BuyPriceConfig.maxLot;
            minLot = BuyPriceConfig.minLot;
            defaultRange = BuyPriceConfig.defMpRange;
            maxLotLimit = BuyPriceConfig.maxMpRange;
            lowerLimit = BuyPriceConfig.lowerLimit;
            upperLimit = BuyPriceConfig.upperLimit;
        } else if ("023".equals(priceCode)) {
            defaultLot = PriceLimitsOther.minLot;
            lotStep = PriceLimitsOther.unitLot;
            maxLot = PriceLimitsOther.maxLot;
            minLot = PriceLimitsOther.minLot;
            defaultRange = PriceLimitsOther.defMpRange;
            maxLotLimit = PriceLimitsOther.maxMpRange;
            lowerLimit = PriceLimitsOther.lowerLimit;
            upperLimit = PriceLimitsOther.upperLimit;
        }

        // Both product slots take the intent prices, so refreshPriceDisplay shows them whichever
        // code is active.
        buyPrice = nowPriceBuy;
        sellPrice = nowPriceSell;
        buyPriceAlt = nowPriceBuy;
        sellPriceAlt = nowPriceSell;

        // On this first call prevCurrentPrice is null, so the banner shows the unchanged state and
        // the baseline is set.
        refreshPriceDisplay();
        // Example: a minimum lot of 1 appears as "1.00" through priceFormat.
        lotInput.setText((new StringBuilder(String
                .valueOf(priceFormat.format(defaultLot)))).toString());
        titleText.setText(priceName);
        subtitleText.setText(priceName);
        // The label shows maxLotLimit with two decimals followed by ")", e.g. "10.00)".
        rangeLabel.setText((new StringBuilder(String
                .valueOf(priceFormat.format(maxLotLimit)))).append(")").toString());
        rangeInput.setText((new StringBuilder(String
                .valueOf(priceFormat.format(defaultRange)))).toString());
        rangeInput.addTextChangedListener(new DecimalTextWatcher(this));

        buyPrice = nowPriceBuy;
        sellPrice = nowPriceSell;
        buyPriceAlt = nowPriceBuy;
        sellPriceAlt = nowPriceSell;

        // This second call uses the same prices, so they compare equal to the baseline set just
        // before and the state stays unchanged.
        refreshPriceDisplay();

        // One dialog is built here and handed to the confirm, dismiss and step listeners, so all
        // of them show and close the same instance.
        final Dialog orderDialog = new Dialog(this, 2131361797);
        orderDialog.setContentView(2130903119);
        dialogContent = (TextView) orderDialog.findViewById(2131427697);
        dialogTitle = (TextView) orderDialog.findViewById(2131427696);
        dialogConfirmButton = (Button) orderDialog.findViewById(2131427698);
        dialogConfirmButton.setText("确定");
        dialogTitle.setText("提示");
        dialogConfirmButton.setOnClickListener(new DismissClickListener(this,
                orderDialog));
        confirmButton.setOnClickListener(new OrderConfirmClickListener(this,
                orderDialog));

        closeButton = (ImageButton) findViewById(2131427342);
        closeButton.setOnClickListener(new FinishClickListener(this));

        lotUpButton = (ImageButton) findViewById(2131427437);
        lotDownButton = (ImageButton) findViewById(2131427438);
        priceUpButton = (ImageButton) findViewById(2131427441);
        priceDownButton = (ImageButton) findViewById(2131427440);

        // Each of the four step buttons gets its own listener class, and each shares the order
        // dialog.
        lotUpButton.setOnClickListener(new DecreaseFiveClickListener(this,
                orderDialog));
        lotDownButton.setOnClickListener(new DecreaseOneClickListener(this,
                orderDialog));
        priceUpButton.setOnClickListener(new BigStepUpClickListener(this,
                orderDialog));
        priceDownButton.setOnClickListener(new StepUpClickListener(this,
                orderDialog));

        // These threads start before onResume runs, which then starts another login thread and
        // replaces this sender thread.
        resumeThread = new LoginThread(this);
        resumeThread.start();
        refreshThread = new ActiveSenderThread(this);
        refreshThread.start();
    }

    /**
     * On Android 13 and later the receiver is registered as not exported, so only broadcasts from
     * this app reach it. Earlier versions use the plain overload, which has no such flag.
     */
    private void registerAppReceiver(BroadcastReceiver broadcastReceiver,
            IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * Unregisters the two receivers registered in onCreate and clears the shared polling flag.
     * Both receivers must still be registered here, or unregisterReceiver throws
     * IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        unregisterReceiver(productInfoReceiver);
        polling = false;
        super.onDestroy();
    }

    /**
     * Interrupts and drops the sender and quote threads so that onResume starts a fresh sender. An
     * interrupt only requests a stop; each thread has to notice it itself.
     */
    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
        if (quoteThread != null) {
            quoteThread.interrupt();
            quoteThread = null;
        }
    }

    /**
     * Starts a new login thread on every resume and always replaces the sender thread,
     * interrupting any that is still held. On first launch the thread started in onCreate is still
     * held and is replaced here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppLogger sessionmanager = sessionManager;
        AppLogger.flush();
        resumeThread = new NamedLoginThread(this, "onResume2");
        resumeThread.start();
        if (refreshThread == null) {
            refreshThread = new ActiveSenderThread(this);
            refreshThread.start();
        } else {
            refreshThread.interrupt();
            refreshThread = null;
            refreshThread = new ActiveSenderThread(this);
            refreshThread.start();
        }
    }

    /**
     * Reports the screen start to Google Analytics through EasyTracker; onStop reports the
     * matching stop.
     */
    @Override
    protected void onStart() {
        EasyTracker.getInstance().activityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EasyTracker.getInstance().activityStop(this);
        super.onStop();
    }

}
