/*
 * An Android activity that shows financial news: a horizontal bar of category buttons, a list of
 * news items and a swipeable banner of images. initNewsTypes reads a remote XML config, falling
 * back to a SharedPreferences cache, to fill newsTypes and titles. drawButtonBar turns newsTypes
 * into buttons. fetchNews and fetchLatestNews fill newsItems, and refreshNews turns newsItems into
 * list rows. The static helpers take the activity as a parameter and read and write its
 * package-private fields, so all state is shared through those fields and newsTypes must be filled
 * before any helper that looks a type up by name. onCreate starts the background work through
 * showDialog(0) and a NewsFetchThread.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import joey.present.model.NewsItem;
import joey.present.model.NewsType;
import joey.present.util.NetworkUtil;
import joey.present.view.ui.MsgListView;
import joey.present.view.ui.XmlParser;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class NewsView extends Activity
{
	/**
	 * Items currently loaded. The fetch helpers replace or extend it, and refreshNews builds rows
	 * from it.
	 */
	List newsItems;
	List listItems;
	/**
	 * pageItem and currentNews are reused on every pass in initPager, so after it runs they hold
	 * the last banner's values.
	 */
	HashMap pageItem;
	/**
	 * Maps of "title" and "Img" per banner page, kept in the same order as pageViews so that an
	 * index finds both a page view and its data.
	 */
	List pageData;
	NewsItem currentNews;
	List titles;
	Bitmap bitmap;
	ImageView imageView;
	ProgressDialog progressDialog;
	List pageViews;
	/**
	 * Read from the config document in initNewsTypes. It is left unchanged if that download fails.
	 */
	String contentUrl;
	TextView pageTitle;
	private TextView titleText;
	private HorizontalScrollView tabScroll;
	
	Button selectedTypeButton;
	Button typeButton, goldButton, strategyButton, bankButton, depthButton;
	/**
	 * Compared with one fixed category name to choose which feed to load and which list widget
	 * refreshNews shows.
	 */
	String currentTypeName = "";
	LinearLayout typeButtonBar;
	/**
	 * Category list. initNewsTypes fills it and then cuts it down to a subList view, so its length
	 * can differ from titles.
	 */
	List newsTypes;
	List tabViews;
	
	
	ViewPager viewPager;
	
	int position;
	
	
	SharedPreferences prefs;
	NewsType currentType = new NewsType();
	private final String typeKey = "newsType"; 
	/**
	 * These two keys match the string literals used as row-map keys throughout, so rows built
	 * anywhere in this class share one key set.
	 */
	private final String typeHeadKey = "newsTypeHead"; 
	private final String typeTimeKey = "newsTypeTime"; 
	private final String version = "1.00";
	String feedUrl = "http://tool.fx678.com/mob/source/httoutiao.xml";
	URL url;
	int selectedIndex = 0;
	List bannerNews = null;
    
    XmlParser helper = new XmlParser();
    boolean firstRun = true;
    boolean updating = true;
    Handler handler = new NewsViewPagerHandler(this);
    
    /**
     * Replaced in onCreate by the "btn" extra. "0" keeps the first nine types and preselects the
     * first button, and any other value keeps a slice near the end of the list.
     */
    String btnIndex = "2";
    /**
     * Set to true only after drawButtonBar has added every button, and cleared again in onDestroy.
     */
    boolean typesReady = false;
    private boolean initialized = false;
    String headline = "";
    String typeFilter = "";
    private String lastUpdate = "";
    /**
     * Image URL of the first loaded item. It is updated only when a load returns at least one
     * item, so an empty result keeps the previous value.
     */
    String latestImageUrl = "";

    @Override
    protected void onDestroy()
    {    	
	    super.onDestroy();
	    typesReady = false;
    }
    
    MsgListView msgListView;
    ListView newsListView;
	
	private NewsListAdapter msgAdapter;
	private boolean launchedFromStart = false;
	
	
	// the last type whose name matches wins
	static void fetchNews(NewsView view, String typeName, boolean loadMore) throws IOException, ParserConfigurationException,
			SAXException
	{
		// Finds the category by name, then either replaces newsItems or, when loadMore is set,
		// appends the next batch after the current items. For the fixed scrolling category, and
		// when no name matches, the fixed feed replaces the list even when loadMore is set.
		// Example: with 30 items shown, loading more for a normal type that returns 20 items
		// leaves 50 items, old ones first.
		NewsType found = null;
		for (int i = 0; i < view.newsTypes.size(); i++) {
			NewsType type = (NewsType) view.newsTypes.get(i);
			if (typeName.equals(type.getName())) {
				found = type;
			}
		}
		if (found != null) {
			if (loadMore) {
				if ("\u6eda\u52a8\u64ad\u62a5".equals(view.currentTypeName)) {
					view.newsItems = view.newsLoader.loadNews("http://tool.fx678.com/mob/source/yaowensudi_24k.xml");
				} else {
					List list = view.newsLoader.loadNews(found.getUrl());
					for (int i = 0; i < list.size(); i++) {
						view.newsItems.add((NewsItem) list.get(i));
					}
				}
			} else if ("\u6eda\u52a8\u64ad\u62a5".equals(view.currentTypeName)) {
				view.newsItems = view.newsLoader.loadNews("http://tool.fx678.com/mob/source/yaowensudi_24k.xml");
			} else {
				String typeUrl = found.getUrl();
				view.newsItems = view.newsLoader.loadNews(typeUrl);
			}
		} else {
			((NewsType) view.newsTypes.get(0)).getUrl();
			view.newsItems = view.newsLoader.loadNews("http://tool.fx678.com/mob/source/yaowensudi_24k.xml");
		}
		// The null check covers a loader result of null, which would skip this step rather than
		// fail here.
		if (view.newsItems != null && view.newsItems.size() > 0) {
			view.latestImageUrl = ((NewsItem) view.newsItems.get(0)).getImageUrl();
		}
	}
	
	static void fetchLatestNews(NewsView view, String typeName, boolean loadMore) throws IOException, ParserConfigurationException,
			SAXException
	{
		// Does work only when the name matches a type and loadMore is false. In every other case
		// newsItems is left as it was.
		NewsType found = null;
		for (int i = 0; i < view.newsTypes.size(); i++) {
			NewsType type = (NewsType) view.newsTypes.get(i);
			if (typeName.equals(type.getName())) {
				found = type;
			}
		}
		if (found != null) {
			if (!loadMore) {
				found.getType();
				// newest items go in front of the ones already shown
				List list = view.newsLoader.loadNews("http://tool.fx678.com/mob/source/yaowensudi_24k.xml");
				// Example: 20 fresh items and 30 shown items give 50 items with the fresh ones
				// first. Nothing here removes items that appear in both lists.
				for (int i = 0; i < view.newsItems.size(); i++) {
					list.add((NewsItem) view.newsItems.get(i));
				}
				view.newsItems = list;
				if (view.newsItems != null && view.newsItems.size() > 0) {
					view.latestImageUrl = ((NewsItem) view.newsItems.get(0)).getImageUrl();
				}
				return;
			}
			found.getType();
		}
	}
	
	static void drawButtonBar(NewsView view)
	{
		// Adds one button per category, then four fixed buttons in a fixed order, each with its
		// own click listener. Each call only appends to typeButtonBar, so calling it again would
		// add a second set of buttons.
		for (int i = 0; i < view.newsTypes.size(); i++) {
			NewsType type = (NewsType) view.newsTypes.get(i);
			view.typeButton = new Button(view);
			view.typeButton.setText(type.getName());
			if ("\u6eda\u52a8\u64ad\u62a5".equals(view.typeButton)) {
				view.typeButton.setTextColor(-1);
			} else {
				view.typeButton.setTextColor(-16777216);
			}
			view.typeButton.setBackgroundResource(2130903122);
			view.typeButton.setTextSize(2, 16.0F);
			view.typeButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			view.typeButton.setOnClickListener(new NewsTabCategoryListener(view));
			// Only when btnIndex is "0" does the first category start out highlighted and set
			// currentTypeName. Otherwise currentTypeName keeps its earlier value, which starts as
			// "".
			if (i == 0 && "0".equals(view.btnIndex)) {
				view.selectedTypeButton = view.typeButton;
				view.selectedTypeButton.setTextColor(-1);
				view.selectedTypeButton.setBackgroundResource(2130837509);
				view.currentTypeName = (String) view.typeButton.getText();
			}
			view.typeButtonBar.addView(view.typeButton);
		}
		view.depthButton = new Button(view);
		view.depthButton.setText("\u6df1\u5ea6\u62a5\u9053");
		view.depthButton.setBackgroundResource(2130903122);
		view.depthButton.setTextSize(2, 16.0F);
		view.depthButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		view.depthButton.setOnClickListener(new NewsTabFeedListener(view));
		view.typeButtonBar.addView(view.depthButton);
		view.strategyButton = new Button(view);
		view.strategyButton.setText("\u4ea4\u6613\u7b56\u7565");
		view.strategyButton.setBackgroundResource(2130903122);
		view.strategyButton.setTextSize(2, 16.0F);
		view.strategyButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		view.strategyButton.setOnClickListener(new NewsTabHotListener(view));
		view.typeButtonBar.addView(view.strategyButton);
		view.bankButton = new Button(view);
		view.bankButton.setText("\u94f6\u884c\u8bc4\u8bba");
		view.bankButton.setBackgroundResource(2130903122);
		view.bankButton.setTextSize(2, 16.0F);
		view.bankButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		view.bankButton.setOnClickListener(new NewsTabLatestListener(view));
		view.typeButtonBar.addView(view.bankButton);
		view.goldButton = new Button(view);
		view.goldButton.setText("\u91d1\u9053\u8bc4\u8bba");
		view.goldButton.setBackgroundResource(2130903122);
		view.goldButton.setTextSize(2, 16.0F);
		view.goldButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		view.goldButton.setOnClickListener(new NewsTabButtonClickListener(view));
		view.typeButtonBar.addView(view.goldButton);
		// The pull-to-refresh listener is attached only after the bar is complete, so a refresh
		// cannot start before the category buttons exist.
		view.typesReady = true;
		view.msgListView.setOnRefreshListener(new NewsRefreshRequestListener(view));
	}
	
	/**
	 * Fetches the config XML and reads an update stamp and the content URL from it. A failed fetch
	 * is rethrown only when no types are cached. Otherwise updateTime stays "" and the cached
	 * types are used. A changed stamp downloads a fresh type list and rewrites the cache.
	 */
	static void initNewsTypes(NewsView view) throws IOException, ParserConfigurationException, SAXException
	{
		String updateTime = "";
		Document document = null;
		try {
			SharedPreferences.Editor editor = view.prefs.edit();
			editor.putString("version", "1.00");
			editor.commit();
			URLConnection connection = new URL("http://tool.fx678.com/mob/upfirst.xml").openConnection();
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(connection.getInputStream());
			updateTime = document.getElementsByTagName("isinfoupdate").item(0).getFirstChild().getNodeValue();
			view.contentUrl = document.getElementsByTagName("newscontentURL").item(0).getFirstChild().getNodeValue();
		} catch (Exception e) {
			// without cached types there is nothing to fall back on
			if (view.prefs.getInt("newsCount", 0) <= 0) {
				throw e;
			}
		}
		// Cache layout: "newsCount" holds the count and "news_i" holds "name;code;url;type".
		// Example: "A;1;u" splits into 3 parts and gets type "". Entries with fewer than 3 parts
		// are skipped, so fewer types than newsCount may load.
		if (updateTime == null || "".equals(updateTime)) {
			int count = view.prefs.getInt("newsCount", 0);
			for (int i = 0; i < count; i++) {
				String[] parts = view.prefs.getString("news_" + i, "").split(";");
				if (parts.length > 2) {
					NewsType type = new NewsType();
					type.setType(parts.length > 3 ? parts[3] : "");
					type.setName(parts[0]);
					type.setCode(parts[1]);
					type.setUrl(parts[2]);
					view.titles.add(type.getName());
					view.newsTypes.add(type);
				}
			}
		} else if (!updateTime.equals(view.prefs.getString("updateTime", ""))) {
			String typesUrl = document.getElementsByTagName("infoupdateurl").item(0).getFirstChild().getNodeValue();
			view.newsTypes = view.newsLoader.loadNewsTypes(typesUrl);
			SharedPreferences.Editor editor = view.prefs.edit();
			editor.putString("updateTime", updateTime);
			// The count and every entry are written under one editor and saved by the single
			// commit below.
			editor.putInt("newsCount", view.newsTypes.size());
			for (int i = 0; i < view.newsTypes.size(); i++) {
				NewsType type = (NewsType) view.newsTypes.get(i);
				view.titles.add(type.getName());
				String saved = type.getName() + ";" + type.getCode() + ";" + type.getUrl() + ";" + type.getType();
				editor.putString("news_" + i, saved);
			}
			editor.commit();
		} else {
			int count = view.prefs.getInt("newsCount", 0);
			for (int i = 0; i < count; i++) {
				String[] parts = view.prefs.getString("news_" + i, "").split(";");
				if (parts.length > 2) {
					NewsType type = new NewsType();
					type.setType(parts.length > 3 ? parts[3] : "");
					type.setName(parts[0]);
					type.setCode(parts[1]);
					type.setUrl(parts[2]);
					view.titles.add(type.getName());
					view.newsTypes.add(type);
				}
			}
		}
		// Example with 12 types: "0" keeps indices 0 to 8. Any other value keeps indices 7 to 10,
		// which is four entries because the end index is exclusive. titles is not cut down, so it
		// can keep more names than newsTypes.
		if ("0".equals(view.btnIndex)) {
			view.newsTypes = view.newsTypes.subList(0, Math.min(9, view.newsTypes.size()));
		} else {
			view.newsTypes = view.newsTypes.subList(view.newsTypes.size() - 5, view.newsTypes.size() - 1);
		}
	}
	
	/**
	 * The four show methods share one pattern: load a fixed feed, build title and time rows, and
	 * bind them to the plain list with a method-specific click listener. Dates have '-' replaced
	 * with '/' so that the Date(String) constructor accepts the "yyyy/MM/dd HH:mm:ss" form, and
	 * they are then formatted back with dashes. A date that Date(String) cannot parse throws
	 * IllegalArgumentException.
	 */
	static void showDepthNews(NewsView view) throws IOException, ParserConfigurationException, SAXException
	{
		view.newsItems = view.newsLoader.loadNews("http://tool.fx678.com/mob/source/shendubaodao.xml");
		view.listItems = new ArrayList();
		for (int u = 0; u < view.newsItems.size(); u++)
		{
			Map listItem = new HashMap();
			NewsItem temp = (NewsItem) view.newsItems.get(u);
			String date = temp.getDate();
			Date date2 = new Date(date.replace('-', '/'));
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
			listItem.put("newsTypeHead", temp.getTitle());
			listItem.put("newsTypeTime", time);
			view.listItems.add(listItem);
		}
		List items = view.listItems;
		String[] from = {"newsTypeHead", "newsTypeTime"};
		int[] to = {R.id.news_item_explain, R.id.news_item_date};
		NewsAdapter newsAdapter = new NewsAdapter(view, view, items);
		view.newsListView.setAdapter(newsAdapter);
		view.newsListView.setVisibility(ListView.VISIBLE);
		view.newsListView.setOnItemClickListener(new NewsListItemOpenListener(view));
	}
	
	/**
	 * Same steps as showDepthNews with a different feed and item-click listener. The
	 * pull-to-refresh list's visibility is not changed here.
	 */
	static void showStrategyNews(NewsView view) throws IOException, ParserConfigurationException, SAXException
	{
		view.newsItems = view.newsLoader.loadNews("http://tool.fx678.com/mob/source/jiaoyi.xml");
		view.listItems = new ArrayList();
		for (int u = 0; u < view.newsItems.size(); u++)
		{
			Map listItem = new HashMap();
			NewsItem temp = (NewsItem) view.newsItems.get(u);
			String date = temp.getDate();
			Date date2 = new Date(date.replace('-', '/'));
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
			listItem.put("newsTypeHead", temp.getTitle());
			listItem.put("newsTypeTime", time);
			view.listItems.add(listItem);
		}
		List items = view.listItems;
		String[] from = {"newsTypeHead", "newsTypeTime"};
		int[] to = {R.id.news_item_explain, R.id.news_item_date};
		NewsAdapter newsAdapter = new NewsAdapter(view, view, items);
		view.newsListView.setAdapter(newsAdapter);
		view.newsListView.setVisibility(ListView.VISIBLE);
		view.newsListView.setOnItemClickListener(new NewsListItemSelectListener(view));
	}
	
	/**
	 * Same steps as showDepthNews, with its own feed and item-click listener.
	 */
	static void showBankNews(NewsView view) throws IOException, ParserConfigurationException, SAXException
	{
		view.newsItems = view.newsLoader.loadNews("http://tool.fx678.com/mob/source/yinhang.xml");
		view.listItems = new ArrayList();
		for (int u = 0; u < view.newsItems.size(); u++)
		{
			Map listItem = new HashMap();
			NewsItem temp = (NewsItem) view.newsItems.get(u);
			String date = temp.getDate();
			Date date2 = new Date(date.replace('-', '/'));
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
			listItem.put("newsTypeHead", temp.getTitle());
			listItem.put("newsTypeTime", time);
			view.listItems.add(listItem);
		}
		List items = view.listItems;
		String[] from = {"newsTypeHead", "newsTypeTime"};
		int[] to = {R.id.news_item_explain, R.id.news_item_date};
		NewsAdapter newsAdapter = new NewsAdapter(view, view, items);
		view.newsListView.setAdapter(newsAdapter);
		view.newsListView.setVisibility(ListView.VISIBLE);
		view.newsListView.setOnItemClickListener(new NewsListItemTapListener(view));
	}
	
	/**
	 * Same steps as showDepthNews, with its own feed and item-click listener.
	 */
	static void showGoldNews(NewsView view) throws IOException, ParserConfigurationException, SAXException
	{
		view.newsItems = view.newsLoader.loadNews("http://tool.fx678.com/mob/source/jindaojp.xml");
		view.listItems = new ArrayList();
		for (int u = 0; u < view.newsItems.size(); u++)
		{
			Map listItem = new HashMap();
			NewsItem temp = (NewsItem) view.newsItems.get(u);
			String date = temp.getDate();
			Date date2 = new Date(date.replace('-', '/'));
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
			listItem.put("newsTypeHead", temp.getTitle());
			listItem.put("newsTypeTime", time);
			view.listItems.add(listItem);
		}
		List items = view.listItems;
		String[] from = {"newsTypeHead", "newsTypeTime"};
		int[] to = {R.id.news_item_explain, R.id.news_item_date};
		NewsAdapter newsAdapter = new NewsAdapter(view, view, items);
		view.newsListView.setAdapter(newsAdapter);
		view.newsListView.setVisibility(ListView.VISIBLE);
		view.newsListView.setOnItemClickListener(new NewsListItemViewListener(view));
	}
	
	/**
	 * bannerNews must be set before this runs. Each banner item gets an ImageView page tagged
	 * "image" plus its index. No bitmap is set on the pages here.
	 */
	static void initPager(NewsView view)
	{
		view.pageData = new ArrayList();
		view.pageViews = new ArrayList();
		System.out.println("newlist.size()" + view.bannerNews.size());
		for (int i = 0; i < view.bannerNews.size(); i++) {
			view.imageView = new ImageView(view);
			view.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.imageView.setTag("image" + i);
			view.pageViews.add(view.imageView);
			view.pageItem = new HashMap();
			view.currentNews = (NewsItem) view.bannerNews.get(i);
			view.pageItem.put("title", view.currentNews.getTitle());
			view.pageItem.put("Img", view.currentNews.getImageUrl());
			view.pageData.add(view.pageItem);
		}
		System.out.println("data.size()" + view.pageData.size());
		view.viewPager.setAdapter(new NewsPagerAdapter(view, view.pageViews));
		view.viewPager.setCurrentItem(0);
		view.viewPager.setOnPageChangeListener(new NewsPageChangeListener(view, (byte) 0));
		System.out.println("viewPager.getChildCount()" + view.viewPager.getChildCount());
		// Only the first three pages get click handlers. The size checks let fewer than three
		// banners work, and pages after the third do not respond to clicks.
		if (view.pageViews.size() > 0) ((View) view.pageViews.get(0)).setOnClickListener(new NewsFirstItemClickListener(view));
		if (view.pageViews.size() > 1) ((View) view.pageViews.get(1)).setOnClickListener(new NewsSecondItemClickListener(view));
		if (view.pageViews.size() > 2) ((View) view.pageViews.get(2)).setOnClickListener(new NewsThirdItemClickListener(view));
	}
	
	/**
	 * Shows a modal alert with a single negative button whose DialogDismissListener handles the
	 * dismiss.
	 */
	protected final void showMessage(String title, String msg)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(NewsView.this);   
        builder.setMessage(msg);   
        builder.setTitle(title);   
        DialogDismissListener listener = new DialogDismissListener(NewsView.this);      
       
        builder.setNegativeButton("\u786e\u8ba4",listener);       
        builder.create().show();            
	}
	
	@Override
    	public void onCreate(Bundle savedInstanceState)
    	{	
    		
    		// Window features must be requested before content is added, so this has to come
    		// before setContentView.
    		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);			
			
			setContentView(R.layout.activity_viewpager);
		
			
			tabViews = new ArrayList();
			
			tabViews.add(findViewById(R.id.view1));
			tabViews.add(findViewById(R.id.view2));
			tabViews.add(findViewById(R.id.view3));
			
			pageTitle = (TextView) findViewById(R.id.news_viewpage_title);
			
			viewPager = (ViewPager) findViewById(R.id.viewpager);
			
			Intent intent = NewsView.this.getIntent();
			Bundle bundle = intent.getExtras();
			
			// Any value other than "" marks a launch from the start screen, which changes the
			// message shown in dialog 0.
			String launchedString = bundle.getString("started");
			if (!"".equals(launchedString)) {
				launchedFromStart = true;
			}
			
			
			btnIndex = bundle.getString("btn");			
						
			newsTypes = new ArrayList();
			titles = new ArrayList();
			newsItems = new ArrayList();
			tabScroll = (HorizontalScrollView)findViewById(R.id.news_tab_scroll);
			
			
			msgListView = (MsgListView) findViewById(R.id.firstplatform_msglistview);
			
			 newsListView = (ListView) findViewById(R.id.firstplatform_listview_news); 
			
			titleText = (TextView)findViewById(R.id.newsview_title_text);
			typeButtonBar = (LinearLayout) findViewById(R.id.toggles);
			
			// prefs and the lists are set up before any loader starts, because initNewsTypes and
			// the fetch helpers read them through this activity.
			prefs = NewsView.this.getSharedPreferences("newsTypePref0821", Activity.MODE_PRIVATE);
			
			// Calls onCreateDialog(0), which builds the spinner and starts the mode-0
			// NewsDataThread. Android calls onCreateDialog only the first time an id is shown, so
			// later showDialog(0) calls reuse the dialog without starting a new loader.
			showDialog(0);
			
	    	ImageButton backbtn = (ImageButton) findViewById(R.id.btn_back);		
			backbtn.setOnClickListener( new NewsViewBackClickListener(this));
			
			 // A second background worker, which reports to its own reload handler, runs alongside
			 // the one started by showDialog(0).
			 NewsViewReloadHandler reloadHandler = new NewsViewReloadHandler(this);
			 NewsFetchThread newsFetchThread = new NewsFetchThread(this, reloadHandler);
			 newsFetchThread.start();
	    }
		
		/**
		 * Ids 1 and 0 differ only in the message text and the loader mode. Any other id returns
		 * null, so no dialog is shown for it.
		 */
		@Override
		protected Dialog onCreateDialog( int id)
		{
			Dialog dialog = null;
			switch(id) {
				case 1:{
					progressDialog = new ProgressDialog(this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);					
					progressDialog.setMessage("\u53d6\u5f97\u6570\u636e...");
					progressDialog.setTitle("\u8bf7\u7b49\u5f85");
					progressDialog.setCancelable(true);
					
					// Each of these branches overwrites the loader field with the newest thread.
					loader = new NewsDataThread(this, uiHandler);
					loader.setMode(1);
					loader.start();
					
					dialog = progressDialog;
					break;
				}
				case 0:{
					progressDialog = new ProgressDialog(this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);					
					if (launchedFromStart) {
						progressDialog.setMessage("\u53d6\u5f97\u6570\u636e...");
					} else {
						progressDialog.setMessage("\u521d\u59cb\u5316\u6570\u636e...");
					}
					progressDialog.setTitle("\u8bf7\u7b49\u5f85");
					progressDialog.setCancelable(true);
					
					loader = new NewsDataThread(this, uiHandler);
					loader.setMode(0);
					loader.start();
					
					dialog = progressDialog;
					break;
				}
				default:
					break;
			}
			
			return dialog;
		}	

		
		
		/**
		 * A field initializer, so it is ready when the constructor runs, before onCreate calls
		 * showDialog and onCreateDialog reads it.
		 */
		final Handler uiHandler = new NewsViewMessageHandler(this);
		
		/**
		 * Shared by every fetch helper and by initNewsTypes to download and parse the feeds.
		 */
		NetworkUtil newsLoader = new NetworkUtil();
		NewsDataThread loader;
		
		
		/**
		 * Rebuilds every row from newsItems, then shows exactly one of the two list widgets. This
		 * touches views, so it must run on the UI thread.
		 */
		public final void refreshNews() {
			listItems = new ArrayList();
			for( int u =0; u< newsItems.size();u++)
			{
				Map listItem = new HashMap();
				NewsItem temp = (NewsItem) newsItems.get(u);
				String date = temp.getDate();
				Date date2 = new Date(date.replace('-', '/'));	
				String time= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
				listItem.put("newsTypeHead", temp.getTitle());	
				listItem.put("newsTypeTime", time);	
				listItems.add(listItem);						
			}
			
			// Normal categories use the plain ListView. The fixed scrolling category uses the
			// pull-to-refresh list instead.
			if (!"\u6eda\u52a8\u64ad\u62a5".equals(currentTypeName)) {
				msgListView.setVisibility( msgListView.GONE);
				
				List items = listItems;
				String[] from = new String[] {typeHeadKey,typeTimeKey};
				int[] to = new int[]{R.id.news_item_explain,R.id.news_item_date};
				NewsAdapter newsAdapter = new NewsAdapter(this, this, items);
				newsListView.setAdapter(newsAdapter);
				newsListView.setVisibility( ListView.VISIBLE);				
				
				newsListView.setOnItemClickListener(new NewsListItemClickListener(this));
			} else {
				newsListView.setVisibility( ListView.GONE);

				List items = listItems;
				String[] from = new String[] {typeHeadKey,typeTimeKey};
				int[] to = new int[]{R.id.news_item_explain,R.id.news_item_date};
				msgAdapter = new NewsListAdapter(this, this, items);
				msgListView.setAdapter(msgAdapter);
				msgListView.setVisibility( MsgListView.VISIBLE);
				
				msgListView.setOnItemClickListener(new NewsListOffsetItemClickListener(this));
				// Ends the pull-to-refresh indicator once the new rows are bound. Only this branch
				// gives the user a toast.
				msgListView.onRefreshComplete();
				
				  Toast.makeText(getApplicationContext(), "\u6570\u636e\u5df2\u66f4\u65b0!", 500).show();
			}
		}
		
		@Override
		protected void onStart() {
			// The tracker start here is paired with the stop in onStop, so the analytics session
			// follows the visible lifetime of the activity.
			EasyTracker.getInstance().activityStart(this);
			super.onStart();
		}
		
		@Override
		protected void onStop() {
		    EasyTracker.getInstance().activityStop(this);
		    super.onStop();
		  }
		    
}
