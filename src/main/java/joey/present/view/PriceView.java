/*
 * One loading thread fetches the market's quotes, then runs PriceConnectThread inline, so the feed
 * connection is made before the handler gets message 1 (quotes) or 2 (none). The loading thread
 * and onPause both check and change paused and the socket under the activity's lock, so a pause
 * during loading still ends with running cleared and the socket closed. Each pushed quote is put
 * in quote, and refreshQuotes swaps it into every row with the same code.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.model.QuoteMessage;
import joey.present.util.NetworkUtil;

/**
 * Price board of one market (extra selected, the market key): loads the market's quotes over HTTP,
 * then logs in to the UDP quote feed with that key and updates the rows from each pushed quote.
 */
public class PriceView extends Activity {
	DatagramSocket socket;
	DatagramPacket sendPacket;
	DatagramPacket receivePacket;
	PriceReceiveThread receiveThread;
	Thread restartThread;
	Handler handler;
	String loginName;
	String exchange;
	List<QuoteMessage> quotes = new ArrayList<QuoteMessage>();
	QuoteMessage quote;
	NetworkUtil parser = new NetworkUtil();
	String errorMessage = "";
	/**
	 * Two opaque colors, black and dark gray.
	 */
	int[] rowColors = { 0xff000000, 0xff1c1c1c };
	boolean running;
	boolean receiving;
	/**
	 * Volatile since the UI thread writes it and the loading thread reads it.
	 */
	volatile boolean paused;

	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private PriceRowAdapter adapter;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.priceview);
		Bundle extras = getIntent().getExtras();
		loginName = extras.getString("selected");
		exchange = extras.getString("selectedex");
		((TextView) findViewById(R.id.title)).setText(extras.getString("selectedname"));
		findViewById(R.id.back).setOnClickListener(new PriceFinishClickListener(this));
		ListView list = (ListView) findViewById(R.id.list);
		// Only these four keys are bound to row views; the other keys row() fills stay in each map
		// for other readers.
		adapter = new PriceRowAdapter(this, this, rows, new String[] { "Name", "Last", "UpDown", "UpDownRate" },
				new int[] { R.id.name, R.id.Last, R.id.UpDown, R.id.UpDownRate });
		list.setAdapter(adapter);
		list.setOnItemClickListener(new PriceItemClickListener(this));
		handler = new PriceMessageHandler(this);
		new Thread() {
			public void run() {
				quotes = parser.fetchQuoteList("http://m.fx678.com/quotelist.aspx?key=" + loginName, loginName);
				// run, not start: the connect finishes on this thread before the paused check
				// below.
				new PriceConnectThread(PriceView.this).run();
				synchronized (PriceView.this) {
					if (paused) {
						running = false;
						if (socket != null) {
							socket.close();
						}
					}
				}
				Message message = handler.obtainMessage();
				Bundle b = new Bundle();
				// 2 when the fetch returned no quotes, 1 otherwise.
				b.putInt("total", quotes.isEmpty() ? 2 : 1);
				message.setData(b);
				handler.sendMessage(message);
			}
		}.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		if (socket != null) {
			// Only when a socket exists; while loading is still under way, its own connect covers
			// this.
			new PriceRestartThread(this).start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		synchronized (this) {
			paused = true;
			running = false;
			if (socket != null) {
				socket.close();
			}
		}
	}

	/** Called just before the receive thread starts: lets it and the watch thread run. */
	void setInterface() {
		running = true;
	}

	/** Shows the loaded quotes. */
	void showQuotes() {
		rows.clear();
		for (QuoteMessage q : quotes) {
			rows.add(row(q));
		}
		adapter.notifyDataSetChanged();
	}

	/** Puts the last pushed quote into its row. */
	void refreshQuotes() {
		// Every row whose Code matches is replaced and the adapter notified per match; a code with
		// no row changes nothing.
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).get("Code").equals(quote.getCode())) {
				rows.set(i, row(quote));
				adapter.notifyDataSetChanged();
			}
		}
	}

	/** A quote as a board row: the keys the row adapters read. */
	static Map<String, String> row(QuoteMessage q) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Name", q.getName());
		map.put("Code", q.getCode());
		map.put("Last", q.getPrice());
		map.put("LastClose", q.getPreClose());
		map.put("Open", q.getOpen());
		map.put("High", q.getHigh());
		map.put("Low", q.getLow());
		map.put("Buy", q.getBuyPrice());
		map.put("Sell", q.getSellPrice());
		map.put("UpDown", q.getChange());
		map.put("UpDownRate", q.getChangeRate());
		map.put("TurnOver", q.getAmount());
		// High minus low at two decimals: high 3.456 and low 3.2 give "0.26".
		map.put("Amplitude", new DecimalFormat("0.00").format(NetworkUtil.toFloat(q.getHigh()) - NetworkUtil.toFloat(q.getLow())));
		return map;
	}
}
