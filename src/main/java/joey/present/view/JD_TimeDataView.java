/*
 * Shows a quote screen for one product. onCreate reads the code, exchange and name from the
 * launching intent, loads the comma-joined watch list from shared preferences, builds the trend
 * chart and text views, shows a loading dialog, and starts a loader thread and a
 * SocketConnectThread. loadQuotes fetches ticks and a single quote and fixes the base price.
 * refreshQuote or refreshQuoteHighlighted then turn that shared quote into colored text, an
 * eleven-row order book and a new chart point, and dismiss the dialog. addOptional and
 * removeOptional edit the watch list, keeping three parallel comma-joined strings, their split
 * arrays and the preferences in step, while onPause closes the socket and onResume starts a
 * ConnectThread.
 */
package joey.present.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.R;
import joey.present.model.QuoteMessage;
import joey.present.model.QuoteRecord;
import joey.present.util.NetworkUtil;

/**
 * Holds the view references, the current quote and tick list, and the watch-list state that the
 * refresh, list-editing and lifecycle methods share; several fields are package-private, so
 * helpers in the same package can read or set them.
 */
public class JD_TimeDataView extends Activity {
	private TextView titleView;

	private LinearLayout chartContainer;
	private SlidingDrawer drawer;
	private ImageButton toggleButton;

	private ListView buyListView;
	private ListView sellListView;
	private ListView depthListView;

	/**
	 * Added to chartContainer in onCreate; loadQuotes sets its base price and the refresh methods
	 * feed it ticks.
	 */
	private TrendChartView chartView;

	TextView priceView;
	private TextView changeRateView;
	private TextView changeView;
	private TextView volumeView;
	private TextView averageView;

	private TextView highView;
	private TextView lowView;
	private TextView openView;
	private TextView timeView;

	private TextView extraLabelA;
	private TextView extraValueA;

	private TextView extraLabelB;
	private TextView extraValueB;

	String code;
	private String exchange;
	private String name;

	private SharedPreferences prefs;

	SharedPreferences.Editor editor;

	String selectedCodes = "";
	String selectedNames = "";
	String selectedExchanges = "";

	/**
	 * Last color chosen by a refresh: green when the price is above the previous close, red when
	 * below, white when equal.
	 */
	int color = Color.WHITE;
	/**
	 * Base price from loadQuotes; while it stays 0 the refresh methods skip computing change and
	 * change rate, which also avoids dividing by zero.
	 */
	float openPrice = 0;
	/**
	 * Set by startReceiving and cleared in onPause.
	 */
	boolean running = false;

	LayoutInflater inflater;

	NetworkUtil fetcher = new NetworkUtil();
	QuoteMessage quote;

	/**
	 * Filled by loadQuotes; the refresh methods draw it only when it is non-null and non-empty.
	 */
	private List tickList;
	/**
	 * Rebuilt with eleven rows on each refresh that has a fifth sell price, and left unchanged
	 * otherwise.
	 */
	List depthList;

	/**
	 * Watch list as three comma-joined strings stored under prefoptional, prefoptionalname and
	 * prefex; position i in each refers to the same product.
	 */
	String optionalCodes;
	String optionalNames;
	String optionalExchanges;

	/**
	 * Split forms of the three strings; removeOptional iterates these rather than the strings, so
	 * they must be set before it runs.
	 */
	String[] optionalCodeArray;
	String[] optionalNameArray;
	String[] optionalExArray;

	/**
	 * One flag per watch-list entry, reallocated all false whenever the arrays are rebuilt.
	 */
	boolean[] selectedFlags;

	private DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000");
	private DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

	DatagramSocket socket;
	DatagramPacket requestPacket;
	DatagramPacket responsePacket;

	HeartbeatThread2 quoteSession;
	ReceiveThread chartSession;

	/**
	 * Receives the duplicate-entry message from addOptional and is handed to the loader thread.
	 */
	final Handler uiHandler = new StatusMessageHandler(this);
	ProgressDialog loadingDialog;
	private DataFetchThread chartLoader;

	Button addButton;
	Button removeButton;
	String pendingCode;

	/**
	 * Receives messages 0 and 1 from onCreate, depending on whether the current code is in the
	 * watch list.
	 */
	Handler dataHandler = new ViewSwitchHandler2(this);

	// Builds one row of the order book list.
	private static Map makeRow(String name, String price, String lot) {
		// Each row is a plain map with three string keys; the blank separator row uses two spaces
		// for all three values.
		Map map = new HashMap();
		map.put("Abname", name);
		map.put("Ab", price);
		map.put("Ablot", lot);
		return map;
	}

	/**
	 * Synchronized on the activity, so concurrent callers run one at a time while they overwrite
	 * tickList, quote and openPrice.
	 */
	final synchronized void loadQuotes(String productCode) {
		// replaceFirst treats its first argument as a regex and gives $ and backslash special
		// meaning in the replacement, so exchange and code values must not contain those
		// characters.
		String requestUrl = "http://m.fx678.com/TickChart.aspx?ex=PM_ex&code=PM_code".replaceFirst(
				"PM_ex", exchange);
		requestUrl = requestUrl.replaceFirst("PM_code", productCode);
		tickList = fetcher.fetchTicks(requestUrl);

		String quoteUrl = "http://m.fx678.com/SingleNewQuote.aspx?ex=PM_ex&code=PM_code&date=PM_date&count=PM_count";
		quoteUrl = quoteUrl.replaceFirst("PM_ex", exchange);
		quoteUrl = quoteUrl.replaceFirst("PM_code", productCode);
		// Date and count are fixed; only exchange and code vary per call.
		quoteUrl = quoteUrl.replaceFirst("PM_date", "1333605270");
		quoteUrl = quoteUrl.replaceFirst("PM_count", "3");
		quote = fetcher.fetchQuote(quoteUrl, exchange);

		// The base is the previous close, except for the two codes below, which use the previous
		// settlement price; e.g. AuT+D with preSettle 400 and preClose 398 gets a base of 400.
		openPrice = fetcher.toFloat(quote.getPreClose());

		if ("AuT+D".equals(productCode) || "AgT+D".equals(productCode)) {
			openPrice = fetcher.toFloat(quote.getPreSettle());
		}
		// The chart gets the same base that the refresh methods use for change and change rate.
		chartView.setBasePrice(openPrice);
	}

	/**
	 * Dismisses the loading dialog, derives change figures from quote and openPrice, colors and
	 * fills the text views, rebuilds the order book and updates the chart; since it touches views
	 * it must run on the UI thread.
	 */
	public final void refreshQuote() {
		loadingDialog.dismiss();

		if (openPrice != 0) {
			// With price 10.50 and openPrice 10.00, change is 0.50 and changeRate is 0.50 / 10.00
			// * 100 = 5.00, both formatted to two decimals.
			float change = fetcher.toFloat(quote.getPrice()) - openPrice;
			float changeRate = change / openPrice * 100;

			if ("4".equals(exchange) && !"USD".equals(quote.getCode())) {
				"USDJPY".equals(quote.getCode());
			}

			String changeStr = String.valueOf(twoDecimalFormat.format(change));
			quote.setChange(changeStr);

			String changeRateStr = String.valueOf(twoDecimalFormat.format(changeRate));

			quote.setChangeRate(changeRateStr);

			String openPriceStr = String.valueOf(openPrice);
			// preClose is overwritten with the base price, so the color checks below compare
			// against that same base, even for the settle-priced codes.
			quote.setPreClose(openPriceStr);
		}

		// Exchanges 8, 10 and 12 each copy two extra values into the extra fields.
		if ("8".equals(exchange)) {
			extraValueA.setText(quote.getExtraA());
			extraValueB.setText(quote.getExtraB());
		}

		if ("10".equals(exchange)) {
			extraValueA.setText(quote.getExtraA());
			extraValueB.setText(quote.getExtraB());
		}

		if ("12".equals(exchange)) {
			extraValueA.setText(quote.getExtraA());
			extraValueB.setText(quote.getExtraB());
		}

		// The sign test picks green or red first and the equality test afterwards overrides with
		// white, so that order must stay; e.g. price 10.00 against preClose 10.00 falls to red,
		// then ends white.
		if (fetcher.toFloat(quote.getPrice()) - fetcher.toFloat(quote.getPreClose()) > 0) {
			priceView.setTextColor(Color.BLACK);
			color = Color.GREEN;

			changeRateView.setTextColor(Color.GREEN);
			changeView.setTextColor(Color.GREEN);

		} else {
			priceView.setTextColor(Color.BLACK);
			color = Color.RED;

			changeRateView.setTextColor(Color.RED);
			changeView.setTextColor(Color.RED);

		}

		if (fetcher.toFloat(quote.getPrice()) - fetcher.toFloat(quote.getPreClose()) == 0) {
			priceView.setTextColor(Color.WHITE);
			color = Color.WHITE;

			changeRateView.setTextColor(Color.WHITE);
			changeView.setTextColor(Color.WHITE);

		}

		// The price is parsed and reformatted to two decimals rather than shown as received.
		String price = String.valueOf(twoDecimalFormat.format(fetcher
				.toFloat(quote.getPrice())));
		priceView.setText(price);
		changeRateView.setText(quote.getChangeRate() + "%");
		changeView.setText(quote.getChange());

		volumeView.setTextColor(Color.YELLOW);
		// volume shown in units of ten thousand, two decimals
		float volume = fetcher.toFloat(quote.getVolume()) / 10000;
		// E.g. volume 1234567 gives 123.4567; times 100 is 12345.67, rounded to 12346, divided by
		// 100 is 123.46, shown as 123.46万.
		volume = Math.round(volume * 100);
		volume = volume / 100;
		volumeView.setText(String.valueOf(volume) + "万");

		// High, low and open each use the same green-or-red-then-white pattern against preClose.
		if (fetcher.toFloat(quote.getHigh()) - fetcher.toFloat(quote.getPreClose()) > 0) {
			highView.setTextColor(Color.GREEN);
		} else {
			highView.setTextColor(Color.RED);
		}

		if (fetcher.toFloat(quote.getHigh()) - fetcher.toFloat(quote.getPreClose()) == 0) {
			highView.setTextColor(Color.WHITE);
		}

		String high = String.valueOf(twoDecimalFormat.format(fetcher
				.toFloat(quote.getHigh())));

		highView.setText(high);

		// The average field shows the base price, not an average of the ticks.
		averageView.setText(String.valueOf(twoDecimalFormat.format(openPrice)));

		if (fetcher.toFloat(quote.getLow()) - fetcher.toFloat(quote.getPreClose()) > 0) {
			lowView.setTextColor(Color.GREEN);
		} else {
			lowView.setTextColor(Color.RED);
		}

		if (fetcher.toFloat(quote.getLow()) - fetcher.toFloat(quote.getPreClose()) == 0) {
			lowView.setTextColor(Color.WHITE);
		}

		String low = String.valueOf(twoDecimalFormat
				.format(fetcher.toFloat(quote.getLow())));
		lowView.setText(low);

		if (fetcher.toFloat(quote.getOpen()) - fetcher.toFloat(quote.getPreClose()) > 0) {
			openView.setTextColor(Color.GREEN);
		} else {
			openView.setTextColor(Color.RED);
		}

		if (fetcher.toFloat(quote.getOpen()) - fetcher.toFloat(quote.getPreClose()) == 0) {
			openView.setTextColor(Color.WHITE);
		}

		String open = String.valueOf(twoDecimalFormat.format(fetcher.toFloat(quote
				.getOpen())));
		openView.setText(open);
		timeView.setText(fetcher.formatTime(quote.getTime()));

		// Rebuilt only when a fifth sell price is present: five sell levels from fifth to first, a
		// blank separator, then buy levels first to fifth, after which the adapter installed in
		// onCreate is told to redraw.
		if (!"".equals(quote.getSellPrice5())) {
			depthList = new ArrayList();
			depthList.add(makeRow("卖五", quote.getSellPrice5(), quote.getSellLot5()));
			depthList.add(makeRow("卖四", quote.getSellPrice4(), quote.getSellLot4()));
			depthList.add(makeRow("卖三", quote.getSellPrice3(), quote.getSellLot3()));
			depthList.add(makeRow("卖二", quote.getSellPrice2(), quote.getSellLot2()));
			depthList.add(makeRow("卖一", quote.getSellPrice1(), quote.getSellLot1()));
			depthList.add(makeRow("  ", "  ", "  "));
			depthList.add(makeRow("买一", quote.getBuyPrice1(), quote.getBuyLot1()));
			depthList.add(makeRow("买二", quote.getBuyPrice2(), quote.getBuyLot2()));
			depthList.add(makeRow("买三", quote.getBuyPrice3(), quote.getBuyLot3()));
			depthList.add(makeRow("买四", quote.getBuyPrice4(), quote.getBuyLot4()));
			depthList.add(makeRow("买五", quote.getBuyPrice5(), quote.getBuyLot5()));
			QuoteListAdapter qa = ((QuoteListAdapter) this.depthListView.getAdapter());

			qa.notifyDataSetChanged();
		}

		// Replaces the chart ticks with the fetched list, then appends a record built from the
		// current quote after that history; parseTime supplies a numeric time alongside the raw
		// time text.
		if ((this.tickList != null) && (this.tickList.size() > 0)) {
			this.chartView.markReady();
			this.chartView.setTicks(this.tickList);

			QuoteRecord rc = new QuoteRecord();
			rc.setName(this.quote.getName());
			rc.setPrice(this.quote.getPrice());

			rc.setTimeValue(fetcher.parseTime(this.quote.getTime()));

			rc.setTime(this.quote.getTime());
			rc.setLow(this.quote.getLow());
			rc.setOpen(this.quote.getOpen());
			rc.setHigh(this.quote.getHigh());
			rc.setAmount(this.quote.getAmount());
			this.chartView.addTick(rc);
		}
	}

	/**
	 * Same steps as refreshQuote, but the price view also gets a green or red background matching
	 * the direction of the move.
	 */
	public final void refreshQuoteHighlighted() {
		this.loadingDialog.dismiss();
		if (this.openPrice != 0) {
			float change = fetcher.toFloat(quote.getPrice()) - openPrice;
			float changeRate = change / openPrice * 100;

			if ("4".equals(exchange) && !"USD".equals(this.quote.getCode())) {
				"USDJPY".equals(quote.getCode());
			}

			String changeStr = String.valueOf(twoDecimalFormat.format(change));
			quote.setChange(changeStr);

			String changeRateStr = String.valueOf(twoDecimalFormat.format(changeRate));

			quote.setChangeRate(changeRateStr);

			String openPriceStr = String.valueOf(openPrice);
			quote.setPreClose(openPriceStr);
		}

		if ("8".equals(exchange)) {
			extraValueA.setText(quote.getExtraA());
			extraValueB.setText(quote.getExtraB());
		}

		if ("10".equals(exchange)) {
			extraValueA.setText(quote.getExtraA());
			extraValueB.setText(quote.getExtraB());
		}

		if ("12".equals(exchange)) {
			extraValueA.setText(quote.getExtraA());
			extraValueB.setText(quote.getExtraB());
		}

		// Backgrounds are set only in these branches; the equality check below changes text colors
		// only, so a price equal to preClose keeps the red background with white text.
		if (fetcher.toFloat(quote.getPrice()) - fetcher.toFloat(quote.getPreClose()) > 0) {
			this.priceView.setTextColor(Color.BLACK);
			this.priceView.setBackgroundColor(Color.GREEN);
			this.color = Color.GREEN;
			this.changeRateView.setTextColor(Color.GREEN);
			this.changeView.setTextColor(Color.GREEN);
		} else if (!"92.92".equals(quote.getPrice())) {
			this.priceView.setTextColor(Color.BLACK);
			this.priceView.setBackgroundColor(Color.RED);
			this.color = Color.RED;
			this.changeRateView.setTextColor(Color.RED);
			this.changeView.setTextColor(Color.RED);
		} else if ("92.92".equals(quote.getPrice())) {
			this.priceView.setBackgroundColor(Color.BLACK);
			this.priceView.setTextColor(Color.RED);
			this.priceView.setBackgroundColor(Color.RED);
			this.priceView.setTextColor(Color.BLACK);
			this.color = Color.RED;
			this.changeRateView.setTextColor(Color.RED);
			this.changeView.setTextColor(Color.RED);
		}

		// Same white override as in refreshQuote, applied after the direction branches.
		if (fetcher.toFloat(quote.getPrice()) - fetcher.toFloat(quote.getPreClose()) == 0) {
			this.priceView.setTextColor(Color.WHITE);
			this.color = Color.WHITE;
			this.changeRateView.setTextColor(Color.WHITE);
			this.changeView.setTextColor(Color.WHITE);
		}

		String price = String.valueOf(twoDecimalFormat.format(fetcher.toFloat(quote.getPrice())));

		priceView.setText(price);
		changeRateView.setText(quote.getChangeRate() + "%");
		changeView.setText(quote.getChange());

		this.volumeView.setTextColor(Color.YELLOW);
		// volume shown in units of ten thousand, two decimals
		float volume = this.fetcher.toFloat(this.quote.getVolume()) / 10000;
		volume = Math.round(volume * 100);
		volume = volume / 100;
		this.volumeView.setText(String.valueOf(volume) + "万");

		if (this.fetcher.toFloat(this.quote.getHigh()) - this.fetcher.toFloat(this.quote.getPreClose()) > 0) {
			this.highView.setTextColor(Color.GREEN);
		} else {
			this.highView.setTextColor(Color.RED);
		}

		if (this.fetcher.toFloat(this.quote.getHigh()) - this.fetcher.toFloat(this.quote.getPreClose()) == 0) {
			this.highView.setTextColor(Color.WHITE);
		}

		String high = String.valueOf(this.twoDecimalFormat.format(this.fetcher.toFloat(this.quote.getHigh())));

		this.highView.setText(high);

		this.averageView.setText(String.valueOf(this.twoDecimalFormat.format(this.openPrice)));

		if (this.fetcher.toFloat(this.quote.getLow()) - this.fetcher.toFloat(this.quote.getPreClose()) > 0) {
			this.lowView.setTextColor(Color.GREEN);
		} else {
			this.lowView.setTextColor(Color.RED);
		}

		if (this.fetcher.toFloat(this.quote.getLow()) - this.fetcher.toFloat(this.quote.getPreClose()) == 0) {
			this.lowView.setTextColor(Color.WHITE);
		}

		String low = String.valueOf(this.twoDecimalFormat.format(this.fetcher.toFloat(this.quote.getLow())));
		this.lowView.setText(low);

		if (this.fetcher.toFloat(this.quote.getOpen()) - this.fetcher.toFloat(this.quote.getPreClose()) > 0) {
			this.openView.setTextColor(Color.GREEN);
		} else {
			this.openView.setTextColor(Color.RED);
		}

		if (this.fetcher.toFloat(this.quote.getOpen()) - this.fetcher.toFloat(this.quote.getPreClose()) == 0) {
			this.openView.setTextColor(Color.WHITE);
		}

		String open = String.valueOf(this.twoDecimalFormat.format(this.fetcher.toFloat(this.quote.getOpen())));
		this.openView.setText(open);
		this.timeView.setText(this.fetcher.formatTime(this.quote.getTime()));

		if (!"".equals(this.quote.getSellPrice5())) {
			this.depthList = new ArrayList();
			this.depthList.add(makeRow("卖五", this.quote.getSellPrice5(), this.quote.getSellLot5()));
			this.depthList.add(makeRow("卖四", this.quote.getSellPrice4(), this.quote.getSellLot4()));
			this.depthList.add(makeRow("卖三", this.quote.getSellPrice3(), this.quote.getSellLot3()));
			this.depthList.add(makeRow("卖二", this.quote.getSellPrice2(), this.quote.getSellLot2()));
			this.depthList.add(makeRow("卖一", this.quote.getSellPrice1(), this.quote.getSellLot1()));
			this.depthList.add(makeRow("  ", "  ", "  "));
			this.depthList.add(makeRow("买一", this.quote.getBuyPrice1(), this.quote.getBuyLot1()));
			this.depthList.add(makeRow("买二", this.quote.getBuyPrice2(), this.quote.getBuyLot2()));
			this.depthList.add(makeRow("买三", this.quote.getBuyPrice3(), this.quote.getBuyLot3()));
			this.depthList.add(makeRow("买四", this.quote.getBuyPrice4(), this.quote.getBuyLot4()));
			this.depthList.add(makeRow("买五", this.quote.getBuyPrice5(), this.quote.getBuyLot5()));
			QuoteListAdapter qa = ((QuoteListAdapter) this.depthListView.getAdapter());

			qa.notifyDataSetChanged();
		}

		if ((this.tickList != null) && (this.tickList.size() > 0)) {
			this.chartView.markReady();
			this.chartView.setTicks(this.tickList);

			QuoteRecord rc = new QuoteRecord();
			rc.setName(this.quote.getName());
			rc.setPrice(this.quote.getPrice());

			rc.setTimeValue(this.fetcher.parseTime(this.quote.getTime()));

			rc.setTime(this.quote.getTime());
			rc.setLow(this.quote.getLow());
			rc.setOpen(this.quote.getOpen());
			rc.setHigh(this.quote.getHigh());
			rc.setAmount(this.quote.getAmount());

			this.chartView.addTick(rc);
		}
	}

	/**
	 * Adds the current product to the watch list and commits; if the code is already listed it
	 * sends uiHandler a message whose total is 6 and returns without writing anything.
	 */
	public final void addOptional() {
		// E.g. a stored list "A,B" with code B matches at index 1, so nothing is added.
		if (!"".equals(this.optionalCodes)) {
			String[] codes = this.optionalCodes.split(",");

			for (int i = 0; i < codes.length; i++) {
				if (this.code.equals(codes[i])) {
					Message msgEcho = this.uiHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putInt("total", 6);

					msgEcho.setData(bundle);
					this.uiHandler.sendMessage(msgEcho);
					return;
				}
			}

			// All three strings grow together so positions keep lining up; e.g. codes "A,B" plus C
			// become "A,B,C", and the exchanges and names grow the same way.
			this.optionalCodes = (this.optionalCodes + "," + this.code);
			this.optionalExchanges = (this.optionalExchanges + "," + this.exchange);
			this.optionalNames = (this.optionalNames + "," + this.name);

			this.editor.putString("prefoptional", this.optionalCodes);
			this.editor.putString("prefex", this.optionalExchanges);
			this.editor.putString("prefoptionalname", this.optionalNames);
		} else {
			// An empty list starts with the bare values, with no leading comma, plus one-element
			// arrays and a single flag.
			this.optionalCodes = this.code;
			this.optionalNames = this.name;
			this.optionalExchanges = this.exchange;
			this.optionalCodeArray = new String[] { this.code };
			this.optionalNameArray = new String[] { this.name };
			this.optionalExArray = new String[] { this.exchange };
			this.selectedFlags = new boolean[1];
			this.editor.putString("prefoptional", this.code);
			this.editor.putString("prefoptionalname", this.name);
			this.editor.putString("prefex", this.exchange);
		}

		// Both branches reach this single commit, which writes synchronously before returning.
		this.editor.commit();
	}

	/**
	 * Removes the current code by rebuilding the joined strings from the arrays, skipping every
	 * entry equal to code; the arrays must be non-null, which onCreate and addOptional set only
	 * when the list is non-empty.
	 */
	public final void removeOptional() {
		this.selectedCodes = "";
		this.selectedNames = "";
		this.selectedExchanges = "";

		// E.g. arrays A,B,C with code B yield A,C; the first kept entry goes in without a comma
		// and later ones follow a comma.
		for (int i = 0; i < this.optionalCodeArray.length; i++) {
			if (!this.code.equals(this.optionalCodeArray[i])) {
				if ("".equals(this.selectedCodes)) {
					this.selectedCodes = this.optionalCodeArray[i];
					this.selectedNames = this.optionalNameArray[i];
					this.selectedExchanges = this.optionalExArray[i];

				} else {
					this.selectedCodes = (this.selectedCodes + "," + this.optionalCodeArray[i]);
					this.selectedNames = (this.selectedNames + "," + this.optionalNameArray[i]);
					this.selectedExchanges = (this.selectedExchanges + "," + this.optionalExArray[i]);
				}
			}
		}

		this.optionalCodes = this.selectedCodes;
		this.optionalNames = this.selectedNames;
		this.optionalExchanges = this.selectedExchanges;

		// A fresh editor is taken from prefs before the three keys are written.
		this.editor = this.prefs.edit();
		this.editor.putString("prefoptional", this.selectedCodes);
		this.editor.putString("prefoptionalname", this.selectedNames);
		this.editor.putString("prefex", this.selectedExchanges);

		// When the list becomes empty, the arrays and flags keep their old contents, and only the
		// stored preferences and the joined strings are cleared.
		if (!"".equals(this.selectedCodes)) {
			// A single remaining entry is wrapped directly; several are split, and the flags are
			// reallocated to the new length.
			if (this.selectedCodes.indexOf(",") < 0) {
				this.optionalCodeArray = new String[] { this.selectedCodes };
				this.optionalNameArray = new String[] { this.selectedNames };
				this.optionalExArray = new String[] { this.selectedExchanges };
			} else {
				this.optionalCodeArray = this.selectedCodes.split(",");
				this.optionalNameArray = this.selectedNames.split(",");
				this.optionalExArray = this.selectedExchanges.split(",");
			}
			this.selectedFlags = new boolean[this.optionalCodeArray.length];
		}

		this.editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, since window features must be requested
		// before content is set.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_1);
		// The extras must hold code, ex and name; a launch without extras fails at the first
		// getString.
		Bundle bundle = getIntent().getExtras();
		this.code = bundle.getString("code");
		this.exchange = bundle.getString("ex");
		this.name = bundle.getString("name");

		this.sellListView = ((ListView) findViewById(R.id.sells));
		this.buyListView = ((ListView) findViewById(R.id.buys));

		this.prefs = getSharedPreferences("optionaldata", 0);
		this.editor = this.prefs.edit();

		this.optionalCodes = this.prefs.getString("prefoptional", "");
		this.optionalNames = this.prefs.getString("prefoptionalname", "");
		this.optionalExchanges = this.prefs.getString("prefex", "");

		// A list without a comma becomes a one-element array; otherwise all three strings are
		// split on commas, and the flag count matches the number of codes.
		if (!"".equals(this.optionalCodes)) {
			if (this.optionalCodes.indexOf(",") < 0) {
				this.optionalCodeArray = new String[] { this.optionalCodes };
				this.optionalExArray = new String[] { this.optionalExchanges };
				this.optionalNameArray = new String[] { this.optionalNames };
			} else {
				this.optionalCodeArray = this.optionalCodes.split(",");
				this.optionalExArray = this.optionalExchanges.split(",");
				this.optionalNameArray = this.optionalNames.split(",");
			}
			this.selectedFlags = new boolean[this.optionalCodeArray.length];
		}

		// If the stored list is empty or exactly one of the four listed codes, message 0 goes to
		// dataHandler, plus message 1 when that single stored code is the current one; otherwise
		// message 1 is sent once for each list entry equal to the current code.
		if (("".equals(this.optionalCodes)) || ("022".equals(this.optionalCodes))
				|| ("023".equals(this.optionalCodes)) || ("050".equals(this.optionalCodes))
				|| ("00E".equals(this.optionalCodes))) {
			this.dataHandler.sendEmptyMessage(0);
			if (!"".equals(this.optionalCodes) && (this.code.equals(this.optionalCodes))) {
				this.dataHandler.sendEmptyMessage(1);
			}
		} else {
			String f = this.optionalCodes;
			String[] code = f.split(",");
			for (int i = 0; i < code.length; i++) {
				if (this.code.equals(code[i])) {
					this.dataHandler.sendEmptyMessage(1);
				}
			}
		}

		this.addButton = ((Button) findViewById(R.id.add));
		this.addButton.setOnClickListener(new ShowViewClickListener(this));

		this.removeButton = ((Button) findViewById(R.id.remove));
		this.removeButton.setOnClickListener(new HideViewClickListener(this));

		this.titleView = ((TextView) findViewById(R.id.title));
		this.titleView.setText(this.name);

		ImageButton ib = (ImageButton) findViewById(R.id.btApex);
		ib.setOnClickListener(new FinishClickListener2(this));

		this.inflater = (LayoutInflater) super.getSystemService("layout_inflater");

		this.chartContainer = ((LinearLayout) findViewById(R.id.chart));
		this.depthListView = ((ListView) findViewById(R.id.dp));

		// This adapter is the one the refresh methods later cast and notify.
		this.depthListView.setAdapter(new QuoteListAdapter(this, (byte) 0));
		this.priceView = ((TextView) findViewById(R.id.hold));
		this.changeRateView = ((TextView) findViewById(R.id.hold2));
		this.changeView = ((TextView) findViewById(R.id.hold3));

		this.volumeView = ((TextView) findViewById(R.id.count));
		this.highView = ((TextView) findViewById(R.id.high));
		this.averageView = ((TextView) findViewById(R.id.ave));
		this.lowView = ((TextView) findViewById(R.id.low));
		this.openView = ((TextView) findViewById(R.id.open));
		this.timeView = ((TextView) findViewById(R.id.time));
		this.extraLabelA = ((TextView) findViewById(R.id.extraLabelA));
		this.extraValueA = ((TextView) findViewById(R.id.extraValueA));

		this.extraLabelB = ((TextView) findViewById(R.id.extraLabelB));
		this.extraValueB = ((TextView) findViewById(R.id.extraValueB));

		// The extra labels and values stay visible only for exchange 8.
		if (!"8".equals(this.exchange)) {
			this.extraLabelA.setVisibility(View.INVISIBLE);
			this.extraValueA.setVisibility(View.INVISIBLE);
			this.extraLabelB.setVisibility(View.INVISIBLE);
			this.extraValueB.setVisibility(View.INVISIBLE);
		}

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		// The chart is square, with a side equal to the screen width minus 10 pixels; e.g. a
		// 480-pixel-wide display gives 470 by 470.
		this.chartView = new TrendChartView(this, metric.widthPixels - 10,
				metric.widthPixels - 10, this.exchange);
		this.chartContainer.addView(this.chartView);
		this.chartView.setSymbol(this.code);

		this.toggleButton = ((ImageButton) findViewById(R.id.handle));
		this.toggleButton.setImageResource(R.drawable.expand);

		this.drawer = ((SlidingDrawer) findViewById(R.id.slidingdrawer));

		// The sliding drawer is shown only for exchange 1.
		if (!"1".equals(this.exchange)) {
			this.drawer.setVisibility(View.INVISIBLE);
		}

		// Created and shown before the loader thread starts, because the refresh methods dismiss
		// it and need the field set.
		this.loadingDialog = new ProgressDialog(this);
		this.loadingDialog.setProgressStyle(0);
		this.loadingDialog.setMessage("取得数据...");
		this.loadingDialog.setTitle("请等待");
		this.loadingDialog.setCancelable(true);
		this.loadingDialog.show();

		// requestFetch is called before start, so the request is in place when the thread begins;
		// the thread is given uiHandler.
		this.chartLoader = new DataFetchThread(this, this.uiHandler);
		this.chartLoader.requestFetch();
		this.chartLoader.start();

		// The socket connection is set up on its own thread, off the UI thread.
		new SocketConnectThread(this).start();
	}

	/** Called by SocketConnectThread and ConnectThread just before the receiver starts: lets it run. */
	void startReceiving() {
		running = true;
	}

	@Override
	protected void onPause() {
		// running is cleared before the socket is closed; closing it makes any thread blocked in
		// receive on it get a SocketException, and socket must already be non-null here.
		super.onPause();
		this.running = false;
		this.socket.close();
		this.chartSession = null;
		this.quoteSession = null;
	}

	@Override
	protected void onResume() {
		// A new ConnectThread starts on every resume, pairing with the socket close in onPause.
		super.onResume();
		new ConnectThread(this).start();
	}

	@Override
	protected void onStart() {
		// Analytics start and stop are paired with onStart and onStop.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
