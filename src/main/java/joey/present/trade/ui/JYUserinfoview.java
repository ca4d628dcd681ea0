/*
 * Activity that shows a trading account: balance, locked funds, dynamic equity, usable balance,
 * the equity-to-locked ratio and a list of open positions with floating profit. onCreate registers
 * twenty broadcast receivers, each holding this activity, which write into its package-private
 * fields on the main thread; onDestroy unregisters all of them. Outgoing requests are 20-byte
 * packets written to SocketHolder.channel only while it is connected. Quote prices come from
 * JDApplication's primary and secondary configs, computeOrderProfit turns them into per-order yk
 * and jyk, and updateTotals sums jyk into the labels.
 */
package joey.present.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

import joey.present.R;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.jy.util.TradeTimeUtil;
import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

public class JYUserinfoview extends Activity {
	AppLogger logger = AppLogger.getInstance();
	String emptyText = "";
	TextView ratioView;
	TextView minRatioView;
	TextView currencyView;
	TextView creditView;
	TextView totalView;
	TextView lockedView;
	TextView balanceView;
	TextView totalProfitView;
	KeepAliveThread worker;
	/**
	 * warnRatio, minRatio, lockRatio, classId and loginName hold the last risk parameters from
	 * MyReceiver_tradeConfig, which compares against them to decide whether to resend the credit
	 * request.
	 */
	float warnRatio;
	double creditValue;
	String username;
	String currency;
	double credit;
	double lockedCredit;
	/**
	 * Static: holds the last ratio computed by updateTotals, and onStop saves it per username.
	 */
	public static double profitPercent;
	float minRatio;
	float lockRatio;
	/**
	 * Stays 0 until MyReceiver delivers a non-zero minratio; while it is 0, the trade-config
	 * receiver fills the label instead.
	 */
	float currentMinRatio;
	/**
	 * The C and A pairs are both filled from the primary config and the D and B pairs from the
	 * secondary; computeOrderProfit reads only C and D.
	 */
	String buyPriceA;
	String sellPriceA;
	String buyPriceB;
	String sellPriceB;
	String buyPriceC;
	String sellPriceC;
	String buyPriceD;
	String sellPriceD;
	String ratioA;
	String ratioB;
	String ratioC;
	String loginName;
	byte classId;
	/**
	 * Shared by loadAccountA and loadAccountB, so it holds whichever config was loaded last.
	 */
	QuoteMessage account;
	List productList;
	/**
	 * One map per open position; receivers add to it or clear it, and the adapter renders it.
	 */
	@SuppressWarnings("rawtypes")
	List orderList = new ArrayList();
	HashMap orderMap = new HashMap();
	private SharedPreferences prefs;
	ConnectivityManager connectivityManager;
	NetworkInfo activeNetwork;
	private DecimalFormat priceFormat = new DecimalFormat("0.0000");
	/**
	 * Two decimals; used both for labels and for values later parsed back with parseDouble.
	 */
	DecimalFormat moneyFormat = new DecimalFormat("0.00");
	/**
	 * Running sum used only inside updateTotals, which resets it to 0 when it finishes.
	 */
	double pendingProfit;
	private Button backgroundButton;
	private Button refreshButton;
	private LinearLayout collapsibleLayout;
	NetworkUtil tracker = new NetworkUtil();
	private boolean expanded = true;
	LoadingDialog loadingDialog = null;

	short serviceCode;
	DatagramSocket socket;
	DatagramPacket sendPacket;
	DatagramPacket recvPacket;

	IntentFilter userinfoFilter;
	JYUserinfoview$MyReceiver userinfoReceiver;
	IntentFilter ccFilter;
	JYUserinfoview$MyReceiver2 ccReceiver;
	IntentFilter tradeConfigFilter;
	JYUserinfoview$MyReceiver_tradeConfig tradeConfigReceiver;
	IntentFilter cmd102bFilter;
	JYUserinfoview$Re_cmd_102b cmd102bReceiver;
	IntentFilter sjjcFilter;
	JYUserinfoview$Re_cmd_1024 sjjcReceiver;
	IntentFilter cmd1026Filter;
	JYUserinfoview$Re_cmd_1026 cmd1026Receiver;
	IntentFilter cmd1028Filter;
	JYUserinfoview$Re_cmd_1028 cmd1028Receiver;
	IntentFilter cmd102dFilter;
	JYUserinfoview$Re_cmd_102d cmd102dReceiver;
	IntentFilter cmd100eFilter;
	JYUserinfoview$Re_cmd_100e cmd100eReceiver;
	IntentFilter productInfoFilter;
	JYUserinfoview$MyReceiver_product_info productInfoReceiver;
	IntentFilter cmd102cFilter;
	JYUserinfoview$Re_cmd_102c cmd102cReceiver;
	IntentFilter cmd1002AutoFilter;
	JYUserinfoview$Re_cmd_1002_auto autoReceiver;
	IntentFilter cmd1012Filter;
	JYUserinfoview$Re_cmd_1012 cmd1012Receiver;
	IntentFilter connectivityFilter;
	JYUserinfoview$NetWorkListener networkReceiver;
	IntentFilter pcQxFilter;
	JYUserinfoview$MyReceiver_cmd101e cmd101eReceiver;
	IntentFilter cmd1014Filter;
	JYUserinfoview$MyReceiver_cmd1014 cmd1014Receiver;
	IntentFilter pcFilter;
	JYUserinfoview$MyReceiver_cmd101a cmd101aReceiver;
	IntentFilter pcXgFilter;
	JYUserinfoview$MyReceiver_cmd1016 cmd1016Receiver;
	IntentFilter cmd1020Filter;
	JYUserinfoview$MyReceiver_cmd1020 cmd1020Receiver;
	IntentFilter wtFilter;
	JYUserinfoview$Re_100c wtReceiver;

	OrderListAdapter orderAdapter;
	ListView orderListView;
	LayoutInflater layoutInflater;

	Thread loadThread;
	ProgressUpdateThread listLoader;

	boolean resumed = false;
	boolean started = false;
	AutoUpdateThread refreshThread;

	private List pendingList = new ArrayList();

	final Handler handler = new UserinfoHandler(this);

	/**
	 * True between onResume and onPause, false after onDestroy.
	 */
	public boolean visible = false;

	static void setResumed(JYUserinfoview userinfoview) {
		userinfoview.resumed = true;
	}

	/**
	 * Writes username, credit with currency, and locked credit to their labels; for example,
	 * credit 1234.5 with currency "USD" shows "1234.50 USD".
	 */
	static void showUserInfo(JYUserinfoview userinfoview) {
		userinfoview.creditView.setText(userinfoview.username);
		userinfoview.currencyView.setText(new StringBuilder(String.valueOf(String.valueOf(userinfoview.moneyFormat
				.format(userinfoview.credit)))).append(" ").append(userinfoview.currency).toString());
		userinfoview.lockedView.setText(String.valueOf(userinfoview.moneyFormat.format(userinfoview.lockedCredit)));
	}

	/**
	 * Reads JDApplication.primaryConfig. Only when its code is "022" are the price fields, ratioA
	 * and accountALoaded set. A message with total 777 is posted whenever the config is non-null,
	 * whether or not the code matches.
	 */
	private void loadAccountA() {
		if (JDApplication.primaryConfig != null) {
			account = JDApplication.primaryConfig;
			if ("022".equals(account.getCode())) {
				buyPriceC = account.getBuyPrice();
				sellPriceC = account.getSellPrice();
				ratioA = account.getRatio();
				buyPriceA = account.getBuyPrice();
				sellPriceA = account.getSellPrice();
				JDApplication.primaryConfig = account;
				accountALoaded = true;
			}
			if (account != null) {

				Message msg = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 777);
				msg.setData(b);
				handler.sendMessage(msg);
			}

		}
	}

	/**
	 * Counterpart of loadAccountA for secondaryConfig and code "023", filling the D and B prices,
	 * ratioB and accountBLoaded.
	 */
	private void loadAccountB() {
		if (JDApplication.secondaryConfig != null) {
			account = JDApplication.secondaryConfig;
			if ("023".equals(account.getCode())) {
				buyPriceD = account.getBuyPrice();
				sellPriceD = account.getSellPrice();
				ratioB = account.getRatio();
				buyPriceB = account.getBuyPrice();
				sellPriceB = account.getSellPrice();
				JDApplication.secondaryConfig = account;
				accountBLoaded = true;
			}
			if (account != null) {

				Message msg = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 777);
				msg.setData(b);
				handler.sendMessage(msg);
			}
		}

	}
	
	/**
	 * Static load flags; onCreate resets both to false, and only a config with the expected code
	 * sets them.
	 */
	public static boolean accountALoaded = false;
	public static boolean accountBLoaded = false;

	/**
	 * Builds a 20-byte request: bytes 0-1 carry the length 20 and bytes 2-3 the command 4103, each
	 * from PacketEncoder.toBytes. The username's default-charset bytes follow from offset 4, and
	 * the rest stays zero. The username must encode to at most 16 bytes, or arraycopy throws
	 * IndexOutOfBoundsException. When the channel is not connected, nothing is sent and no error
	 * is raised.
	 */
	public final void sendUserInfoRequest() throws IOException {
		logger.log();
		byte[] userByte = username.getBytes();
		byte[] countByte = PacketEncoder.toBytes((short) 20);
		byte[] cmdByte = PacketEncoder.toBytes((short) 4103);
		byte[] sendByte = new byte[20];

		// 包格式：长度(2字节) + 命令号(2字节) + 用户名
		System.arraycopy(countByte, 0, sendByte, 0, countByte.length);
		System.arraycopy(cmdByte, 0, sendByte, 2, cmdByte.length);
		System.arraycopy(userByte, 0, sendByte, 4, userByte.length);

		// wrap uses sendByte itself with position 0, so the write starts from the length field.
		ByteBuffer bb = ByteBuffer.wrap(sendByte);

		String sendByteMessage = "sendByte = " + sendByte;
		logger.log();
		String lengthMessage = "sendByte length = " + sendByte.length;
		logger.log();

		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(bb);
		}
	}

	/**
	 * Uses the same 20-byte layout with command 4109, and the same 16-byte limit on the username
	 * applies.
	 */
	public final void sendNameRequest() throws IOException {
		logger.log();
		byte[] countByte = PacketEncoder.toBytes((short) 20);
		byte[] cmdByte = PacketEncoder.toBytes((short) 4109);

		String nameMessage = "name->" + username;
		logger.log();

		byte[] userByte = username.getBytes();
		byte[] sendByte = new byte[20];

		System.arraycopy(countByte, 0, sendByte, 0, countByte.length);
		System.arraycopy(cmdByte, 0, sendByte, 2, cmdByte.length);
		System.arraycopy(userByte, 0, sendByte, 4, userByte.length);
		String lengthMessage = "sendByte length = " + sendByte.length;
		logger.log();
		ByteBuffer bb = ByteBuffer.wrap(sendByte);

		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(bb);
		}
	}

	/**
	 * For each order map, computes yk (the price profit) and jyk (yk plus interest), and stores
	 * both back as Doubles. Buys (tradedir "0") are valued at the sell price and sells (tradedir
	 * "1") at the buy price. prdid "0" uses the C prices with multiplier 100, and prdid "1" the D
	 * prices with multiplier 5000. lot, doneprice and interest must parse as numbers, or
	 * NumberFormatException stops the loop.
	 */
	public final void computeOrderProfit() {
		logger.log();
		// 订单盈亏
		double lot = 0.0D;
		double lastedPrice = 0.0D;
		double yk = 0.0D;
		double jyk = 0.0D;
		double doneprice = 0.0D;
		double interest = 0.0D;

		if (orderList != null && orderList.size() > 0) {
			logger.log();
			for (Object orderItem : orderList) {
				lot = Double.parseDouble(((Map) orderItem).get("lot")
						.toString());
				doneprice = Double.parseDouble(((Map) orderItem).get(
						"doneprice").toString());
				interest = Double.parseDouble(((Map) orderItem).get("interest")
						.toString());
				// yk is reset per order, so an order whose price is still null, or whose tradedir
				// or prdid matches no branch, gets yk 0 and jyk equal to its interest.
				yk = 0.0D;

				if ("0".equals(((Map) orderItem).get("tradedir").toString())) {
					if ("0".equals(((Map) orderItem).get("prdid").toString())) {
						if (sellPriceC != null) {
							lastedPrice = Double.parseDouble(sellPriceC);
							// flag 为 1 时改用 UAprice，UAprice 为 0 时用成交价
							if ("1".equals(((Map) orderItem).get("flag")
									.toString())) {
								// When flag is "1", UAprice is used instead, rounded to two
								// decimals through moneyFormat. A UAprice of exactly 0 falls back
								// to doneprice, giving yk 0. UAprice must be a Double for the
								// cast.
								double uaPrice = Double.parseDouble(moneyFormat
										.format(((Map) orderItem)
												.get("UAprice")));
								if (((Double) ((Map) orderItem).get("UAprice")).doubleValue() == 0) {
									lastedPrice = doneprice;

								} else {
									lastedPrice = uaPrice;
								}
							}

							// Example: doneprice 250.00, last price 251.50 and lot 2 give (251.50
							// - 250.00) * 2 * 100 = 300.
							jyk = yk = (lastedPrice - doneprice) * lot * 100;

						}
					}
					else if ("1"
							.equals(((Map) orderItem).get("prdid").toString())) {
						if (sellPriceD != null) {
							lastedPrice = Double.parseDouble(sellPriceD);
							if ("1".equals(((Map) orderItem).get("flag")
									.toString())) {
								double uaPrice = Double.parseDouble(moneyFormat
										.format(((Map) orderItem)
												.get("UAprice")));
								if (((Double) ((Map) orderItem).get("UAprice")).doubleValue() == 0) {
									lastedPrice = doneprice;

								} else {
									lastedPrice = uaPrice;
								}
							}
							// Example: doneprice 6.12, last price 6.13 and lot 1 give 0.01 * 1 *
							// 5000 = 50, up to double rounding.
							jyk = yk = (lastedPrice - doneprice) * lot * 5000;

						}
					}
				}
				// 卖空仓
				else if ("1".equals(((Map) orderItem).get("tradedir")
						.toString())) {
					if ("0".equals(((Map) orderItem).get("prdid").toString())) {
						if (buyPriceC != null) {
							lastedPrice = Double.parseDouble(buyPriceC);
							if ("1".equals(((Map) orderItem).get("flag")
									.toString())) {
								double uaPrice = Double.parseDouble(moneyFormat
										.format(((Map) orderItem)
												.get("UAprice")));
								if (((Double) ((Map) orderItem).get("UAprice")).doubleValue() == 0) {
									lastedPrice = doneprice;

								} else {
									lastedPrice = uaPrice;
								}
							}

							// For sells the difference is reversed: doneprice 250.00, buy price
							// 249.00 and lot 1 give +100.
							jyk = yk = (doneprice - lastedPrice) * lot * 100;

						}
					}
					else if ("1"
							.equals(((Map) orderItem).get("prdid").toString())) {
						if (buyPriceD != null) {
							lastedPrice = Double.parseDouble(buyPriceD);
							if ("1".equals(((Map) orderItem).get("flag")
									.toString())) {
								double uaPrice = Double.parseDouble(moneyFormat
										.format(((Map) orderItem)
												.get("UAprice")));
								if (((Double) ((Map) orderItem).get("UAprice")).doubleValue() == 0) {
									lastedPrice = doneprice;

								} else {
									lastedPrice = uaPrice;
								}
							}
							jyk = yk = (doneprice - lastedPrice) * lot * 5000;

						}

					}

				}

				// Overrides the jyk assigned in the branches by adding interest: yk 300 with
				// interest -12.5 stores jyk 287.5.
				jyk = yk + interest;
				((Map) orderItem).put("yk", Double.valueOf(yk));
				((Map) orderItem).put("jyk", Double.valueOf(jyk));
			}

		}
	}

	/**
	 * Sums jyk over orderList into pendingProfit, then sets total profit, dynamic equity (credit
	 * plus profit) and usable balance (equity minus locked). When locked funds are positive, it
	 * also sets ratio = equity * 100 / locked. The locked amount is parsed from lockedView's text,
	 * so that label must already hold a number. Example: credit 1000, jyk total 50 and locked 500
	 * give equity 1050.00, balance 550.00 and ratio 210.00.
	 */
	public final void updateTotals() {
		logger.log();

		if (orderList != null) {
			for (int i = 0; i < orderList.size(); i++) {
				// Rows without jyk are skipped, and a fresh row's "0" adds nothing.
				if (((Map) orderList.get(i)).get("jyk") != null)
					pendingProfit += Double.parseDouble(((Map) orderList.get(i))
							.get("jyk").toString());
			}
		}

		totalProfitView.setText(new StringBuilder(String.valueOf(moneyFormat
				.format(pendingProfit))).toString());

		// 动态权益=账户有效余额+浮动盈亏
		double dynamiccredit = credit + pendingProfit;
		totalView.setText(new StringBuilder(String.valueOf(moneyFormat
				.format(dynamiccredit))).toString());
		// 余额= 动态权益-锁定资金
		double usablecredit = dynamiccredit
				- Double.parseDouble(lockedView.getText().toString());
		balanceView.setText(new StringBuilder(String.valueOf(moneyFormat
				.format(usablecredit))).toString());
		// With locked funds at 0 or below, the ratio label is cleared and profitPercent keeps its
		// previous value, so there is no division by zero.
		if (Double.parseDouble(lockedView.getText().toString()) <= 0.0D) {
			ratioView.setText("");

		} else {
			// 动态权益 / 锁定资金 × 100
			double ratio = dynamiccredit * 100
					/ Double.parseDouble(lockedView.getText().toString());
			ratioView.setText(moneyFormat.format(ratio));

			profitPercent = ratio;
		}
		// Reset so the next call starts the sum from zero instead of adding to this one.
		pendingProfit = 0.0D;
	}

	/**
	 * Writes the same 4103 packet as sendUserInfoRequest without its logging;
	 * MyReceiver_tradeConfig and MyReceiver_product_info call it.
	 */
	public final void sendCreditRequest() throws IOException {
		logger.log();
		byte[] userByte = username.getBytes();

		byte[] countByte = PacketEncoder.toBytes((short) 20);
		byte[] cmdByte = PacketEncoder.toBytes((short) 4103);
		byte[] sendByte = new byte[20];

		System.arraycopy(countByte, 0, sendByte, 0, countByte.length);
		System.arraycopy(cmdByte, 0, sendByte, 2, cmdByte.length);
		System.arraycopy(userByte, 0, sendByte, 4, userByte.length);
		ByteBuffer bb = ByteBuffer.wrap(sendByte);
		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(bb);
		}
	}

	/**
	 * Loads the secondary and then the primary quote config, pausing 50 ms after each, then starts
	 * a UserinfoRetryLoginThread in loadThread. sleep is the static Thread.sleep reached through
	 * AutoUpdateThread, so it pauses the calling thread; when called from a receiver, that is the
	 * main thread.
	 */
	public final void startLoading() {
		logger.log();
		loadAccountB();
		try {
			AutoUpdateThread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		loadAccountA();
		try {
			AutoUpdateThread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		loadThread = new UserinfoRetryLoginThread(this, "oncreate2");
		loadThread.start();
	}

	/**
	 * Works like startLoading but without the login thread, and it passes RefreshRunnable to
	 * runOnUiThread after the secondary config loads. If called on the main thread, that runnable
	 * runs immediately, before the sleeps.
	 */
	public final void reloadData() {		
		loadAccountB();
		runOnUiThread(new RefreshRunnable(this));
		try {
			AutoUpdateThread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		loadAccountA();
		try {
			AutoUpdateThread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the same 20-byte layout with command 4107 and the same 16-byte username limit.
	 */
	public final void sendRequest4107() throws IOException {
		logger.log();
		byte[] countByte = PacketEncoder.toBytes((short) 20);
		byte[] cmdByte = PacketEncoder.toBytes((short) 4107);

		byte[] userByte = username.getBytes();
		byte[] sendByte = new byte[20];

		System.arraycopy(countByte, 0, sendByte, 0, countByte.length);
		System.arraycopy(cmdByte, 0, sendByte, 2, cmdByte.length);
		System.arraycopy(userByte, 0, sendByte, 4, userByte.length);

		ByteBuffer bb = ByteBuffer.wrap(sendByte);
		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(bb);
		}

	}

	/**
	 * Toggles the collapsible panel for the background button. expanded tracks the state, and the
	 * button image switches between two drawables; other view ids are ignored.
	 */
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		case R.id.button_userinfo_background2:
			if (!expanded) {
				backgroundButton
						.setBackgroundResource(R.drawable.newi_too);
				collapsibleLayout.setVisibility(View.VISIBLE);
				expanded = true;
			} else {
				backgroundButton
						.setBackgroundResource(R.drawable.newi_tod);
				collapsibleLayout.setVisibility(View.GONE);
				expanded = false;
			}

			break;
		}
	}

	/**
	 * Resets the static load flags, registers the receivers, binds views and the adapter, reads
	 * the username, starts UserinfoLoginThread and schedules ViewRefreshRunnable after 2000 ms.
	 * With a network it shows the loading dialog, which Re_cmd_1012 later dismisses, and starts a
	 * ProgressUpdateThread to fill the list. Without one it shows a dialog saying there is no
	 * network.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_userinfoview);
		accountALoaded = false;
		accountBLoaded = false;

		// 注册广播消息,这个是接收用户余额信息
		this.userinfoReceiver = new JYUserinfoview$MyReceiver(this);
		this.userinfoFilter = new IntentFilter();
		this.userinfoFilter.addAction("android.intent.action.JYUserinfoview");
		registerReceiver(this.userinfoReceiver, this.userinfoFilter);

		// 注册广播消息,用于接收持仓列表服务器发送的数据
		this.ccReceiver = new JYUserinfoview$MyReceiver2(this);
		this.ccFilter = new IntentFilter();
		this.ccFilter.addAction("android.intent.action.JYCC");
		registerReceiver(this.ccReceiver, this.ccFilter);

		// 接收风控参数
		this.tradeConfigReceiver = new JYUserinfoview$MyReceiver_tradeConfig(this);
		this.tradeConfigFilter = new IntentFilter();
		this.tradeConfigFilter.addAction("android.intent.action.JYUserinfoview_TRADE_CONFIG");
		registerReceiver(this.tradeConfigReceiver, this.tradeConfigFilter);

		this.cmd102bReceiver = new JYUserinfoview$Re_cmd_102b(this);
		this.cmd102bFilter = new IntentFilter();
		this.cmd102bFilter.addAction("android.intent.action.cmd_102b");
		registerReceiver(this.cmd102bReceiver, this.cmd102bFilter);

		this.sjjcReceiver = new JYUserinfoview$Re_cmd_1024(this);
		this.sjjcFilter = new IntentFilter();
		this.sjjcFilter.addAction("android.intent.action.JYSjjcView");
		registerReceiver(this.sjjcReceiver, this.sjjcFilter);

		this.cmd1026Receiver = new JYUserinfoview$Re_cmd_1026(this);
		this.cmd1026Filter = new IntentFilter();
		this.cmd1026Filter.addAction("android.intent.action.cmd_1026");
		registerReceiver(this.cmd1026Receiver, this.cmd1026Filter);

		this.cmd1028Receiver = new JYUserinfoview$Re_cmd_1028(this);
		this.cmd1028Filter = new IntentFilter();
		this.cmd1028Filter.addAction("android.intent.action.cmd_1028");
		registerReceiver(this.cmd1028Receiver, this.cmd1028Filter);

		this.cmd102dReceiver = new JYUserinfoview$Re_cmd_102d(this);
		this.cmd102dFilter = new IntentFilter();
		this.cmd102dFilter.addAction("android.intent.action.cmd_102d");
		registerReceiver(this.cmd102dReceiver, this.cmd102dFilter);

		this.cmd100eReceiver = new JYUserinfoview$Re_cmd_100e(this);
		this.cmd100eFilter = new IntentFilter();
		this.cmd100eFilter.addAction("android.intent.action.cmd_100e");
		registerReceiver(this.cmd100eReceiver, this.cmd100eFilter);

		this.productInfoReceiver = new JYUserinfoview$MyReceiver_product_info(this);
		this.productInfoFilter = new IntentFilter();
		this.productInfoFilter.addAction("android.intent.action.Product_info");
		registerReceiver(this.productInfoReceiver, this.productInfoFilter);

		this.cmd102cReceiver = new JYUserinfoview$Re_cmd_102c(this);
		this.cmd102cFilter = new IntentFilter();
		this.cmd102cFilter.addAction("android.intent.action.cmd_102c");
		registerReceiver(this.cmd102cReceiver, this.cmd102cFilter);

		// 注册监听自动登录广播
		this.autoReceiver = new JYUserinfoview$Re_cmd_1002_auto(this);
		this.cmd1002AutoFilter = new IntentFilter();
		this.cmd1002AutoFilter.addAction("android.intent.action.cmd1002_auto");
		registerReceiver(this.autoReceiver, this.cmd1002AutoFilter);

		this.cmd1012Receiver = new JYUserinfoview$Re_cmd_1012(this);
		this.cmd1012Filter = new IntentFilter();
		this.cmd1012Filter.addAction("android.intent.action.cmd_1012");
		registerReceiver(this.cmd1012Receiver, this.cmd1012Filter);

		this.networkReceiver = new JYUserinfoview$NetWorkListener(this);
		this.connectivityFilter = new IntentFilter();
		this.connectivityFilter
				.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(this.networkReceiver, this.connectivityFilter);

		this.cmd101eReceiver = new JYUserinfoview$MyReceiver_cmd101e(this);
		this.pcQxFilter = new IntentFilter();
		this.pcQxFilter.addAction("android.intent.action.jc_pc_qx");
		registerReceiver(this.cmd101eReceiver, this.pcQxFilter);

		this.cmd1014Receiver = new JYUserinfoview$MyReceiver_cmd1014(this);
		this.cmd1014Filter = new IntentFilter();
		this.cmd1014Filter.addAction("android.intent.action.JYXjjcView");
		registerReceiver(this.cmd1014Receiver, this.cmd1014Filter);

		this.cmd101aReceiver = new JYUserinfoview$MyReceiver_cmd101a(this);
		this.pcFilter = new IntentFilter();
		this.pcFilter.addAction("android.intent.action.pc");
		registerReceiver(this.cmd101aReceiver, this.pcFilter);

		this.cmd1016Receiver = new JYUserinfoview$MyReceiver_cmd1016(this);
		this.pcXgFilter = new IntentFilter();
		this.pcXgFilter.addAction("android.intent.action.jc_pc_xg");
		registerReceiver(this.cmd1016Receiver, this.pcXgFilter);

		this.cmd1020Receiver = new JYUserinfoview$MyReceiver_cmd1020(this);
		this.cmd1020Filter = new IntentFilter();
		this.cmd1020Filter.addAction("android.intent.action.cmd_1020");
		registerReceiver(this.cmd1020Receiver, this.cmd1020Filter);

		this.wtReceiver = new JYUserinfoview$Re_100c(this);
		this.wtFilter = new IntentFilter();
		this.wtFilter.addAction("android.intent.action.JYWT");
		registerReceiver(this.wtReceiver, this.wtFilter);

		final Button _backButton = (Button) findViewById(R.id.jy_userinfo_button_title_back);
		_backButton.setOnClickListener(new CloseClickListener2(this));

		this.layoutInflater = ((LayoutInflater) getSystemService("layout_inflater"));

		this.backgroundButton = ((Button) findViewById(R.id.button_userinfo_background2));
		this.collapsibleLayout = ((LinearLayout) findViewById(R.id.jy_userinfo_layout_collapsible));

		this.refreshButton = ((Button) findViewById(R.id.button_userinfo_refresh));
		this.refreshButton
				.setOnClickListener(new NetworkCheckClickListener(this));

		// 持仓列表
		this.orderListView = ((ListView) findViewById(R.id.jy_userinfo_listView1));
		this.orderAdapter = new OrderListAdapter(this);

		// 订单设置点击事件
		this.orderListView.setAdapter(this.orderAdapter);
		this.orderListView
				.setOnItemClickListener(new ItemToggleClickListener(this));
		this.orderListView
				.setOnScrollListener(new ScrollStateListener(this));

		this.totalProfitView = ((TextView) findViewById(R.id.jy_userinfo_text_ykall));

		this.creditView = ((TextView) findViewById(R.id.jy_userinfo_text_credit));
		this.currencyView = ((TextView) findViewById(R.id.jy_userinfo_text_usablecredit_currency));
		// 动态权益
		this.totalView = ((TextView) findViewById(R.id.jy_userinfo_text_dynamiccredit));
		// 锁定资金
		this.lockedView = ((TextView) findViewById(R.id.jy_userinfo_text_usedpl));
		// 余额 = 动态权益 - 锁定资金
		this.balanceView = ((TextView) findViewById(R.id.jy_userinfo_text_usablecredit));
		// 动态权益 / 锁定资金 × 100
		this.ratioView = ((TextView) findViewById(R.id.jy_userinfo_text_ratio));
		// 强平水平
		this.minRatioView = ((TextView) findViewById(R.id.jy_userinfo_text_minratio));

		// The launching intent must carry extras with username: every request method reads its
		// bytes, and onStop keys the saved ratio by it.
		Bundle bundle = getIntent().getExtras();
		this.username = bundle.getString("username");

		this.loadThread = new UserinfoLoginThread(this, "oncreate2");
		loadThread.start();

		handler.postDelayed(new ViewRefreshRunnable(this), 2000L);

		if (TradingJY.networkConnected) {
			loadingDialog = LoadingDialog.create(this);
			loadingDialog.show();
			listLoader = new ProgressUpdateThread(this, this.handler);
			this.listLoader.setReady();
			this.listLoader.start();

		} else {
			final Dialog netDialog = new Dialog(this,
					R.style.no_title_theme);
			netDialog.setContentView(R.layout.progress_dialog_message_no);// 自定义内容布局
			TextView dialogContent = (TextView) netDialog
					.findViewById(R.id.progress_dialog_message);
			TextView dialogTitle = (TextView) netDialog
					.findViewById(R.id.title);
			Button dialogButton = (Button) netDialog
					.findViewById(R.id.btn_confirm);
			dialogButton.setOnClickListener(new UserinfoDialogDismissListener(this,
					netDialog));
			dialogContent.setText("当前无网络，请检查网络设置");
			dialogTitle.setText("提示：");
			netDialog.show();

		}
	}

	/**
	 * Unregisters all twenty receivers; the last six are guarded and nulled so a second pass would
	 * skip them. It then interrupts loadThread and refreshThread, clears the flags and empties
	 * orderList.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(cmd102bReceiver);
		unregisterReceiver(sjjcReceiver);
		unregisterReceiver(cmd1026Receiver);
		unregisterReceiver(cmd1028Receiver);
		unregisterReceiver(cmd102dReceiver);
		unregisterReceiver(cmd100eReceiver);
		unregisterReceiver(cmd102cReceiver);
		unregisterReceiver(cmd1012Receiver);
		unregisterReceiver(this.autoReceiver);
		unregisterReceiver(ccReceiver);
		unregisterReceiver(userinfoReceiver);
		unregisterReceiver(tradeConfigReceiver);

		unregisterReceiver(productInfoReceiver);

		unregisterReceiver(networkReceiver);
		if (cmd101eReceiver != null) {
			unregisterReceiver(cmd101eReceiver);
			cmd101eReceiver = null;
		}
		if (cmd1014Receiver != null) {
			unregisterReceiver(cmd1014Receiver);
			cmd1014Receiver = null;
		}
		if (cmd101aReceiver != null) {
			unregisterReceiver(cmd101aReceiver);
			cmd101aReceiver = null;
		}
		if (cmd1016Receiver != null) {
			unregisterReceiver(cmd1016Receiver);
			cmd1016Receiver = null;
		}
		if (cmd1020Receiver != null) {
			unregisterReceiver(cmd1020Receiver);
			cmd1020Receiver = null;
		}
		if (wtReceiver != null) {
			unregisterReceiver(wtReceiver);
			wtReceiver = null;
		}
		// interrupt only signals the thread; it stops only if its code checks for interruption.
		if (loadThread != null) {
			loadThread.interrupt();
			loadThread = null;
		}

		resumed = false;
		visible = false;
		if (refreshThread != null) {
			refreshThread.interrupt();
			refreshThread = null;
		}
		logger.log();
		orderList.clear();
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
		logger.log();
		visible = false;
	}

	/**
	 * Marks the activity resumed and visible, refreshes trade time when TradingJY reports a
	 * network, and reloads through startLoading only if orderList is null.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected void onResume() {
		logger.log();
		super.onResume();
		resumed = true;

		visible = true;
		if (TradingJY.networkConnected) {
			try {
				SocketHolder.channel.isConnected();
			} catch (Exception e) {

			}
			try {
				// Exceptions from the refresh are printed so that resuming continues.
				TradeTimeUtil.refresh();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (orderList == null) {
			startLoading();
		}
 	}

	@Override
	protected void onStart() {
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	/**
	 * Saves profitPercent as text under "AJSP" plus the username in the private "userdata"
	 * preferences, and commit writes synchronously. Example: ratio 210.0 with username u1 stores
	 * "210.0" under AJSPu1.
	 */
	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
		
	
		prefs = getSharedPreferences("userdata", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("AJSP" + username, profitPercent + "");
		editor.commit();
	}
}
