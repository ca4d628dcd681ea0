/*
 * Shows one quoted instrument as a candlestick chart with price, change, volume, high, open, low,
 * close and time labels, and adds the code to or removes it from a favourites list kept in shared
 * preferences. onCreate reads the code, exchange and name from the intent extras, wires the
 * buttons, adds a ChartView, shows a loading dialog, starts a DataFetchThread2, then sends a UDP
 * login and starts a ReceiveThread2, both given messageHandler. fetchQuotes downloads candles and
 * a snapshot quote over HTTP and settles basePrice. refreshView then formats liveQuote when it is
 * set, otherwise latestQuote, and folds the latest price into the last candle before redrawing.
 * The running flag is raised by fetchQuotes and onCreate and cleared by onPause and onDestroy.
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.List;

import com.google.analytics.tracking.android.EasyTracker;

import joey.present.R;
import joey.present.model.QuoteMessage;
import joey.present.model.QuoteRecord;
import joey.present.util.NetworkUtil;

public class KLineView extends Activity {
	/**
	 * Package-private, so other classes in this package can read it; it fills the code placeholder
	 * of both download URLs, follows "login," in the UDP packet, and is the key matched against
	 * the favourites list.
	 */
	String quoteCode; //报价代码
	private String quoteName;//报价名称
	/**
	 * The value "4" makes refreshView use four decimals unless quoteCode is one of the seven
	 * excluded codes; it also goes to ChartView and is saved alongside favourites.
	 */
	private String exchange; //交易所
	
	private TextView titleView;//标题
	Button prevCodeButton;//前一个行情代码
	Button nextCodeButton;//后一个行情代码
	
	private ImageButton prevPeriodButton;//向左放大
	private ImageButton nextPeriodButton;//向右放大
	
	//周期button
	private Button favoriteButton;
	private Button lineButton;
	private Button periodButton1;
	private Button periodButton2;
	private Button periodButton3;
	private Button periodButton4;
	private Button periodButton5;
	private Button chartTabButton;
	private Button backButton;
	Button favButton;


	private LinearLayout chartContainer;
	TextView priceView;
	private TextView changePercentView;
	private TextView changeView;
	private TextView volumeView;
	private TextView highView;
	private TextView openView;
	private TextView lowView;
	private TextView closeView;
	private TextView timeView;
	private float lastPrice;
	/**
	 * Rebuilt by removeOptional as three comma-joined lists in the same order, so the i-th entry
	 * of each describes the same favourite.
	 */
	String remainingCodes = "";
	String remainingNames = "";
	String remainingExes = "";
	/**
	 * "0.0000" always prints four places and "0.00" two: 1.3 becomes "1.3000" or "1.30".
	 */
	private DecimalFormat fourDecimalFormat = new DecimalFormat( "0.0000"); 
	private DecimalFormat twoDecimalFormat = new DecimalFormat( "0.00"); 
			
	ChartView chartView;
	/**
	 * Passed to chartView.setCandles on every refresh.
	 */
	int candleCount = 45; // 屏幕上显示的蜡烛图个数
	/**
	 * Set by refreshView to GREEN, RED or WHITE to match the direction shown on the price label.
	 */
	int highlightColor = 0xffffffff;
	
	/**
	 * Substituted for the PM_type placeholder of the candle URL.
	 */
	String period = "1d";//下载的k线图类型：1天，5天，1个月。。。
	long refreshIntervalSeconds = 60;
	
	QuoteMessage latestQuote;
	/**
	 * Raw list returned by fetchCandles; refreshView casts its last element to QuoteRecord and
	 * changes it in place.
	 */
	List candles;
	DatagramPacket sendPacket;
	String optionalCodes;
	/**
	 * optionalCodeArray, optionalNameArray and optionalExArray are parallel: index i in each
	 * refers to the same favourite, and optionalSelected is allocated with the same length.
	 */
	String[] optionalCodeArray;
	String[] optionalNameArray;
	String[] optionalExArray;

	/**
	 * Candle being updated by refreshView; fetchQuotes clears it so that a fresh download starts
	 * from the new list's last element.
	 */
	private QuoteRecord lastCandle = null;
	/**
	 * Reference price for change and percent; while it is 0 refreshView computes neither and keeps
	 * the quote's own values.
	 */
	private float basePrice = 0f;
	boolean running = false;
	NetworkUtil quoteFetcher = new NetworkUtil();
	DataFetchThread2 quotePoller;
	ReceiveThread2 udpReceiver;
	QuoteMessage liveQuote;
	HeartbeatSenderThread tickerUpdater;
	ProgressDialog loadingDialog;
	DatagramSocket socket;
	DatagramPacket receivePacket;
	
	
	/**
	 * Receives the worker threads' messages; saveOptional also sends it a Bundle whose "total" is
	 * 6 when the code is already a favourite.
	 */
	final Handler messageHandler = new KLineMessageHandler(this);
	/**
	 * onCreate sends it 1 for each favourites entry equal to quoteCode, or 0 when the list is
	 * empty or equals one of four single codes.
	 */
	Handler startHandler = new ViewSwitchHandler3(this);
	
	
	private SharedPreferences prefs;
	/**
	 * Keys "prefoptional", "prefoptionalname" and "prefex" hold comma-joined codes, names and
	 * exchanges in the same order.
	 */
	SharedPreferences.Editor prefsEditor;
	
	String optionalNames;
	String optionalExes;
	String pendingOptionalName;
	boolean[] optionalSelected;
	final static String FILENAME = "optionaldata";
	
	/**
	 * Synchronized on the activity, so two calls never interleave their writes to candles,
	 * latestQuote and basePrice. Any failure is printed and leaves running unchanged, so it only
	 * turns true after both downloads succeed.
	 */
	final synchronized void fetchQuotes(String currentCode) {
		try {
			lastCandle = null;
			String candleURL = "http://m.fx678.com/CandleChart.aspx?ex=PM_ex&code=PM_code&type=PM_type&count=PM_count";
			// Each replaceFirst swaps the first match of its placeholder; the candle count is
			// fixed at 180 here.
			String fullCandleURL = candleURL.replaceFirst("PM_ex", exchange).replaceFirst("PM_code", currentCode).replaceFirst("PM_type", period).replaceFirst("PM_count", "180");
			candles = quoteFetcher.fetchCandles(fullCandleURL);
			
			String quoteURL = "http://m.fx678.com/SingleNewQuote.aspx?ex=PM_ex&code=PM_code&date=PM_date&count=PM_count";
			String fullQuoteURL = quoteURL.replaceFirst("PM_ex", exchange).replaceFirst("PM_code", currentCode).replaceFirst("PM_date", "1333605270").replaceFirst("PM_count", "3");
			
			// The snapshot request asks for count 3 with the exchange passed separately to
			// fetchQuote.
			latestQuote = quoteFetcher.fetchQuote(fullQuoteURL,exchange);
			basePrice = quoteFetcher.toFloat(latestQuote.getBasePrice()); 
			// AuT+D and AgT+D take their base price from the alternate field; every other code
			// uses the plain base price.
			if("AuT+D".equals(currentCode) || "AgT+D".equals(currentCode))
			{
				basePrice = quoteFetcher.toFloat(latestQuote.getAlternateBasePrice());
			}			
			
			// When the parsed value is zero, the same value is recomputed here. The resulting base
			// price is always passed to chartView.
			if(basePrice == 0f)
			{
				basePrice = quoteFetcher.toFloat(latestQuote.getBasePrice()); 
				if("AuT+D".equals(currentCode) || "AgT+D".equals(currentCode))
				{
					basePrice = quoteFetcher.toFloat(latestQuote.getAlternateBasePrice());
				}
			}
			chartView.setBasePrice(basePrice);
			
			lastPrice = quoteFetcher.toFloat(latestQuote.getPrice());
			chartView.setCode(currentCode);
			running = true;
		} catch (Exception e) {
			// General exception
			e.printStackTrace();
		}
	}
	
	/**
	 * Both branches do the same work: the first uses the pushed liveQuote, the second falls back
	 * to latestQuote from fetchQuotes. It changes views, so it has to run on the UI thread. A null
	 * latestQuote in the second branch throws after the dialog is dismissed and is only printed.
	 */
	public final void refreshView() {
		if (liveQuote != null) {
			try {
				loadingDialog.dismiss();
				// Example: price 1800 and base 1780 give a change of 20 and a percent of 20 / 1780
				// * 100, about 1.12, shown "1.12"; with exchange "4" and a code outside the
				// excluded list the change reads "20.0000".
				if (basePrice != 0) {
					float changeSinceClose = (quoteFetcher.toFloat(liveQuote.getPrice()) - basePrice);
					float changePercent = changeSinceClose / basePrice * 100;

					if ("4".equals(exchange) && (!"USD".equals(quoteCode) && !"USDJPY".equals(quoteCode) && !"EURJPY".equals(quoteCode) && !"AUDJPY".equals(quoteCode) && !"GBPJPY".equals(quoteCode) && !"CADJPY".equals(quoteCode) && !"CHFJPY".equals(quoteCode)) )
					{
						liveQuote.setChange(String.valueOf(fourDecimalFormat.format(changeSinceClose)));
					}
					else
					{
						liveQuote.setChange(String.valueOf(twoDecimalFormat.format(changeSinceClose)));
					}					
					liveQuote.setChangePercent(String.valueOf(twoDecimalFormat.format(changePercent)));													
					// Writing basePrice back makes the colour comparisons below measure against
					// the same base used for change.
					liveQuote.setBasePrice(String.valueOf(basePrice));
				}

				//现价的字体色
				if (quoteFetcher.toFloat(liveQuote.getPrice()) - quoteFetcher.toFloat(liveQuote.getBasePrice()) > 0) {
					priceView.setTextColor(Color.BLACK);
					priceView.setBackgroundColor(Color.GREEN);
					highlightColor = Color.GREEN;
					
					changePercentView.setTextColor(Color.GREEN);
					changeView.setTextColor(Color.GREEN);					
				} else {					
					priceView.setBackgroundColor(Color.RED);
					priceView.setTextColor(Color.BLACK);
					highlightColor = Color.RED;
					
					changePercentView.setTextColor(Color.RED);
					changeView.setTextColor(Color.RED);
				}
				if (quoteFetcher.toFloat(liveQuote.getPrice()) - quoteFetcher.toFloat(liveQuote.getBasePrice()) == 0 ) {
					priceView.setTextColor(Color.WHITE); 
					highlightColor = Color.WHITE;
					changePercentView.setTextColor(Color.WHITE);
					changeView.setTextColor(Color.WHITE);
				}
				String bidPriceString = "";
				

				if("4".equals(exchange) && !"USD".equals(quoteCode) && !"USDJPY".equals(quoteCode) && !"EURJPY".equals(quoteCode) && !"AUDJPY".equals(quoteCode) && !"GBPJPY".equals(quoteCode) && !"CADJPY".equals(quoteCode) && !"CHFJPY".equals(quoteCode))
				{
					bidPriceString = String.valueOf(fourDecimalFormat.format( quoteFetcher.toFloat(liveQuote.getPrice())) );
				}
				else
				{
					bidPriceString = String.valueOf(twoDecimalFormat.format( quoteFetcher.toFloat(liveQuote.getPrice())) );
				}
				
				// Prices above 9999.9999 shrink the label to 26sp; this method does not set the
				// size back when the price falls.
				if(quoteFetcher.toFloat(liveQuote.getPrice() ) > 9999.9999)
				{
					priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,26f); 					
				}
				priceView.setText(bidPriceString );
				changePercentView.setText(liveQuote.getChangePercent() + "%");
				changeView.setText(liveQuote.getChange());
	
				volumeView.setTextColor(Color.YELLOW);
				// Volume is shown in units of ten thousand rounded to two places: 123456 becomes
				// 12.3456, Math.round(1234.56) is 1235, divided by 100 gives 12.35, shown
				// "12.35万".
				float amountTenThousands = quoteFetcher.toFloat(liveQuote.getVolume()) / 10000f;
				amountTenThousands = (float) Math.round(amountTenThousands * 100) / 100;
				volumeView.setText(String.valueOf(amountTenThousands) + "万");
	
				if (quoteFetcher.toFloat(liveQuote.getHigh()) - quoteFetcher.toFloat(liveQuote.getBasePrice()) > 0) {
					highView.setTextColor(Color.GREEN);
				} else {
					highView.setTextColor(Color.RED);
				}
				if (quoteFetcher.toFloat(liveQuote.getHigh()) - quoteFetcher.toFloat(liveQuote.getBasePrice()) == 0 ) {
					highView.setTextColor(Color.WHITE);
				}
				highView.setText(liveQuote.getHigh());  //最高价
	
				// The open label shows basePrice, not a field of the quote.
				openView.setText(String.valueOf( basePrice )); //开盘价
	
				if (quoteFetcher.toFloat(liveQuote.getLow()) - quoteFetcher.toFloat(liveQuote.getBasePrice()) > 0) {
					lowView.setTextColor(Color.GREEN);
					
				} else {
					lowView.setTextColor(Color.RED);
					
				}
				if (quoteFetcher.toFloat(liveQuote.getLow()) - quoteFetcher.toFloat(liveQuote.getBasePrice()) == 0) {
					lowView.setTextColor(Color.WHITE);
				}
				lowView.setText(liveQuote.getLow()); //最低价
	
				if (quoteFetcher.toFloat(liveQuote.getClose()) - quoteFetcher.toFloat(liveQuote.getBasePrice()) > 0) {
					closeView.setTextColor(Color.GREEN);					
				} else {
					closeView.setTextColor(Color.RED);
				}
				if (quoteFetcher.toFloat(liveQuote.getClose()) - quoteFetcher.toFloat(liveQuote.getBasePrice()) == 0 ) {
					closeView.setTextColor(Color.WHITE);
				}
				closeView.setText(liveQuote.getClose());
	
				timeView.setText(quoteFetcher.formatTime(liveQuote.getTime()));
				
				// The price is merged only when the candle's close string differs from
				// latestQuote's price and the quote's time is not later than the candle's;
				// latestQuote is used here even when liveQuote is set. Example: close 1800, high
				// 1805, low 1795 and a price 1810 give close 1810, high 1810, low 1795.
				if (candles != null && candles.size() > 0) {
					QuoteRecord lastCandle = this.lastCandle != null ? this.lastCandle :
						(QuoteRecord) candles.get(candles.size() - 1);
					
					if(!lastCandle.getClose().equals(latestQuote.getPrice()) && !(quoteFetcher.toFloat(latestQuote.getTime()) > quoteFetcher.toFloat( lastCandle.getTime()) ))
					{
						lastCandle.setClose(latestQuote.getPrice());     //收盘价
						if(quoteFetcher.toFloat(latestQuote.getPrice() ) > quoteFetcher.toFloat(lastCandle.getHigh()))
						{
							lastCandle.setHigh(latestQuote.getPrice() ) ;  //最高价
						}
						else
						{
							lastCandle.setHigh(lastCandle.getHigh() ) ;  //最高价
						}
						
						if(quoteFetcher.toFloat(latestQuote.getPrice() ) < quoteFetcher.toFloat(lastCandle.getLow() ))
						{
							lastCandle.setLow(latestQuote.getPrice() );  //最低价
						}
						else
						{
							lastCandle.setLow(lastCandle.getLow());  //最低价
						}
						this.lastCandle = lastCandle;
					}
					
					// Reset before setCandles so the whole list is redrawn with the current
					// candleCount.
					chartView.reset(); 	
					chartView.setCandles( candles, candleCount);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		else
		{
			try {

				loadingDialog.dismiss();
				if (basePrice != 0) {
					float changeSinceClose = (quoteFetcher.toFloat(latestQuote.getPrice()) - basePrice);
					float changePercent = changeSinceClose / basePrice * 100;
					
					if ("4".equals(exchange) && (!"USD".equals(quoteCode) && !"USDJPY".equals(quoteCode) && !"EURJPY".equals(quoteCode) && !"AUDJPY".equals(quoteCode) && !"GBPJPY".equals(quoteCode) && !"CADJPY".equals(quoteCode) && !"CHFJPY".equals(quoteCode)) )
					{
						latestQuote.setChange(String.valueOf(fourDecimalFormat.format(changeSinceClose)));
					}
					else
					{
						latestQuote.setChange(String.valueOf(twoDecimalFormat.format(changeSinceClose)));
					}

					latestQuote.setChangePercent(String.valueOf(twoDecimalFormat.format(changePercent)));													
					latestQuote.setBasePrice(String.valueOf(basePrice));
				}

				//现价的字体色
				if (quoteFetcher.toFloat(latestQuote.getPrice()) - quoteFetcher.toFloat(latestQuote.getBasePrice()) > 0) {
					priceView.setTextColor(Color.BLACK);
					priceView.setBackgroundColor(Color.GREEN);
					highlightColor = Color.GREEN;
					
					changePercentView.setTextColor(Color.GREEN);
					changeView.setTextColor(Color.GREEN);					
				} else {					
					priceView.setBackgroundColor(Color.RED);
					priceView.setTextColor(Color.BLACK);
					highlightColor = Color.RED;
					
					changePercentView.setTextColor(Color.RED);
					changeView.setTextColor(Color.RED);
					
				}
				if (quoteFetcher.toFloat(latestQuote.getPrice()) - quoteFetcher.toFloat(latestQuote.getBasePrice()) == 0 ) {
					priceView.setTextColor(Color.WHITE); 
					highlightColor = Color.WHITE;
					changePercentView.setTextColor(Color.WHITE);
					changeView.setTextColor(Color.WHITE);
				}
				
				String bidPriceString = "";
				if("4".equals(exchange) && !"USD".equals(quoteCode) && !"USDJPY".equals(quoteCode) && !"EURJPY".equals(quoteCode) && !"AUDJPY".equals(quoteCode) && !"GBPJPY".equals(quoteCode) && !"CADJPY".equals(quoteCode) && !"CHFJPY".equals(quoteCode))
				{
					bidPriceString = String.valueOf(fourDecimalFormat.format( quoteFetcher.toFloat(latestQuote.getPrice())) );
				}
				else
				{
					bidPriceString  = String.valueOf(twoDecimalFormat.format( quoteFetcher.toFloat(latestQuote.getPrice()) ));
				}
				
				
				if(quoteFetcher.toFloat(latestQuote.getPrice() ) > 9999.9999)
				{
					priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,26f); 					
				}
				priceView.setText(bidPriceString );
				changePercentView.setText(latestQuote.getChangePercent() + "%");
				changeView.setText(latestQuote.getChange());
	
				volumeView.setTextColor(Color.YELLOW);
				float amountTenThousands = quoteFetcher.toFloat(latestQuote.getVolume()) / 10000f;
				amountTenThousands = (float) Math.round(amountTenThousands * 100) / 100;
				volumeView.setText(String.valueOf(amountTenThousands) + "万");
	
				if (quoteFetcher.toFloat(latestQuote.getHigh()) - quoteFetcher.toFloat(latestQuote.getBasePrice()) > 0) {
					highView.setTextColor(Color.GREEN);
				} else {
					highView.setTextColor(Color.RED);
				}
				if (quoteFetcher.toFloat(latestQuote.getHigh()) - quoteFetcher.toFloat(latestQuote.getBasePrice()) == 0 ) {
					highView.setTextColor(Color.WHITE);
				}
				highView.setText(latestQuote.getHigh());  //最高价
	
				openView.setText(String.valueOf( basePrice )); //开盘价
	
				if (quoteFetcher.toFloat(latestQuote.getLow()) - quoteFetcher.toFloat(latestQuote.getBasePrice()) > 0) {
					lowView.setTextColor(Color.GREEN);
					
				} else {
					lowView.setTextColor(Color.RED);
					
				}
				if (quoteFetcher.toFloat(latestQuote.getLow()) - quoteFetcher.toFloat(latestQuote.getBasePrice()) == 0) {
					lowView.setTextColor(Color.WHITE);
				}
				lowView.setText(latestQuote.getLow()); //最低价
	
				if (quoteFetcher.toFloat(latestQuote.getClose()) - quoteFetcher.toFloat(latestQuote.getBasePrice()) > 0) {
					closeView.setTextColor(Color.GREEN);					
				} else {
					closeView.setTextColor(Color.RED);
				}
				if (quoteFetcher.toFloat(latestQuote.getClose()) - quoteFetcher.toFloat(latestQuote.getBasePrice()) == 0 ) {
					closeView.setTextColor(Color.WHITE);
				}
				closeView.setText(latestQuote.getClose());
   
				timeView.setText(quoteFetcher.formatTime(latestQuote.getTime()) );
				
				if (candles != null && candles.size() > 0) {
					QuoteRecord lastCandle = this.lastCandle != null ? this.lastCandle :
						(QuoteRecord) candles.get(candles.size() - 1);
					
					if(!lastCandle.getClose().equals(latestQuote.getPrice()) && !(quoteFetcher.toFloat(latestQuote.getTime()) > quoteFetcher.toFloat( lastCandle.getTime()) ))
					{
						lastCandle.setClose(latestQuote.getPrice());     //收盘价
						if(quoteFetcher.toFloat(latestQuote.getPrice() ) > quoteFetcher.toFloat(lastCandle.getHigh()))
						{
							lastCandle.setHigh(latestQuote.getPrice() ) ;  //最高价
						}
						else
						{
							lastCandle.setHigh(lastCandle.getHigh() ) ;  //最高价
						}
						
						if(quoteFetcher.toFloat(latestQuote.getPrice() ) < quoteFetcher.toFloat(lastCandle.getLow() ))
						{
							lastCandle.setLow(latestQuote.getPrice() );  //最低价
						}
						else
						{
							lastCandle.setLow(lastCandle.getLow());  //最低价
						}
						this.lastCandle = lastCandle;
					}
					
					chartView.reset(); 	
					chartView.setCandles( candles, candleCount);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		
	}
	
	
	/**
	 * Splits the stored codes to look for quoteCode; on a match it messages the handler and
	 * returns without writing. Otherwise it appends code, exchange and name to the three lists, or
	 * starts them with single values when the list is empty.
	 */
	public final void saveOptional() {
		if (!"".equals(optionalCodes)) {
			String test[] = optionalCodes.split(",");
			for (int i = 0; i < test.length; i++) {
				if (quoteCode.equals(test[i])) {
				    //已经存在
					Message msg = messageHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putInt("total", 6);
					msg.setData(b);
					messageHandler.sendMessage(msg);
					return;
				}
			}
			
			optionalCodes += "," + quoteCode;
			optionalExes += "," + exchange;
			optionalNames += "," + quoteName;
			prefsEditor.putString("prefoptional", optionalCodes);				
			prefsEditor.putString("prefex", optionalExes);
			prefsEditor.putString("prefoptionalname", optionalNames);
		} else {
			prefsEditor.putString("prefoptional", quoteCode);
			prefsEditor.putString("prefoptionalname", quoteName);
			prefsEditor.putString("prefex", exchange);
		}
		// commit writes synchronously; its boolean result is ignored.
		prefsEditor.commit();
	}
	
	
	/**
	 * Rebuilds the three lists from the parsed arrays, skipping every entry equal to quoteCode,
	 * e.g. codes A,B,C with B shown give A,C. The arrays must already exist, so a call with no
	 * stored favourites throws NullPointerException.
	 */
	public final void removeOptional() {
		remainingCodes = "";
		remainingNames = "";
		remainingExes = "";
		for (int i = 0; i < optionalCodeArray.length; i++) {
			if (!quoteCode.equals(optionalCodeArray[i])) {
			    
				if ("".equals(remainingCodes)) {
					remainingCodes = optionalCodeArray[i];
					remainingNames = optionalNameArray[i];
					remainingExes = optionalExArray[i];
				} else {
					remainingCodes += "," + optionalCodeArray[i];
					remainingNames += "," + optionalNameArray[i];
					remainingExes += "," + optionalExArray[i];
				}
			}
		}

		prefsEditor = prefs.edit();
		prefsEditor.putString("prefoptional", remainingCodes);

		prefsEditor.putString("prefoptionalname", remainingNames);
		prefsEditor.putString("prefex", remainingExes);
		if(!"".equals(remainingCodes))
		{
			if (remainingCodes.indexOf(",") < 0) {
				optionalCodeArray = new String[] { remainingCodes};
				optionalNameArray = new String[] { remainingNames};
				optionalExArray = new String[] { remainingExes};
			} else {
				optionalCodeArray = remainingCodes.split(",");
				optionalNameArray = remainingNames.split(",");
				optionalExArray = remainingExes.split(",");
			}
			
			optionalSelected = new boolean[optionalCodeArray.length];
		}
		
		prefsEditor.commit();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_k_line);
		
		// Extras must exist and carry "code", "ex" and "name"; missing extras throw here.
		Bundle extra = this.getIntent().getExtras();
		quoteCode = extra.getString("code");
		exchange = extra.getString("ex");
		quoteName = extra.getString("name");
		
		titleView = (TextView) findViewById(R.id.klineview_title);
		titleView.setText(quoteName);
		
		prefs = this.getSharedPreferences(FILENAME, 0);
		prefsEditor = prefs.edit();
		optionalCodes = prefs.getString("prefoptional", "");
		optionalNames = prefs.getString("prefoptionalname", "");
		optionalExes = prefs.getString("prefex", "");
		// String.split drops trailing empty strings, so a list ending with an empty name yields a
		// shorter name array than code array.
		if (!"".equals(optionalCodes)) {
			if (optionalCodes.indexOf(",") < 0) {
				optionalCodeArray = new String[] { optionalCodes};		
				optionalExArray = new String[] { optionalExes};
				optionalNameArray = new String[] { optionalNames};
			} else {
				optionalCodeArray = optionalCodes.split(",");			    
				optionalExArray = optionalExes.split(",");
				optionalNameArray = optionalNames.split(",");
				
			}
			
			optionalSelected = new boolean[optionalCodeArray.length];
		}
		// When the list is non-empty and does not contain quoteCode, no message is sent to
		// startHandler at all.
		if (!"".equals(optionalCodes) && !"022".equals(optionalCodes) && !"023".equals(optionalCodes) && !"050".equals(optionalCodes) && !"00E".equals(optionalCodes))
		{
			String test[] = optionalCodes.split(",");
			for (int i = 0; i < test.length; i++) {
				if (quoteCode.equals(test[i])) {
				    //已经存在
					startHandler.sendEmptyMessage(1);
				}
			}
		}
		else
		{
			startHandler.sendEmptyMessage(0);
		}
		
		prevCodeButton  = (Button) findViewById(R.id.prevcode);
		prevCodeButton.setOnClickListener(new ShowSecondPanelClickListener(this));
		
		
		nextCodeButton = (Button) findViewById(R.id.nextcode);
		nextCodeButton.setOnClickListener(new HideSecondPanelClickListener(this));
		
		((ImageButton) findViewById(R.id.chartview_top_btnfavorite)).setOnClickListener(new IndicatorDialogClickListener(this));
		

		prevPeriodButton = (ImageButton)findViewById(R.id.zoomout);
		prevPeriodButton.setOnClickListener(new ZoomOutClickListener(this));
		
		
		nextPeriodButton = (ImageButton)findViewById(R.id.zoomin);
		nextPeriodButton.setOnClickListener(new ZoomInClickListener(this));
		
		favoriteButton = (Button) findViewById(R.id.favoritebutton);
		// this tab starts out highlighted
		favButton = favoriteButton;
		favButton.setBackgroundResource(2130837710);
		// Wired to DayClickListener, matching the initial period "1d".
		favoriteButton.setOnClickListener(new DayClickListener(this));
		
		lineButton = (Button) findViewById(R.id.linebutton);
		lineButton.setOnClickListener(new FiveMinuteClickListener(this));
		
		chartTabButton = (Button) findViewById(R.id.charttabbutton);
		chartTabButton.setOnClickListener(new FifteenMinuteClickListener(this));
		
		periodButton1 = (Button) findViewById(R.id.minutebutton);
		periodButton1.setOnClickListener(new OneMinuteClickListener(this));
		
		periodButton2 = (Button) findViewById(R.id.weekbutton);
		periodButton2.setOnClickListener(new WeekClickListener(this));
		
		periodButton3 = (Button) findViewById(R.id.monthbutton);
		periodButton3.setOnClickListener(new MonthClickListener(this));
		
		periodButton4 = (Button) findViewById(R.id.mins30button);
		periodButton4.setOnClickListener(new ThirtyMinuteClickListener(this));
		
		periodButton5 = (Button) findViewById(R.id.hourbutton);
        periodButton5.setOnClickListener(new HourClickListener(this));
        
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new FinishClickListener3(this));

		chartContainer = (LinearLayout) findViewById(R.id.chartcontainer);

		priceView = (TextView) findViewById(R.id.priceview);
		changePercentView = (TextView) findViewById(R.id.changepercentview);
		changeView = (TextView) findViewById(R.id.changeview);
		volumeView = (TextView) findViewById(R.id.volumeview);
		highView = (TextView) findViewById(R.id.highview);
		openView = (TextView) findViewById(R.id.openview);
		lowView = (TextView) findViewById(R.id.lowview);
		closeView = (TextView) findViewById(R.id.closeview);
		timeView = (TextView) findViewById(R.id.timeview);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The screen width is passed for both sizes, so the chart is square.
		chartView = new ChartView(this, metrics.widthPixels, metrics.widthPixels, exchange);
		chartContainer.addView(chartView);
		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
		loadingDialog.setMessage("取得数据...");
		loadingDialog.setTitle("请等待");
		loadingDialog.setCancelable(true);
		// Stays up until the first refreshView dismisses it; the user may cancel it.
		loadingDialog.show();
		
		quotePoller = new DataFetchThread2(this,messageHandler);
		// setInitialMode is called before start so the thread begins in that mode.
		quotePoller.setInitialMode();
		quotePoller.start();
		
		// log in to the quote server over UDP, then start listening for pushed quotes
		try {
			socket = new DatagramSocket();
			String content = String.format( "login," + quoteCode );
			byte[] contentData = content.getBytes();

		
			byte[] sendbuffer = contentData; 
			InetAddress address = InetAddress.getByName("m1.fx678.com");
			int port = 21134;
			sendPacket = new DatagramPacket(sendbuffer, sendbuffer.length, address,port);
			socket.send(sendPacket);
			
			// Datagrams longer than 1000 bytes are truncated to fit this buffer.
			byte  buff [] = new byte[1000];  
			receivePacket = new DatagramPacket(buff, buff.length); 
			
			udpReceiver = new ReceiveThread2(this, messageHandler);
			// Raised before start(), so the value is visible to the new thread from its first
			// step.
			running = true;
			udpReceiver.start();
			
		}
		catch(Exception ex)
		{
			
		}
	    
	}

	@Override
	protected void onDestroy() {
		// Closing the socket makes any receive blocked on it throw a SocketException.
		running = false;
		if (socket != null) {
			socket.close();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		// Only the reference is dropped; onResume starts a LoginThread2 on return.
		udpReceiver = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		LoginThread2 loginThread = new LoginThread2(this);
        loginThread.start();
	}
	

	@Override
	protected void onStart()
	{
		// activityStart and activityStop are paired so the tracker sees this screen's visible
		// span.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
