/*
 * Shows a list of item titles read from the trans_url resource. onCreate shows dialog 0; creating
 * that dialog starts TransLoadThread with the handler. loadItems fills newsItems from the network,
 * and showItems closes the dialog and lists one title per item.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import joey.present.model.NewsItem;
import joey.present.util.NetworkUtil;

/**
 * Item list (the news list at trans_url); a tap opens the item's URL.
 */
public class TransView extends Activity {
	List newsItems = new ArrayList();
	String errorMessage = "";
	Dialog loadingDialog;
	NetworkUtil network = new NetworkUtil();
	/**
	 * Built while the activity is constructed on the main thread, so messages to it are handled on
	 * the main looper, where touching listView is allowed.
	 */
	private Handler handler = new TransHandler(this);
	private ListView listView;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.transview);
		listView = (ListView) findViewById(R.id.transList);
		findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener5(this));
		showDialog(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("\u53D6\u5F97\u6570\u636E...");
		dialog.setTitle("\u8BF7\u7B49\u5F85");
		loadingDialog = dialog;
		TransLoadThread loader = new TransLoadThread(this, handler);
		loader.setMode(0);
		loader.start();
		return dialog;
	}

	void loadItems() throws Exception {
		newsItems = network.loadNews(getString(R.string.trans_url));
	}

	void showItems() {
		// dismissDialog(0) throws IllegalArgumentException unless dialog 0 was shown through
		// showDialog, as onCreate does.
		dismissDialog(0);
		List titles = new ArrayList();
		// Titles are copied in list order, so adapter position i is newsItems.get(i); every
		// element must be a NewsItem or the cast fails.
		for (int i = 0; i < newsItems.size(); i++) {
			titles.add(((NewsItem) newsItems.get(i)).getTitle());
		}
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new TransItemClickListener(this));
	}
}
