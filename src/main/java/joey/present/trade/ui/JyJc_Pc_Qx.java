/*
 * Shows a read-only confirmation screen for cancelling a conditional order, built in onCreate from
 * string extras on the launching Intent. Codes in the extras become display text for direction,
 * open/close, product, validity and order type. The cancel type is then chosen from the other id
 * and the two prices, and that choice decides which price rows and dividers stay visible. Lot and
 * prices are shown with two decimals, and the back, cancel and confirm buttons each get a listener
 * built with this activity. activityState is a public static flag, set to 1 in onCreate and -1 in
 * onDestroy, that any class can read.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;

import joey.present.R;
import joey.present.util.AppLogger;

/**
 * 取消条件单页面
 *
 */
public class JyJc_Pc_Qx extends Activity{
	
	//1为已创建，-1为已销毁
	public static int activityState = -1;
	
	private TextView productNameView;
	private TextView lotView;
	private TextView directionView;
	private TextView stopPriceView;			//停损价
	private TextView limitPriceView;		//限价
	private TextView validityView;			//有效期状态字符串
	private TextView cancelTypeView;		//取消委托的类型字符串
	private TextView openCloseView;
	private TextView stopPriceLabelView;
	private TextView limitPriceLabelView;
	
	private LinearLayout topLimitLayout;
	private View topLimitDivider;
	private LinearLayout topStopLayout;
	private View topStopDivider;
	private LinearLayout bottomLimitLayout;
	private View bottomLimitDivider;
	private LinearLayout sessionLayout;
	private View sessionDivider;
	private LinearLayout bottomStopLayout;
	private View bottomStopDivider;
	private LinearLayout bottomAutoLayout;
	private View bottomAutoDivider;
	
	private TextView firstTypeLabel;
	private TextView secondTypeLabel;
	private TextView cancelTextView;		//取消委托栏的委托类型
	
	private String orderId;				//委托号
	private String cancelCode;		//取消类型（1限价，2停损，3自动替代，4进阶委托）

	
	String username;
	String priceName;
	String buyOrSell;
	String validTime;
	float range;
	String limitPrice;
	String stopPrice;
	String openClose;
	String optype;
	String lot;
	RelativeLayout limitPanel;
	RelativeLayout stopPanel;
	
	String otherId;
	String validFlag;
	String pcOptype;
	String kcOptype;
	String pcLimitPrice;
	String pcStopPrice;
	int pcOptypeIndex;
	int kcOptypeIndex;
	
	private Button confirmButton;
	private Button cancelButton;
	private ImageButton backButton;
	
	private AppLogger dataManager = AppLogger.getInstance();
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result2);
        activityState = 1;
        // getExtras() is used without a null check, so the screen must be started with an Intent
        // that carries extras.
        Bundle extras = getIntent().getExtras();
        username = extras.getString("username");
        priceName= extras.getString("priceName");				//品种名称
        buyOrSell = extras.getString("buyorsold");				//买卖方向
        lot = extras.getString("lot");							//手数
		// The limit price read from "xianjia" is replaced by the "xjprice" read below, and the
		// stop price from "tingsun" by the "tsprice" read, so the later keys are the ones shown
		// and tested.
		limitPrice = extras.getString("xianjia");
		stopPrice = extras.getString("tingsun");
		range = extras.getFloat("range");
		
		limitPrice = extras.getString("xjprice");	//委托限价
		openClose = extras.getString("cwfx");		//开仓或平仓标识
		buyOrSell= extras.getString("buyorsold");	//买入或卖出标识
		optype = extras.getString("optype");		//条件单类型
		
		directionView = (TextView)findViewById(R.id.simu_order_confirm_buyorsold_text);
        
        orderId = extras.getString("dingdanhao");
        // validTime is replaced by the "validtime" extra further down, before it is tested.
        validTime = extras.getString("qx");								
        
        otherId= extras.getString("other_id");
        validFlag = extras.getString("validflag");
        
        pcOptype=extras.getString("optype_pc");
        kcOptype=extras.getString("optype_kc");
        pcLimitPrice = extras.getString("xianjia_pc");
        pcStopPrice = extras.getString("tingsun_pc");
        
        stopPrice = extras.getString("tsprice");
        validTime = extras.getString("validtime");
        
        stopPanel = (RelativeLayout)findViewById(R.id.simu_order_result_stopprice_panel);
	    limitPanel = (RelativeLayout)findViewById(R.id.simu_order_result_limitprice_panel);
	    
        // Direction code "1" shows sell and "0" shows buy; the same mapping is applied again
        // further down.
        if("1".equals(buyOrSell)) {
      	  directionView.setText("卖出");
        }else if("0".equals(buyOrSell)) {
      	  directionView.setText("买入");
        }
        
        // Maps the open-leg type codes "1", "2" and "3" to indexes 0, 1 and 2. Any other value,
        // including null, leaves the field at its default 0, which later takes the limit branch.
        if("1".equals(kcOptype)) {
       	 kcOptypeIndex = 0;
        }else if("2".equals(kcOptype)) {
       	 kcOptypeIndex = 1;
        }else if("3".equals(kcOptype)) {
       	 kcOptypeIndex = 2;
        }
        
        // Same mapping for the close-leg type; an unknown code also falls back to index 0.
        if("1".equals(pcOptype)) {
       	 pcOptypeIndex = 0;
        }else if("2".equals(pcOptype)) {
       	 pcOptypeIndex = 1;
        }else if("3".equals(pcOptype)) {
       	 pcOptypeIndex = 2;
        }
        
        validityView = (TextView)findViewById(R.id.simu_order_confirm_validity_text);
        // Any value other than "0", null included, shows the weekly validity text.
        if("0".equals(validTime)) {
      	  validityView.setText("当日有效");
      	  
        }else {
      	  validityView.setText("当周有效");
        }
        AppLogger.log();
        cancelTypeView=(TextView)findViewById(R.id.simu_order_confirm_canceltype_text);
        openCloseView=(TextView)findViewById(R.id.simu_order_confirm_openclose_text);
		directionView=(TextView)findViewById(R.id.simu_order_confirm_buyorsold_text);
        // This text goes into the same view that cancelTextView later points at, so a cancel type
        // chosen further down overwrites it. The 18sp size set for types 3 and 4 stays either way.
        if("1".equals(optype))
        	cancelTypeView.setText("取消限价");
        else if("2".equals(optype))
        	cancelTypeView.setText("取消停损");
        else if("3".equals(optype)){
        	cancelTypeView.setText("取消自动替代");
        	cancelTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        	openCloseView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        	directionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        	}else if("4".equals(optype)){
            cancelTypeView.setText("取消进阶委托");
            cancelTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        	openCloseView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        	directionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
        
        if ("0".equals(openClose))
  		  openCloseView.setText("开仓");
  	  else if ("1".equals(openClose))
  		  openCloseView.setText("平仓");
  		  
  	  // Any priceName other than "0" shows the second product name here. The block further down
  	  // only rewrites it for "0" and "1".
  	  productNameView = (TextView)findViewById(R.id.simu_order_confirm_productname_text);
        if ("0".equals(priceName)) {
      	  productNameView.setText("伦敦金");
        } else {
      	  productNameView.setText("伦敦银");
        }
        
  	  lotView = (TextView)findViewById(R.id.simu_order_confirm_lot_text);
    	// The raw lot text is shown first and is replaced by a two-decimal form below when lot is
    	// not null.
    	lotView.setText(lot + "");
        
        limitPriceView = (TextView)findViewById(R.id.simu_order_confirm_limitprice_text);
        limitPriceView.setText(limitPrice);
        
        stopPriceView = (TextView)findViewById(R.id.simu_order_confirm_stopprice_text);
        stopPriceView.setText(stopPrice);
        
	    topLimitLayout = (LinearLayout)findViewById(R.id.simu_order_confirm_firstlimitprice_layout);
	    sessionLayout = (LinearLayout)findViewById(R.id.simu_order_confirm_sessionprice_layout);
	    topStopLayout = (LinearLayout)findViewById(R.id.simu_order_confirm_laststopprice_layout);
	    
	    bottomStopLayout = (LinearLayout)findViewById(R.id.simu_order_confirm_stopprice_panel);
	    bottomLimitLayout = (LinearLayout)findViewById(R.id.simu_order_confirm_limitprice_panel);
	    bottomAutoLayout = (LinearLayout)findViewById(R.id.simu_order_confirm_bottomsubprice_panel);
	    
	    topLimitDivider = (View)findViewById(R.id.simu_order_confirm_firstlimitprice_divider);
	    sessionDivider = (View)findViewById(R.id.simu_order_confirm_sessionprice_divider);
	    topStopDivider = (View)findViewById(R.id.simu_order_confirm_laststopprice_divider);
	    bottomStopDivider = (View)findViewById(R.id.simu_order_confirm_stopprice_divider);
	    bottomLimitDivider = (View)findViewById(R.id.simu_order_confirm_limitprice_divider);
	    bottomAutoDivider = (View)findViewById(R.id.simu_order_confirm_bottomsubprice_divider);
	    
	    firstTypeLabel = (TextView)findViewById(R.id.simu_order_result_firstlimitprice_label);		//开仓条件单类型
	    secondTypeLabel = (TextView)findViewById(R.id.simu_order_result_sessionprice_label);		//平仓条件单类型
	    
	    cancelTextView = (TextView)findViewById(R.id.simu_order_confirm_canceltype_text);
	    openCloseView = (TextView)findViewById(R.id.simu_order_confirm_openclose_text);
	    directionView = (TextView)findViewById(R.id.simu_order_confirm_buyorsold_text);

		// Picks the cancel code. A non-empty otherId wins and means an advanced order (4), with
		// the open/close text hidden. Otherwise the prices decide: limit "1850.5" with stop "0"
		// gives 1, and two non-zero prices give 3. When both parse to zero, no branch matches,
		// cancelCode stays null and the non-advanced layout path is taken later. Outside the
		// advanced case, both prices must be non-null numeric strings or parseFloat throws.
		if (otherId != null && !"".equals(otherId)) {
			cancelTextView
					.setText("取消进阶委托开仓");
			openCloseView.setVisibility(View.GONE);
			cancelCode = "4";
		} else if (Float.parseFloat(limitPrice) == 0 && Float.parseFloat(stopPrice) != 0) {
			cancelTextView.setText("取消停损");
			cancelCode = "2";
		} else if (Float.parseFloat(stopPrice) == 0 && Float.parseFloat(limitPrice) != 0) {
			cancelTextView.setText("取消限价");
			cancelCode = "1";
		} else if (Float.parseFloat(limitPrice) != 0 && Float.parseFloat(stopPrice) != 0) {
			cancelTextView.setText("取消自动替代");
			cancelCode = "3";
		}

		if ("0".equals(openClose)) {
			openCloseView.setText("开仓");
		} else if ("1".equals(openClose)) {
			openCloseView.setText("平仓");
		}

		dataManager.log();
		if ("0".equals(buyOrSell)) {
			directionView.setText("买入");
		} else if ("1".equals(buyOrSell)) {
			directionView.setText("卖出");
		}

	    productNameView = (TextView)findViewById(R.id.simu_order_confirm_productname_text);
        if ("0".equals(priceName)) {
      	  productNameView.setText("伦敦金");
        } else if ("1".equals(priceName)) {
      	  productNameView.setText("伦敦银");
        }  	  
  	  lotView = (TextView)findViewById(R.id.simu_order_confirm_lot_text);
  	  if(lot != null) {
  		  // DecimalFormat "0.00" always shows two decimals, so a lot of "2" becomes 2.00 and "1.5"
  		  // becomes 1.50.
  		  lotView.setText(priceFormat.format(Double.parseDouble(lot)) + "");
  	  }
        
        limitPriceView = (TextView)findViewById(R.id.simu_order_confirm_limitprice_text);
        if(limitPrice != null) {
      	  limitPriceView.setText(priceFormat.format(Double.parseDouble(limitPrice)) + "");
        }
        
        stopPriceView = (TextView)findViewById(R.id.simu_order_confirm_stopprice_text);    
        if(stopPrice != null) {
      	  stopPriceView.setText(priceFormat.format(Double.parseDouble(stopPrice)) + "");
        }
        
        limitPriceLabelView = (TextView)findViewById(R.id.simu_order_confirm_limitprice_label);
        stopPriceLabelView = (TextView)findViewById(R.id.simu_order_confirm_stopprice_label);
        
        // Advanced-order layout: the open-leg index sets the first row's label and hides the other
        // price row. Index 2 leaves this first part unchanged.
        if("4".equals(cancelCode)) {
      	  	if(kcOptypeIndex == 0) {
      	  		firstTypeLabel.setText("限价");
      	  		bottomLimitLayout.setVisibility(View.GONE);
          	  	bottomLimitDivider.setVisibility(View.GONE);
          	  	
          	  	limitPriceView.setText(priceFormat.format(Double.parseDouble(limitPrice)) + "");
          	  	
      	  	}else if(kcOptypeIndex == 1) {
      	  		firstTypeLabel.setText("停损");
          	  	topStopLayout.setVisibility(View.GONE);
          	  	topStopDivider.setVisibility(View.GONE);
          	  	
          	  	stopPriceView.setText(priceFormat.format(Double.parseDouble(stopPrice)) + "");
      	  	}
      	  	
      	  	// The close-leg index sets the second label. Close-leg prices are written into the
      	  	// limit and stop label views rather than the value views. The auto-replace case (2)
      	  	// fills both and hides no row. Each branch parses pcLimitPrice or pcStopPrice, so the
      	  	// extras it uses must hold numbers.
      	  	if(pcOptypeIndex == 0) {
      	  		secondTypeLabel.setText("限价");	
      	  		bottomAutoLayout.setVisibility(View.GONE);
          	  	bottomAutoDivider.setVisibility(View.GONE);
          	  	
          	  	limitPriceLabelView.setText(priceFormat.format(Double.parseDouble(pcLimitPrice)) + "");
      	  	}else if(pcOptypeIndex == 1) {
      	  		secondTypeLabel.setText("停损");
          	  	bottomStopLayout.setVisibility(View.GONE);
          	  	bottomStopDivider.setVisibility(View.GONE);
          	  	
          	  	stopPriceLabelView.setText(priceFormat.format(Double.parseDouble(pcStopPrice)) + "");
      	  	}else if(pcOptypeIndex == 2) {
      	  		secondTypeLabel.setText("自动替代");
      	  		limitPriceLabelView.setText(priceFormat.format(Double.parseDouble(pcLimitPrice)) + "");
          	  	stopPriceLabelView.setText(priceFormat.format(Double.parseDouble(pcStopPrice)) + "");
      	  	}
      	  }else {
      		  // Single-order layout: the advanced rows, the session row and their dividers are
      		  // hidden. Only the top stop and bottom limit rows are left to be trimmed below.
      		  topLimitLayout.setVisibility(View.GONE);
      		  topLimitDivider.setVisibility(View.GONE);
      		  sessionLayout.setVisibility(View.GONE);
      	  
      		  bottomStopLayout.setVisibility(View.GONE);
      		  bottomAutoLayout.setVisibility(View.GONE);
      	  	  
      		  sessionDivider.setVisibility(View.GONE);
      		  bottomStopDivider.setVisibility(View.GONE);
      		  bottomAutoDivider.setVisibility(View.GONE);
      	  
      		  dataManager.log();
      		  dataManager.log();
      	  	
      		  // Only the exact text "0.0" counts as zero here, unlike the numeric test above, so
      		  // "0" or "0.00" keeps both rows. When limitPrice matches, the top stop row is
      		  // hidden; the stop price is checked only when it does not match.
      		  if("0.0".equals(limitPrice)) {
      			  topStopLayout.setVisibility(View.GONE);
      			  topStopDivider.setVisibility(View.GONE);
      		  }else if("0.0".equals(stopPrice)) {
      			  bottomLimitLayout.setVisibility(View.GONE);
      			  bottomLimitDivider.setVisibility(View.GONE);
      		  }  
      	  }
	    
        backButton = (ImageButton) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new FinishActivityListener(this));
        cancelButton = (Button)findViewById(R.id.simu_order_confirm_cancel_button);
        cancelButton.setOnClickListener(new ReturnToStartListener2(this));
        confirmButton = (Button)findViewById(R.id.simu_order_confirm_confirm_button);
        confirmButton.setOnClickListener(new ExitTradingListener2(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Paired with the assignment in onCreate; a new instance sets the flag back to 1.
		 activityState=-1;
	}

	@Override
	protected void onStart() {
		// Analytics tracking starts before super.onStart and stops before super.onStop, the same
		// pairing used by the other screens here.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

}
