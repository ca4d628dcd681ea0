/*
 * Shows a confirmation screen for modifying a conditional order, filled in once in onCreate from
 * Intent extras. Codes become display text for direction, open/close, validity, product and the
 * kind of change, and the change kind decides which price panel stays visible. Lot and prices are
 * shown with two decimals, and the back, cancel and confirm buttons each get a listener built with
 * this activity. Analytics tracking starts and stops with the activity's visible lifetime.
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

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;

import joey.present.R;
import joey.present.util.AppLogger;

public class JyJc_Pc_Xg extends Activity {
	private TextView openCloseView;
	private TextView priceNameView;
	private TextView lotView;
	private TextView directionView;
	private TextView stopPriceView;			//停损价
	private TextView limitPriceView;		//限价
	private TextView validityView;			//有效期状态字符串
	private TextView cancelLabelView;
	
	String username;
	String priceName;
	String buyOrSell;
	float range;
	String limitPrice;
	String stopPrice;
	String openClose;
	String optype;
	String validType;
	LinearLayout stopPanel;
	LinearLayout limitPanel;
	View stopDivider;
	View limitDivider;
	
	double lot;
	
	
	private Button confirmButton;
	private Button cancelButton;
	private ImageButton backButton;
	
	private AppLogger dataManager = AppLogger.getInstance();
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jy);
        
        Bundle extras = getIntent().getExtras();
        username = extras.getString("username");
        priceName= extras.getString("priceName");				//品种名称
        buyOrSell = extras.getString("buyorsold");				//买卖方向
        dataManager.log();
        // The lot is read as a double, unlike the string lot in the cancel screen. A missing key
        // gives 0.0, which is shown as 0.00.
        lot = extras.getDouble("lot");
        range = extras.getFloat("range");
        
        limitPrice = extras.getString("xjprice");	//委托限价
        buyOrSell= extras.getString("buyorsold");	//买入或卖出标识
        // Open/close comes from the "openclose" key here, while the cancel screen reads "cwfx".
        openClose = extras.getString("openclose");		//开仓或平仓标识
        optype = extras.getString("optype");		//条件单类型
        
        stopPanel = (LinearLayout)findViewById(R.id.simu_order_result_stopprice_panel);
	    limitPanel = (LinearLayout)findViewById(R.id.simu_order_result_limitprice_panel);
	    
	    directionView = (TextView)findViewById(R.id.simu_order_modify_buyorsold_text);
	    stopDivider = (View)findViewById(R.id.simu_order_result_stopprice_divider);
	    limitDivider = (View)findViewById(R.id.simu_order_result_limitprice_divider);
	    
        // Code "1" shows sell and "0" shows buy; any other value leaves the layout's own text.
        if("1".equals(buyOrSell)) {
      	  directionView.setText("卖出");
        }else if("0".equals(buyOrSell)) {
      	  directionView.setText("买入");
        }
        
        openCloseView = (TextView)findViewById(R.id.simu_order_confirm_openclose_text);
        if("0".equals(openClose)) {
      	  openCloseView.setText("开仓");
        }else if("1".equals(openClose)) {
      	  openCloseView.setText("平仓");
        }
        
        stopPrice = extras.getString("tsprice");
        validType = extras.getString("validtype");
        validityView = (TextView)findViewById(R.id.simu_order_confirm_validity_text);
        // Anything but "0", null included, shows the weekly validity text.
        if("0".equals(validType)) {
			  validityView.setText("当日有效");
		  }else {
			  validityView.setText("当周有效");
		  }
        
        cancelLabelView = (TextView)findViewById(R.id.simu_order_confirm_canceltype_text);
        // Shows only the changed price: a limit change hides the stop panel, a stop change the
        // limit panel. Auto-replace keeps both panels and shrinks the three texts to 18sp.
        if("1".equals(optype)) {
      	  	cancelLabelView.setText("修改限价");
      	  	
      	  	stopPanel.setVisibility(View.GONE);
		  	stopDivider.setVisibility(View.GONE);
      	  	
		}else if("2".equals(optype)) {
      	  	cancelLabelView.setText("修改停损");
      	  	
      	  	limitPanel.setVisibility(View.GONE);
    	  	limitDivider.setVisibility(View.GONE);
	  	}else if("3".equals(optype)) {
	  		cancelLabelView.setText("修改自动替代");
	  		// The 18sp size is applied only for auto-replace; the other two cases keep the
	  		// layout's sizes.
	  		cancelLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        	openCloseView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        	directionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
	  	}
        
        priceNameView = (TextView)findViewById(R.id.simu_order_confirm_productname_text);
        // Any product code other than "0" shows the second product name.
        if ("0".equals(priceName)) {
      	  priceNameView.setText("伦敦金");
        } else {
      	  priceNameView.setText("伦敦银");
        }
        
	  lotView = (TextView)findViewById(R.id.simu_order_confirm_lot_text);
	  lotView.setText(priceFormat.format(lot) + "");

      limitPriceView = (TextView)findViewById(R.id.simu_order_confirm_limitprice_text);
      // Only the empty string is skipped. A null price still reaches parseDouble and throws, so
      // the launching Intent must supply "xjprice" and "tsprice". A value such as "1850.5" is
      // shown as 1850.50.
      if(!"".equals(limitPrice)) {
    	  limitPriceView.setText(priceFormat.format(Double.parseDouble(limitPrice)) + "");
      }
      
      stopPriceView = (TextView)findViewById(R.id.simu_order_confirm_stopprice_text);    
      if(!"".equals(stopPrice)) {
    	  stopPriceView.setText(priceFormat.format(Double.parseDouble(stopPrice)) + "");
      }
      
      backButton = (ImageButton)findViewById(R.id.back_btn);
      backButton.setOnClickListener(new FinishOrderListener(this));
      
      cancelButton = (Button)findViewById(R.id.simu_order_confirm_cancel_button);
      cancelButton.setOnClickListener(new StartViewNavListener(this));
      
      confirmButton = (Button)findViewById(R.id.simu_order_confirm_confirm_button);
      confirmButton.setOnClickListener(new FinishActivityListener2(this));
	}

	@Override
	protected void onStart() {
		// Tracking starts before super.onStart and stops before super.onStop, the same pairing as
		// in the other screens.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

}
