/*
 * Shows a read-only summary of an order from intent extras (validity, open or close, product, lot,
 * price and direction) and hands the three buttons to their listeners. Text fields are set from
 * fixed codes and keep the layout's text for any other value. Numbers are read as double or float
 * and formatted to two decimals.
 */
package joey.present.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;

import joey.present.R;
import joey.present.util.AppLogger;

public class JYXJOK extends Activity {
	/**
	 * Two decimals, e.g. a price of 1850.5 shows as 1850.50.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	private TextView openCloseView, validityView, priceNameView, priceView,
			buySellView, lotView, headerView, statusView;

	private AppLogger debugLog = AppLogger.getInstance();
	private Button detailButton, closeButton;
	private ImageButton backButton;

	String username, priceName, priceCode, buySell, validTime, openClose,
			pcOk;
	double lot;
	float price;
	float range;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 将标题栏去掉

		super.onCreate(savedInstanceState);

		setContentView(R.layout.old_order);
		// 接收bundle
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		username = extras.getString("username");
		priceName = extras.getString("priceName");
		priceCode = extras.getString("pricecode");

		buySell = extras.getString("buyorsold");
		// getDouble and getFloat return 0 for a missing key, so an absent lot or price shows as
		// 0.00.
		lot = extras.getDouble("lot");
		range = extras.getFloat("range");
		price = extras.getFloat("price");
		validTime = extras.getString("validtime");
		pcOk = extras.getString("pc_ok");
		openClose = extras.getString("openclose");

		statusView = (TextView) findViewById(R.id.old_order_status_name);

		openCloseView = (TextView) this.findViewById(R.id.new_cwfx);

		validityView = (TextView) this.findViewById(R.id.validity_name);
		if ("0".equals(validTime)) { //当日有效
			validityView.setText("当日有效");
		} else if ("1".equals(validTime)) { // 当周有效
			validityView.setText("当周有效");
		}

		if ("0".equals(openClose)) {
			openCloseView.setText("开仓");
		} else if ("1".equals(openClose)) {
			openCloseView.setText("平仓");
		}

		priceNameView = (TextView) this.findViewById(R.id.subject_name);
		// The product comes from priceCode 022 or 023; other codes keep the layout text.
		if ("022".equals(priceCode)) {
			priceNameView.setText("伦敦金");
		} else if ("023".equals(priceCode)) {
			priceNameView.setText("伦敦银");
		}

		lotView = (TextView) this.findViewById(R.id.shoushu);
		lotView.setText(priceFormat.format(lot) + "");

		priceView = (TextView) this.findViewById(R.id.new_xjprice);
		priceView.setText(priceFormat.format(price) + "");

		buySellView = (TextView) this.findViewById(R.id.buyorsold);
		if ("0".equals(buySell)) {
			buySellView.setText("买入");
		} else if ("1".equals(buySell)) {
			buySellView.setText("卖出");
		}

		headerView = (TextView) this
				.findViewById(R.id.new_condition_order_title);

		// Reads pc_ok again, giving the same value as the read above.
		pcOk = extras.getString("pc_ok");

		detailButton = (Button) this.findViewById(R.id.order_detail);
		// Each button hands this activity to its listener, and that listener decides what a press
		// does.
		detailButton.setOnClickListener(new ReturnToStartListener(this));

		backButton = (ImageButton) this.findViewById(R.id.ImageBtnBack);
		backButton.setOnClickListener(new ExitListener(this));

		closeButton = (Button) this.findViewById(R.id.BtnCancelOrder);
		closeButton.setOnClickListener(new ExitTradingListener(this));
	}

	@Override
	protected void onStart() {
		// Analytics start and stop are paired with the visible lifetime of the screen.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
