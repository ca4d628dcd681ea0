/*
 * Holds app-wide state in static fields that trade screens read and write, such as the product
 * code and the holding limit shown by the order-result screen. The constructor fetches the shared
 * AppLogger, onCreate logs through it, and onTerminate clears xgTitle.
 */
package joey.present.trade.ui;

import android.app.Application;
import joey.present.model.QuoteMessage;
import joey.present.util.AppLogger;

public class JDApplication extends Application {
	private AppLogger tradeManager;
	public static float maxHoldingLimit = 0;
	public static QuoteMessage primaryConfig;
	public static QuoteMessage secondaryConfig;
	public static String xgTitle = null;
	public static int selectedIndex = -1;
	public static String productCode = "";
	public static int pendingCount = 0; 
	public static int retryCount = 0;
	
	public JDApplication(){
		tradeManager = AppLogger.getInstance();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		tradeManager.log();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		xgTitle = null;
	}
}
