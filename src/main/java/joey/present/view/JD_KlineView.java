/*
 * Candles and quote are fetched together by loadData on the request thread, which then signals the
 * handler; message 1 or 4 dismisses the progress dialog, hands the candles and the zoom to the
 * chart and prints the fetched quote. A pushed quote is shown through message 8 only while running
 * is set, and onPause clears running before closing the socket. The watch list lives in prefs
 * optionaldata as three comma-separated strings (codes, names, exchanges), which openPanelOne
 * appends to and openPanelTwo cuts at one shared index.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import joey.present.model.QuoteMessage;
import joey.present.util.NetworkUtil;

/**
 * K-line screen of the app's own market (extras code, ex, name): candles of the chosen interval
 * over HTTP (DataRequestThread), refetched after each quote the UDP feed pushes (DataReceiveThread),
 * with zoom, indicators and add/remove to the watch list (panelOne / panelTwo).
 */
public class JD_KlineView extends Activity {
	String loginId;
	String symbol;
	/**
	 * Sent as the type parameter of the candle URL; starts at "1m", matching the minute button
	 * onCreate marks as selected.
	 */
	String interval = "1m";
	int intervalMillis = 60;
	Button selectedButton;
	/**
	 * Gates pushed quotes in the handler; onPause clears it, so a quote arriving after pause is
	 * not drawn.
	 */
	boolean running;
	ProgressDialog progressDialog;
	DataReceiveThread receiveThread;
	DataRequestThread requestThread;
	HeartbeatThread heartbeatThread;
	DatagramSocket socket;
	DatagramPacket sendPacket;
	DatagramPacket receivePacket;
	String statusText = "";
	QuoteMessage result;
	/**
	 * The quote loadData fetched with the candles, shown on messages 1 and 4; result holds the
	 * pushed one for message 8.
	 */
	QuoteMessage key;
	NetworkUtil sessionListener = new NetworkUtil();
	View panelOne;
	View panelTwo;
	/**
	 * Handed to the chart together with the candles each time they are drawn; starts at 45.
	 */
	int zoom = 45;
	ChartView klineDrawer;

	private String exchange;
	private String name;
	private List candles = new ArrayList();
	private TextView priceText;

	/** 1, 4: candles and quote loaded; 8: a pushed quote; 7: heartbeat started. */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The message kind travels as the bundle int total; a message without it reads as 0
			// and matches no branch.
			int total = msg.getData().getInt("total");
			if (total == 1 || total == 4) {
				progressDialog.dismiss();
				klineDrawer.setCandles(candles, zoom);
				show(key);
			}
			if (total == 8 && running) {
				show(result);
			}
			if (total == 7) {
				// Color 0 is fully transparent.
				priceText.setBackgroundColor(0);
			}
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.jd_klineview);
		Bundle extras = getIntent().getExtras();
		loginId = extras.getString("code");
		symbol = loginId;
		exchange = extras.getString("ex");
		name = extras.getString("name");
		((TextView) findViewById(R.id.title)).setText(name);
		priceText = (TextView) findViewById(R.id.price);
		findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
		panelOne = findViewById(R.id.add);
		panelTwo = findViewById(R.id.remove);
		panelOne.setOnClickListener(new PanelOneClickListener(this));
		panelTwo.setOnClickListener(new PanelTwoClickListener(this));
		// Sends 1 when this code is already in the watch list and 0 when not, so the panel state
		// follows the stored list.
		new ViewSwitchHandler(this).sendEmptyMessage(codes().contains(loginId) ? 1 : 0);
		selectedButton = (Button) findViewById(R.id.minutebutton);
		selectedButton.setBackgroundResource(2130837710);
		selectedButton.setOnClickListener(new MinuteIntervalListener(this));
		findViewById(R.id.mins5button).setOnClickListener(new Minute5IntervalListener(this));
		findViewById(R.id.mins15button).setOnClickListener(new Minute15IntervalListener(this));
		findViewById(R.id.mins30button).setOnClickListener(new Minute30IntervalListener(this));
		findViewById(R.id.hourbutton).setOnClickListener(new Hour1IntervalListener(this));
		findViewById(R.id.weekbutton).setOnClickListener(new WeekIntervalListener(this));
		findViewById(R.id.zoomin).setOnClickListener(new ZoomInListener(this));
		findViewById(R.id.zoomout).setOnClickListener(new ZoomOutListener(this));
		findViewById(R.id.indicator).setOnClickListener(new IndicatorPickerListener(this));
		int width = getResources().getDisplayMetrics().widthPixels;
		klineDrawer = new ChartView(this, width, width, exchange);
		((LinearLayout) findViewById(R.id.chart)).addView(klineDrawer);
		// The last argument makes the dialog cancelable before the data arrives.
		progressDialog = ProgressDialog.show(this, "请等待", "取得数据...", false, true);
		try {
			socket = new DatagramSocket();
		} catch (Exception e) {
		}
		requestThread = new DataRequestThread(this, handler);
		requestThread.setInitialMode();
		requestThread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Started on every resume, the first included; onPause undoes it by clearing running and
		// closing the socket.
		new LoginThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		socket.close();
	}

	/** Loads the candles of the current interval and the quote of code. */
	void loadData(String code) throws Exception {
		List list = sessionListener.fetchCandles("http://m.fx678.com/CandleChart.aspx?ex=" + exchange + "&code=" + code
				+ "&type=" + interval + "&count=180");
		QuoteMessage quote = sessionListener.fetchQuote("http://m.fx678.com/SingleNewQuote.aspx?ex=" + exchange
				+ "&code=" + code + "&date=1333605270&count=3", exchange);
		// A missing quote fails the whole load; candles and key are assigned only below, so the
		// previous data stays.
		if (quote == null) {
			throw new Exception("no quote for " + code);
		}
		candles = list;
		key = quote;
	}

	private void show(QuoteMessage quote) {
		if (quote != null) {
			priceText.setText(quote.getPrice() + "  " + quote.getChange() + "  " + quote.getChangeRate() + "%");
			// Red when the change is negative, green otherwise, zero included: "-0.35" shows red,
			// "0" green.
			priceText.setTextColor(NetworkUtil.toFloat(quote.getChange()) < 0 ? 0xffff0000 : 0xff00ff00);
		}
	}

	/**
	 * Splitting an empty string yields one empty element, so an empty watch list gives [""] and
	 * contains is false for any non-empty code.
	 */
	private List<String> codes() {
		return new ArrayList<String>(Arrays.asList(getSharedPreferences("optionaldata", 0).getString("prefoptional", "")
				.split(",")));
	}

	/** Adds this code to the watch list (prefs optionaldata). */
	void openPanelOne() {
		SharedPreferences prefs = getSharedPreferences("optionaldata", 0);
		if (codes().contains(loginId)) {
			return;
		}
		String codes = prefs.getString("prefoptional", "");
		// No comma before the first entry: "" becomes "A", "A" becomes "A,B". The same separator
		// goes on names and exchanges so the three lists stay aligned.
		String sep = "".equals(codes) ? "" : ",";
		prefs.edit().putString("prefoptional", codes + sep + loginId)
				.putString("prefoptionalname", prefs.getString("prefoptionalname", "") + sep + name)
				.putString("prefex", prefs.getString("prefex", "") + sep + exchange).commit();
	}

	/** Removes this code from the watch list, keeping the three lists aligned. */
	void openPanelTwo() {
		SharedPreferences prefs = getSharedPreferences("optionaldata", 0);
		List<String> codes = codes();
		List<String> names = new ArrayList<String>(Arrays.asList(prefs.getString("prefoptionalname", "").split(",")));
		List<String> exes = new ArrayList<String>(Arrays.asList(prefs.getString("prefex", "").split(",")));
		// One index found in the codes is removed from all three lists, which relies on them
		// staying aligned entry for entry.
		int i = codes.indexOf(loginId);
		if (i < 0) {
			return;
		}
		codes.remove(i);
		names.remove(i);
		exes.remove(i);
		prefs.edit().putString("prefoptional", join(codes)).putString("prefoptionalname", join(names))
				.putString("prefex", join(exes)).commit();
	}

	/**
	 * Comma-joins without a leading separator: [A, C] gives "A,C", an empty list gives "".
	 */
	private static String join(List<String> list) {
		StringBuilder text = new StringBuilder();
		for (String s : list) {
			text.append(text.length() == 0 ? "" : ",").append(s);
		}
		return text.toString();
	}
}
