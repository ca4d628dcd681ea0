/*
 * Hosts the trading screen as a five-tab container and connects it to the rest of the app through
 * broadcasts and static fields. onCreate registers five broadcast receivers, builds the tabs in a
 * fixed order and restores a per-user margin level from preferences. onDestroy unregisters the
 * same receivers and clears the shared flags. Other screens switch tabs through the static select
 * methods, which depend on that tab order. sendMobileRequest builds one fixed-size binary packet
 * and writes it to the shared socket channel.
 */
package joey.present.trade.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.nio.ByteBuffer;

import joey.present.R;
import joey.present.trade.conn.Md5;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.util.AppLogger;
import joey.present.view.OptionalView;

public class TradingJY extends TabActivity {
	AppLogger logger = AppLogger.getInstance();
	private TradingJY$Re_relogin reloginReceiver;
	private IntentFilter reloginFilter;
	/**
	 * Static so that the select methods can reach it without an instance; it is null until
	 * onCreate first runs.
	 */
	private static TabHost tabHost;
	public static ByteBuffer buffer;
	private TradingJY$MyReceiver_logoff logoffReceiver;
	private IntentFilter logoffFilter;
	private TradingJY$MyReceiver_tradeConfig tradeConfigReceiver;
	private IntentFilter tradeConfigFilter;
	private TradingJY$Re_net networkReceiver;
	private IntentFilter networkFilter;
	/**
	 * Set true in onCreate and onResume and false only in onDestroy, so it stays true while the
	 * activity is paused or stopped.
	 */
	public static boolean running = false;
	private TradingJY$Re_AJSP ajspReceiver;
	private IntentFilter ajspFilter;
	public static float warnRatio = 0, minRatio = 0;// 警戒线比例,最小比例
	public static boolean networkConnected = false;
	private static boolean enabled = false;
	private SharedPreferences userData;
	short logoffCode;//Logoff的返回值
	/**
	 * 处理注销广播发来的消息
	 */
	final Handler handler = new TradingResultHandler(this);

	/**
	 * Inflates one tab header and sets its title. Types 1 to 5 pick the icon, with 4 mapped to
	 * jybig5f and 5 to jybig4f; any other type keeps whatever image the layout itself supplies.
	 */
	private View createTabIndicator(String title, int type) {
		View view = LayoutInflater.from(this).inflate(R.layout.jyosw_2_5, null);
		TextView textView = (TextView) view.findViewById(R.id.titlexf);
		ImageView iv = (ImageView) view.findViewById(R.id.imageXl_tabs_left);

		switch (type) {
		case 1:
			iv.setImageDrawable(getResources().getDrawable(R.drawable.jybigf));
			break;
		case 2:
			iv.setImageDrawable(getResources().getDrawable(R.drawable.jybig2f));
			break;
		case 3:
			iv.setImageDrawable(getResources().getDrawable(R.drawable.jybig3f));
			break;
		case 4:
			iv.setImageDrawable(getResources().getDrawable(R.drawable.jybig5f));
			break;
		case 5:
			iv.setImageDrawable(getResources().getDrawable(R.drawable.jybig4f));
			break;
		}

		textView.setText(title);
		return view;
	}

	/**
	 * Index 1 is the second tab added in onCreate, the position tab; the entrust and history
	 * methods below use indices 2 and 3 the same way.
	 */
	public static void selectPositionTab(){
		tabHost.setCurrentTab(1);
	}
	public static void selectEntrustTab(){
		tabHost.setCurrentTab(2);
	}
	public static void selectHistoryTab(){
		tabHost.setCurrentTab(3);
	}
	
	/**
	 * 发送手机号码获取请求
	 */
	public final void sendMobileRequest() {
		logger.log();

		String act = LoginTab.accountName;
		String xwtDynaPass = LoginTab.accountToken;

		// The digest covers the account name, a fixed tag and the dynamic token, in that order;
		// changing the order or case changes the hash.
		String md5Part = act + "GETS_MOBILE" + xwtDynaPass;
		md5Part = Md5.md5Hex(md5Part);
		md5Part = md5Part.toLowerCase();

		byte[] etBytes = new byte[] { 7 };

		byte[] lenthBytesNew = PacketEncoder.shortToBytes((short) 57);
		byte[] type = PacketEncoder.shortToBytes((short) 0x1001);
		byte[] reserve = PacketEncoder.intToBytes(0);
		byte[] cookie = act.getBytes();
		byte[] md5Bytes = md5Part.getBytes();

		// Layout of the 57 bytes: length at 0, type at 2, a four-byte zero at 4, account name from
		// 8, digest from 24 up to 55, and a single byte at 56. The 32 bytes from 24 to 55 match
		// the length of an MD5 hex string.
		byte[] body = new byte[57];

		System.arraycopy(lenthBytesNew, 0, body, 0, lenthBytesNew.length);

		System.arraycopy(type, 0, body, 2, type.length);

		System.arraycopy(reserve, 0, body, 4, reserve.length);

		System.arraycopy(cookie, 0, body, 8, cookie.length);
		System.arraycopy(md5Bytes, 0, body, 24, md5Bytes.length);

		System.arraycopy(etBytes, 0, body, 56, etBytes.length);

		ByteBuffer training = ByteBuffer.wrap(body);
		try {
			// When the channel is not connected nothing is sent and the caller gets no signal;
			// write errors are only logged.
			if (SocketHolder.channel.isConnected()) {
				logger.log();
				SocketHolder.channel.write(training);
			}
		} catch (Exception e) {
			logger.log();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jyos_2);
		logger.log();

		// This same Bundle is modified and then attached to the first three tab intents.
		Bundle b = getIntent().getExtras();
		String userName = b.getString("username");

		tabHost = getTabHost();
		running = true;

		// Each receiver registered here must be unregistered in onDestroy; adding one without the
		// other leaks it or makes unregisterReceiver throw.
		logoffReceiver = new TradingJY$MyReceiver_logoff(this);
		logoffFilter = new IntentFilter();
		logoffFilter.addAction("android.intent.action.TradingJY_logoff");
		registerReceiver(logoffReceiver, logoffFilter);

		tradeConfigReceiver = new TradingJY$MyReceiver_tradeConfig(this);
		tradeConfigFilter = new IntentFilter();
		tradeConfigFilter
				.addAction("android.intent.action.JYUserinfoview_TRADE_CONFIG");
		registerReceiver(tradeConfigReceiver, tradeConfigFilter);

		networkReceiver = new TradingJY$Re_net(this);
		networkFilter = new IntentFilter();
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, networkFilter);

		ajspReceiver = new TradingJY$Re_AJSP(this);
		ajspFilter = new IntentFilter();
		ajspFilter.addAction("android.intent.action.JD_JY_AJSP_NOTIFIY");
		registerReceiver(ajspReceiver, ajspFilter);
		
		reloginReceiver = new TradingJY$Re_relogin(this);
		reloginFilter = new IntentFilter();
		reloginFilter.addAction("android.intent.action.JD_JY_relogin");
		registerReceiver(reloginReceiver, reloginFilter);
		
		
		Intent intent_5 = new Intent(this, JYMktCenterView.class);
		b.putString("username", userName);
		intent_5.putExtras(b);
		TabSpec spec_5 = tabHost.newTabSpec("tab1")
				.setIndicator(createTabIndicator("交易", 1)).setContent(intent_5);
		tabHost.addTab(spec_5);
		
		Intent intent_2 = new Intent(this, JYUserinfoview.class);
		b.putString("username", userName);
		intent_2.putExtras(b);
		TabSpec spec_2 = tabHost.newTabSpec("tab2")
				.setIndicator(createTabIndicator("仓位", 2)).setContent(intent_2);
		tabHost.addTab(spec_2);
		
		Intent intent_3 = new Intent(this, JYwtmxview.class);
		b.putString("username", userName);
		intent_3.putExtras(b);
		TabSpec spec_3 = tabHost.newTabSpec("tab3")
				.setIndicator(createTabIndicator("委托", 3)).setContent(intent_3);
		tabHost.addTab(spec_3);

		
		// The history and optional tabs receive no username extra; the optional tab gets only the
		// comefromJY marker.
		Intent intent_4 = new Intent(this, JYUserHistoryView.class);
		TabSpec spec_4 = tabHost.newTabSpec("tab4")
				.setIndicator(createTabIndicator("历史", 4)).setContent(intent_4);
		tabHost.addTab(spec_4);

		
		Intent intent_6 = new Intent(this, OptionalView.class);
		intent_6.putExtra("comefromJY", "1");
		TabSpec spec_6 = tabHost.newTabSpec("tab5")
				.setIndicator(createTabIndicator("自选", 5)).setContent(intent_6);
		tabHost.addTab(spec_6);
		
		
		
		
		// Tab indices follow the order of addTab above, with 0 as the trading tab; the static
		// select methods depend on that order.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new EmptyTabChangeListener(this));

		userData = getSharedPreferences("userdata", 0);
		// An empty default means no value was stored for this user, so the current profitPercent
		// is left as it is. A stored value that is not numeric makes parseDouble throw.
		String ajsplr = userData.getString("AJSP" + userName, "");// 按金水平
		logger.log();
		if (!"".equals(ajsplr)) {
			logger.log();
			JYUserinfoview.profitPercent = Double.parseDouble(ajsplr);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(logoffReceiver);
		this.unregisterReceiver(tradeConfigReceiver);
		this.unregisterReceiver(networkReceiver);
		this.unregisterReceiver(ajspReceiver);
		this.unregisterReceiver(reloginReceiver);
		logger.log();
		running = false;
		// Clearing the shared buffer and the running flag tells other code that the trading screen
		// is gone.
		buffer = null;

		// The returned intent carries Flag_comeback "1" so that the launching activity can tell it
		// came back from this screen.
		Intent mit = new Intent();
		mit.putExtra("Flag_comeback", "1");
		setResult(RESULT_OK, mit);
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		logger.log();
	}

	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		logger.log();
	}

	@Override
	protected void onStart() {
		// Each activityStart here is paired with the activityStop in onStop, so analytics can
		// track when the screen is visible.
		EasyTracker.getInstance().activityStart(this);
		logger.log();
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		logger.log();
		super.onStop();
	}
}
