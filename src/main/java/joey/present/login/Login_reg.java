/*
 * Phone-number registration screen: the user enters an 11-digit mobile number to request an SMS
 * code, then a 6-digit code to register. Button clicks start a worker thread that calls
 * requestRegisterCode or requestVerifyCode; each does a blocking HTTP GET, stores the server's
 * code in result (and any I/O error text in errorMessage), then posts a message to
 * RegisterHandler, which reads those fields on the main thread to show alerts or open StartView.
 * Message 0 or 3 is posted right after the thread starts, opening the progress dialog that the
 * result message later dismisses. Each code request also starts SendCodeCountdownTimer.
 */
package joey.present.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import joey.present.R;
import joey.present.view.MainView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Login_reg extends Activity implements OnClickListener {
	// 输入框
	EditText mobileInput;
	private EditText verifyInput;
	private Spinner spinner;

	// 按钮
	private Button backButton;
	Button sendCodeButton;
	private Button registerButton;

	private String imei;
	private String osVersion;
	private String language;

	ProgressDialog progressDialog;
	/**
	 * Shared with the request threads, which start it once a code request returns; its callbacks
	 * then take over the send button's click listener.
	 */
	SendCodeCountdownTimer codeTimer = new SendCodeCountdownTimer(this);
	/**
	 * Filled from TelephonyManager in onCreate and sent as the device parameter of both requests
	 * and inside the key hash.
	 */
	private String deviceId = "";
	private String mobile;
	private String key = "";
	private String placeholder="";
	/**
	 * Server result code written by the worker threads and read by RegisterHandler; each request
	 * resets it to empty first, so it stays empty on a non-200 status or a caught failure.
	 */
	String result = "";
	private String verifyCode = "";
	/**
	 * Set when a request catches an IOException; RegisterHandler case 2 treats non-null as a
	 * network timeout.
	 */
	String errorMessage;

	// Handler：0.验证中 1.注册结果 2.获取验证码结果 3.注册中 4.网络超时
	final Handler handler = new RegisterHandler(this);

	/**
	 * MD5加密算法
	 * 
	 * @param str
	 *            需要进行加密的字符串
	 */
	private static String md5HexDigest(String str) {
		MessageDigest messageDigest;
		try {
			// If the MD5 algorithm cannot be obtained the method returns an empty string, so the
			// key sent is empty.
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		// Each char is narrowed to its low 8 bits instead of being encoded as UTF-8; ASCII input
		// such as digits hashes the same either way, but a char above 255 loses its high byte.
		char[] tmp = str.toCharArray();
		byte[] newBytes = new byte[tmp.length];
		for (int i = 0; i < tmp.length; i++) {
			newBytes[i] = (byte) tmp[i];
		}
		byte[] mdByte = messageDigest.digest(newBytes);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < mdByte.length; i++) {
			// Masking with 0xff turns a signed byte such as -1 into 255; values under 16 get a
			// leading zero so 0x0a prints as "0a", and the 16-byte digest yields 32 hex
			// characters.
			int val = ((int) mdByte[i]) & 0xff;
			if (val < 16)
				sb.append("0");
			sb.append(Integer.toHexString(val));
		}
		str = sb.toString();
		return str;
	}

	/**
	 * 请求注册验证码
	 * 
	 * 返回码：（GW_OK）获取验证码成功 （GW_KEY_ERROR）key加密失败 （GW_DB_ERROR）数据存储失败
	 * （GW_SMS_ERROR）短信验证码发送失败
	 */
	public final void requestRegisterCode() {
		// Both shared fields are cleared first so the handler does not see the previous request's
		// outcome.
		result = "";
		errorMessage = null;
		mobile = mobileInput.getText().toString();
		// The key is the MD5 hex of device ID, mobile number and a fixed suffix joined in that
		// order, e.g. device "A1" and mobile "M" hash "A1MGWRegister".
		key = md5HexDigest(deviceId + mobile + "GWRegister");
		String registerCodeApiUrl = "http://m.portal.example:3357/gw_register_mobile.xml?device="
				+ deviceId
				+ "&mobile="
				+ mobile
				+ "&key="
				+ key
				+ "&lang=" + language + "&device_type=" + osVersion;
		try {
			HttpClient userClient = new DefaultHttpClient();
			HttpGet usergGet = new HttpGet(registerCodeApiUrl);
			// Connect and read timeouts are both 20 seconds; a timeout surfaces as an IOException
			// and sets errorMessage below.
			userClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
			userClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 20000);
			HttpResponse response = userClient.execute(usergGet);
			// Any other status leaves result empty, which the handler reports as an input error
			// unless errorMessage is set.
			if (200 == response.getStatusLine().getStatusCode()) {
				// xml解析，放到result里
				// 创建一个dom文档构建器的工厂
				DocumentBuilderFactory builderFactory = DocumentBuilderFactory
						.newInstance();
				// 使用工厂创建一个dom文档构建器
				DocumentBuilder builder = builderFactory
						.newDocumentBuilder();
				// 使用dom文档构建器堆xml文件进行解析。
				Document document = builder.parse(response.getEntity()
						.getContent());
				// Only the first Result element's Code attribute is used; under the DOM API an
				// absent attribute gives an empty string.
				Element returnResult = (Element) document
						.getElementsByTagName("Result").item(0);
				result = returnResult.getAttribute("Code");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Only I/O failures record a message; protocol, state and parse failures leave
			// errorMessage null and result empty.
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		// Sent after success and after each caught exception, so handler case 2 can dismiss the
		// progress dialog and report the outcome.
		handler.sendEmptyMessage(2);
	}

	/**
	 * 验证验证码
	 * 
	 * Code : ( GW_OK ) 验证成功;( GW_VERIFY_FAILED ) 验证失败;( GW_DB_ERROR ) 数据库操作失败
	 */
	public final void requestVerifyCode() {
		result = "";
		// The code from the second input is sent with the device ID only; the mobile number is not
		// part of this request.
		verifyCode = verifyInput.getText().toString();
		String registerCodeApiUrl = "http://m.portal.example:3357/gw_verify_mobile.xml?device="
				+ deviceId + "&verify=" + verifyCode;
		try {
			HttpClient userClient = new DefaultHttpClient();
			HttpGet usergGet = new HttpGet(registerCodeApiUrl);
			// 设置请求超时
			userClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
			// 设置读取超时
			userClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 20000);

			HttpResponse response = userClient.execute(usergGet);
			if (200 == response.getStatusLine().getStatusCode()) {
				HttpEntity entity = response.getEntity();
				String theXML=EntityUtils.toString(entity);
				// 截取返回内容中的结果码
				int end=theXML.lastIndexOf("\"");
				// Skips bodies with no quote (end is -1) or whose last quote comes before index
				// 14, where substring would throw.
				if (end >= 14) {
					String substring=theXML.substring(14, end);
					result = substring;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		// Message 1 carries the verify outcome to the handler's success, failure and mismatch
		// branches.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		// 返回主界面
		if (v.equals(backButton)) {
			// Opens MainView without finishing this activity.
			Intent intent = new Intent();
			intent.setClass(this, MainView.class);
			startActivity(intent);
		}
		// 获取验证码
		else if (v.equals(sendCodeButton)) {
			// length() is the EditText's current text length; exactly 11 characters starts the
			// code request and opens the "verifying" progress dialog through message 0.
			if (mobileInput.length() == 11) {
				new RegisterRequestThread(Login_reg.this).start();
				// 弹出正在验证对话框
				handler.sendEmptyMessage(0);
			} else {
				// Any other length only shows a toast: empty input asks for the number, other
				// lengths report a bad format, and no request is made.
				if ("".equals(mobileInput) || mobileInput == null
						|| mobileInput.length() == 0) {
					// 手机号不能为空
					Toast.makeText(this, "请填写手机号码", Toast.LENGTH_LONG).show();
				} else if (mobileInput.length() < 11 || mobileInput.length() > 11) {
					// 手机号超过正确范围
					Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
		// 点击注册
		else if (v.equals(registerButton)) {
			// A 6-character code starts verification and opens the "registering" dialog via
			// message 3; the mobile field is not checked on this path.
			if (verifyInput.length() == 6) {
				new VerifyRequestThread(Login_reg.this).start();
				// 弹出注册对话框
				handler.sendEmptyMessage(3);
			} else if (verifyInput.length() == 0 || "".equals(verifyInput) 
						||"".equals(mobileInput) || mobileInput.length() == 0
						|| verifyInput == null) {
				Toast.makeText(this, "信息不能为空", Toast.LENGTH_LONG).show();
			} else if (verifyInput.length() > 6 || verifyInput.length() < 6) {
				// 验证码超出
				Toast.makeText(this, "注册信息有误，请重新填写", Toast.LENGTH_LONG).show();
			}
			else {
				Toast.makeText(this, "注册失败，请重新注册", Toast.LENGTH_LONG).show();
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature has to be requested before setContentView adds content to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_image);
		spinner = (Spinner) findViewById(R.id.spinner1);
		// 使用数组和spinner的样式创建一个adapter
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.image, android.R.layout.simple_spinner_item);
		spinner.setAdapter(adapter);

		mobileInput = (EditText) findViewById(R.id.editText1);
		verifyInput = (EditText) findViewById(R.id.editText2);
		// 发送验证码按钮
		sendCodeButton = (Button) findViewById(R.id.button2);
		// The activity handles all three buttons here; SendCodeCountdownTimer later replaces the
		// send button's listener with its own.
		sendCodeButton.setOnClickListener(this);
		// 注册按钮
		registerButton = (Button) findViewById(R.id.button3);
		registerButton.setOnClickListener(this);
		// 后退按钮
		backButton = (Button) findViewById(R.id.button1);
		backButton.setOnClickListener(this);

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device ID read here is used for both the device parameter and the registration key.
		imei = tm.getDeviceId();
		deviceId = imei;
		osVersion = Build.VERSION.RELEASE;
		Locale locale = Locale.getDefault();
		// Language is the locale's language code, e.g. "zh", sent as lang; the OS release is sent
		// as device_type.
		language = locale.getLanguage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens Login_on and returns true, so the default back handling that would finish
		// this activity does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, Login_on.class);
			this.startActivity(intent);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
