/*
 * Login screen for a trading client. It checks that the account and password fields are filled in,
 * saves the username to two preference stores, and writes a fixed 57-byte login packet to the
 * shared socket channel; the packet carries an MD5 token built from the account and password.
 * Click listeners are wired in onCreate. Three broadcast receivers are registered in onResume: two
 * are removed again in onPause, while the clear-password receiver stays until onDestroy. The TCP
 * service intent, when set, is stopped on a result code of 0 or when the activity is destroyed.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.nio.ByteBuffer;

import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.Md5;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.Placeholder;
import joey.present.trade.conn.SocketHolder;
import joey.present.util.AppLogger;

public class ModelJY extends Activity
{
	AppLogger logger;
	SharedPreferences simulatedPrefs;
	/**
	 * Two stores, "userdata_simu" and "userdata", opened in onCreate; sendLoginRequest writes the
	 * username to both, but onCreate prefills the account field only from the "userdata_simu" one.
	 */
	SharedPreferences userPrefs;

	EditText accountInput;
	EditText passwordInput;
	ImageButton clearButton;
	private Button loginButton;
	private TextView forgotPasswordView;

	String account;
	private String password;
	/**
	 * Starts true in the constructor; while true, sendLoginRequest saves the username and onResume
	 * keeps the typed fields instead of clearing them.
	 */
	boolean rememberAccount;

	/**
	 * Stopped and set back to null in onActivityResult and onDestroy; each null check there makes
	 * a second stop a no-op.
	 */
	Intent tcpServiceIntent;
	private ModelJY$MyReceiver_TCPService tcpServiceReceiver;
	private ModelJY$MyReceiver_clearpswd clearPasswordReceiver;
	private IntentFilter tcpServiceFilter;
	private IntentFilter clearPasswordFilter;
	private boolean flag;

	/**
	 * Static, so it is shared by every instance of this activity rather than held per screen.
	 */
	static boolean loginInProgress = false;

	private IntentFilter mainFilter;
	private ModelJY$MyReceiver mainReceiver;
	int resultCode;

	LoadingDialog loadingTask;
	Placeholder protocol;
	Handler handler;

	/**
	 * Field setup runs here, before onCreate; the message handler receives this activity at
	 * construction.
	 */
	public ModelJY()
	{
		logger = AppLogger.getInstance();
		rememberAccount = true;
		loadingTask = null;
		flag = false;
		protocol = new Placeholder();
		handler = new ModelMessageHandler(this);
	}

	// Checks that account and password are filled in; shows a hint dialog otherwise.
	static boolean checkInput(ModelJY activity)
	{
		// Both values are trimmed, so input made only of spaces counts as empty, e.g. "   " shows
		// the account hint.
		String accountText = activity.accountInput.getText().toString().trim();
		String passwordText = activity.passwordInput.getText().toString().trim();
		boolean valid;
		// The account is checked first, so when both fields are empty only the account dialog
		// appears.
		if (accountText.equals(""))
		{
			Dialog dlg = new Dialog(activity, 0x7f0a0005);
			dlg.setContentView(0x7f030050);
			TextView message = (TextView) dlg.findViewById(0x7f0b0171);
			TextView title = (TextView) dlg.findViewById(0x7f0b0170);
			message.setText("\u8BF7\u8F93\u5165\u8D26\u6237\u53F7\u3002\n\u9519\u8BEF\u53F710102");
			title.setText("\u63D0\u793A\uFF1A");
			((Button) dlg.findViewById(0x7f0b0172))
			.setOnClickListener(new DismissDialogAltListener(activity, dlg));
			dlg.show();
			valid = false;
		}
		else if (passwordText.equals(""))
		{
			Dialog dlg = new Dialog(activity, 0x7f0a0005);
			dlg.setContentView(0x7f030050);
			TextView message = (TextView) dlg.findViewById(0x7f0b0171);
			TextView title = (TextView) dlg.findViewById(0x7f0b0170);
			message.setText("\u8BF7\u8F93\u5165\u5BC6\u7801\u3002\n\u9519\u8BEF\u53F710103");
			title.setText("\u63D0\u793A\uFF1A");
			((Button) dlg.findViewById(0x7f0b0172))
			.setOnClickListener(new DismissDialogListener10(activity, dlg));
			dlg.show();
			valid = false;
		}
		else
		{
			// Clears any error marker left on the password field once both inputs pass.
			activity.passwordInput.setError(null);
			valid = true;
		}
		return valid;
	}

	/**
	 * Reads the raw, untrimmed field text, so the bytes sent can differ from what checkInput
	 * tested.
	 */
	public final void sendLoginRequest() throws IOException
	{
		logger.log();
		account = accountInput.getText().toString();
		LoginTab.accountName = account;
		password = passwordInput.getText().toString();
		LoginTab.accountToken = password;
		// Both stores receive the same username, and each editor is committed synchronously.
		if (rememberAccount)
		{
			SharedPreferences.Editor edSimu = simulatedPrefs.edit();
			SharedPreferences.Editor edReal = userPrefs.edit();
			edSimu.putString("username", account);
			edReal.putString("username", account);
			edSimu.commit();
			edReal.commit();
		}
		// Token is the MD5 hex of account + "GETS_MOBILE" + password, lowercased; e.g. account "a"
		// and password "b" hash the string "aGETS_MOBILEb".
		String token = Md5.md5Hex((new StringBuilder(String.valueOf(account)))
		.append("GETS_MOBILE").append(password).toString()).toLowerCase();
		// 57-byte login packet: length, protocol id, sequence, account, password hash, end marker
		byte stop[] = {
				7
		};
		byte body_len[] = PacketEncoder.encodeShort((short) 57);
		byte protocolID_len[] = PacketEncoder.encodeShort((short) 4097);
		byte seq[] = PacketEncoder.encodeInt(0);
		// String.getBytes uses the platform default charset, so the byte count of a non-ASCII
		// account depends on that charset.
		byte userNameByte[] = account.getBytes();
		byte passwordByte[] = token.getBytes();
		// 0x39 is 57, matching the length value encoded above; unused bytes stay zero as padding.
		byte output[] = new byte[0x39];
		System.arraycopy(body_len, 0, output, 0, body_len.length);
		System.arraycopy(protocolID_len, 0, output, 2, protocolID_len.length);
		System.arraycopy(seq, 0, output, 4, seq.length);
		// The account occupies the 16-byte slot from offset 8 to 23; a shorter account leaves zero
		// padding before offset 24.
		System.arraycopy(userNameByte, 0, output, 8, userNameByte.length);
		// The hex token fills offsets 24 through 55, leaving offset 56 for the end byte.
		System.arraycopy(passwordByte, 0, output, 24, passwordByte.length);
		System.arraycopy(stop, 0, output, 56, stop.length);
		ByteBuffer buf = ByteBuffer.wrap(output);
		try
		{
			// When the channel is not connected nothing is sent and no error is raised, so the
			// caller gets no sign that the request was dropped.
			if (SocketHolder.channel.isConnected())
			{
				logger.log();
				SocketHolder.channel.write(buf);
			}
		}
		catch (Exception e)
		{
			// Write failures are logged and swallowed rather than passed back through the declared
			// IOException.
			logger.log();
		}
	}

	/**
	 * Chooses a message by server error code and appends that code in parentheses; a code with no
	 * branch, such as 7, shows the layout's own text unchanged, and the dialog is still shown.
	 */
	public final void showErrorDialog(int code)
	{
		Dialog dlg = new Dialog(this, 0x7f0a0005);
		dlg.setContentView(0x7f03004f);
		TextView errorMsg = (TextView) dlg
		.findViewById(0x7f0b0171);
		
		if (code == 1)
		{
			errorMsg
			.setText((new StringBuilder(
			"\u5BF9\u4E0D\u8D77\uFF0C\u5E10\u6237\u53F7\u7801\u4E0D\u6B63\u786E\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\u3002\u9519\u8BEF\u53F7(")).append(
					code).append(")").toString());
		}
		else if (code == 2)
		{
			errorMsg
			.setText((new StringBuilder(
			"\u5BF9\u4E0D\u8D77\uFF0C\u8D26\u6237\u5DF2\u88AB\u505C\u7528\uFF0C\u8BF7\u8054\u7EDC\u6211\u4EEC\u7684\u5BA2\u6237\u670D\u52A1\u5458\u3002\u7535\u90AE\uFF1Aservice@broker.example\u3002\u9519\u8BEF\u53F7(")).append(
					code).append(")").toString());
		}
		else if (code == 3)
		{
			errorMsg.setText((new StringBuilder(
			"\u6A21\u62DF\u8D26\u6237\u8FC7\u671F\uFF0C\u8BF7\u5F00\u7ACB\u771F\u5B9E\u8D26\u6237\u3002\u9519\u8BEF\u53F7(")).append(
			code).append(")").toString());
		}
		else if (code == 4)
		{
			errorMsg.setText((new StringBuilder(
			"\u5BF9\u4E0D\u8D77\uFF0C\u5BC6\u7801\u4E0D\u6B63\u786E\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\u3002\u9519\u8BEF\u53F7(")).append(
			code).append(")").toString());
		}
		else if (code == 5)
		{
			errorMsg
			.setText((new StringBuilder(
			"\u5BF9\u4E0D\u8D77\uFF0C\u8D26\u6237\u5DF2\u7ECF\u88AB\u5176\u4ED6\u7535\u8111\u767B\u5165\u3002\u5982\u679C\u8981\u767B\u5165\uFF0C\u8BF7\u5148\u8BA9\u5176\u4ED6\u7535\u8111\u767B\u51FA\u3002\u9519\u8BEF\u53F7(")).append(
					code).append(")").toString());
		}
		else if (code == 6)
		{
			errorMsg.setText((new StringBuilder("\u53D1\u73B0\u65B0\u7248\u672C\uFF0C\u8BF7\u66F4\u65B0\u5347\u7EA7\u3002\u9519\u8BEF\u53F7("))
			.append(code).append(")").toString());
		}
		else if (code == 8)
		{
			errorMsg.setText((new StringBuilder("\u4FE1\u606F\u6709\u8BEF\uFF0C\u8BF7\u91CD\u8BD5\u3002\u9519\u8BEF\u53F7(")).append(
			code).append(")").toString());
		}
		else if (code == 18)
		{
			errorMsg.setText((new StringBuilder(
			"\u5BF9\u4E0D\u8D77\uFF0C\u7CFB\u7EDF\u6CA1\u6709\u76F8\u5173\u6570\u636E\uFF0C\u8BF7\u91CD\u8BD5\u3002\u9519\u8BEF\u53F7(")).append(
					code).append(")").toString());
		}
		else if (code == 32)
		{
			errorMsg
			.setText((new StringBuilder(
			"\u5BF9\u4E0D\u8D77\uFF0C\u60A8\u5DF2\u7ECF\u591A\u6B21\u8F93\u5165\u9519\u8BEF\u8D26\u53F7\u6216\u5BC6\u7801\uFF0C\u8BF7\u8054\u7CFB\u5BA2\u6237\u670D\u52A1\u4E13\u5458\u3002\u9519\u8BEF\u53F7(")).append(
					code).append(")").toString());
		}
		else if (code == 38)
		{
			errorMsg.setText((new StringBuilder(
			"\u7F51\u7EDC\u65AD\u5F00\uFF0C\u8BF7\u5C1D\u8BD5\u91CD\u65B0\u8FDE\u63A5\u3002\u9519\u8BEF\u53F7(")).append(
			code).append(")").toString());
		}
		else if (code == 54)
		{
			// Unlike the other branches, the code is appended here without parentheses.
			errorMsg.setText((new StringBuilder(
			"\u5BF9\u4E0D\u8D77\uFF0C \u672A\u6FC0\u6D3B\u7684\u8D26\u6237\u4E0D\u53EF\u767B\u5F55\u3002\u8BF7\u9601\u4E0B\u5148\u5165\u91D1\u6FC0\u6D3B\u8D26\u6237\u7136\u540E\u767B\u5F55\u3002 \u9519\u8BEF\u53F7")).append(
			code).toString());
		}
		// The dismiss button is wired for every code, including codes with no branch.
		Button btn = (Button) dlg
		.findViewById(0x7f0b0172);
		btn.setOnClickListener(new DismissDialogThirdListener(this, dlg));
		dlg.show();
	}

	/**
	 * The resultCode parameter hides the field of the same name, so the field is never read or set
	 * here.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String requestMessage = (new StringBuilder("onActivityResult ->")).append(
				requestCode).toString();
		logger.log();
		String resultMessage = (new StringBuilder("onActivityResult ->")).append(resultCode)
				.toString();
		logger.log();

		switch (resultCode)
		{
		// 0 is Activity.RESULT_CANCELED; only this value stops the TCP service.
		case 0:
			try
			{
				logger.log();
				if (tcpServiceIntent != null)
				{
					stopService(tcpServiceIntent);
					tcpServiceIntent = null;
				}
				break;
			}
			catch (Exception e)
			{
				// A failure to stop the service is only logged and then falls through to the
				// default break.
				logger.log();
			}
		default:
			break;
		}
		
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(0x7f03004b);
		logger.log();
		accountInput = (EditText) findViewById(0x7f0b016a);
		
		passwordInput = (EditText) findViewById(0x7f0b016b);
		
		clearButton = (ImageButton) findViewById(0x7f0b016c);
		
		loginButton = (Button) findViewById(0x7f0b016d);
		
		forgotPasswordView = (TextView) findViewById(0x7f0b016e);
		
		// 4 is View.INVISIBLE, which hides the link but keeps its layout space; the text view
		// below is hidden the same way.
		forgotPasswordView.setVisibility(4);
		forgotPasswordView.setText(Html
				.fromHtml("<u>\u627E\u56DE\u5BC6\u7801</u>"));
		TextView v = (TextView) findViewById(0x7f0b016f);
		v.setVisibility(4);
		loginButton.setOnClickListener(new StartLoginClickListener(this));
		clearButton.setOnClickListener(new UsernameToggleListener(this));
		forgotPasswordView.setOnClickListener(new OpenFindPasswordListener(this));
		// Mode 0 is Context.MODE_PRIVATE.
		simulatedPrefs = getSharedPreferences("userdata_simu", 0);
		userPrefs = getSharedPreferences("userdata", 0);
		// The empty default means a missing username leaves the account field as the layout set
		// it.
		String tmp_username = simulatedPrefs.getString("username", "");
		if (!"".equals(tmp_username))
			accountInput.setText(tmp_username);
	}

	protected void onDestroy()
	{
		logger.log();
		// Registered in onResume but not removed in onPause, so it is unregistered here, once, at
		// the end of the activity's life.
		unregisterReceiver(clearPasswordReceiver);
		clearPasswordReceiver = null;
		if (tcpServiceIntent != null)
		{
			stopService(tcpServiceIntent);
			tcpServiceIntent = null;
		}
		logger.log();
		super.onDestroy();
	}

	protected void onPause()
	{
		// Both receivers are set to null so that the null checks in onResume register fresh ones
		// on the next resume.
		unregisterReceiver(mainReceiver);
		unregisterReceiver(tcpServiceReceiver);
		mainReceiver = null;
		tcpServiceReceiver = null;
		super.onPause();
		logger.log();
	}

	protected void onResume()
	{
		super.onResume();
		// Clears both fields when the account is not remembered; with the default true they keep
		// their text.
		if (!rememberAccount)
		{
			accountInput.setText(null);
			passwordInput.setText(null);
		}
		logger.log();
		// Each null check keeps a receiver from being registered twice, since onResume runs after
		// every pause.
		if(mainReceiver == null){
			mainReceiver = new ModelJY$MyReceiver(this);
			mainFilter = new IntentFilter();
			mainFilter.addAction("android.intent.action.ModelJY");
			registerReceiver(mainReceiver , mainFilter);
		}
		if(tcpServiceReceiver == null){
			tcpServiceReceiver = new ModelJY$MyReceiver_TCPService(this);
			tcpServiceFilter = new IntentFilter();
			tcpServiceFilter.addAction("android.intent.action.JD_JY_TCP_SERVICE");
			registerReceiver(tcpServiceReceiver , tcpServiceFilter);
		}
		// This receiver is not released in onPause, so after the first resume this check stays
		// false and it is not registered again.
		if(clearPasswordReceiver == null){
			clearPasswordReceiver = new ModelJY$MyReceiver_clearpswd(this);
			clearPasswordFilter = new IntentFilter();
			clearPasswordFilter.addAction("android.intent.action.JD_JY_CLEARPASSWORD");
			registerReceiver(clearPasswordReceiver , clearPasswordFilter);
		}
		
	}

	protected void onStart()
	{
		// Analytics tracking starts here and is closed by the matching activityStop call in
		// onStop.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	protected void onStop()
	{
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
		logger.log();
	}
}
