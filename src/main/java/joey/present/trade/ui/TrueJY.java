/*
 * Runs the real-account login screen. login() checks the two fields and sendLogin() writes the
 * request to the shared socket channel. Broadcast receivers turn the service's replies into
 * messages for handler. The receivers for the login result and the socket are registered in
 * onResume and dropped in onPause, while the password-clearing receiver stays from the first
 * onResume until onDestroy. openLoginTarget turns a refused login's code into a dialog. The
 * remembered username is written to two preference files, and the account field is prefilled from
 * the real one.
 */
package joey.present.trade.ui;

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
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.nio.ByteBuffer;

import joey.present.R;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.Md5;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.util.AppLogger;

/**
 * Real-account login (LoginTab tab1, logintype "real"): the same handshake as ModelJY, with the
 * find-password and change-password links shown.
 */
public class TrueJY extends Activity {
	AppLogger logger = AppLogger.getInstance();
	EditText accountInput;
	EditText passwordInput;
	View toggleButton;
	boolean rememberUsername = true;
	SharedPreferences realUserPrefs;
	SharedPreferences userPrefs;
	Intent serviceIntent;
	LoadingDialog session;
	/**
	 * Static, so the flag is shared by every TrueJY instance rather than kept per screen.
	 */
	static boolean loginInProgress = false;
	/**
	 * Written by the kind-1 receiver from the result broadcast before it posts its message to
	 * handler.
	 */
	short loginCode;
	String username;
	Handler handler = new TrueJYResultHandler(this);
	/**
	 * resultReceiver and tcpReceiver are registered and cleared as a pair, so a null
	 * resultReceiver stands for both being unregistered.
	 */
	private TrueJY$Receiver resultReceiver, tcpReceiver, clearReceiver;

	/** Checks that account and password are filled in; shows a hint dialog otherwise. */
	boolean login() {
		// Trimmed, so an account made only of spaces counts as empty; the dialog kind picks which
		// listener closes the hint.
		if (accountInput.getText().toString().trim().equals("")) {
			showDialog("请输入账户号。\n错误号10102", 1);
			return false;
		}
		if (passwordInput.getText().toString().trim().equals("")) {
			showDialog("请输入密码。\n错误号10103", 2);
			return false;
		}
		// Clears any error marker left on the password field once both fields hold text.
		passwordInput.setError(null);
		return true;
	}

	private void showDialog(String message, int kind) {
		Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.customdialog);
		((TextView) dialog.findViewById(R.id.text)).setText(message);
		((TextView) dialog.findViewById(R.id.title)).setText("提示：");
		Button ok = (Button) dialog.findViewById(R.id.okbutton);
		// Kind 1 (missing account) and kind 2 (missing password) each get their own listener;
		// every other kind, such as the 3 that openLoginTarget uses, gets the dismiss listener.
		ok.setOnClickListener(kind == 1 ? new TrueJYCancelDialogListener(this, dialog)
				: kind == 2 ? new TrueJYDialogCloseListener(this, dialog) : new TrueJYDialogDismissListener(this, dialog));
		dialog.show();
	}

	/** Sends the 57-byte login 0x1001 (see ModelJY.sendLoginRequest). */
	public final void sendLogin() throws IOException {
		logger.log();
		username = accountInput.getText().toString();
		String password = passwordInput.getText().toString();
		// The raw text is stored on the LoginTab statics before the packet is built, even when the
		// socket turns out not to be connected.
		LoginTab.accountName = username;
		LoginTab.accountToken = password;
		// The name goes into both files; onCreate prefills only from userdata_real.
		if (rememberUsername) {
			realUserPrefs.edit().putString("username", username).commit();
			userPrefs.edit().putString("username", username).commit();
		}
		// The hashed text is the name, the fixed text and the password joined with no separators;
		// the result is lowercased.
		String sign = Md5.md5Hex(username + "GETS_MOBILE" + password).toLowerCase();
		// Layout: bytes 0-1 hold the total length 57, bytes 2-3 the command 0x1001, bytes 4-7 a
		// zero int, then the name from offset 8, the signature from offset 24, and a fixed value
		// in the last byte, 56.
		byte[] packet = new byte[57];
		System.arraycopy(PacketEncoder.shortToBytes((short) 57), 0, packet, 0, 2);
		System.arraycopy(PacketEncoder.shortToBytes((short) 0x1001), 0, packet, 2, 2);
		System.arraycopy(PacketEncoder.intToBytes(0), 0, packet, 4, 4);
		System.arraycopy(username.getBytes(), 0, packet, 8, username.getBytes().length);
		System.arraycopy(sign.getBytes(), 0, packet, 24, sign.getBytes().length);
		packet[56] = 7;
		// When the channel is not connected, nothing is written and no error is raised, but the
		// values above are still saved.
		if (SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(ByteBuffer.wrap(packet));
		}
	}

	/** Shows the text of a refused login's code. */
	final void openLoginTarget(int code) {
		String text;
		switch (code) {
		case 1: text = "对不起，帐户号码不正确，请重新输入。"; break;
		case 2: text = "对不起，账户已被停用，请联络我们的客户服务员。"; break;
		case 3: text = "模拟账户过期，请开立真实账户。"; break;
		case 4: text = "对不起，密码不正确，请重新输入。"; break;
		case 5: text = "对不起，账户已经被其他电脑登入。如果要登入，请先让其他电脑登出。"; break;
		case 6: text = "发现新版本，请更新升级。"; break;
		case 8: text = "信息有误，请重试。"; break;
		case 18: text = "对不起，系统没有相关数据，请重试。"; break;
		case 32: text = "对不起，您已经多次输入错误账号或密码，请联系客户服务专员。"; break;
		case 38: text = "网络断开，请尝试重新连接。"; break;
		// Any code not listed, such as 7 or 9, falls to this default text.
		default: text = "对不起， 未激活的账户不可登录。请阁下先入金激活账户然后登录。"; break;
		}
		// The code is appended after the text, so code 4 ends in "错误号(4)"; kind 3 makes the
		// dismiss listener close the dialog.
		showDialog(text + "错误号(" + code + ")", 3);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.true_jy);
		logger.log();
		accountInput = (EditText) findViewById(R.id.usernamevalue);
		passwordInput = (EditText) findViewById(R.id.passwordvalue);
		toggleButton = findViewById(R.id.savepwdbtn);
		TextView findPassword = (TextView) findViewById(R.id.delpwd);
		TextView changePassword = (TextView) findViewById(R.id.changepwd);
		findPassword.setText(Html.fromHtml("<u>找回密码</u>"));
		changePassword.setText(Html.fromHtml("<u>修改密码</u>"));
		findViewById(R.id.denglu).setOnClickListener(new LoginClickListener(this));
		toggleButton.setOnClickListener(new RememberPasswordToggleListener(this));
		findPassword.setOnClickListener(new OpenFindPswdListener(this));
		changePassword.setOnClickListener(new OpenChangePswdListener(this));
		// Mode 0 keeps both preference files private to the app.
		realUserPrefs = getSharedPreferences("userdata_real", 0);
		userPrefs = getSharedPreferences("userdata", 0);
		accountInput.setText(realUserPrefs.getString("username", ""));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a cancelled result stops the service; clearing serviceIntent keeps onDestroy from
		// stopping it a second time.
		if (resultCode == RESULT_CANCELED && serviceIntent != null) {
			stopService(serviceIntent);
			serviceIntent = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With remembering off, both fields are emptied each time the screen comes back to the
		// front.
		if (!rememberUsername) {
			accountInput.setText(null);
			passwordInput.setText(null);
		}
		// Checked through resultReceiver alone, since the two receivers are registered and cleared
		// together.
		if (resultReceiver == null) {
			resultReceiver = new TrueJY$Receiver(this, 1);
			registerReceiver(resultReceiver, new IntentFilter("android.intent.action.ModelJY"));
			tcpReceiver = new TrueJY$Receiver(this, 101);
			registerReceiver(tcpReceiver, new IntentFilter("android.intent.action.JD_JY_TCP_SERVICE"));
		}
		// This receiver is kept across pauses, so a clear-password broadcast still empties the
		// field while the screen is in the background.
		if (clearReceiver == null) {
			clearReceiver = new TrueJY$Receiver(this, 0);
			registerReceiver(clearReceiver, new IntentFilter("android.intent.action.JD_JY_CLEARPASSWORD"));
		}
	}

	@Override
	protected void onPause() {
		// Unregistering here keeps the result and socket messages from reaching a screen that is
		// not in front.
		unregisterReceiver(resultReceiver);
		unregisterReceiver(tcpReceiver);
		resultReceiver = null;
		tcpReceiver = null;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (clearReceiver != null) {
			unregisterReceiver(clearReceiver);
			clearReceiver = null;
		}
		if (serviceIntent != null) {
			stopService(serviceIntent);
			serviceIntent = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// Analytics session tracking follows the onStart and onStop lifecycle.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}
}
