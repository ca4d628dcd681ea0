/*
 * Shows a read-only confirmation of an order described entirely by the launching intent's extras.
 * It copies the extras into fields, maps coded strings to fixed labels, formats the lot and prices
 * to two decimals and sets which rows are visible. The optype extra picks the layout: "4" or "5"
 * shows the condition-price and take-profit/stop-loss sections, trimmed by kc_xjorts and
 * pc_options, while any other value hides both sections. All the work happens once in onCreate,
 * which ends by wiring the cancel, back and submit buttons to listener objects built around this
 * activity.
 */
package joey.present.trade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import joey.present.R;

/**
 * Every value shown comes from intent extras. The layout activity_ddzhmd_detail must contain each
 * view id looked up in onCreate, or findViewById returns null and the later setText or
 * setVisibility call throws.
 */
public class JYZDTDOK extends Activity{
	
	//界面共有组件
	private TextView titleText;
	private TextView priceCodeText;
	private TextView lotText;
	private TextView buySellText;
	private TextView openCloseText;
	private TextView validTimeText;
	
	//界面 限价成交组件
	private LinearLayout conditionLayout;		//条件单区域总布局
	private View conditionDivider;				//分割线
	private TextView priceTypeLabel;			//限价/停损文本标签
	private TextView xjPriceText;				//限价价格标签
	private LinearLayout limitPriceRow;			//限价
	private View limitPriceDivider;				//分割线
	private TextView tsPriceText;				//停损价格标签
	private LinearLayout stopPriceRow;			//停损
	private View stopPriceDivider;
	
	//界面 止赢止损组件
	private LinearLayout pcLayout;				//止赢止损区域总布局
	private View pcDivider;						//分割线
	private TextView pcTypeLabel;				//限价/停损/自动替代
	
	private LinearLayout pcStopRow;				//止损
	private TextView stopPcText;
	private View pcStopDivider;
	
	private LinearLayout pcLimitRow;			//限价
	private TextView limitPcText;
	private View pcLimitDivider;
	
	
	private TextView remarkText;
	private Button submitButton;
	private Button cancelButton;
	private ImageButton backButton;
	
	/**
	 * The pattern "0.00" always gives two fraction digits and at least one integer digit, so 2
	 * becomes "2.00" and 0.5 becomes "0.50". Float arguments are widened to double before
	 * formatting.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	
	String username;
	String priceName;
	String openClose;
	String buyOrSold;
	double lot;
	float range;
	float xjPrice;			//限价下单价格
	float tsPrice;			//停损下单价格
	float xjPricePc;		//限价止盈下单价格
	float tsPricePc;		//停损止盈下单价格
	String pcOk;
	String priceCode;
	String opType;
	String validTime;
	
	int kcXjOrTs;		//条件单：0、限价，1、停损
	int pcOptions;		//止盈止损：0、限价，1、停损，2、自动替代
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Must run before setContentView, since Android rejects a window feature requested after
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ddzhmd_detail);
		
		// Assumes the intent carries extras, since a null Bundle throws on the first getString.
		// Numeric keys that are absent read as 0, so a missing price shows as "0.00".
		Bundle extras = this.getIntent().getExtras();
		username = extras.getString("username");
		priceName = extras.getString("priceName");
		buyOrSold = extras.getString("buyorsold");
		lot = extras.getDouble("lot");
		range = extras.getFloat("range");
		xjPrice = extras.getFloat("xjprice");
		tsPrice = extras.getFloat("tsprice");
		xjPricePc = extras.getFloat("xjprice_pc");
		tsPricePc = extras.getFloat("tsprice_pc");
		pcOk = extras.getString("pc_ok");
		openClose = extras.getString("openclose");
		opType = extras.getString("optype");
		kcXjOrTs = extras.getInt("kc_xjorts");
		pcOptions = extras.getInt("pc_options");
		
		titleText = (TextView) findViewById(R.id.pd_trade_href_3);
		openCloseText = (TextView) findViewById(R.id.detail_textview_openclose);
		
		//限价、停损 总布局
		conditionLayout = (LinearLayout) findViewById(R.id.detail_layout_condition);
		limitPriceRow = (LinearLayout) findViewById(R.id.detail_row_rjxj);
		stopPriceRow = (LinearLayout) findViewById(R.id.detail_row_rjts);
		priceTypeLabel = (TextView) findViewById(R.id.detail_textview_label_kccj);
		conditionDivider = (View) findViewById(R.id.detail_view_line_3);
		limitPriceDivider = (View) findViewById(R.id.detail_view_line_9);
		stopPriceDivider = (View) findViewById(R.id.detail_view_line_10);
		
		//止盈止损 总布局
		pcLayout = (LinearLayout) findViewById(R.id.detail_layout_pc);
		pcStopRow = (LinearLayout) findViewById(R.id.detail_row_pczs);
		pcLimitRow = (LinearLayout) findViewById(R.id.detail_row_pczy);
		pcTypeLabel = (TextView) findViewById(R.id.detail_textview_label_pc);
		pcDivider = (View) findViewById(R.id.detail_view_line_5);
		pcStopDivider = (View) findViewById(R.id.detail_view_line_12);
		pcLimitDivider = (View) findViewById(R.id.detail_view_line_13);
		
		validTime = extras.getString("validtime");
		validTimeText = (TextView) findViewById(R.id.detail_textview_validtime);
		// Only "0" and "1" are mapped; any other value leaves the text the layout gives it.
		// Comparing against the literal first keeps a null extra from throwing.
		if ( "0".equals(validTime) ) {
			validTimeText.setText("当日有效");
		} else if ( "1".equals(validTime) ) {
			validTimeText.setText("当周有效");
		}
		
		if ( "0".equals(openClose) ) {
			openCloseText.setText("开仓");
		} else if ( "1".equals(openClose) ) {
			openCloseText.setText("平仓");
		}
		
		priceCodeText = (TextView) findViewById(R.id.detail_textview_pricecode);
		priceCode = extras.getString("pricecode");
		// Only these two codes get a name; any other code, or null, leaves the field's layout text
		// unchanged.
		if ( "022".equals(priceCode) ) {
			priceCodeText.setText("伦敦金");
		} else if ( "023".equals(priceCode) ){
			priceCodeText.setText("伦敦银");
		}
		
		lotText = (TextView) findViewById(R.id.detail_textview_lot);
		// For example, a lot of 1.5 shows as "1.50".
		lotText.setText(decimalFormat.format(lot) + "");
		
		xjPriceText = (TextView) findViewById(R.id.detail_textview_xjprice);
		// Both price texts are filled here for every order type. For advanced orders the branches
		// below mostly decide which row stays visible.
		xjPriceText.setText(decimalFormat.format(xjPrice) + "");
		
		limitPcText = (TextView) findViewById(R.id.detail_textview_pclimit);
		stopPcText = (TextView) findViewById(R.id.detail_textview_pcstop);
		
		tsPriceText = (TextView) findViewById(R.id.detail_textview_tsprice);
		tsPriceText.setText(decimalFormat.format(tsPrice) + "");
		
		buySellText = (TextView) findViewById(R.id.detail_textview_buyorsold);
		if ( "0".equals(buyOrSold) ) {
			buySellText.setText("买入");
		} else if ( "1".equals(buyOrSold) ) {
			buySellText.setText("卖出");
		}
		
		remarkText = (TextView) findViewById(R.id.detail_textview_remark);
		
		pcOk = extras.getString("pc_ok");
		
		// Values "4" and "5" both take the advanced path and differ only in the title and the 18sp
		// text sizes. Any other opType, null included, takes the else branch.
		if ( "4".equals(opType) || "5".equals(opType) ) {		//进阶委托
			
			if ( "4".equals(opType) ) {
				titleText.setText("进阶委托");
			} else if ( "5".equals(opType) ) {
				titleText.setText("修改进阶委托");
				titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				openCloseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				buySellText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}
			
			// A kcXjOrTs value other than 0 or 1 hides neither price row, so both rows stay
			// visible with the prices set above.
			if ( kcXjOrTs == 0 ) {
				priceTypeLabel.setText("限价");
				
				stopPriceRow.setVisibility(View.GONE);			//隐藏停损价格（当选择限价时）
				stopPriceDivider.setVisibility(View.GONE);		//分割线
				
				xjPriceText.setText(decimalFormat.format(xjPrice) + "");
			} else if ( kcXjOrTs == 1 ) {
				priceTypeLabel.setText("停损");
				
				limitPriceRow.setVisibility(View.GONE);			//隐藏限价（当选择停损时）
				limitPriceDivider.setVisibility(View.GONE);		//分割线
				
				tsPriceText.setText(decimalFormat.format(tsPrice) + "");
			}
			
			// Take-profit/stop-loss: 0 keeps only the limit row and fills its text, 1 keeps only
			// the stop row and fills its text, 2 shows and fills both; other values leave both
			// rows empty of price.
			if ( pcOptions == 0 ) {
				pcTypeLabel.setText("限价");
				
				pcStopRow.setVisibility(View.GONE);				//隐藏止盈停损
				pcStopDivider.setVisibility(View.GONE);			//分割线
				
				limitPcText.setText(decimalFormat.format(xjPricePc) + "");
			} else if ( pcOptions == 1 ) {
				pcTypeLabel.setText("停损");
				
				pcLimitRow.setVisibility(View.GONE);			//隐藏止盈限价
				pcLimitDivider.setVisibility(View.GONE);		//分割线
				
				stopPcText.setText(decimalFormat.format(tsPricePc) + "");
			} else if ( pcOptions == 2 ) {
				pcTypeLabel.setText("自动替代");
				
				// Neither row nor divider is hidden in this case, so both take-profit/stop-loss
				// rows show together, each with its own price.
				limitPcText.setText(decimalFormat.format(xjPricePc) + "");
				stopPcText.setText(decimalFormat.format(tsPricePc) + "");
			}
			
			
		} else {												//非进阶委托
			
			// GONE, unlike INVISIBLE, also gives up the space the two sections took in the screen
			// layout. The inner rows and dividers below are set to GONE as well.
			conditionLayout.setVisibility(View.GONE);			//隐藏整个进阶委托布局模块
			pcLayout.setVisibility(View.GONE);					//隐藏整个止赢止损布局模块
			
			//隐藏内部区域布局
			pcStopRow.setVisibility(View.GONE);
			pcLimitRow.setVisibility(View.GONE);
			
			//隐藏布局间的分割线
			conditionDivider.setVisibility(View.GONE);
			pcDivider.setVisibility(View.GONE);
			
			//隐藏行布局间的分割线
			pcStopDivider.setVisibility(View.GONE);
			pcLimitDivider.setVisibility(View.GONE);
			
		}
		
		
		cancelButton = (Button) findViewById(R.id.detail_button_cancel);
		// Each listener is given this activity; the shown code only attaches the listeners and
		// does not fix what a click does.
		cancelButton.setOnClickListener(new BackToStartListener(this));
		backButton = (ImageButton) findViewById(R.id.title_button_back);
		backButton.setOnClickListener(new CloseActivityListener2(this));
		submitButton = (Button)this.findViewById(R.id.detail_button_submit);
		submitButton.setOnClickListener(new CloseAndLogoutListener(this));
	}
	
	@Override
	protected void onStart() {
		// Runs before super.onStart(). onStop makes the paired call before super.onStop(), so each
		// start call is matched by a stop call on the same object.
		com.google.analytics.tracking.android.n.a().a(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		com.google.analytics.tracking.android.n.a().b(this);
		super.onStop();
	}
	
}
