/*
 * Opens a mail composer for feedback. It builds an ACTION_SENDTO intent for a mailto address, adds
 * the same address as CC along with a fixed subject and body, and lets the user pick a mail app
 * through a chooser.
 */
package joey.present.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class FeedbackClickListener implements View.OnClickListener {

	final MainView view;

	FeedbackClickListener(MainView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		try {
			Uri mailUri = Uri.parse("mailto:support@company.example");
			String[] recptArr = { "support@company.example" };
			Intent mailIntent = new Intent( android.content.Intent.ACTION_SENDTO,
					mailUri);
			mailIntent.putExtra(android.content.Intent.EXTRA_CC, recptArr);
	        //设置邮件主题，相信用过邮件的朋友都知道这是邮件的标题
	        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分");
	        //设置邮件内容，这就是在邮件正文里面显示的内容
	        mailIntent.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分");
	        view.startActivity(Intent.createChooser(mailIntent, "请选择邮件类应用"));
		} catch (Exception ex) {
			Toast toast = Toast.makeText(view,
					"手机邮箱客户端没有关联帐号", Toast.LENGTH_LONG);
			toast.show();
			ex.printStackTrace();
		}

	}
}
