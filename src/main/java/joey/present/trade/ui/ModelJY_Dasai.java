/*
 * Runs a sign-in screen. It checks the account and password fields and saves the account name when
 * remembering is on. It then writes a fixed 57-byte login packet to SocketHolder.channel, signed
 * with a lowercase Md5.md5Hex digest of the account, a salt literal and the password. Broadcast
 * receivers record a code and post messages tagged total 1 or 101 to mHandler, and showErrorDialog
 * maps numeric result codes to messages. The login and TCP receivers are registered in onResume
 * and dropped in onPause, while the password-clearing receiver and the TCP service last until
 * onDestroy.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.google.analytics.tracking.android.EasyTracker;

import joey.present.util.AppLogger;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.Md5;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.Placeholder;
import joey.present.trade.conn.SocketHolder;

public class ModelJY_Dasai extends Activity {

	static boolean initialized = false;
	/**
	 * Set from the short extra of each broadcast handled by ModelJY_Dasai$MyReceiver, before that
	 * receiver posts its message, so the handler sees the latest value.
	 */
	int serviceCode;
	EditText etAuthorize;
	EditText etPassword;
	ImageButton btnClear;
	private Button registerButton;
	private TextView forgetPwd;

	String userId;
	private String password;
	SharedPreferences userPrefs;
	SharedPreferences userPrefs_mine;
	private ModelJY_Dasai$MyReceiver rec;
	private IntentFilter filter;
	private ModelJY_Dasai$MyReceiver_TCPService tcpReceiver;
	private ModelJY_Dasai$MyReceiver_clearpswd clearPasswordReceiver;
	private IntentFilter tcpFilter;
	private IntentFilter clearPasswordFilter;
	Intent tcpServiceIntent;
	AppLogger logger = AppLogger.getInstance();
	/**
	 * When true, sendLogin saves the account to both preference files; when false, onResume blanks
	 * both input fields each time the screen returns.
	 */
	boolean rememberUserName = true;
	LoadingDialog connection = null;
	private boolean hasSending = false;
	Placeholder protocol = new Placeholder();
	/**
	 * Receives messages whose bundles carry total 1 from the login broadcast receiver and total
	 * 101 from the TCP-service receiver.
	 */
	Handler mHandler = new DasaiMessageHandler(this);

	// Checks that account and password were entered; shows a prompt dialog otherwise.
	boolean checkLoginInput() {
		// Both fields are trimmed, so whitespace alone counts as empty. The account is checked
		// first, so a call shows at most one dialog.
		String account = etAuthorize.getText().toString().trim();
		String pwd = etPassword.getText().toString().trim();
		boolean valid;
		if (account.equals("")) {
			Dialog dialog = new Dialog(this, R.style.ErrorDialog);
			dialog.setContentView(2130903120);
			TextView tvMsg = (TextView) dialog.findViewById(R.id.errmsg);
			TextView tvTitle = (TextView) dialog.findViewById(2131427696);
			tvMsg.setText("请输入账户号。\n错误号10102");
			tvTitle.setText("提示：");
			((Button) dialog.findViewById(R.id.errbtn))
					.setOnClickListener(new DismissDasaiDialogListener(this, dialog));
			dialog.show();
			valid = false;
		} else if (pwd.equals("")) {
			Dialog dialog = new Dialog(this, R.style.ErrorDialog);
			dialog.setContentView(2130903120);
			TextView tvMsg = (TextView) dialog.findViewById(R.id.errmsg);
			TextView tvTitle = (TextView) dialog.findViewById(2131427696);
			tvMsg.setText("请输入密码。\n错误号10103");
			tvTitle.setText("提示：");
			((Button) dialog.findViewById(R.id.errbtn))
					.setOnClickListener(new DismissDasaiDialogAltListener(this, dialog));
			dialog.show();
			valid = false;
		} else {
			// Clears any error marker left on the password field once both checks pass.
			etPassword.setError(null);
			valid = true;
		}
		return valid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		logger.log();
		logger.log();
		switch (resultCode) {
		case RESULT_OK:
			break;
		case RESULT_CANCELED:
			// A cancelled child activity stops the TCP service if an intent for it was recorded.
			// Nulling the field keeps onDestroy from stopping it again, and any exception is only
			// logged.
			try {
				logger.log();
				if (tcpServiceIntent != null) {
					stopService(tcpServiceIntent);
					tcpServiceIntent = null;
				}
			} catch (Exception e) {
				logger.log();
			}
			break;
		case RESULT_FIRST_USER:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in_dasai);
		logger.log();

		etAuthorize = (EditText) findViewById(R.id.sign_et_authorizeID);
		etPassword = (EditText) findViewById(R.id.sign_et_password);
		btnClear = (ImageButton) findViewById(R.id.sign_btn_clear);
		registerButton = (Button) findViewById(R.id.sign_btn_login);
		forgetPwd = (TextView) findViewById(R.id.sign_tv_forgetpswd);
		final TextView tvOpenAcct = (TextView) findViewById(R.id.profile_open_account);

		// The password-recovery link and the open-account text start hidden, though the link still
		// gets a click listener below.
		forgetPwd.setVisibility(View.INVISIBLE);
		forgetPwd.setText(Html.fromHtml("<u>找回密码</u>"));
		tvOpenAcct.setVisibility(View.INVISIBLE);

		registerButton.setOnClickListener(new DasaiStartLoginClickListener(this));
		btnClear.setOnClickListener(new RememberUsernameToggleListener(this));
		forgetPwd.setOnClickListener(new OpenFindPswdClickListener(this));

		userPrefs = getSharedPreferences("userdata_simu_dasai", MODE_PRIVATE);
		userPrefs_mine = getSharedPreferences("userdata", MODE_PRIVATE);
		// The account is restored only from the userdata_simu_dasai file, although sendLogin
		// writes it to both files.
		String userNamefuck = userPrefs.getString("username", "");
		if (!"".equals(userNamefuck))
			etAuthorize.setText(userNamefuck);
	}

	protected void onDestroy() {
		logger.log();
		// This receiver is unregistered here rather than in onPause, so it keeps emptying the
		// password field while the screen is in the background.
		if (clearPasswordReceiver != null) {
			unregisterReceiver(clearPasswordReceiver);
		}
		clearPasswordReceiver = null;
		if (tcpServiceIntent != null) {
			stopService(tcpServiceIntent);
			tcpServiceIntent = null;
		}
		logger.log();
		super.onDestroy();

	}

	protected void onPause() {
		// Both receivers are registered in onResume before any onPause. Nulling them lets the next
		// onResume register fresh instances.
		unregisterReceiver(rec);
		unregisterReceiver(tcpReceiver);
		rec = null;
		tcpReceiver = null;
		super.onPause();
		logger.log();
	}

	@SuppressWarnings("deprecation")
	protected void onResume() {
		super.onResume();
		if (!rememberUserName) {

			etAuthorize.setText(null);
			etPassword.setText(null);
		}

		logger.log();
		// Each null check prevents registering a receiver that is still active. The clear-password
		// receiver stays non-null across pause and resume, so it is registered once per activity
		// instance.
		if (rec == null) {
			rec = new ModelJY_Dasai$MyReceiver(this);
			filter = new IntentFilter();
			filter.addAction("android.intent.action.ModelJY");
			registerReceiver(rec, filter);
		}
		if (tcpReceiver == null) {
			tcpReceiver = new ModelJY_Dasai$MyReceiver_TCPService(this);
			tcpFilter = new IntentFilter();
			tcpFilter.addAction("android.intent.action.JD_JY_TCP_SERVICE");
			registerReceiver(tcpReceiver, tcpFilter);
		}
		if (clearPasswordReceiver == null) {
			clearPasswordReceiver = new ModelJY_Dasai$MyReceiver_clearpswd(this);
			clearPasswordFilter = new IntentFilter();
			clearPasswordFilter
					.addAction("android.intent.action.JD_JY_CLEARPASSWORD");
			registerReceiver(clearPasswordReceiver, clearPasswordFilter);
		}
	}

	protected void onStart() {
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	/**
	 * <br>
	 * 用户离开登录程序
	 */
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
		logger.log();
	}

	public final void sendLogin() throws IOException {
		AppLogger logger = this.logger;
		logger.log();
		String stringAuth = etAuthorize.getText().toString();
		userId = stringAuth;
		LoginTab.accountName = userId;
		String stringPws = etPassword.getText().toString();
		password = stringPws;
		LoginTab.accountToken = password;

		// commit writes synchronously. The password itself is not stored in preferences here.
		if (rememberUserName) {
			SharedPreferences.Editor edit = userPrefs.edit();
			SharedPreferences.Editor edit_mine = userPrefs_mine.edit();
			edit.putString("username", stringAuth);
			edit_mine.putString("username", stringAuth);
			edit.commit();
			edit_mine.commit();
		}

		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append(stringAuth);
		stringbuffer.append("YOUR_LOGIN_SALT");
		stringbuffer.append(stringPws);
		// The signature input is account, salt literal and password joined in that order. Changing
		// the order or the salt changes every digest.
		String sign = Md5.md5Hex(stringbuffer.toString()).toLowerCase();
		byte[] model = new byte[1];
		model[0] = 7;
		byte[] type = PacketEncoder.shortToBytes((short) 57);
		byte[] code = PacketEncoder.shortToBytes((short) 0x1001);
		byte[] id = PacketEncoder.intToBytes(0x00);
		byte[] authorize = stringAuth.getBytes();
		byte[] tail = sign.getBytes();
		// Packet layout: bytes 0–1 hold 57, the packet size; 2–3 hold code 0x1001; 4–7 hold id 0;
		// the account starts at 8 and the signature at 24; byte 56 holds the model value 7.
		// getBytes uses the default charset, so non-ASCII accounts take several bytes each. An
		// account of up to 16 bytes fits before the signature. Longer ones spill into the region
		// copied over afterwards, and more than 49 bytes makes arraycopy throw
		// IndexOutOfBoundsException outside the try.
		byte[] totalSend = new byte[57];
		System.arraycopy(type, 0, totalSend, 0, type.length);
		System.arraycopy(code, 0, totalSend, 2, code.length);
		System.arraycopy(id, 0, totalSend, 4, id.length);
		System.arraycopy(authorize, 0, totalSend, 8, authorize.length);
		System.arraycopy(tail, 0, totalSend, 24, tail.length);
		System.arraycopy(model, 0, totalSend, 56, model.length);
		ByteBuffer bb = ByteBuffer.wrap(totalSend);
		try {
			// The packet is written only while the channel reports a connection; otherwise it is
			// dropped without retry, and write failures are only logged.
			if (SocketHolder.channel.isConnected()) {
				logger.log();
				SocketHolder.channel.write(bb);
			}
		} catch (Exception e) {
			logger.log();
		}

	}

	public final void showErrorDialog(int resultcode) {
		Dialog errDlg = null;
		errDlg = new Dialog(ModelJY_Dasai.this,
				R.style.ErrorDialog);
		errDlg.setContentView(R.layout.errdialog);
		TextView tv = (TextView) errDlg.findViewById(R.id.errmsg);
		// For example, code 4 shows the wrong-password text ending in 错误号(4). A code with no
		// branch, such as 7, leaves the errmsg text from the errdialog layout unchanged.
		if (resultcode == 1) {

			tv.setText("对不起，帐户号码不正确，请重新输入。错误号("
					+ resultcode + ")");
		} else if (resultcode == 2) {
			String content = "对不起，账户已被停用，请联络我们的客户服务员。电邮：cs@support.example。错误号("
					+ resultcode + ")";
			tv.setText(content);
		} else if (resultcode == 3) {
			tv.setText("模拟账户过期，请开立真实账户。错误号(" + resultcode + ")");
		} else if (resultcode == 4) {
			tv.setText("对不起，密码不正确，请重新输入。错误号(" + resultcode + ")");
		} else if (resultcode == 5) {
			tv.setText("对不起，账户已经被其他电脑登入。如果要登入，请先让其他电脑登出。错误号("
					+ resultcode + ")");
		} else if (resultcode == 6) {
			tv.setText("发现新版本，请更新升级。错误号(" + resultcode + ")");
		} else if (resultcode == 8) {
			tv.setText("信息有误，请重试。错误号(" + resultcode + ")");
		} else if (resultcode == 18) {
			tv.setText("对不起，系统没有相关数据，请重试。错误号(" + resultcode + ")");
		} else if (resultcode == 32) {
			tv.setText("对不起，您已经多次输入错误账号或密码，请联系客户服务专员。错误号("
					+ resultcode + ")");
		} else if (resultcode == 38) {
			tv.setText("网络断开，请尝试重新连接。错误号(" + resultcode + ")");
		} else if (resultcode == 54) {
			tv.setText("对不起， 未激活的账户不可登录。请阁下先入金激活账户然后登录。 错误号" + +resultcode);
		}
		Button btn = (Button) errDlg.findViewById(R.id.errbtn);
		btn.setOnClickListener(new DasaiDismissDialogListener(this,errDlg));

		errDlg.show();

	}

}
