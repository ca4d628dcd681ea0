package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.model.QuoteMessage;
import joey.present.model.QuoteRecord;
import joey.present.util.NetworkUtil;

/**
 * Tick-by-tick view of one code (extras code, ex, name): the day's ticks over HTTP, newest first,
 * as a list or as a line chart, with each pushed quote from the UDP feed added on top.
 */
public class FenbiView extends Activity {
	String userId;
	String serverType;
	DatagramSocket socket;
	DatagramPacket sendPacket;
	DatagramPacket receivePacket;
	ReceiveThread4 receiveThread;
	QuotePollThread pollThread;
	Handler handler;
	boolean running;
	QuoteMessage currentItem;
	float basePrice;
	List<Map<String, String>> quoteList = new ArrayList<Map<String, String>>();
	LayoutInflater inflater;
	NetworkUtil networkUtil = new NetworkUtil();
	String statusMessage = "";
	TextView statusText;
	int textColor = 0xffffffff;
	View firstView;
	View secondView;
	View chartButton;
	View listButton;
	ProgressDialog progressDialog;

	private List<QuoteRecord> ticks = new ArrayList<QuoteRecord>();
	private QuoteAdapter2 adapter;
	private ChartView2 chart;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.fenbiview);
		Bundle extras = getIntent().getExtras();
		userId = extras.getString("code");
		serverType = extras.getString("ex");
		((TextView) findViewById(R.id.title)).setText(extras.getString("name"));
		inflater = LayoutInflater.from(this);
		handler = new FenbiHandler(this);
		statusText = (TextView) findViewById(R.id.price);
		firstView = findViewById(R.id.list);
		secondView = findViewById(R.id.chart);
		chartButton = findViewById(R.id.chartbutton);
		listButton = findViewById(R.id.listbutton);
		chartButton.setOnClickListener(new SwitchToChartClickListener(this));
		listButton.setOnClickListener(new SwitchToListClickListener(this));
		findViewById(R.id.back).setOnClickListener(new FinishClickListener6(this));
		// The chart is a square, the screen width less 10 pixels on each side.
		int width = getResources().getDisplayMetrics().widthPixels;
		chart = new ChartView2(this, width - 10, width - 10, serverType);
		chart.setCodeValue(userId);
		((LinearLayout) secondView).addView(chart);
		adapter = new QuoteAdapter2(this, (byte) 0);
		// The dialog stays up until showData dismisses it after the first load.
		progressDialog = ProgressDialog.show(this, null, "取得数据...");
		new ConnectThread2(this).start();
		RefreshFetchThread fetch = new RefreshFetchThread(this, handler);
		fetch.requestRefresh();
		fetch.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// socket is null until ConnectThread2 has connected. So only a resume after a connection
		// restarts the session.
		if (socket != null) {
			new StartSessionThread(this).start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing running stops the receive thread and the heartbeat. Closing the socket makes a
		// receive() blocked on it throw, so that thread can end.
		running = false;
		if (socket != null) {
			socket.close();
		}
	}

	/** Called just before the receive thread starts: lets it and the heartbeat run. */
	static void initReceiveState(FenbiView view) {
		view.running = true;
	}

	/** Loads the day's ticks and the current quote of code; throws when they cannot be had. */
	void openResultActivity(String code) throws Exception {
		QuoteMessage quote = networkUtil.fetchQuote("http://m.fx678.com/SingleNewQuote.aspx?ex=" + serverType + "&code="
				+ code + "&date=1333605270&count=3", serverType);
		List<QuoteRecord> list = networkUtil.fetchTicks("http://m.fx678.com/TickChart.aspx?ex=" + serverType + "&code=" + code);
		// Without the quote there is no previous close to colour prices against, so the whole load
		// fails.
		if (quote == null) {
			throw new Exception("no quote for " + code);
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String previous = null;
		// Inserting at index 0 turns the ticks around, so the newest comes first. Each UpDown is
		// the change from the tick before it in time, and the first tick shows "0". For example,
		// ticks 10.00 then 10.05 give the rows [10.05 (0.05), 10.00 (0)].
		for (QuoteRecord tick : list) {
			rows.add(0, row(tick.getTime(), tick.getPrice(), previous));
			previous = tick.getPrice();
		}
		// The fields are set only after both fetches have succeeded, so a failed load leaves the
		// previous data in place.
		basePrice = NetworkUtil.toFloat(quote.getPreClose());
		currentItem = quote;
		ticks = list;
		quoteList = rows;
	}

	private static Map<String, String> row(String time, String price, String previous) {
		Map<String, String> map = new HashMap<String, String>();
		// The time is in epoch seconds and Date wants milliseconds. It is formatted in the
		// device's time zone.
		map.put("time", new SimpleDateFormat("HH:mm:ss").format(new Date(Long.parseLong(time) * 1000L)));
		map.put("fprice", price);
		// The format keeps 2 to 4 decimals: 0.5 gives "0.50" and 0.1234 gives "0.1234".
		map.put("UpDown", previous == null ? "0" : new DecimalFormat("0.00##").format(NetworkUtil.toFloat(price)
				- NetworkUtil.toFloat(previous)));
		return map;
	}

	/** Shows the loaded ticks. */
	void showData() {
		progressDialog.dismiss();
		statusText.setText(currentItem.getPrice());
		((ListView) firstView).setAdapter(adapter);
		chart.setBaseValue(basePrice);
		chart.setDataValue(ticks);
		chart.enableChart();
	}

	/**
	 * Puts a pushed quote on top of the ticks. The feed answers the login with the current quote, the
	 * newest tick already listed (same time and price): that one is not a new tick.
	 */
	void refreshData(QuoteMessage quote) {
		// When the list is empty, previous is null, so the first test below is true and get(0) is
		// never reached.
		String previous = quoteList.isEmpty() ? null : quoteList.get(0).get("fprice");
		Map<String, String> tick = row(quote.getTime(), quote.getPrice(), previous);
		// A pushed quote is dropped only when both its price and its time to the second match the
		// top row.
		if (!quote.getPrice().equals(previous) || !tick.get("time").equals(quoteList.get(0).get("time"))) {
			quoteList.add(0, tick);
		}
		statusText.setText(quote.getPrice());
		// The price shows red below the previous close and green at or above it.
		statusText.setTextColor(NetworkUtil.toFloat(quote.getPrice()) < basePrice ? 0xffff0000 : 0xff00ff00);
		adapter.notifyDataSetChanged();
	}

	/** Shows the chart instead of the list. */
	void updateChartDisplay() {
		// The switch is posted as a handler message: 1 shows the chart and 0 shows the list.
		new FenbiViewSwitchHandler(this).sendEmptyMessage(1);
	}

	/** Shows the list instead of the chart. */
	void updateProfitDisplay() {
		new FenbiViewSwitchHandler(this).sendEmptyMessage(0);
	}
}
