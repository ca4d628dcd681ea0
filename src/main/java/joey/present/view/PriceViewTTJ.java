package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import joey.present.model.QuoteMessage;
import joey.present.util.NetworkUtil;

/**
 * Price board with bid/ask columns (extra selected, the market key): a name column and a value
 * list, loaded by PriceLoaderThread, then updated from the UDP quote feed (QuoteReceiver, with
 * KeepAliveThread's heartbeat on the same socket).
 */
public class PriceViewTTJ extends Activity {
	boolean running;
	boolean refreshed;
	DatagramSocket socket;
	DatagramPacket sendPacket;
	NetworkUtil network = new NetworkUtil();
	QuoteMessage quote;
	String statusText = "";
	List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	LayoutInflater inflater;
	int[] rowColors = { 0xff000000, 0xff1c1c1c };
	String selection;
	ProgressDialog progressDialog;

	private BaseAdapter nameAdapter;
	private BaseAdapter priceAdapter;

	/** 1: the first load is in; 2: a load, login or receive failed (statusText); 4: a reload or a pushed quote is in. */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int total = msg.getData().getInt("total");
			if (total == 2 && !isFinishing()) {
				Toast.makeText(getApplicationContext(), statusText, Toast.LENGTH_LONG).show();
			}
			if (total == 1) {
				progressDialog.dismiss();
				nameAdapter = new ColoredListAdapter(PriceViewTTJ.this, PriceViewTTJ.this, rows, new String[] { "Name" },
						new int[] { R.id.name });
				((ListView) findViewById(R.id.namelist)).setAdapter(nameAdapter);
				priceAdapter.notifyDataSetChanged();
				new Thread() {
					public void run() {
						connect();
					}
				}.start();
			}
			if (total == 4 && running) {
				for (int i = 0; quote != null && i < rows.size(); i++) {
					if (rows.get(i).get("Code").equals(quote.getCode())) {
						rows.set(i, PriceView.row(quote));
					}
				}
				nameAdapter.notifyDataSetChanged();
				priceAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.priceviewttj);
		Bundle extras = getIntent().getExtras();
		selection = extras.getString("selected");
		((TextView) findViewById(R.id.title)).setText(extras.getString("selectedname"));
		inflater = LayoutInflater.from(this);
		priceAdapter = new PriceListAdapter(this, (byte) 0);
		((ListView) findViewById(R.id.list)).setAdapter(priceAdapter);
		progressDialog = ProgressDialog.show(this, null, "正在加载行情…");
		PriceLoaderThread loader = new PriceLoaderThread(this, handler);
		loader.markPending();
		loader.start();
	}

	@Override
	protected void onDestroy() {
		running = false;
		if (socket != null) {
			socket.close();
		}
		super.onDestroy();
	}

	/** Loads the rows of market key into rows; throws when the list cannot be had. */
	void loadPrices(String key) throws Exception {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (QuoteMessage q : network.fetchQuoteList("http://m.fx678.com/quotelist.aspx?key=" + key, key)) {
			list.add(PriceView.row(q));
		}
		if (list.isEmpty()) {
			throw new Exception("no quotes for " + key);
		}
		rows = list;
	}

	/** Logs in to the quote feed with the market key and starts the receiver and the heartbeat; a failure posts 2. */
	void connect() {
		try {
			socket = new DatagramSocket();
			byte[] login = ("login," + selection).getBytes();
			sendPacket = new DatagramPacket(login, login.length, InetAddress.getByName("m1.fx678.com"), 21134);
			socket.send(sendPacket);
			running = true;
			new QuoteReceiver(this, handler).start();
			new KeepAliveThread(this, (byte) 0).start();
		} catch (Exception e) {
			Message message = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("total", 2);
			message.setData(b);
			statusText = "无法取得数据！请稍后再试。";
			handler.sendMessage(message);
		}
	}
}
