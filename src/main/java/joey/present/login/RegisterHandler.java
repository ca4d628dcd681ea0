/*
 * Receives Login_reg's messages on the thread that created the activity, so all dialog work
 * happens there; the worker threads post empty messages whose what code picks a branch. Codes 0
 * and 3 create and show a cancelable progress dialog stored in Login_reg.progressDialog, while
 * codes 1, 2 and 4 dismiss it and report an outcome from Login_reg.result and errorMessage, so
 * those fields must be written before the message is sent.
 */
package joey.present.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import joey.present.view.StartView;

final class RegisterHandler extends Handler {
	final Login_reg register;

	RegisterHandler(Login_reg login_reg) {
		this.register = login_reg;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// A new dialog replaces the field each time, so a later dismiss closes only the most
			// recent one.
			this.register.progressDialog = new ProgressDialog(
					this.register);
			this.register.progressDialog.setProgressStyle(0);
			this.register.progressDialog.setTitle("提示");
			this.register.progressDialog.setMessage("验证中， 请稍后");
			this.register.progressDialog.setCancelable(true);
			this.register.progressDialog.show();
			break;
		case 1:
			/*
			 * 返回码：（GW_OK）验证成功 （GW_VERIFY_FAILED）注册验证码错误 （GW_DB_ERROR）数据库操作失败
			 */
			if ("GW_OK"
					.equals(this.register.result)) {
				this.register.progressDialog.dismiss();
				// On success StartView is opened with clear-top, removing activities above an
				// existing StartView, and this screen is finished.
				Intent intent = new Intent(this.register,
						StartView.class);
				// 清除目标Activity之上的Activity
				intent
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.register.startActivity(intent);
				this.register.finish();
			} else if ("GW_VERIFY_FAILED"
					.equals(this.register.result)) {
				// Each failure keeps the user on the screen; the alert's listener does nothing, so
				// the platform's default button dismissal closes it.
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(
						this.register)
						.setTitle("提示")
						.setMessage("注册失败，验证码错误!")
						.setPositiveButton(
								"确定",
								new RegisterVerifyFailedDialogListener(
										this)).show();
			} else if ("GW_DB_ERROR"
					.equals(this.register.result)) {
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(
						this.register)
						.setTitle("提示")
						.setMessage("注册失败，DB ERROR!")
						.setPositiveButton(
								"确定",
								new RegisterDbErrorDialogListener(
										this)).show();
			} else {
				// Any other value, including the empty result left by a non-200 status or caught
				// exception, is shown as mismatched information.
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(
						this.register)
						.setTitle("提示")
						.setMessage(
								"注册失败，信息不匹配，请重新注册!")
						.setPositiveButton(
								"确定",
								new RegisterMismatchDialogListener(
										this)).show();
			}
			break;
		case 2:
			// This first dismiss already covers every branch below; the per-branch dismiss calls
			// repeat it.
			this.register.progressDialog.dismiss();
			/*
			 * 返回码：（GW_OK）获取验证码成功 （GW_KEY_ERROR）key加密失败 （GW_DB_ERROR）数据存储失败
			 * （GW_SMS_ERROR）短信验证码发送失败
			 */
			if ("GW_OK".equals(this.register.result)) {
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(this.register)
						.setTitle("提示").setMessage("获取验证码成功，请注意查收短信!").setPositiveButton(
								"确定", new VerifyCodeSentDialogListener(this))
						.show();
			} else if ("GW_KEY_ERROR" .equals(this.register.result)) {
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(this.register).setTitle(
						"提示").setMessage("获取验证码失败，KEY ERROR!").setPositiveButton("确定",
						new VerifyKeyErrorDialogListener(this)).show();
			} else if ("GW_DB_ERROR" .equals(this.register.result)) {
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(this.register).setTitle(
						"提示").setMessage("获取验证码失败，DB ERROR!").setPositiveButton("确定",
						new VerifyDbErrorDialogListener(this)).show();
			} else if ("GW_SMS_ERROR"
					.equals(this.register.result)) {
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(this.register)
						.setTitle("提示")
						.setMessage("获取验证码失败，SMS ERROR!")
						.setPositiveButton("确定",
								new VerifySmsErrorDialogListener(this))
						.show();
			} else if (this.register.errorMessage != null) {
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(this.register)
						.setTitle("提示")
						.setMessage("网络超时,请检查网络!")
						.setPositiveButton("确定",
								new VerifyTimeoutDialogListener(this))
						.show();
			} else {
				// Reached for an empty or unknown result with no I/O error, such as a non-200
				// status or a parse failure.
				this.register.progressDialog.dismiss();
				new AlertDialog.Builder(this.register)
						.setTitle("提示")
						.setMessage("信息填写错误，请重新填写")
						.setPositiveButton(
								"确定",
								new VerifyInfoErrorDialogListener(
										this)).show();
			}
			break;
		case 3:
			this.register.progressDialog = new ProgressDialog(
					this.register);
			this.register.progressDialog.setProgressStyle(0);
			this.register.progressDialog.setTitle("提示");
			this.register.progressDialog.setMessage("注册中， 请稍后");
			this.register.progressDialog.setCancelable(true);
			this.register.progressDialog.show();
			break;
		case 4:
			// Shows the same timeout alert text as the network branch of case 2.
			this.register.progressDialog.dismiss();
			new AlertDialog.Builder(this.register).setTitle(
					"提示").setMessage("网络超时,请检查网络!").setPositiveButton("确定",
					new RegisterTimeoutDialogListener(this)).show();
			break;
		}
		super.handleMessage(msg);
	}
}
