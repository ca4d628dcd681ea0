/*
 * Shows a day's trade or entrust history in one ListView, switching the adapter and the record
 * kind on button clicks. Switching resets the page to 1, builds the page URL and starts a load
 * task. The task calls fetchRecords on a worker thread and then onLoadComplete, which swaps in the
 * parsed list and refreshes the adapter. The static mode flag and queryDate are read by url() and
 * by the parsers, so they must be set before a load starts.
 */
package joey.present.trade.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import joey.present.R;
import joey.present.trade.conn.HistoryItem;
import joey.present.trade.conn.HistoryItemWt;
import joey.present.trade.conn.LoadingDialog;
import joey.present.util.AppLogger;

/**
 * Trade history tab of TradingJY: the trade records (成交) or entrust records (委托) of the
 * logged-in account for one day, 10 a page, the next page by the "more" row. Records come from
 * historyUrl?user=&amp;queryDate=yyyy-MM-dd&amp;type=cj|wt&amp;page=N as XML:
 * &lt;history total="N" ...&gt; with one &lt;record/&gt; per item, its attributes named as the
 * HistoryItem / HistoryItemWt labels (tradetime, orderid, ... / opentime, orderid, ...).
 */
public class JYUserHistoryView extends Activity {
	/** The history pages on the trade host. */
	public static String historyUrl = "http://m1.tradehost.example/tradehistory.aspx";
	/**
	 * Static, so the mode outlives this activity and is shared with any other instance.
	 */
	static boolean isEntrustMode = false;
	static boolean lastQueryEntrust = false;
	/**
	 * Set to today's date in onCreate; the date picker can change it before the next query.
	 */
	static String queryDate;
	/**
	 * Taken from the root element's total attribute on every parse, including next pages.
	 */
	static int entrustTotal, tradeTotal;

	AppLogger logger = AppLogger.getInstance();
	String currentUrl;
	LoadingDialog dataSource;
	TextView dateInput;
	int year, month, day;
	/**
	 * Replaced whole by onLoadComplete rather than cleared and refilled.
	 */
	List entrustItems = new ArrayList();
	List tradeItems = new ArrayList();
	/**
	 * Reset to null before each first-page load, so a failed fetch leaves it null and
	 * onLoadComplete keeps the list already shown.
	 */
	private List loadedItems;
	/**
	 * Pages start at 1; only loadMore raises the number.
	 */
	private int page = 1;
	/**
	 * Created while the activity is constructed on the main thread, so its messages, such as the
	 * failure message 900, are handled on that thread.
	 */
	Handler handler = new HistoryMessageHandler(this);
	LayoutInflater inflater;
	ListView listView;
	/**
	 * Two decimals with rounding, e.g. 1234.5 shows as "1234.50" and 3.456 as "3.46".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyuserhistoryview);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar months run from 0 (January), which is the form DatePickerDialog expects.
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		queryDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		dateInput = (TextView) findViewById(R.id.history_date);
		dateInput.setText(queryDate);
		dateInput.setOnClickListener(new ShowDialogListener(this));
		findViewById(R.id.btn_cj).setOnClickListener(new QueryRefreshListener(this));
		findViewById(R.id.cjRadioButton).setOnClickListener(new RefreshButtonListener(this));
		findViewById(R.id.btn_wt).setOnClickListener(new ReloadButtonListener(this));
		findViewById(R.id.wtRadioButton).setOnClickListener(new ReloadListener(this));
		findViewById(R.id.history_close).setOnClickListener(new ExitHistoryListener(this));
		listView = (ListView) findViewById(R.id.historyList);
		listView.setOnItemClickListener(new ItemToggleListener(this));
		switchToTrade();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ignores id, so every dialog this activity creates is the date picker, opened on the
		// stored year, month and day.
		return new DatePickerDialog(this, new DateSetListener(this), year, month, day);
	}

	final void switchToTrade() {
		isEntrustMode = lastQueryEntrust = false;
		load(new AdvancedOrderAdapter(this));
	}

	final void switchToEntrust() {
		isEntrustMode = lastQueryEntrust = true;
		load(new OrderAdapter(this));
	}

	private void load(android.widget.ListAdapter adapter) {
		// The adapter is set and the URL built before the task starts, so the task reads page 1 of
		// the new mode.
		page = 1;
		currentUrl = url();
		listView.setAdapter(adapter);
		new HistoryLoadTask(this).execute();
	}

	/** The "more" row: appends the next page. */
	final void loadMore() {
		// For example, after the first page a click moves page to 2 and the URL ends in "&page=2"
		// for the same date and mode.
		page++;
		currentUrl = url();
		new HistoryListLoadTask(this).execute();
	}

	/**
	 * For example, account "abc", trade mode and page 1 give
	 * historyUrl?user=abc&queryDate=<date>&type=cj&page=1; the values are joined without URL
	 * encoding.
	 */
	private String url() {
		return historyUrl + "?user=" + LoginTab.accountName + "&queryDate=" + queryDate + "&type=" + (isEntrustMode ? "wt" : "cj")
				+ "&page=" + page;
	}

	final InputStream openStream(String url) throws Exception {
		return new URL(url).openStream();
	}

	/** Loads the first page of the current kind; onLoadComplete shows it. */
	final void fetchRecords(String url) throws Exception {
		InputStream in = openStream(url);
		// The mode at fetch time decides the parser, so it must match the URL built for this load.
		loadedItems = isEntrustMode ? parseEntrustRecords(in) : parseTradeRecords(in);
		in.close();
	}

	private NodeList records(InputStream in, boolean entrust) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		// A missing or non-numeric total makes parseInt throw, which aborts the whole parse.
		int total = Integer.parseInt(root.getAttribute("total"));
		if (entrust) {
			entrustTotal = total;
		} else {
			tradeTotal = total;
		}
		// Searches all descendants in document order, so records nested anywhere under the root
		// are included.
		return root.getElementsByTagName("record");
	}

	final List parseTradeRecords(InputStream in) throws Exception {
		List list = new ArrayList();
		NodeList nodes = records(in, false);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			HistoryItem item = new HistoryItem();
			item.setTradeTime(e.getAttribute("tradetime"));
			item.setOrderId(e.getAttribute("orderid"));
			item.setConsignType(e.getAttribute("consigntype"));
			item.setProductCode(e.getAttribute("productcode"));
			item.setOrderType(e.getAttribute("ordertype"));
			item.setTradePrice(e.getAttribute("tradeprice"));
			item.setLot(e.getAttribute("lot"));
			item.setOpType(e.getAttribute("optype"));
			item.setCloseOrderId(e.getAttribute("closeorderid"));
			item.setCgseCode(e.getAttribute("cgse_code"));
			// Attribute names are case-sensitive, so AdvancedConsign, PROFIT and cgse_code must
			// match the XML exactly.
			item.setAdvancedConsign(e.getAttribute("AdvancedConsign"));
			item.setCgseFee(e.getAttribute("cgse_fee"));
			item.setChannel(e.getAttribute("channel"));
			item.setProfit(e.getAttribute("PROFIT"));
			list.add(item);
		}
		return list;
	}

	final List parseEntrustRecords(InputStream in) throws Exception {
		List list = new ArrayList();
		NodeList nodes = records(in, true);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			HistoryItemWt item = new HistoryItemWt();
			item.setOpenTime(e.getAttribute("opentime"));
			item.setOrderId(e.getAttribute("orderid"));
			item.setConsignType(e.getAttribute("consigntype"));
			item.setProductCode(e.getAttribute("productcode"));
			item.setOrderType(e.getAttribute("ordertype"));
			item.setPrice(e.getAttribute("price"));
			item.setLot(e.getAttribute("lot"));
			item.setFlag(e.getAttribute("flag"));
			// INVALIDTIME is upper case in the XML, unlike the other entrust attributes.
			item.setInvalidTime(e.getAttribute("INVALIDTIME"));
			item.setLimitPrice(e.getAttribute("limitprice"));
			item.setOptype(e.getAttribute("optype"));
			item.setBorderId(e.getAttribute("borderid"));
			item.setCloseOrderId(e.getAttribute("closeorderid"));
			item.setValidType(e.getAttribute("validtype"));
			item.setAdvancedConsign(e.getAttribute("AdvancedConsign"));
			list.add(item);
		}
		return list;
	}

	final void onLoadStarted() {
		loadedItems = null;
		logger.debug();
	}

	final void onLoadComplete() {
		// Null means the fetch failed or did not finish, so the current list stays in place.
		if (loadedItems != null) {
			if (isEntrustMode) {
				entrustItems = loadedItems;
			} else {
				tradeItems = loadedItems;
			}
		}
		((android.widget.BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	final void onListLoadStarted() {
		logger.debug();
	}

	/**
	 * Only refreshes the adapter; it sets no list.
	 */
	final void onListLoadComplete() {
		((android.widget.BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	/** Runs on the loading thread: the handler shows the failure toast. */
	final void onLoadFailed() {
		handler.sendEmptyMessage(900);
	}
}
