/*
 * Hosts a tab screen with login, register and back buttons, plus two static flags that other code
 * can set. dialogCode makes the next onCreate show one error dialog, and finishRequested makes
 * onResume close the screen. onCreate shows any pending dialog and clears the code, sets up the
 * buttons, reads the stored switch value from the "userdata_simu_dasai" preferences and starts
 * ConfigLoadTask. onResume selects a tab from JDApplication.xgTitle before checking
 * finishRequested.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import joey.present.R;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

public class LoginTab extends TabActivity {
	public static boolean finishRequested = false;
	public static short dialogCode = 0;
	TabHost tabHost;
	private SharedPreferences prefs;
	private Button loginButton;
	private Button registerButton;
	private ImageButton backButton;
	SharedPreferences userPrefs;
	public static String accountName;
	public static String accountToken;
	AppLogger dataManager = AppLogger.getInstance();
	String loginType = null;
	NetworkUtil dataStore = new NetworkUtil();

	// 以下方法为各标签页创建指示视图
	static View createFirstTabView(LoginTab tab) {
		View view = LayoutInflater.from(tab).inflate(2130903105, null);
		view.findViewById(2131427666);
		return view;
	}

	static View createSecondTabView(LoginTab tab) {
		View view = LayoutInflater.from(tab).inflate(2130903109, null);
		view.findViewById(2131427666);
		return view;
	}

	static View createThirdTabView(LoginTab tab) {
		View view = LayoutInflater.from(tab).inflate(2130903106, null);
		view.findViewById(2131427666);
		return view;
	}

	static View createFourthTabView(LoginTab tab) {
		View view = LayoutInflater.from(tab).inflate(2130903107, null);
		view.findViewById(2131427666);
		return view;
	}

	static View createFifthTabView(LoginTab tab) {
		View view = LayoutInflater.from(tab).inflate(2130903108, null);
		view.findViewById(2131427666);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_tab);
		
		// Cleared on creation so that a true value left from an earlier instance does not close
		// this one at its first onResume.
		finishRequested = false;
		userPrefs = getSharedPreferences("userdata_simu_dasai", 0);
		// Code 1 shows the logged-in-elsewhere message, and codes 2 and 3 share the network-lost
		// message. Zero or any other value shows nothing. dialogCode is reset to 0 after showing,
		// so each setting produces the dialog once.
		switch (dialogCode) {
		case 1: {
			Dialog d = new Dialog(this, R.style.AppDialog);
			d.setContentView(R.layout.dialog_short_01);

			TextView messageBox = (TextView) d.findViewById(R.id.dlg_short_01_text);
			TextView titleBox = (TextView) d.findViewById(R.id.dlg_short_01_module_text);
			messageBox.setText("对不起，账户已在它处登录。\n错误号5");
			titleBox.setText("提示");
			Button okBtn = (Button) d.findViewById(R.id.dlg_short_01_btn_ok);
			// The dismiss listener gets both this activity and the dialog; the network case below
			// uses a different listener class.
			okBtn.setOnClickListener(new DismissResetTabListener(this, d));

			d.show();
			dialogCode = 0;
			break;
		}
		case 2:
		case 3: {
			Dialog d = new Dialog(this, R.style.AppDialog);
			d.setContentView(R.layout.dialog_short_01);

			TextView messageBox = (TextView) d.findViewById(R.id.dlg_short_01_text);
			TextView titleBox = (TextView) d.findViewById(R.id.dlg_short_01_module_text);
			messageBox.setText("网络断开，请尝试重新连接。\n错误号38");
			titleBox.setText("提示");
			Button okBtn = (Button) d.findViewById(R.id.dlg_short_01_btn_ok);
			okBtn.setOnClickListener(new DismissResetTabAltListener(this, d));

			d.show();
			dialogCode = 0;
			break;
		}
		default:
			break;
		}
		
		dataManager.log();
        
		loginButton = (Button)findViewById(R.id.logintab_login_button);
		registerButton = (Button)findViewById(R.id.logintab_register_button);
		
        loginButton.setOnClickListener(new OpenFirstWebPageListener(this));
        registerButton.setOnClickListener(new OpenSecondWebPageListener(this));
        
        backButton = (ImageButton)findViewById(R.id.back_btn);
        backButton.setOnClickListener(new CloseLoginTabListener(this));
        
		tabHost = getTabHost();
		 // This is the same preference file as userPrefs above, since mode 0 and
		 // Context.MODE_PRIVATE are the same value.
		 prefs = this.getSharedPreferences("userdata_simu_dasai", Context.MODE_PRIVATE);
		 // The stored switch stands until the config fetch answers.
		 loginType = prefs.getString("dasai_switch", "0");
        new ConfigLoadTask(this).execute(null, null, null);
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		dataManager.log();
	    tabHost = getTabHost();
	    
	    // "simu" selects tab 1 and "simu_dasai" selects tab 2; any other title, or null, keeps the
	    // current tab.
	    if(JDApplication.xgTitle!=null) {
	    	dataManager.log();
	    	if(JDApplication.xgTitle.equals("simu")) {
			    tabHost.setCurrentTab(1);
			    dataManager.log();
		    }else if (JDApplication.xgTitle.equals("simu_dasai")) {
			    tabHost.setCurrentTab(2);
			    dataManager.log();
		    }
	    }
	    
	    dataManager.log();
	    dataManager.log();
	    
	    // finishRequested is static, so any code that sets it before this screen resumes makes it
	    // close here, after the tab has been selected.
	    if(finishRequested) {
	    	finish();
	    }
	}

	@Override
	protected void onStart() {
		// Tracking starts before super.onStart and stops before super.onStop, the same pairing as
		// in the order screens.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
