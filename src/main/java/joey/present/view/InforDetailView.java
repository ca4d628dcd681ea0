package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * News detail: reads the item at the extra "link" (an XML document whose title, date and content
 * elements hold the story) in the background and shows its title, time and text.
 */
public class InforDetailView extends Activity implements Runnable {
	private String title = "", date = "", content = "";

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.infordetailview);
		// DocumentBuilder.parse(String) fetches the URI itself, so the fetch runs off the UI
		// thread.
		new Thread(this).start();
	}

	public void run() {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(getIntent().getExtras().getString("link"));
			// A missing element makes item(0) null. The call then throws and ends up in the catch
			// below.
			title = document.getElementsByTagName("title").item(0).getTextContent();
			date = document.getElementsByTagName("date").item(0).getTextContent();
			content = document.getElementsByTagName("content").item(0).getTextContent();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, title and date keep whatever was set before the error, and content gets
			// the error text.
			content = "\u65E0\u6CD5\u53D6\u5F97\u6570\u636E\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\u3002";
		}
		// The views are touched only on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				((TextView) findViewById(R.id.newsDetailTitle)).setText(title);
				((TextView) findViewById(R.id.newsDetailTime)).setText(date);
				((TextView) findViewById(R.id.newsDetail)).setText(content);
			}
		});
	}
}
