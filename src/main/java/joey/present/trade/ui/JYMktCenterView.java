/*
 * Market center activity of the trading module. It registers seven broadcast receivers that feed
 * user, product, time and order data into its fields and into static state. It sends two 20-byte
 * requests over the shared SocketHolder channel and shows quotes for products "022" and "023" in a
 * list. fetchQuoteList fetches quotes and adds the product spreads. rebuildQuoteList turns the
 * quotes into row maps, and updateLastQuote refreshes a row from the newest pending quote. The
 * isActive flag is set by prepareConnection and resetState, and cleared by shutdownThreads and
 * onDestroy. The user-info and order receivers follow onPause and onResume, while the other five
 * live from onCreate to onDestroy.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.jy.data.TradeDataLoader;
import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

/**
 * Market center screen of the trading module.
 */
public class JYMktCenterView extends Activity {
    /**
     * This comes from the launching intent's "username" extra. The heartbeat and both requests in
     * onCreate copy its bytes after the 4-byte header.
     */
    String userName;

    LayoutInflater inflater;

    /**
     * The product-info receiver sets this raw list, and each element is a Map of one product's
     * fields.
     */
    List productInfoList;
    public static int pendingRequestCount = 0;
    public static int pendingOrderCount = 0;
    public static int lastBuyIndex = -1;
    public static int lastSellIndex = -1;

    /**
     * Holds whichever started last: the MktLoginThread from startInitThread or the ReconnectThread
     * from onResume.
     */
    private Thread initThread;
    DatagramSocket udpSocket;

    // 开市时间相关的
    public static int beginTime = 0;// 开市时间
    public static int endTime = 0;// 收市时间
    /**
     * Becomes true once the open/close-time broadcast has arrived, and stays true for the life of
     * the process.
     */
    public static boolean hasTradeTime = false;
    public static int serverTime = 0;// 服务器时间

    // ************************

    // 引入broadcast
    JYMktCenterView$MyReceiver userInfoReceiver;// 用户信息
    JYMktCenterView$MyReceiver_product_info productInfoReceiver;// 产品信息 jy
    JYMktCenterView$Re_cmd_102e cmd102eReceiver;// 当前产品编号
    JYMktCenterView$Re_cmd_1035 cmd1035Receiver;// 默认开市时间
    JYMktCenterView$Re_cmd_1006 cmd1006Receiver;// 服务器时间
    JYMktCenterView$Re_cmd_1002_auto cmd1002Receiver;
    JYMktCenterView$Re_100c cmd100cReceiver;
    /**
     * These filters are kept as fields so onResume can re-register the user-info and order
     * receivers after onPause unregisters them.
     */
    IntentFilter userInfoFilter;
    IntentFilter productInfoFilter;
    IntentFilter cmd102eFilter;
    IntentFilter cmd1035Filter;
    IntentFilter cmd1006Filter;
    IntentFilter cmd1002Filter;
    IntentFilter wtFilter;

    private List quoteList;
    ListView quoteListView;

    /**
     * rebuildQuoteList fills quoteMaps, displayedQuotes and buySellMaps in parallel, so index j
     * means the same quote in all three. displayedQuotes holds the same map objects as quoteMaps.
     */
    List<Map<String, String>> quoteMaps;
    List<Map<String, String>> displayedQuotes;
    /**
     * Holds each row's previous Buy, Sell and Last values, copied just before updateLastQuote
     * overwrites the main row map.
     */
    List<Map<String, String>> buySellMaps;
    public static byte userStatus;
    /**
     * The value -1 means no product id has been received yet. onDestroy resets the field to this
     * value.
     */
    public short currentPrdId = -1;

    QuoteMessage lastQuote;
    /**
     * Quotes waiting to be applied. updateLastQuote uses only the last element, and
     * rebuildQuoteList replaces this with an empty list.
     */
    List pendingQuotes;

    private Button refreshButton;


    /**
     * Because this is static, other classes can ask this screen to close at its next onResume.
     * onCreate clears it.
     */
    public static boolean finishOnResume = false;
    public static int loginRetryCount = 0;
    public static int reconnectCount = 0;

    final Handler uiHandler = new MktCenterHandler(this);

    // Progress Bar

    boolean isDataReady = false;
    /**
     * When the reconnect receiver starts a mode-2 thread, this reference is replaced and the old
     * thread is not stopped.
     */
    ProgressThread dataThread;

    // Sending packet to socket
    DatagramPacket sendPacket;
    // Receive Packet
    DatagramPacket recvPacket;

    /**
     * Shared run flag: prepareConnection and resetState set it true, while shutdownThreads and
     * onDestroy set it false.
     */
    boolean isActive = false;
    UpdateReceiveThread pollThread;
    MktKeepAliveThread refreshThread;

    AppLogger logger = AppLogger.getInstance();

    private boolean isPaused = false;
    /**
     * Four decimals are used for non-USD price changes, and two for prices, percentages and USD
     * changes.
     */
    private DecimalFormat priceFormat4 = new DecimalFormat("0.0000");
    DecimalFormat priceFormat2 = new DecimalFormat("0.00");

    /**
     * Used both to fetch the quote list and to turn price strings into floats with toFloat.
     */
    NetworkUtil quoteFetcher = new NetworkUtil();
    LoadingDialog loadingDialog = null;

    String titleText;
    String productName;
    String currencyCode;
    String buyText;
    String sellText;
    String priceText;
    String timeText;


    // 心跳包
    public final void sendHeartbeat() throws IOException {
        // Builds a fixed 20-byte packet: the length 20 at offset 0, command 0x100b at offset 2,
        // and the username from offset 4. Unused trailing bytes stay zero. The username must
        // encode to at most 16 bytes or arraycopy throws. When the channel is not connected,
        // nothing is written and no exception is raised.
        logger.trace();
        byte[] bLen = PacketEncoder.encode((short) 20);
        byte[] bMode = PacketEncoder.encode((short) 0x100b);
        byte[] bUsername = userName.getBytes();

        byte[] sendBuf = new byte[20];
        System.arraycopy(bLen, 0, sendBuf, 0, bLen.length);
        System.arraycopy(bMode, 0, sendBuf, 2, bMode.length);
        System.arraycopy(bUsername, 0, sendBuf, 4, bUsername.length);

        ByteBuffer buf = ByteBuffer.wrap(sendBuf);

        if (SocketHolder.channel.isConnected()) {
            SocketHolder.channel.write(buf);
        }
    }


    /**
     * JYMktCenterView onCreate()
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.trade_marketcenter);

        Intent intentFromJY = getIntent();
        // The launching intent must carry a "username" extra, since both requests below and the
        // heartbeat use it.
        userName = intentFromJY.getExtras().getString("username");

        // 接收器1
        userInfoReceiver = new JYMktCenterView$MyReceiver(this);
        userInfoFilter = new IntentFilter();
        userInfoFilter.addAction("android.intent.action.JYUserinfoview");
        // Registration happens before any request is sent, so replies broadcast as a result of the
        // requests find their receivers in place.
        this.registerReceiver(userInfoReceiver, userInfoFilter);

        // product_info接收器
        productInfoReceiver = new JYMktCenterView$MyReceiver_product_info(this);
        productInfoFilter = new IntentFilter();
        productInfoFilter.addAction("android.intent.action.Product_info");
        this.registerReceiver(productInfoReceiver, productInfoFilter);

        // 当前产品编号
        cmd102eReceiver = new JYMktCenterView$Re_cmd_102e(this);
        cmd102eFilter = new IntentFilter();
        cmd102eFilter.addAction("android.intent.action.cmd_102e");
        this.registerReceiver(cmd102eReceiver, cmd102eFilter);

        // 默认开市时间
        cmd1035Receiver = new JYMktCenterView$Re_cmd_1035(this);
        cmd1035Filter = new IntentFilter();
        cmd1035Filter.addAction("android.intent.action.cmd_1035");
        this.registerReceiver(cmd1035Receiver, cmd1035Filter);

        // 服务器时间
        cmd1006Receiver = new JYMktCenterView$Re_cmd_1006(this);
        cmd1006Filter = new IntentFilter();
        cmd1006Filter.addAction("android.intent.action.cmd_1006");
        this.registerReceiver(cmd1006Receiver, cmd1006Filter);

        // 连接丢失时重新连接
        cmd1002Receiver = new JYMktCenterView$Re_cmd_1002_auto(this);
        cmd1002Filter = new IntentFilter();
        cmd1002Filter.addAction("android.intent.action.cmd1002_auto");
        this.registerReceiver(cmd1002Receiver, cmd1002Filter);

        // 临时委托
        cmd100cReceiver = new JYMktCenterView$Re_100c(this);
        wtFilter = new IntentFilter();
        wtFilter.addAction("android.intent.action.JYWT");
        this.registerReceiver(cmd100cReceiver, wtFilter);

        try {
            logger.trace();
            // Uses the same 20-byte layout as sendHeartbeat with command 0x1007. Any failure,
            // including a username over 16 bytes, is only printed, and onCreate carries on.
            byte[] bUsername = userName.getBytes();
            byte[] bLen = PacketEncoder.encode((short) 0x14);
            byte[] bMode = PacketEncoder.encode((short) 0x1007);

            byte[] sendBuf = new byte[0x14];
            System.arraycopy(bLen, 0, sendBuf, 0, bLen.length);
            System.arraycopy(bMode, 0, sendBuf, 2, bMode.length);
            System.arraycopy(bUsername, 0, sendBuf, 4, bUsername.length);

            ByteBuffer buf = ByteBuffer.wrap(sendBuf);

            if (SocketHolder.channel.isConnected()) {
                SocketHolder.channel.write(buf);
            }

        } catch (Exception e) {
            e.printStackTrace();
            logger.trace();
        }

        try {
            logger.trace();
            byte[] bUsername = userName.getBytes();
            byte[] bLen = PacketEncoder.encode((short) 0x14);
            // The second request uses command 0x1009 and the same layout, and is sent right after
            // 0x1007. Its failures are only printed.
            byte[] bMode = PacketEncoder.encode((short) 0x1009);

            byte[] sendBuf = new byte[0x14];
            System.arraycopy(bLen, 0, sendBuf, 0, bLen.length);
            System.arraycopy(bMode, 0, sendBuf, 2, bMode.length);
            System.arraycopy(bUsername, 0, sendBuf, 4, bUsername.length);

            ByteBuffer buf = ByteBuffer.wrap(sendBuf);

            if (SocketHolder.channel.isConnected()) {
                SocketHolder.channel.write(buf);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        quoteListView = (ListView) this.findViewById(R.id.listview_para);

        MarketAdapter adapter = new MarketAdapter(this, (byte) 0);

        quoteListView.setAdapter(adapter);
        // The list is disabled, so its rows do not respond to taps.
        quoteListView.setEnabled(false);
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Button historyButton = (Button) this.findViewById(R.id.hislink);
        historyButton.setOnClickListener(new MktCenterCloseListener(this));

        refreshButton = (Button) findViewById(R.id.btnupdates);
        refreshButton.setOnClickListener(new MktOrderClickListener(this));

        // Cleared here so a value left over from an earlier instance does not close this one at
        // its first onResume.
        finishOnResume = false;

        // The dialog stays up until the product-info receiver finds it showing and dismisses it.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.show();

        dataThread = new ProgressThread(this, uiHandler);
        // Mode 1 is used here, while the reconnect receiver later starts another ProgressThread in
        // mode 2.
        dataThread.setMode(1);
        dataThread.start();

        // start init thread
        startInitThread();

        try {
            // Only IOException is caught here. onResume and the reconnect receiver also catch
            // other exceptions around the same call.
            TradeDataLoader.load();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Handler handler = new Handler();
        // The Handler is created on the main thread, so MktCenterRefreshTask runs there 200 ms
        // after onCreate.
        handler.postDelayed(new MktCenterRefreshTask(this), 200);
    }

    @Override
    protected void onDestroy() {
        logger.trace();

        // Stop thread.
        isActive = false;

        // 重置全局变量
        currentPrdId = -1;

        // pendingOrders is a static list on JYwtmxview, so clearing it empties the list for every
        // class that reads it.
        JYwtmxview.pendingOrders.clear();

        // rebuildQuoteList creates the three lists together, so a non-null quoteMaps means the
        // other two exist as well.
        if (quoteMaps != null) {
            quoteMaps.clear();
            displayedQuotes.clear();
            buySellMaps.clear();
        }

        // 取消注册
        this.unregisterReceiver(productInfoReceiver);
        this.unregisterReceiver(cmd102eReceiver);
        this.unregisterReceiver(cmd1035Receiver);
        this.unregisterReceiver(cmd1006Receiver);
        this.unregisterReceiver(cmd1002Receiver);

        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }

        if (pollThread != null) {
            pollThread.interrupt();
        }
        pollThread = null;

        if (refreshThread != null) {
            refreshThread.interrupt();
        }
        refreshThread = null;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        logger.trace();

        // Paired with onResume, which re-registers either of these two receivers when its field is
        // null.
        this.unregisterReceiver(userInfoReceiver);
        userInfoReceiver = null;
        if (cmd100cReceiver != null) {
            this.unregisterReceiver(cmd100cReceiver);
            cmd100cReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        logger.trace();

        // The user-info receiver is re-created only after onPause has cleared it, and the filter
        // kept from onCreate is reused.
        if (userInfoReceiver == null) {
            userInfoReceiver = new JYMktCenterView$MyReceiver(this);
            this.registerReceiver(userInfoReceiver, userInfoFilter);
        }
        if (userInfoFilter == null) {
            userInfoFilter = new IntentFilter();
        }
        userInfoFilter.addAction("android.intent.action.JYUserinfoview");
        if (cmd100cReceiver == null) {
            cmd100cReceiver = new JYMktCenterView$Re_100c(this);
            this.registerReceiver(cmd100cReceiver, wtFilter);
        }

        // While TradingJY reports the network as connected, trade data is reloaded on every
        // resume. Failures are printed and do not stop the resume.
        if (TradingJY.networkConnected) {

            try {
                SocketHolder.channel.isConnected();
            } catch (Exception ex) {
            }

            try {
                TradeDataLoader.load();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // When finishOnResume is set, the screen finishes and also sets LoginTab.finishRequested.
        // Otherwise each resume starts a new ReconnectThread and stores it in initThread.
        if (finishOnResume) {
            LoginTab.finishRequested = true;
            finish();
        } else {
            initThread = new ReconnectThread(
                    this, "onResume2");
            initThread.start();
        }

        // Either way, a fresh MktKeepAliveThread ends up in refreshThread, and an existing one is
        // interrupted before it is replaced.
        if (refreshThread == null) {
            refreshThread = new MktKeepAliveThread(this);
            refreshThread.start();
        } else {
            refreshThread.interrupt();
            refreshThread = null;
            refreshThread = new MktKeepAliveThread(this);
            refreshThread.start();
        }

    }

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


    /**
     * Start init thread
     */
    public final void startInitThread() {
        // This overwrites initThread, which onResume also uses. onCreate and the reconnect
        // receiver both call this method.
        initThread = new MktLoginThread(this, "onCreate2");
        initThread.start();
    }

    /** Starts the quote loops (MktLoginThread). */
    final void prepareConnection() {
        isActive = true;
    }

    /** Stops the quote loops before a reconnect (ReconnectThread). */
    static void shutdownThreads(JYMktCenterView view) {
        view.isActive = false;
    }

    /** Lets the quote loops run again after a reconnect (ReconnectThread). */
    static void resetState(JYMktCenterView view) {
        view.isActive = true;
    }

    final QuoteMessage getLastQuote() {
        return lastQuote;
    }

    /**
     * It is synchronized on the activity, as updateLastQuote is, so spreads are not applied to
     * quotes while an update runs.
     */
    final synchronized void fetchQuoteList() {

        String url = "http://m.fx678.com/quotelist.aspx?key=24k";

        // The fetched list replaces quoteList. It must not be null, because size() is read on the
        // next line before the loop's null check.
        quoteList = quoteFetcher.fetchQuoteList(url, "24k");

        String sizeText = "listData.size()->" + quoteList.size();
        logger.trace();

        for (int i = 0; quoteList != null && i < quoteList.size(); i++) {

            QuoteMessage qm = (QuoteMessage) quoteList.get(i);

            String buyPrice = qm.getBuyPrice();
            String sellPrice = qm.getSellPrice();

            if (buyPrice != null && sellPrice != null) {
                try {
                    // For example, for code "022" with buy "1000.5" and BuyPriceConfig.buySpread
                    // 2.0, the stored buy becomes "1002.50". Sell uses the matching sellSpread.
                    // Prices that fail to parse skip both the spread and the reformatting and keep
                    // their original text.
                    double buyP = Double.parseDouble(buyPrice);
                    double sellP = Double.parseDouble(sellPrice);

                    // 如果货代码如下，就在原来基础上再加上相对于的差价
                    if ("022".equals(qm.getCode())) {
                        buyP += BuyPriceConfig.buySpread;
                        sellP += BuyPriceConfig.sellSpread;
                    } else if ("023".equals(qm.getCode())) {
                        buyP += PriceLimitsOther.buySpread;
                        sellP += PriceLimitsOther.sellSpread;
                    }

                    // Prices are kept with two decimals whatever the source precision, so 3.14159
                    // becomes "3.14". This also holds for codes that get no spread.
                    qm.setBuyPrice(priceFormat2.format(buyP));
                    qm.setSellPrice(priceFormat2.format(sellP));
                } catch (Exception ex) {
                    // Do nothing
                }
            }

            // The "022" and "023" quote objects are published to JDApplication even when their
            // prices could not be parsed.
            if ("022".equals(qm.getCode())) {
                JDApplication.primaryConfig = qm;
            } else if ("023".equals(qm.getCode())) {
                JDApplication.secondaryConfig = qm;
            }
        }

        // This is sent after every fetch, separately from the product-info receiver's one-time
        // send.
        Intent checkPassword = new Intent();
        checkPassword.setAction("android.intent.action.JD_JY_CLEARPASSWORD");
        logger.trace();
        sendBroadcast(checkPassword);

    }

    // 刷新数据方法
    public final void rebuildQuoteList() {
        // Each call builds new lists instead of clearing the old ones, so any earlier rows are
        // dropped.
        quoteMaps = new ArrayList();
        displayedQuotes = new ArrayList();
        buySellMaps = new ArrayList();
        Map map = null;
        Map buySellMap = null;

        logger.trace();

        for (int i = 0; quoteList != null && i < quoteList.size(); i++) {

            QuoteMessage qm = (QuoteMessage) quoteList.get(i);

            // Only quotes with codes "023" and "022" become rows, and the rows keep quoteList's
            // order.
            if ("023".equals(qm.getCode()) || "022".equals(qm.getCode())) {

                map = new HashMap();
                buySellMap = new HashMap();

                map.put("QuoteTime", qm.getQuoteTime());// 时间
                map.put("Last", qm.getLast());// 최근가
                map.put("Buy", qm.getBuyPrice());// 매수 币商
                map.put("Sell", qm.getSellPrice());// 매도 币商
                // buySellMap starts with the current Last, Buy and Sell. updateLastQuote then
                // moves the old values into it before each overwrite.
                buySellMap.put("Last", qm.getLast());// 中间价 币商
                map.put("High", qm.getHigh());// 最高价
                map.put("Low", qm.getLow());// 最低价
                map.put("Name", qm.getName());// 货币名
                map.put("Code", qm.getCode());// 货代码
                map.put("Buy", qm.getBuyPrice());// 매수 币商
                buySellMap.put("Buy", qm.getBuyPrice());// 매수 币商
                map.put("Sell", qm.getSellPrice());// 매도 币商
                buySellMap.put("Sell", qm.getSellPrice());// 매도 币商

                quoteMaps.add(map);
                displayedQuotes.add(map);
                buySellMaps.add(buySellMap);
            }

        }

        ((MarketAdapter) quoteListView.getAdapter()).notifyDataSetChanged();

        // With pendingQuotes now empty, updateLastQuote returns at once until new quotes are
        // added.
        pendingQuotes = new ArrayList();
    }

    // 更新数据方法
    public final synchronized void updateLastQuote() {

        // If quotes are pending, only the newest one, the last element, is applied. The list
        // itself is left unchanged.
        if (pendingQuotes == null || pendingQuotes.size() <= 0) {
            return;
        }

        QuoteMessage qm = (QuoteMessage) pendingQuotes.get(pendingQuotes.size() - 1);

        try {
            for (int j = 0; j < quoteMaps.size(); j++) {

                Map map = (Map) quoteMaps.get(j);
                Map buySellMap = (Map) buySellMaps.get(j);

                String code = (String) map.get("Code");

                // Row codes come from rebuildQuoteList and are never null, so equals is called on
                // the row's code rather than the quote's.
                if (code.equals(qm.getCode())) {

                    // 自行生成涨跌幅度
                    if ("".equals(qm.getLastClose())) {

                        // 昨收的确定方法
                        float prevClose = quoteFetcher.toFloat((String) map
                                .get("LastClose"));
                        // The previous close is the row's LastClose from an earlier update. For
                        // codes "AuT+D" and "AgT+D", a non-empty Settle value takes its place.
                        if (("AuT+D".equals(code) || "AgT+D".equals(code))
                                && (map.get("Settle") != null && !"".equals(map
                                .get("Settle")))) {
                            prevClose = quoteFetcher.toFloat((String) map
                                    .get("Settle"));
                        }

                        // 涨跌幅计算方法
                        float price = quoteFetcher.toFloat(qm.getLast());
                        // For example, last 1010 with previous close 1000 gives delta 10 and
                        // change 10 / 1000 * 100 = 1.0, stored as "1.00". USD and USDJPY show the
                        // delta as "10.00", other codes as "10.0000". A previous close of 0 makes
                        // the float division give infinity or NaN instead of throwing.
                        float delta = price - prevClose;
                        qm.setLastClose(String.valueOf(prevClose));

                        float change = (float) delta / prevClose;
                        change *= 100;

                        if ("USD".equals(qm.getCode())
                                || "USDJPY".equals(qm.getCode())) {
                            qm.setChange(String.valueOf(
                                    priceFormat2.format(delta)));
                        } else {
                            qm.setChange(String.valueOf(
                                    priceFormat4.format(delta)));
                        }

                        qm.setChangePercent(String.valueOf(
                                priceFormat2.format(change)));
                    }

                    map.put("QuoteTime", qm.getQuoteTime());
                    map.put("Open", qm.getOpen());
                    map.put("High", qm.getHigh());
                    // Each old value is copied into buySellMap just before the row takes the new
                    // one, so buySellMap holds the values from the prior update.
                    buySellMap.put("Buy", map.get("Buy"));

                    map.put("Buy", qm.getBuyPrice());
                    buySellMap.put("Sell", map.get("Sell"));

                    map.put("Sell", qm.getSellPrice());
                    map.put("Low", qm.getLow());
                    map.put("LastClose", qm.getLastClose());
                    map.put("Code", qm.getCode());
                    buySellMap.put("Last", map.get("Last"));

                    map.put("Last", qm.getLast());
                }

                // 保存一份
                this.lastQuote = qm;

                ((MarketAdapter) quoteListView.getAdapter()).notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception is printed and ends the update, for example when quoteMaps and
            // buySellMaps differ in length. Rows changed before the exception keep their new
            // values.
            e.printStackTrace();
        }
    }
}
