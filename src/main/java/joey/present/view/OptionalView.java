/*
 * onResume reads the stored codes and exchanges; with none stored it only posts message 5,
 * otherwise it sets running, shows the progress dialog and starts a fresh DataFetchThread3 for the
 * codes plus a RefreshThread. loadQuotes runs off the UI thread and swaps in new favorites and
 * quoteList together, and refreshList then copies quoteList into the name column's rows on the UI
 * thread. onPause clears running and interrupts the poller.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

/**
 * The watch list: the codes stored in prefs optionaldata (prefoptional, prefex), loaded over HTTP
 * and re-polled every 10 seconds while shown (RefreshThread, PollingThread, DataFetchThread3).
 */
public class OptionalView extends Activity {
	List<Map<String, ?>> quoteList = new ArrayList<Map<String, ?>>();
	NetworkUtil networkUtil = new NetworkUtil();
	LayoutInflater inflater;
	List<QuoteMessage> favorites = new ArrayList<QuoteMessage>();
	/**
	 * Split from prefoptional and prefex on each resume, entry for entry in the stored order.
	 */
	String[] codes;
	String[] exchanges;
	/**
	 * Holds the whole comma-separated prefoptional string, not a single code.
	 */
	String selectedCode;
	boolean running;
	AppLogger logger = AppLogger.getInstance();
	Handler handler;
	DataFetchThread3 fetchThread;
	PollingThread pollingThread;
	String errorMessage = "";
	ProgressDialog progressDialog;

	/**
	 * Backs the name column; refilled in place so nameAdapter keeps watching the same list.
	 */
	private final List<Map<String, ?>> nameRows = new ArrayList<Map<String, ?>>();
	private SimpleAdapter nameAdapter;
	private QuoteAdapter quoteAdapter;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.optionalview);
		inflater = LayoutInflater.from(this);
		handler = new OptionalMessageHandler(this);
		progressDialog = new ProgressDialog(this);
		findViewById(R.id.back).setOnClickListener(new FinishClickListener4(this));
		nameAdapter = new SimpleAdapter(this, nameRows, R.layout.list3row, new String[] { "Name" },
				new int[] { R.id.name });
		quoteAdapter = new QuoteAdapter(this);
		ListView names = (ListView) findViewById(R.id.namelist);
		ListView list = (ListView) findViewById(R.id.list);
		names.setAdapter(nameAdapter);
		list.setAdapter(quoteAdapter);
		names.setOnItemClickListener(new OptionalItemClickListener(this));
		list.setOnItemClickListener(new OptionalItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		android.content.SharedPreferences prefs = getSharedPreferences("optionaldata", 0);
		selectedCode = prefs.getString("prefoptional", "");
		codes = selectedCode.split(",");
		exchanges = prefs.getString("prefex", "").split(",");
		// Nothing stored: message 5 goes to the handler and no dialog or thread starts, so running
		// keeps the false value onPause left.
		if ("".equals(selectedCode)) {
			Message message = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("total", 5);
			message.setData(b);
			handler.sendMessage(message);
			return;
		}
		running = true;
		progressDialog.setMessage("正在加载自选行情…");
		progressDialog.show();
		fetchThread = new DataFetchThread3(this, handler);
		fetchThread.requestFetch();
		fetchThread.start();
		new RefreshThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		cancelPollingThreads();
	}

	/**
	 * Stops the poller. A fetch in progress is left to finish: RefreshThread calls this just after
	 * the first fetch starts, and an interrupt can fail that fetch's host lookup.
	 */
	void cancelPollingThreads() {
		if (pollingThread != null) {
			pollingThread.interrupt();
		}
	}

	/** Shows the last loaded quotes. */
	void refreshList() {
		progressDialog.dismiss();
		nameRows.clear();
		// The name rows are the same map objects as quoteList, so both columns show one load.
		nameRows.addAll(quoteList);
		nameAdapter.notifyDataSetChanged();
		quoteAdapter.notifyDataSetChanged();
	}

	/** Loads the quotes of the comma-separated codes into favorites and quoteList. */
	void loadQuotes(String codeList) throws IOException {
		// One request for the whole comma list; an empty answer throws, leaving the previous
		// favorites and quoteList in place.
		List<QuoteMessage> list = networkUtil.fetchQuoteList("http://m.fx678.com/quotelist.aspx?key=" + codeList, codeList);
		if (list.isEmpty()) {
			throw new IOException("no quotes for " + codeList);
		}
		List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
		for (QuoteMessage q : list) {
			rows.add(PriceView.row(q));
		}
		favorites = list;
		quoteList = rows;
	}
}
