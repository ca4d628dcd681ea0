/*
 * Activity that lists pending trade orders from the static pendingOrders list. It keeps that list
 * current through the receivers built in onCreate, most of which clear it and start a new
 * ProgressThread2. onCreate reads the "username" extra and registers eleven receivers that
 * onDestroy unregisters. When TradingJY.networkConnected is true, it shows a loading dialog and
 * starts ProgressThread2 and LoginThread11. onResume starts ReconnectThread5 and a new
 * SendActiveThread and resets the list adapter. Quotes for products 022 and 023 move between
 * JDApplication's two config slots and this activity's price strings, which openOrderEditor hands
 * to one of three edit screens.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;

// 交易委托明细页面，交易模块的某一个页面。
public class JYwtmxview extends Activity {
  /**
   * Static, so every instance and all receivers share it; receivers registered without a handler
   * run on the main thread. Entries are maps keyed as in JYwtmxview$MyReceiver, and onDestroy
   * empties the list.
   */
  public static List<Map<String, Object>> pendingOrders = new ArrayList<Map<String, Object>>();
  IntentFilter jywtFilter;
  IntentFilter cancelFilter;
  IntentFilter xjjcFilter;
  IntentFilter modifyFilter;
  IntentFilter pcFilter;
  IntentFilter cmd102bFilter;
  IntentFilter cmd1020Filter;
  IntentFilter cmd1011Filter;
  IntentFilter cmd102cFilter;
  IntentFilter productInfoFilter;
  JYwtmxview$MyReceiver_product_info productInfoReceiver;
  DatagramSocket datagramSocket;
  DatagramPacket sendPacket;
  DatagramPacket receivePacket;
  QuoteMessage quoteMessage;
  AutoUpdateThread2 autoUpdateThread;
  private Thread worker;
  SendActiveThread sendActiveThread;
  /**
   * Set from the "list" extra of a Product_info broadcast; each element is a product Map.
   */
  List productList;
  /**
   * From the launching intent's "username" extra; it is the heartbeat payload and is passed to
   * every edit screen.
   */
  String userName;
  /**
   * Replaced by a new, started ProgressThread2 in most receivers; onCreate sets the first one when
   * the network flag is true.
   */
  ProgressThread2 td;
  ListView ls;
  LayoutInflater lf;
  float ldjBuyerPrice;
  private Button CloseButton;
  float ldjSellerPrice;
  /**
   * Latest buy and sell quote strings for product 022 (ldj fields) and 023 (ldy fields), set by
   * loadBuyProduct and loadSellProduct and passed to edit screens as NowPrice_*. Each stays null
   * until a quote for that product is loaded.
   */
  String ldjBuyerPrice2;
  String ldjSellPrice2;
  String ldyBuyerPrice2;
  String ldySellPrice2;
  String ldjBuyerPriceJSONString2;
  String ldySellerPriceJSONString2;
  String ldjBuyerPriceJSONString;
  JYwtmxview$MyReceiver buyerReceiver;
  JYwtmxview$MyReceiver_cmd101e quoteCancelReceiver;
  JYwtmxview$MyReceiver_cmd1014 orderEditReceiver;
  JYwtmxview$MyReceiver_cmd1016 orderQueryReceiver;
  JYwtmxview$MyReceiver_cmd101a quoteUpdateReceiver;
  JYwtmxview$MyReceiver_cmd102b positionPacketReceiver;
  JYwtmxview$MyReceiver_cmd1020 priceChangeReceiver;
  JYwtmxview$MyReceiver_cmd1011 progressDismissReceiver;
  JYwtmxview$MyReceiver_cmd102c positionDoneReceiver;
  JYwtmxview$Re_cmd_1002_auto autoRefreshReceiver;
  IntentFilter autoQueryFilter;
  DecimalFormat priceFormat;
  AppLogger logger;
  /**
   * False from construction until resetSession, and set back to false in onDestroy.
   */
  boolean running;
  NetworkUtil tradeHelper;
  LoadingDialog progressDialog;
  private int selectedIndex;
  private List pendingList;
  /**
   * A ProgressHandler built in the constructor. Messages sent to it carry an int "total": 4 after
   * a quote or product update, and 99 after product info.
   */
  final Handler uiHandler;

  /** Lets the quote loops (SendActiveThread, AutoUpdateThread2) run after a (re)connect. */
  final void resetSession() {
    running = true;
  }

  public JYwtmxview() {
    // Two decimals; for example, 1234.5 formats as "1234.50".
    priceFormat = new DecimalFormat("0.00");
    logger = AppLogger.getInstance();
    running = false;
    tradeHelper = new NetworkUtil();
    progressDialog = null;
    selectedIndex = -1;
    pendingList = new ArrayList();
    uiHandler = new ProgressHandler(this);
  }
  
  /**
   * Builds a 20-byte packet: length 20 at offset 0, command 4107 at offset 2, and the username's
   * bytes in the platform default charset from offset 4, with the rest left zero. The username
   * must fit in 16 bytes or arraycopy throws. If SocketHolder.channel is not connected, nothing is
   * sent and no error is raised.
   */
  public final void sendHeartbeat() throws IOException {
	  logger.trace();
	  byte heartbeatHeader[] = PacketEncoder.shortToBytes((short) 20); // 包长
	  byte heartbeatCmd[] = PacketEncoder.shortToBytes((short) 4107); // 命令号
	  byte heartbeatPayload[] = userName.getBytes(); // 包体
	  
	  byte heartbeatData[] = new byte[20];
	  System.arraycopy (heartbeatHeader, 0, heartbeatData, 0, heartbeatHeader.length);
	  System.arraycopy (heartbeatCmd, 0, heartbeatData, 2, heartbeatCmd.length);
	  System.arraycopy (heartbeatPayload, 0, heartbeatData, 4, heartbeatPayload.length);	  
	  
      ByteBuffer byteBuffer = ByteBuffer.wrap(heartbeatData);
      
      if (SocketHolder.channel.isConnected()) 
        SocketHolder.channel.write(byteBuffer);
      
      return;
  }
  
//-------------------------------持仓/委托修改，委托平仓/开仓修改------------------------------------

  public final void openOrderEditor(int selectedIndex) {
    // 限价为 0.0
    if ("0.0".equals(((Map) pendingOrders.get(selectedIndex)).get("limitprice").toString())) {
      // The three tests are separate ifs, not else-ifs. A limit price of "0.0" opens
      // JYTspcView_xg, a done price of "0.0" opens JYXjpcView_xg, and neither at "0.0" opens
      // JYZdtdpcView_xg. An order with both at "0.0" starts the first two screens. Matching uses
      // toString, so a Float 0.0 matches but an Integer 0 would not.
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("username", userName);

      // selectedIndex must index pendingOrders, and prdid, limitprice, doneprice and positiondir
      // must be non-null because toString is called on them.
      bundle.putString("pricecode", ((Map) pendingOrders.get(selectedIndex)).get("prdid").toString());
      bundle.putString("buyorsold", "" + ((Map) pendingOrders.get(selectedIndex)).get("tradedir"));

      bundle.putString("xianjia", ((Map) pendingOrders.get(selectedIndex)).get("limitprice").toString());
      bundle.putString("tingsun", ((Map) pendingOrders.get(selectedIndex)).get("doneprice").toString());

      bundle.putString("pricename", "" + ((Map) pendingOrders.get(selectedIndex)).get("prdid"));
      bundle.putString("cwfx", ((Map) pendingOrders.get(selectedIndex)).get("positiondir").toString());

      bundle.putString("lot", "" + ((Map) pendingOrders.get(selectedIndex)).get("lot"));

      bundle.putString("validtype", "" + ((Map) pendingOrders.get(selectedIndex)).get("validtype"));

      // oid is cast to String, as JYwtmxview$MyReceiver also assumes.
      bundle.putString("dingdanhao", (String) ((Map) pendingOrders.get(selectedIndex)).get("oid"));

      // These quote strings may still be null if no quote for that product has arrived.
      bundle.putString("NowPrice_LDJ_Buy", ldjBuyerPrice2);
      bundle.putString("NowPrice_LDJ_Sell", ldjSellPrice2);

      bundle.putString("NowPrice_LDY_Buy", ldyBuyerPrice2);
      bundle.putString("NowPrice_LDY_Sell", ldySellPrice2);

      intent.putExtras(bundle);

      intent.setClass(this, JYTspcView_xg.class);
      startActivity(intent);
    }

    // 成交价为 0.0
    if ("0.0".equals(((Map) pendingOrders.get(selectedIndex)).get("doneprice").toString())) {
      // Same extras as above; only the target screen differs.
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("username", userName);


      bundle.putString("pricecode", ((Map) pendingOrders.get(selectedIndex)).get("prdid").toString());
      
      logger.trace();
      
      bundle.putString("buyorsold", "" + ((Map) pendingOrders.get(selectedIndex)).get("tradedir"));

      bundle.putString("xianjia", ((Map) pendingOrders.get(selectedIndex)).get("limitprice").toString());
      bundle.putString("tingsun", ((Map) pendingOrders.get(selectedIndex)).get("doneprice").toString());

      bundle.putString("pricename", "" + ((Map) pendingOrders.get(selectedIndex)).get("prdid"));
      bundle.putString("cwfx", ((Map) pendingOrders.get(selectedIndex)).get("positiondir").toString());

      bundle.putString("lot", "" + ((Map) pendingOrders.get(selectedIndex)).get("lot"));

      bundle.putString("validtype", "" + ((Map) pendingOrders.get(selectedIndex)).get("validtype"));

      bundle.putString("dingdanhao", (String) ((Map) pendingOrders.get(selectedIndex)).get("oid"));


      bundle.putString("NowPrice_LDJ_Buy", ldjBuyerPrice2);
      bundle.putString("NowPrice_LDJ_Sell", ldjSellPrice2);

      bundle.putString("NowPrice_LDY_Buy", ldyBuyerPrice2);
      bundle.putString("NowPrice_LDY_Sell", ldySellPrice2);

      intent.putExtras(bundle);
      intent.setClass(this, JYXjpcView_xg.class);
      startActivity(intent);
    }

    // 成交价与限价均非 0.0
    if (!"0.0".equals(((Map) pendingOrders.get(selectedIndex)).get("doneprice").toString()) && !"0.0".equals(((Map) pendingOrders.get(selectedIndex)).get("limitprice").toString())) {
      // Reached only when neither price prints as "0.0".
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("username", userName);

      bundle.putString("pricecode", ((Map) pendingOrders.get(selectedIndex)).get("prdid").toString());
      logger.trace();
      bundle.putString("buyorsold", "" + ((Map) pendingOrders.get(selectedIndex)).get("tradedir"));

      bundle.putString("xianjia", ((Map) pendingOrders.get(selectedIndex)).get("limitprice").toString());
      bundle.putString("tingsun", ((Map) pendingOrders.get(selectedIndex)).get("doneprice").toString());

      bundle.putString("pricename", "" + ((Map) pendingOrders.get(selectedIndex)).get("prdid"));
      bundle.putString("cwfx", ((Map) pendingOrders.get(selectedIndex)).get("positiondir").toString());

      bundle.putString("lot", "" + ((Map) pendingOrders.get(selectedIndex)).get("lot"));

      bundle.putString("validtype", "" + ((Map) pendingOrders.get(selectedIndex)).get("validtype"));

      bundle.putString("dingdanhao", (String) ((Map) pendingOrders.get(selectedIndex)).get("oid"));


      bundle.putString("NowPrice_LDJ_Buy", ldjBuyerPrice2);
      bundle.putString("NowPrice_LDJ_Sell", ldjSellPrice2);

      bundle.putString("NowPrice_LDY_Buy", ldyBuyerPrice2);
      bundle.putString("NowPrice_LDY_Sell", ldySellPrice2);

      intent.putExtras(bundle);

      intent.setClass(this, JYZdtdpcView_xg.class);
      startActivity(intent);
    }
  }
//-------------------------------------------------------------------------------------------------

  public final void loadBuyProduct() {
    // Routes the quote held in primaryConfig by product code. A 022 quote fills the ldj fields and
    // stays in primaryConfig. A 023 quote fills the ldy fields and is also stored in
    // secondaryConfig.
    if (JDApplication.primaryConfig != null) {
      quoteMessage = JDApplication.primaryConfig;
    
      if ("022".equals(quoteMessage.getProductCode())) {
        ldjBuyerPrice2 = quoteMessage.getBuyPrice();
        ldjSellPrice2 = quoteMessage.getSellPrice();
        
        ldjBuyerPriceJSONString2 = quoteMessage.getJsonString();
        JDApplication.primaryConfig = quoteMessage;
      } else if ("023".equals(quoteMessage.getProductCode())) {
        ldyBuyerPrice2 = quoteMessage.getBuyPrice();
        ldySellPrice2 = quoteMessage.getSellPrice();
        ldySellerPriceJSONString2 = quoteMessage.getJsonString();
        JDApplication.secondaryConfig = quoteMessage;
      }
      
      if (quoteMessage != null) {
        // Sent for any non-null quote, including one whose code is neither 022 nor 023.
        Message message = uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", 4);
        message.setData(bundle);
        uiHandler.sendMessage(message);
      }
    }
    
    return;
  }

  public final void loadSellProduct() {
    // Mirror of loadBuyProduct that reads secondaryConfig. A 022 quote found here is copied into
    // primaryConfig, while secondaryConfig still holds it.
    if (JDApplication.secondaryConfig != null) {
      quoteMessage = JDApplication.secondaryConfig;
      if ("022".equals(quoteMessage.getProductCode())) {
        ldjBuyerPrice2 = quoteMessage.getBuyPrice();
        ldjSellPrice2 = quoteMessage.getSellPrice();
        ldjBuyerPriceJSONString2 = quoteMessage.getJsonString();
        JDApplication.primaryConfig = quoteMessage;
      } else if ("023".equals(quoteMessage.getProductCode())) {
        ldyBuyerPrice2 = quoteMessage.getBuyPrice();
        ldySellPrice2 = quoteMessage.getSellPrice();
        ldySellerPriceJSONString2 = quoteMessage.getJsonString();
        JDApplication.secondaryConfig = quoteMessage;
      }
      if (quoteMessage != null) {
        Message message = uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", 4);
        message.setData(bundle);
        uiHandler.sendMessage(message);
      }
    }
  }
  
  public final void reloadOrders() {
    // Sell, then buy, each followed by a 50 ms pause. sleep is Thread's static method, so it
    // pauses the calling thread, which is the main thread when called from
    // Re_cmd_1002_auto.onReceive.
    loadSellProduct();

    try {
      AutoUpdateThread2.sleep(50L);
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }
    loadBuyProduct();

    try {
      AutoUpdateThread2.sleep(50L);
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }
    // Overwrites worker; onPause and onDestroy interrupt only the thread worker last held.
    worker = new ConnectThread5(this, "oncreate2");
    worker.start();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.jy_wyk_list);
    
    //--------------广播注册-------------------------------
    buyerReceiver = new JYwtmxview$MyReceiver(this);
    quoteCancelReceiver = new JYwtmxview$MyReceiver_cmd101e(this);
    orderEditReceiver = new JYwtmxview$MyReceiver_cmd1014(this);
    orderQueryReceiver = new JYwtmxview$MyReceiver_cmd1016(this);
    quoteUpdateReceiver = new JYwtmxview$MyReceiver_cmd101a(this);
    positionPacketReceiver = new JYwtmxview$MyReceiver_cmd102b(this);
    priceChangeReceiver = new JYwtmxview$MyReceiver_cmd1020(this);
    progressDismissReceiver = new JYwtmxview$MyReceiver_cmd1011(this);
    positionDoneReceiver = new JYwtmxview$MyReceiver_cmd102c(this);
    autoRefreshReceiver = new JYwtmxview$Re_cmd_1002_auto(this);
    
    // One filter per action, each paired with one receiver below.
    jywtFilter = new IntentFilter();
    cancelFilter = new IntentFilter();
    xjjcFilter = new IntentFilter();
    modifyFilter = new IntentFilter();
    pcFilter = new IntentFilter();
    cmd102bFilter = new IntentFilter();
    cmd1020Filter = new IntentFilter();
    cmd1011Filter = new IntentFilter();
    cmd102cFilter = new IntentFilter();
    autoQueryFilter = new IntentFilter();
    
    jywtFilter.addAction("android.intent.action.JYWT");
    cancelFilter.addAction("android.intent.action.jc_pc_qx");
    xjjcFilter.addAction("android.intent.action.JYXjjcView");
    modifyFilter.addAction("android.intent.action.jc_pc_xg");
    pcFilter.addAction("android.intent.action.pc");
    cmd102bFilter.addAction("android.intent.action.cmd_102b");
    cmd1020Filter.addAction("android.intent.action.cmd_1020");
    cmd1011Filter.addAction("android.intent.action.cmd_1011");
    cmd102cFilter.addAction("android.intent.action.cmd_102c");
    autoQueryFilter.addAction("android.intent.action.cmd1002_auto");
    

    // All are registered on this activity's context, so each must be unregistered in onDestroy.
    registerReceiver(buyerReceiver, jywtFilter); // 委托平仓/开仓
    registerReceiver(quoteCancelReceiver, cancelFilter); // 委托平仓/开仓取消
    registerReceiver(orderEditReceiver, xjjcFilter);
    registerReceiver(orderQueryReceiver, modifyFilter);
    registerReceiver(quoteUpdateReceiver, pcFilter);
    registerReceiver(positionPacketReceiver, cmd102bFilter);
    registerReceiver(priceChangeReceiver, cmd1020Filter);
    registerReceiver(progressDismissReceiver, cmd1011Filter);
    registerReceiver(positionDoneReceiver, cmd102cFilter);
    registerReceiver(autoRefreshReceiver, autoQueryFilter);
    // -----------------------------------
    
    // 产品参数
    productInfoReceiver = new JYwtmxview$MyReceiver_product_info(this);
    productInfoFilter = new IntentFilter();
    productInfoFilter.addAction("android.intent.action.Product_info");
    registerReceiver(productInfoReceiver, productInfoFilter);


    Button closeButton = (Button) findViewById(R.id.jc_close);
    closeButton.setOnClickListener(new ExitClickListener(this));

    this.CloseButton = (Button) findViewById(R.id.jc_pc_wt);
    this.CloseButton.setOnClickListener(new TradeButtonClickListener(this));


    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    // The launching intent must carry extras with a "username" string.
    userName = bundle.getString("username");


    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    lf = (LayoutInflater) getSystemService("layout_inflater");
    ls = (ListView) findViewById(R.id.jy_ykList);
    ls.setItemsCanFocus(true);
    OrderListAdapter2 adapter = new OrderListAdapter2(this);

    ls.setAdapter(adapter);
    // onResume, which always follows onCreate, replaces this adapter and swaps this listener for a
    // DetailToggleListener.
    ls.setOnItemClickListener(new ItemDetailClickListener(this));
    
    // With network, the dialog shown here is dismissed by the cmd_1011 receiver. Without network,
    // an error dialog appears and progressDialog stays null.
    if (TradingJY.networkConnected == true) {
      progressDialog = LoadingDialog.create(this);
      progressDialog.show();
      
      td = new ProgressThread2(this, uiHandler);
      td.requestUpdate();
      td.start();
      
      worker = new LoginThread11(this, "oncreate2");
      worker.start();
    
    } else {
      final Dialog dialog = new Dialog(this, R.style.translucent_noTitle);
      dialog.setContentView(R.layout.network_error_dialog);
      
      final TextView textView = (TextView) dialog.findViewById(R.id.result_message);
      final TextView textView2 = (TextView) dialog.findViewById(R.id.result_title);
      final Button Button_one = (Button) dialog.findViewById(R.id.DialogButton1);
      Button_one.setOnClickListener(new DialogCloseListener2(this, dialog));
      textView.setText("当前无网络，请检查网络设置");
      textView2.setText("提示：");
      dialog.show();
    }
  }

  @Override
  protected void onDestroy() {
    // Unregisters all eleven receivers registered in onCreate.
    unregisterReceiver(buyerReceiver);
    unregisterReceiver(quoteCancelReceiver);
    unregisterReceiver(orderEditReceiver);
    unregisterReceiver(orderQueryReceiver);
    unregisterReceiver(quoteUpdateReceiver);
    unregisterReceiver(positionPacketReceiver);
    unregisterReceiver(priceChangeReceiver);
    unregisterReceiver(progressDismissReceiver);
    unregisterReceiver(positionDoneReceiver);
    unregisterReceiver(autoRefreshReceiver);
    unregisterReceiver(productInfoReceiver);
    
    if (worker != null) {
      worker.interrupt();
      worker = null;
    }
    
    // running is cleared before the loop threads are interrupted.
    running = false;
    
    if (autoUpdateThread != null) {
      autoUpdateThread.interrupt();
      autoUpdateThread = null;
    }
    
    if (sendActiveThread != null) {
      sendActiveThread.interrupt();
      sendActiveThread = null;
    }
    
    // pendingOrders is static, so this clear also reaches any other live instance.
    pendingOrders.clear();
    super.onDestroy();
    return;
  }


  @Override
  protected void onPause() {
    super.onPause();
    logger.trace();
    // Stops the current worker; onResume starts a new ReconnectThread5.
    if (worker != null) {
      worker.interrupt();
      worker = null;
    }
    
    return;
  }
  
  @Override
  protected void onResume() {
    logger.trace();
    super.onResume();

    if (TradingJY.networkConnected == true) {
      try {
	    SocketHolder.channel.isConnected();
	  } catch (Exception ex) {
	  }
      
      try {
        // Failures from the refresh are printed and otherwise ignored.
        TradeTimeUtil.refresh();
	  } catch (IOException e1) {
		e1.printStackTrace();
	  } catch (Exception e1) {
		e1.printStackTrace();
	  }
    }
    
    // Started on every resume, whether or not the network flag is set.
    worker = new ReconnectThread5(this, "onResume2");
    worker.start();
    
    // Any previous SendActiveThread is interrupted and replaced, so at most one is referenced.
    if (sendActiveThread == null) {
      sendActiveThread = new SendActiveThread(this);
      sendActiveThread.start();
    } else {
      sendActiveThread.interrupt();
      sendActiveThread = null;
      
      sendActiveThread = new SendActiveThread(this);
      sendActiveThread.start();
    }
    
    ls.setItemsCanFocus(true);
    // A new adapter on every resume, with DetailToggleListener in place of onCreate's
    // ItemDetailClickListener.
    OrderListAdapter2 adapter = new OrderListAdapter2(this);
    
    ls.setAdapter(adapter);
    ls.setOnItemClickListener(new DetailToggleListener(this));
    return;
  }
  
  @Override
  protected void onStart() {
    // Analytics tracking starts here and is stopped in onStop.
    EasyTracker.getInstance().activityStart(this);
    super.onStart();
    return;
  }

  @Override
  protected void onStop() {
    EasyTracker.getInstance().activityStop(this);
    super.onStop();
    return;
  }
}
