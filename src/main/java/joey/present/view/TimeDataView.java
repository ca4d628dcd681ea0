/*
 * Shows one quote in detail. onCreate reads the code, exchange and name from the launching intent,
 * loads the saved watch list from shared preferences, builds the chart and depth list, shows a
 * spinner, and starts a background loader and a login thread. loadQuote fetches the tick list and
 * the quote over HTTP and fixes the base price. refreshQuote or refreshQuoteWide then copy that
 * quote into the text views, colour them against the previous close, rebuild the depth rows and
 * feed the chart. addOptionalCode and removeOptionalCode keep three comma-joined preference
 * strings (codes, names, exchanges) aligned index by index, and the loaded flag is set by the
 * login threads and cleared in onPause.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.analytics.tracking.android.EasyTracker;

import joey.present.R;
import joey.present.model.QuoteMessage;
import joey.present.model.QuoteRecord;
import joey.present.util.NetworkUtil;

public class TimeDataView extends Activity {
	private ListView quoteListView;
	private ListView leftListView;
	private ListView rightListView;
	
	// ui controls
	TextView priceView;
	/**
	 * Bound to the dataview_price view in onCreate; shows the change rate with a "%" appended.
	 */
	private TextView changeRateView;
	/**
	 * Bound to the dataview_height view; shows the absolute change written into quote by the
	 * refresh methods.
	 */
	private TextView changeView;
	private TextView volumeView;
	/**
	 * Despite the name, the refresh methods write the opening price here, coloured against the
	 * previous close.
	 */
	private TextView latestView;
	/**
	 * Shows basePrice, the reference price the change and rate are computed from, not a field of
	 * the quote.
	 */
	private TextView basePriceView;
	private TextView highView;
	private TextView lowView;
	/**
	 * Shows the quote amount as formatted by quoteService.formatAmount.
	 */
	private TextView amountView;
	
	private ImageButton drawerToggleButton; 
	private SlidingDrawer detailDrawer;
	
	/**
	 * Bid and ask are only written when the exchange is "8", "10" or "12"; for other exchanges
	 * they keep their layout text.
	 */
	private TextView bidView;
	private TextView askView;
	private TextView labelViewP;
	private TextView labelViewR;
	
	private LinearLayout chartContainer;
	private TextView titleView;
	
	/**
	 * Opened in onCreate on the "optionaldata" store; the watch list lives under the keys
	 * prefoptional, prefoptionalname and prefex.
	 */
	private SharedPreferences prefs;
	/**
	 * Created in onCreate and created again in removeOptionalCode; nothing reaches storage until
	 * commit is called.
	 */
	SharedPreferences.Editor prefEditor;
	
	// quote data
	private String quoteName;
	String quoteCode; 
	
	/**
	 * Exchange id from the intent; it selects the number format, which views show bid and ask, and
	 * whether the detail drawer is visible.
	 */
	private String exchange;
	
	/**
	 * Parallel arrays split from the three preference strings: entry i of codes, names and
	 * exchanges describe the same instrument, and removeOptionalCode depends on that alignment.
	 * They stay null while the saved list is empty.
	 */
	String[] codes;
	String[] names;
	String[] exchanges;
	
	// Buttons for optional
	Button firstButton;
	Button secondButton;
	
	/**
	 * One flag per entry of codes, recreated (all false) whenever the arrays are rebuilt.
	 */
	boolean[] checked;
	
	// data
	private List tickList;
	/**
	 * Eleven maps built by makeRow: five sell levels, a blank separator, five buy levels. The list
	 * is replaced, not mutated, on each refresh, and the adapter is notified afterwards.
	 */
	List depthRows;
	
	String pendingName;
	
	// dialogs
	ProgressDialog loadingDialog;
	
	// formatters
	private DecimalFormat fourDigitFormat = new DecimalFormat("0.0000");
	private DecimalFormat twoDigitFormat = new DecimalFormat("0.00");
	/**
	 * -1 until the first refresh, then GREEN, RED or WHITE depending on whether the price is
	 * above, below or equal to the previous close.
	 */
	int lastColor = -1;

	/**
	 * Zero means there is no reference price; the refresh methods then skip recomputing change and
	 * rate, which also avoids dividing by zero.
	 */
	float basePrice = 0;
	
	/**
	 * Set true by onLoginSent and enableScroller and false in onPause.
	 */
	boolean loaded = false;
	
	// data services
	NetworkUtil quoteService = new NetworkUtil();
	
	LayoutInflater inflater;
	
	/**
	 * Replaced on every loadQuote. The refresh methods also write back into it (change, change
	 * rate, previous close).
	 */
	QuoteMessage quote;
	private DataFetchThread4 quoteLoader;
	
	/**
	 * TimeMessageHandler bound to this activity; addOptionalCode posts it a message carrying
	 * "total" = 6 when the code is already saved.
	 */
	final Handler loadHandler = new TimeMessageHandler(this);
	
	/**
	 * onCreate posts message 1 or 0 to it depending on whether the current code is in the saved
	 * list.
	 */
	Handler uiHandler = new TimeVisibilityHandler(this);
		
	// optional codes, used for optional management
	String optionalCodes;
	String optionalNames;
	String optionalExchanges;
	/**
	 * Scratch strings that removeOptionalCode fills and then copies into the optional* fields.
	 */
	String selectedCodes = "";
	String selectedNames = "";
	String selectedExchanges = "";
	
    // 客户端连接
  	DatagramSocket socket;
  	DatagramPacket sendPacket;
  	DatagramPacket receivePacket;
  	/**
  	 * Both references are dropped in onPause after the socket is closed.
  	 */
  	ReceiveThread3 receiver;
  	HeartbeatThread3 sender;
  	
    // 图像绘制
  	private ChartView2 chartView;
  	
	/**
	 * Builds one depth row. The keys "Abname", "Ab" and "Ablot" are what readers of depthRows look
	 * up, so renaming them changes what the list displays.
	 */
	private static Map makeRow(String name, String price, String amount) {
		Map row = new HashMap();
		row.put("Abname", name);
		row.put("Ab", price);
		row.put("Ablot", amount);
		return row ;
	}

	/**
	 * 数据加载
	 * @param code
	 */
	final synchronized void loadQuote(String code) {
		// The URLs are built by placeholder substitution. replaceFirst treats its second argument
		// as a regex replacement, so a "$" or "\" in exchange or code would be interpreted rather
		// than copied.
		String url= "http://m.fx678.com/TickChart.aspx?ex=PM_ex&code=PM_code";
		
		url = url.replaceFirst("PM_ex", exchange);
		url = url.replaceFirst("PM_code", code);
		// May yield null or an empty list; the refresh methods only draw the chart when it has at
		// least one tick.
		tickList = quoteService.fetchTicks(url );
		
		// The date and count arguments are fixed here rather than taken from the quote.
		url = "http://m.fx678.com/SingleNewQuote.aspx?ex=PM_ex&code=PM_code&date=PM_date&count=PM_count";
		
		url = url.replaceFirst("PM_ex", exchange);
		url = url.replaceFirst("PM_code", code);
		url = url.replaceFirst("PM_date","1333605270");
		url = url.replaceFirst("PM_count","3");
		
		
		quote = quoteService.fetchQuote(url, exchange);
		// The reference price is the previous close, except for codes "AuT+D" and "AgT+D", which
		// use the previous settlement instead.
		basePrice = quoteService.toFloat(quote.getPreClose());
		if ("AuT+D".equals(code) || "AgT+D".equals(code)) {
			basePrice = quoteService.toFloat(quote.getPreSettle());
		} 
		// The chart gets the same base value the refresh methods compare against, so its line and
		// the text colours agree.
		chartView.setBaseValue(basePrice);
	}
	
	/**
	 * Touches views, so it must run on the UI thread, and it needs loadQuote to have set quote
	 * first. It dismisses the spinner before anything else.
	 */
	public final void refreshQuote() {
		// 关闭数据加载进度状态框
		this.loadingDialog.dismiss();
		// Recomputes change and rate from basePrice. Example: price 1250.5 and base 1240 give
		// change 10.5 and rate 10.5 / 1240 * 100 = 0.8468, shown as "0.85".
		if (this.basePrice != 0) {
			float flatest = quoteService.toFloat(quote.getPrice());
			float changeValue = flatest - basePrice;
			float changeRate = changeValue  / basePrice * 100;
			
			// Four decimals apply only for exchange "4" and a code outside the seven listed; every
			// other case uses two. The same test recurs for each price field below and in
			// refreshQuoteWide, and all copies must change together.
			if (("4".equals(exchange)) && (!"USD".equals(quoteCode) 
					&& !"USDJPY".equals(quoteCode)
					&& !"EURJPY".equals(quoteCode)
					&& !"AUDJPY".equals(quoteCode)
					&& !"GBPJPY".equals(quoteCode)
					&& !"CADJPY".equals(quoteCode)
					&&!"CHFJPY".equals(quoteCode))) {
				quote.setChange(String.valueOf(fourDigitFormat.format(changeValue)));
			} else {
				quote.setChange(String.valueOf(twoDigitFormat.format(changeValue)));
			}
			quote.setChangeRate(String.valueOf(twoDigitFormat.format(changeRate)));
			// preClose is overwritten with basePrice, so every later comparison against
			// getPreClose uses the reference chosen in loadQuote (for example the settlement price
			// for AuT+D).
			quote.setPreClose(String.valueOf(basePrice));
		}
		// These three blocks are identical; only these exchange ids show bid and ask.
		if ("8".equals(exchange)) {
			bidView.setText(quote.getBid());
			askView.setText(quote.getAsk());
		}
		
		if ("10".equals(exchange)) {
			bidView.setText(quote.getBid());
			askView.setText(quote.getAsk());
		}
		
		if("12".equals(exchange)) {
			bidView.setText(quote.getBid());
			askView.setText(quote.getAsk());
		}
		
		// Above the close gives a green background, otherwise red. When the price equals the
		// close, the else branch has already set the red background and the next block only turns
		// the text white.
		if (quoteService.toFloat(quote.getPrice())- quoteService.toFloat(quote.getPreClose()) > 0) {
			priceView.setTextColor(Color.BLACK);
			priceView.setBackgroundColor(Color.GREEN);
			lastColor = Color.GREEN;
			changeRateView.setTextColor(Color.GREEN);
			changeView.setTextColor(Color.GREEN);
		}else {
			priceView.setBackgroundColor(Color.RED);
			priceView.setTextColor(Color.BLACK);
			lastColor = Color.RED;
			changeRateView.setTextColor(Color.RED);
			changeView.setTextColor(Color.RED);
		}
		
		if (quoteService.toFloat(quote.getPrice())- quoteService.toFloat(quote.getPreClose()) == 0) {
			priceView.setTextColor(Color.WHITE);
			lastColor = Color.WHITE;
			changeRateView.setTextColor(Color.WHITE);
			changeView.setTextColor(Color.WHITE);
		}
		
		String value = ("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode)))?String.valueOf(fourDigitFormat.format(quoteService.toFloat(quote.getPrice()))):String.valueOf(twoDigitFormat.format(quoteService.toFloat(quote.getPrice())));
		// Prices above 999 get a 16sp font so the wider number fits; the wide layout uses 26sp
		// instead.
		if (quoteService.toFloat(quote.getPrice()) > 999) {
			priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		priceView.setText(value);
		changeRateView.setText(quote.getChangeRate() + "%");
		changeView.setText(quote.getChange());
		
		// 总成交量
		volumeView.setTextColor(Color.YELLOW);
		// Volume in units of ten thousand (万), rounded to two decimals. Example: 1234567 becomes
		// 123.4567, then 12345.67 after multiplying by 100, rounds to 12346, and divides back to
		// 123.46, shown as "123.46万".
		float fvolume =  (float)Math.round(quoteService.toFloat(quote.getVolume()) / 10000.0f * 100) / 100;
		volumeView.setText(String.valueOf(fvolume) +"万");
		
		// Greater than the close gives green, otherwise red, and an exact tie is repainted white
		// just below; high and low follow the same three-way rule.
		if (quoteService.toFloat(quote.getOpen()) - quoteService.toFloat(quote.getPreClose()) > 0) {
			latestView.setTextColor(Color.GREEN);
		} else {
			latestView.setTextColor(Color.RED);
		} 
		
		if (quoteService.toFloat(quote.getOpen()) - quoteService.toFloat(quote.getPreClose()) == 0) {
			latestView.setTextColor(Color.WHITE);
		}
		
		String latestValue = ("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode)))?String.valueOf(fourDigitFormat.format(quoteService.toFloat(quote.getOpen()))):String.valueOf(twoDigitFormat.format(quoteService.toFloat(quote.getOpen())));
		latestView.setText(latestValue);
		
		// Formatted with the same four-or-two-decimal rule as the prices.
		basePriceView.setText(("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode))) ? String.valueOf(fourDigitFormat.format(basePrice)):String.valueOf(twoDigitFormat.format(basePrice)));

		if (quoteService.toFloat(quote.getHigh()) - quoteService.toFloat(quote.getPreClose()) > 0) {
			highView.setTextColor(Color.GREEN);
		} else {
			highView.setTextColor(Color.RED);
		} 
		
		if (quoteService.toFloat(quote.getHigh()) - quoteService.toFloat(quote.getPreClose()) == 0) {
			highView.setTextColor(Color.WHITE);
		}
		
		String highValue = ("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode))) ? String.valueOf(fourDigitFormat.format(quoteService.toFloat(quote.getHigh()))):String.valueOf(twoDigitFormat.format(quoteService.toFloat(quote.getHigh())));
		highView.setText(highValue);
		
		if (quoteService.toFloat(quote.getLow()) - quoteService.toFloat(quote.getPreClose()) > 0) {
			lowView.setTextColor(Color.GREEN);
		} else {
			lowView.setTextColor(Color.RED);
		} 
		
		if (quoteService.toFloat(quote.getLow()) - quoteService.toFloat(quote.getPreClose()) == 0) {
			lowView.setTextColor(Color.WHITE);
		}
		
		String lowValue = ("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode))) ? String.valueOf(fourDigitFormat.format(quoteService.toFloat(quote.getLow()))):String.valueOf(twoDigitFormat.format(quoteService.toFloat(quote.getLow())));
		lowView.setText(lowValue);
		
		// Formatting of the amount is left entirely to quoteService.
		amountView.setText(quoteService.formatAmount(quote.getAmount()));
		
		// 更新买卖十档
		if (!"".equals(quote.getSellPrice5())) {
			// Rows run from the fifth sell level down to the first, then a blank separator, then
			// buy levels one to five: eleven rows in all.
			depthRows = new ArrayList();
			depthRows.add(makeRow("卖五", quote.getSellPrice5(), quote.getSellLot5()));
			depthRows.add(makeRow("卖四", quote.getSellPrice4(), quote.getSellLot4()));
			depthRows.add(makeRow("卖三", quote.getSellPrice3(), quote.getSellLot3()));
			depthRows.add(makeRow("卖二", quote.getSellPrice2(), quote.getSellLot2()));
			depthRows.add(makeRow("卖一", quote.getSellPrice1(), quote.getSellLot1()));
			
			// 分割线
			depthRows.add(makeRow("  ", "  ", "  "));
			
			depthRows.add(makeRow("买一", quote.getBuyPrice1(), quote.getBuyLot1()));
			depthRows.add(makeRow("买二", quote.getBuyPrice2(), quote.getBuyLot2()));
			depthRows.add(makeRow("买三", quote.getBuyPrice3(), quote.getBuyLot3()));
			depthRows.add(makeRow("买四", quote.getBuyPrice4(), quote.getBuyLot4()));
			depthRows.add(makeRow("买五", quote.getBuyPrice5(), quote.getBuyLot5()));		
			
			((TimeDataAdapter)quoteListView.getAdapter()).notifyDataSetChanged();
		}
		// 绘制折线图
		if (tickList != null && tickList.size() > 0) {
			// The latest quote goes to the chart as one extra QuoteRecord on top of the tick list.
			chartView.enableChart();
			chartView.setDataValue(tickList);
			QuoteRecord quoteRecord = new QuoteRecord();
			quoteRecord.setTime(quote.getTime());
			quoteRecord.setPrice(quote.getPrice());
			// The chart gets both a numeric amount via convertAmount and the raw string.
			quoteRecord.setAmountValue(quoteService.convertAmount(quote.getAmount()));
			quoteRecord.setAmount(quote.getAmount());
			
			quoteRecord.setHigh(quote.getHigh());
			quoteRecord.setLow(quote.getLow());
			quoteRecord.setOpen(quote.getOpen());
			quoteRecord.setClose(quote.getClose());
			chartView.setQuoteValue(quoteRecord);
		}
		
	}
	
	/**
	 * Same steps as refreshQuote with three differences: the price view gets only a text colour
	 * and no background, prices above 999 use 26sp, and basePriceView is written again beside high
	 * and low with the same expression.
	 */
	public final void refreshQuoteWide() {
		
		// 关闭数据加载进度状态框
		this.loadingDialog.dismiss();
		
		// Same change and rate derivation as refreshQuote, guarded by a non-zero basePrice.
		if (this.basePrice != 0) {
			float flatest = quoteService.toFloat(quote.getPrice());
			float changeValue = flatest - basePrice;
			float changeRate = changeValue  / basePrice * 100;
			
			if (("4".equals(exchange)) && (!"USD".equals(quoteCode) 
					&& !"USDJPY".equals(quoteCode)
					&& !"EURJPY".equals(quoteCode)
					&& !"AUDJPY".equals(quoteCode)
					&& !"GBPJPY".equals(quoteCode)
					&& !"CADJPY".equals(quoteCode)
					&&!"CHFJPY".equals(quoteCode))) {
				quote.setChange(String.valueOf(fourDigitFormat.format(changeValue)));
			} else {
				quote.setChange(String.valueOf(twoDigitFormat.format(changeValue)));
			}
			quote.setChangeRate(String.valueOf(twoDigitFormat.format(changeRate)));
			// As in refreshQuote, later colour comparisons use basePrice through preClose.
			quote.setPreClose(String.valueOf(basePrice));
		}		
		if ("8".equals(exchange)) {
			bidView.setText(quote.getBid());
			askView.setText(quote.getAsk());
		}
		
		if ("10".equals(exchange)) {
			bidView.setText(quote.getBid());
			askView.setText(quote.getAsk());
		}
		
		if("12".equals(exchange)) {
			bidView.setText(quote.getBid());
			askView.setText(quote.getAsk());
		}
		
		// Unlike refreshQuote, no background colour is set here; only text colours and lastColor
		// change.
		if (quoteService.toFloat(quote.getPrice())- quoteService.toFloat(quote.getPreClose()) > 0) {
			priceView.setTextColor(Color.BLACK);
			
			lastColor = Color.GREEN;
			changeRateView.setTextColor(Color.GREEN);
			changeView.setTextColor(Color.GREEN);
		}else {
			priceView.setTextColor(Color.BLACK);
			
			lastColor = Color.RED;
			changeRateView.setTextColor(Color.RED);
			changeView.setTextColor(Color.RED);
		}
		
		if (quoteService.toFloat(quote.getPrice())- quoteService.toFloat(quote.getPreClose()) == 0) {
			priceView.setTextColor(Color.WHITE);
			lastColor = Color.WHITE;
			changeRateView.setTextColor(Color.WHITE);
			changeView.setTextColor(Color.WHITE);
		}
		
		String value = ("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode)))?String.valueOf(fourDigitFormat.format(quoteService.toFloat(quote.getPrice()))):String.valueOf(twoDigitFormat.format(quoteService.toFloat(quote.getPrice())));
		if (quoteService.toFloat(quote.getPrice()) > 999) {
			// The larger 26sp size is applied only above 999, and the layout's own size is kept
			// otherwise.
			priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		}
		priceView.setText(value);
		changeRateView.setText(quote.getChangeRate() + "%");
		changeView.setText(quote.getChange());
		
		// 总成交量
		volumeView.setTextColor(Color.YELLOW);
		// Same ten-thousand scaling and two-decimal rounding as in refreshQuote.
		float fvolume =  (float)Math.round(quoteService.toFloat(quote.getVolume()) / 10000.0f * 100) / 100;
		volumeView.setText(String.valueOf(fvolume) +"万");
		
		if (quoteService.toFloat(quote.getOpen()) - quoteService.toFloat(quote.getPreClose()) > 0) {
			latestView.setTextColor(Color.GREEN);
		} else {
			latestView.setTextColor(Color.RED);
		} 
		
		if (quoteService.toFloat(quote.getOpen()) - quoteService.toFloat(quote.getPreClose()) == 0) {
			latestView.setTextColor(Color.WHITE);
		}
		
		String latestValue = ("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode)))?String.valueOf(fourDigitFormat.format(quoteService.toFloat(quote.getOpen()))):String.valueOf(twoDigitFormat.format(quoteService.toFloat(quote.getOpen())));
		latestView.setText(latestValue);
		
		basePriceView.setText(("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode))) ? String.valueOf(fourDigitFormat.format(Float.valueOf(basePrice))):String.valueOf(twoDigitFormat.format(Float.valueOf(basePrice))));

		if (quoteService.toFloat(quote.getHigh()) - quoteService.toFloat(quote.getPreClose()) > 0) {
			highView.setTextColor(Color.GREEN);
		} else {
			highView.setTextColor(Color.RED);
		} 
		
		if (quoteService.toFloat(quote.getHigh()) - quoteService.toFloat(quote.getPreClose()) == 0) {
			highView.setTextColor(Color.WHITE);
		}
		
		// highValue is computed here but written only after basePriceView is set again.
		String highValue = ("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode))) ? String.valueOf(fourDigitFormat.format(quoteService.toFloat(quote.getHigh()))):String.valueOf(twoDigitFormat.format(quoteService.toFloat(quote.getHigh())));
		basePriceView.setText(("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode))) ? String.valueOf(fourDigitFormat.format(Float.valueOf(basePrice))):String.valueOf(twoDigitFormat.format(Float.valueOf(basePrice))));
	
		highView.setText(highValue);
		
		if (quoteService.toFloat(quote.getLow()) - quoteService.toFloat(quote.getPreClose()) > 0) {
			lowView.setTextColor(Color.GREEN);
		} else {
			lowView.setTextColor(Color.RED);
		} 
		
		if (quoteService.toFloat(quote.getLow()) - quoteService.toFloat(quote.getPreClose()) == 0) {
			lowView.setTextColor(Color.WHITE);
		}
		
		String lowValue = ("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode))) ? String.valueOf(fourDigitFormat.format(quoteService.toFloat(quote.getLow()))):String.valueOf(twoDigitFormat.format(quoteService.toFloat(quote.getLow())));
		basePriceView.setText(("4".equals(exchange) && (!"USD".equals(quoteCode) 
				&& !"USDJPY".equals(quoteCode)
				&& !"EURJPY".equals(quoteCode)
				&& !"AUDJPY".equals(quoteCode)
				&& !"GBPJPY".equals(quoteCode)
				&& !"CADJPY".equals(quoteCode)
				&&!"CHFJPY".equals(quoteCode))) ? String.valueOf(fourDigitFormat.format(Float.valueOf(basePrice))):String.valueOf(twoDigitFormat.format(Float.valueOf(basePrice))));
		lowView.setText(lowValue);
		
		amountView.setText(quoteService.formatAmount(quote.getAmount()));
		
		// 更新买卖十档
		if (!"".equals(quote.getSellPrice5())) {
			depthRows = new ArrayList();
			
			depthRows.add(makeRow("卖五", quote.getSellPrice5(), quote.getSellLot5()));
			depthRows.add(makeRow("卖四", quote.getSellPrice4(), quote.getSellLot4()));
			depthRows.add(makeRow("卖三", quote.getSellPrice3(), quote.getSellLot3()));
			depthRows.add(makeRow("卖二", quote.getSellPrice2(), quote.getSellLot2()));
			depthRows.add(makeRow("卖一", quote.getSellPrice1(), quote.getSellLot1()));
			
			// 分割线
			depthRows.add(makeRow("  ", "  ", "  "));
			
			depthRows.add(makeRow("买一", quote.getBuyPrice1(), quote.getBuyLot1()));
			depthRows.add(makeRow("买二", quote.getBuyPrice2(), quote.getBuyLot2()));
			depthRows.add(makeRow("买三", quote.getBuyPrice3(), quote.getBuyLot3()));
			depthRows.add(makeRow("买四", quote.getBuyPrice4(), quote.getBuyLot4()));
			depthRows.add(makeRow("买五", quote.getBuyPrice5(), quote.getBuyLot5()));		
			
			((TimeDataAdapter)quoteListView.getAdapter()).notifyDataSetChanged();
		}
		// 绘制折线图

		if (tickList != null && tickList.size() > 0) {
			// Chart update happens only with a non-null, non-empty tick list.
			chartView.enableChart();
			chartView.setDataValue(tickList);
			QuoteRecord quoteRecord = new QuoteRecord();
			quoteRecord.setTime(quote.getTime());
			quoteRecord.setPrice(quote.getPrice());
			quoteRecord.setAmountValue(quoteService.convertAmount(quote.getAmount()));
			quoteRecord.setAmount(quote.getAmount());
			
			quoteRecord.setHigh(quote.getHigh());
			quoteRecord.setLow(quote.getLow());
			quoteRecord.setOpen(quote.getOpen());
			
			quoteRecord.setClose(quote.getClose());
			chartView.setQuoteValue(quoteRecord);
		}
		
	}

	/**
	 * If quoteCode is already in the saved list, it posts the "total" message and returns without
	 * writing. Otherwise it appends code, exchange and name in the same order so their indices
	 * stay aligned. In the empty-list branch only the preferences receive the values; the
	 * optional* fields and the arrays are left as they were.
	 */
	public final void addOptionalCode() {
		if (!"".equals(optionalCodes)) {
			// This local array shadows the codes field; the field is not updated here.
			String[] codes = optionalCodes.split(",");
		   
			for (int i = 0; i < codes.length; i++) {
				if (quoteCode.equals(codes[i])) {
					Message msg = this.loadHandler.obtainMessage();
					
					Bundle bundle = new Bundle();
					
					bundle.putInt("total", 6);
					
					msg.setData(bundle);
					
					this.loadHandler.sendMessage(msg);
					 
					return;
				}
			}
			
			// All three strings must grow together, otherwise entry i of one list would describe a
			// different instrument in the others.
			optionalCodes += "," + quoteCode;
			optionalExchanges += "," + exchange;
			optionalNames += "," + quoteName;
			prefEditor.putString("prefoptional", optionalCodes);
			prefEditor.putString("prefex", optionalExchanges);
			prefEditor.putString("prefoptionalname", optionalNames);
		} else {
			prefEditor.putString("prefoptional", quoteCode);
			prefEditor.putString("prefoptionalname", quoteName);
			prefEditor.putString("prefex", exchange);
		}
		// commit writes synchronously and returns only after the preferences are stored.
		prefEditor.commit();
	}
	
	/**
	 * Rebuilds the three strings from the field arrays, keeping every entry whose code differs
	 * from quoteCode, so duplicates are all removed. Example: codes [A, B, C] with quoteCode B
	 * yields "A,C". If codes is null, the loop is skipped and empty strings are saved.
	 */
	public final void removeOptionalCode() {
		// 删除自选数据
		selectedCodes = "";
		selectedNames = "";
		selectedExchanges = "";

		for (int i = 0; codes != null && i < codes.length; i++) {
			if (!quoteCode.equals(codes[i])) {
				if ("".equals(selectedCodes)){
					selectedCodes = codes[i];
					selectedNames = names[i];
					selectedExchanges = exchanges[i];
				} else {
					selectedCodes += "," + codes[i];
					selectedNames += "," + names[i];
					selectedExchanges += "," + exchanges[i];
				}
			}
		}
		
		// 写入SharedPreferences
		prefEditor = prefs.edit();
		
		prefEditor.putString("prefoptional", selectedCodes);
		prefEditor.putString("prefoptionalname", selectedNames);
		prefEditor.putString("prefex", selectedExchanges);
		// The in-memory strings are updated to match what is about to be committed.
		optionalCodes = selectedCodes;
		optionalNames = selectedNames;
		optionalExchanges = selectedExchanges;
		
		// When the last entry is removed the arrays and checked flags keep their old contents;
		// only the preferences and saved strings are emptied.
		if (!"".equals(selectedCodes)) {
			if (selectedCodes.indexOf(",") < 0) {
				codes = new String[] {selectedCodes};
				names = new String[] {selectedNames};
				exchanges = new String[] {selectedExchanges};
			} else {
				codes = selectedCodes.split(",");
				names = selectedNames.split(",");
				exchanges = selectedExchanges.split(",");
			}
			// Flags are reset to match the new array length.
			checked = new boolean[codes.length];	
		}
		
		// Written last, after the in-memory state has been updated.
		prefEditor.commit();
	}
	
	/**
	 * requestWindowFeature has to come before setContentView, which is why it is the first call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ui initialization
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dataview);
		
		// The intent must carry extras with "code", "ex" and "name"; getExtras returning null
		// would fail on the next line.
		Bundle bundle = getIntent().getExtras();
		quoteCode = bundle.getString("code");
		exchange = bundle.getString("ex");
		quoteName = bundle.getString("name");
		
		rightListView = (ListView)findViewById(R.id.dataview_rightlist);
		leftListView = (ListView)findViewById(R.id.dataview_leftlist);
		
		// 打开SharePreference
		prefs = getSharedPreferences("optionaldata", 0);
		
		// This editor is used by addOptionalCode; removeOptionalCode replaces it.
		prefEditor = prefs.edit();

		// 初始化自选数据
		optionalCodes = prefs.getString("prefoptional", "");
		optionalNames = prefs.getString("prefoptionalname", "");
		optionalExchanges = prefs.getString("prefex", "");
		
		// Arrays are built only for a non-empty list; otherwise codes, names, exchanges and
		// checked stay null.
		if (!"".equals(optionalCodes)) {
			if (optionalCodes.indexOf(",") < 0) {
				codes = new String[] {optionalCodes};
				exchanges = new String[] {optionalExchanges};
				names = new String[] {optionalNames};
			} else {
				codes = optionalCodes.split(",");
				exchanges = optionalExchanges.split(",");
				names = optionalNames.split(",");
			}
			checked = new boolean[codes.length];
		}

		// 自选操作按钮设置
		if (!"".equals(optionalCodes) && !"022".equals(optionalCodes) && !"023".equals(optionalCodes) && !"050".equals(optionalCodes) && !"00E".equals(optionalCodes)) {
			// Message 1 is posted once per saved entry equal to quoteCode. If the list is
			// non-empty but lacks the code, no message is posted at all. Message 0 covers an empty
			// list and a list equal to one of the four single codes tested above.
			String[] codes = optionalCodes.split(",");
			for (int i = 0; i < codes.length; i++) {
				if (quoteCode.equals(codes[i])) {
					this.uiHandler.sendEmptyMessage(1);
				}
			}
		} else {
			this.uiHandler.sendEmptyMessage(0);
		}

		// 自选"加入自选"、"删除自选"操作按钮监听控件设置
		firstButton = (Button)this.findViewById(R.id.oracle_select_deletebutton);
		// The delete-button id gets TimeStartListener and the add-button id gets TimeStopListener;
		// go by the ids, not the field names.
		firstButton.setOnClickListener(new TimeStartListener(this));
		secondButton = (Button)this.findViewById(R.id.oracle_select_addbutton);
		secondButton.setOnClickListener(new TimeStopListener(this));

		// 导航栏品种名称设置
		titleView = (TextView)this.findViewById(R.id.abtitle_text);
		titleView.setText(quoteName);

		// 导航栏返回监听控件设置
		ImageButton imageRetrunButton = (ImageButton)this.findViewById(R.id.abtitle_imgbtn);
		// The title-bar image button gets TimeCloseListener.
		imageRetrunButton.setOnClickListener(new TimeCloseListener(this));

		inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		chartContainer = (LinearLayout)this.findViewById(R.id.dataview_chartwrap);
	
		quoteListView = (ListView)findViewById(R.id.dataview_depthlist);
		// 买卖五档适配器
		TimeDataAdapter adapter = new TimeDataAdapter(this, (byte) 0);
		quoteListView.setAdapter(adapter);

		// 指数显示控件设置(详细内容)
		priceView = (TextView)this.findViewById(R.id.dataview_nowprice);
		changeRateView = (TextView)this.findViewById(R.id.dataview_price);
		changeView = (TextView)this.findViewById(R.id.dataview_height);

		volumeView = (TextView)this.findViewById(R.id.dataview_allvol);

		latestView = (TextView)this.findViewById(R.id.dataview_oldprice);
		basePriceView = (TextView)this.findViewById(R.id.dataview_money);
		highView = (TextView)this.findViewById(R.id.dataview_highprice);

		lowView = (TextView)this.findViewById(R.id.dataview_lowprice);


		amountView = (TextView)this.findViewById(R.id.dataview_turnover);

		labelViewP = (TextView)this.findViewById(R.id.dataview_priceLable);
		bidView = (TextView)this.findViewById(R.id.dataview_bidprice);
		labelViewR = (TextView)this.findViewById(R.id.dataview_rateLable);
		askView = (TextView)this.findViewById(R.id.dataview_askprice);
		
		"8".equals(exchange);
		
		// 获取屏幕长宽属性，来进行折现图的自适应展示
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// The chart is square, width and height both set to the screen width minus 10 pixels, and
		// it is given the exchange and code.
		chartView = new ChartView2(this, dm.widthPixels - 10, dm.widthPixels - 10, exchange);
		chartContainer.addView(chartView);
		chartView.setCodeValue(quoteCode);
		
		drawerToggleButton = (ImageButton)this.findViewById(R.id.reverse_button3);
		drawerToggleButton.setImageResource(R.drawable.details);
		detailDrawer = (SlidingDrawer)this.findViewById(R.id.DrawerDetail3);
		// The detail drawer stays visible only for exchange "1".
		if (!"1".equals(exchange)) {
			detailDrawer.setVisibility(View.INVISIBLE);
		}
		
		// 进度条对话框
		loadingDialog = new ProgressDialog(this);
		// Cancelable, so the user can dismiss it; otherwise the first refresh closes it.
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("取得数据...");
		loadingDialog.setTitle("请等待");
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		
		// 数据加载线程
		quoteLoader = new DataFetchThread4(this, loadHandler);
		// A refresh is requested before the thread starts, so the first load happens without
		// waiting for a later request.
		quoteLoader.requestRefresh();
		quoteLoader.start();
		
		// Separate from the loader, this thread handles the login; enableScroller and onLoginSent
		// set loaded.
		new LoginThread3(this).start();
	}
	
	/** Called by LoginThread3 just before the receiver starts: lets it run. */
	void onLoginSent() {
		loaded = true;
	}

	/** Called by TimeLoginThread just before the receiver starts: lets it run. */
	void enableScroller() {
		loaded = true;
	}

	/**
	 * Clears loaded and closes the socket, so the socket must already have been set by a login
	 * thread. The thread references are then dropped.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		loaded = false;
		socket.close();
		
		receiver = null;
		sender = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume also runs right after onCreate, so on first launch both LoginThread3 and
		// TimeLoginThread are started. Later resumes start only TimeLoginThread, which sets up the
		// connection again after onPause closed it.
		new TimeLoginThread(this).start();
		
	}
	
	@Override
	protected void onStart() {
		// activityStart here is paired with activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
