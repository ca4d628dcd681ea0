/*
 * Shows an order summary before the user confirms. onCreate reads the user, product code, side,
 * lot, range, price and open/close flag from the launching intent's extras. It formats the numbers
 * to two decimals and maps the codes to fixed Chinese labels. Three buttons get listeners bound to
 * this screen: confirm, back and close. onStart and onStop report the screen to analytics.
 */
package joey.present.trade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;
import joey.present.R;
import joey.present.util.AppLogger;

public class JYSJOK extends Activity {
	private TextView usernameText;
	private TextView productNameText;
	private TextView lotText;
	private TextView priceText;
	private TextView rangeText;
	private TextView feeText;
	private TextView openCloseText;
	private TextView buyOrSoldText;
	private Button confirmButton;
	private Button closeButton;
	private ImageButton backButton;
	private DecimalFormat formatter;
	private AppLogger tradeManager;
	String pcOk;
	String openClose;
	String username;
	String priceName;
	String priceCode;
	String buyOrSold;
	double lot;
	float range;
	float price;

	public JYSJOK() {
		formatter = new DecimalFormat("0.00");
		tradeManager = AppLogger.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finance_order_detail);
		Bundle extras = null;
		// Extras must be present: getExtras returns null otherwise, and the reads below would
		// throw.
		extras = getIntent().getExtras();
		username = extras.getString("username");
		priceName = extras.getString("priceName");
		priceCode = extras.getString("pricecode");
		buyOrSold = extras.getString("buyorsold");
		// Missing numeric extras come back as 0, so the screen shows "0.00" rather than failing.
		lot = extras.getDouble("lot");
		range = extras.getFloat("range");
		price = extras.getFloat("price");
		pcOk = extras.getString("pc_ok");
		openClose = extras.getString("openclose");

		usernameText = (TextView) findViewById(R.id.order_id);
		openCloseText = (TextView) findViewById(R.id.operation_result_open_or_close_id);
		buyOrSoldText = (TextView) findViewById(R.id.side_id);
		productNameText = (TextView) findViewById(R.id.product_name_id);
		lotText = (TextView) findViewById(R.id.lot_id);
		// The float price and range are widened to double before formatting; for example, a price
		// of 1234.567 reads "1234.57", and a lot of 1.5 reads "1.50".
		lotText.setText(formatter.format(lot) + "");
		priceText = (TextView) findViewById(R.id.price_id);
		priceText.setText(formatter.format(price) + "");
		rangeText = (TextView) findViewById(R.id.range_id);
		rangeText.setText(formatter.format(range) + "");
		feeText = (TextView) findViewById(R.id.side_id);

		if ("0".equals(openClose)) {
			openCloseText.setText("开仓");
		} else if ("1".equals(openClose)) {
			openCloseText.setText("平仓");
		}

		// Only product codes "022" and "023" get a name; any other code leaves the layout's text.
		if ("022".equals(priceCode)) {
			productNameText.setText("伦敦金");
		} else if ("023".equals(priceCode)) {
			productNameText.setText("伦敦银");
		}

		if ("0".equals(buyOrSold)) {
			buyOrSoldText.setText("买入");
		} else if ("1".equals(buyOrSold)) {
			buyOrSoldText.setText("卖出");
		}

		confirmButton = (Button) findViewById(R.id.order_result_confirm_button_id);
		// Each listener gets this activity so it can act on the screen, such as finishing it or
		// starting the next one.
		confirmButton.setOnClickListener(new JYSJOKOpenStartViewListener(this));
		backButton = (ImageButton) findViewById(R.id.back_id);
		backButton.setOnClickListener(new JYSJOKFinishListener(this));
		closeButton = (Button) findViewById(R.id.close_button_id);
		closeButton.setOnClickListener(new JYSJOKConfirmListener(this));
	}

	@Override
	protected void onStart() {
		// The analytics start here is paired with the stop in onStop.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
