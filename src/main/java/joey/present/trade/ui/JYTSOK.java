/*
 * Shows a read-only summary of an order taken from the launching intent's extras, and wires three
 * buttons to listeners built with this activity. Text codes map to labels: validtime "0"/"1",
 * openclose "0"/"1", pricecode "022"/"023" and buyorsold "0"/"1". Any other value, including a
 * missing extra, leaves that label with its layout text.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;

public class JYTSOK extends Activity {

	double lot;
	float range;
	float price;
	String userName;
	String priceName;
	String openClose;
	String buyOrSold;
	String validTime;// 有效与否
	String priceCode;
	String pcOk;
	private Button okButton;
	private ImageButton backButton;
	private TextView headerText;
	private TextView validLabel;
	private TextView openCloseLabel;
	private TextView metalLabel;
	private TextView lotText;
	private TextView priceText;
	private TextView directionText;
	private TextView infoText;
	private Button closePositionButton;
	

	/**
	 * Used for both lot and price, so 1.5 lots is shown as "1.50". A missing lot or price extra
	 * reads as 0 and is shown as "0.00".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(1);
		super.onCreate(bundle);
		setContentView(R.layout.tsok);
		Bundle extras = null;
		Intent intent = getIntent();
		extras = intent.getExtras();
		userName = extras.getString("username");
		priceName = extras.getString("priceName");
		priceCode = extras.getString("pricecode");
		buyOrSold = extras.getString("buyorsold");
		lot = extras.getDouble("lot");
		range = extras.getFloat("range");
		price = extras.getFloat("price");
		validTime = extras.getString("validtime");
		pcOk = extras.getString("pc_ok");
		openClose = extras.getString("openclose");
		headerText = (TextView) findViewById(R.id.title);
		openCloseLabel = (TextView) findViewById(R.id.kp);
		validLabel = (TextView) findViewById(R.id.tvvalid);
		if ("0".equals(validTime))
			validLabel.setText("当日有效");
		else if ("1".equals(validTime))
			validLabel.setText("当周有效");
		if ("0".equals(openClose))
			openCloseLabel.setText("开仓");
		else if ("1".equals(openClose))
			openCloseLabel.setText("平仓");
		metalLabel = (TextView) findViewById(R.id.jinshu);
		if ("022".equals(priceCode))
			metalLabel.setText("伦敦金");
		else if ("023".equals(priceCode))
			metalLabel.setText("伦敦银");
		lotText = (TextView) findViewById(R.id.hynumber);
		lotText.setText((new StringBuilder(String.valueOf(priceFormat
				.format(lot)))).toString());
		priceText = (TextView) findViewById(R.id.price);
		priceText.setText((new StringBuilder(String.valueOf(priceFormat
				.format(price)))).toString());
		directionText = (TextView) findViewById(R.id.directionText);
		// Here "0" means 买入, the reverse of JYSjpcView, which reads "1" as 买入 in its own extras.
		if ("0".equals(buyOrSold))
			directionText.setText("买入");
		else if ("1".equals(buyOrSold))
			directionText.setText("卖出");
		infoText = (TextView) findViewById(R.id.buytype);
		pcOk = extras.getString("pc_ok");
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(new TsokReturnToStartListener(this));
		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new TsokCloseListener(this));
		closePositionButton = (Button) findViewById(R.id.make_order);
		closePositionButton.setOnClickListener(new TsokExitListener(this));
	}

	@Override
	protected void onStart() {
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
