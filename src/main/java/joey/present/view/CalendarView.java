/*
 * Shows the economic calendar for a chosen date. onCreate seeds today's date, loadCalendar fetches
 * the reply and splits it into rows and importantItems, and refreshView closes the progress dialog
 * and redraws the list. rows and importantItems are replaced whole and are never edited in place.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.util.NetworkUtil;

/**
 * Economic calendar: pick a date (dialog 0), fetch it, list its rows. The calendar host answers
 * GET calendar_url + "yyyy-MM-dd" with one row per line, fields separated by tabs: Country, Item,
 * Importance, LastValue, Prediction, Actual. Rows of importance "高" are the important ones.
 */
public class CalendarView extends Activity {
	List rows = new ArrayList();
	List importantItems = new ArrayList();
	LayoutInflater inflater;
	int year, month, day;
	String date;
	TextView dateView;
	String queryCode;
	ProgressDialog progressDialog;
	CalendarLoadThread loadThread;
	Handler handler = new CalendarMessageHandler(this);
	String pendingMessage = "";
	boolean running;
	NetworkUtil network = new NetworkUtil();
	private CalendarAdapter adapter;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.calendarview);
		inflater = LayoutInflater.from(this);
		dateView = (TextView) findViewById(R.id.caltime);
		dateView.setOnClickListener(new CalendarDialogClickListener(this));
		Calendar today = Calendar.getInstance();
		// Runs the picker's own listener by hand with today's values (Calendar months start at 0);
		// queryCode then copies date.
		new CalendarDateSetListener(this).onDateSet(null, today.get(Calendar.YEAR),
				today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		queryCode = date;
		findViewById(R.id.searchbtn).setOnClickListener(new CalendarFetchClickListener(this));
		adapter = new CalendarAdapter(this, (byte) 0);
		((ListView) findViewById(R.id.calListView)).setAdapter(adapter);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets a date picker opened at the current year, month and day fields.
		return new DatePickerDialog(this, new CalendarDateSetListener(this), year, month, day);
	}

	void loadCalendar(String date) throws Exception {
		// When the request fails, httpGet returns null and split throws, so the exception leaves
		// rows and importantItems unchanged.
		String[] lines = network.httpGet(getString(R.string.calendar_url) + date).split("\n");
		List list = new ArrayList();
		List important = new ArrayList();
		for (int i = 0; i < lines.length; i++) {
			// Limit -1 keeps trailing empty fields, so "US\tCPI\t高\t1.0\t1.2\t" still gives six
			// fields, with Actual set to "".
			String[] f = lines[i].split("\t", -1);
			// Blank lines and lines with fewer than six fields are skipped.
			if (f.length < 6) {
				continue;
			}
			Map row = new HashMap();
			row.put("Country", f[0]);
			row.put("Item", f[1]);
			row.put("Importance", f[2]);
			row.put("LastValue", f[3]);
			row.put("Prediction", f[4]);
			row.put("Actual", f[5]);
			list.add(row);
			if ("\u9AD8".equals(f[2])) {
				important.add(row);
			}
		}
		// Assigned only after the loop, so a reader never sees a half-filled list.
		rows = list;
		importantItems = important;
	}

	void refreshView() {
		// progressDialog must already exist when this runs.
		progressDialog.dismiss();
		adapter.notifyDataSetChanged();
	}
}
