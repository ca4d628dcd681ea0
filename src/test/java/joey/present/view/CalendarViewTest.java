package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static joey.present.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import joey.present.R;
import standin.StandInServer;

/** The economic calendar, opened from the home screen's calendar button: pick a date, search, read the rows. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	/**
	 * Set by the test from the tab's shown activity; search relies on it being set first.
	 */
	private CalendarView calendar;

	/** Picks year-month-day in the date dialog the date text opens, clicks search and waits for the list. */
	private ListAdapter search(int year, int month, int day) throws Exception {
		calendar.findViewById(R.id.caltime).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0, so (2013, 5, 10) is 10 June 2013.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Toasts are cleared after the date is picked, so the toast checks below see only what
		// this search showed.
		ShadowToast.reset();
		calendar.findViewById(R.id.searchbtn).performClick();
		// Seeing the progress dialog right after the click proves a search began. Without this
		// check, the wait below could pass before any search had run.
		assertTrue(calendar.progressDialog.isShowing());
		assertTrue(idleUntil(() -> !calendar.progressDialog.isShowing()));
		return ((ListView) calendar.findViewById(R.id.calListView)).getAdapter();
	}

	@Test
	public void searchedDateListsItsRowsAndAnEmptyDayTellsSo() throws Exception {
		Intent intent = PriceBoardTest.touch(Robolectric.buildActivity(StartView.class).setup().get(), R.id.calendarbtn);
		CalendarViewTab tab = Robolectric.buildActivity(CalendarViewTab.class, intent).setup().get();
		assertEquals("tab4", shadowOf(tab.getTabHost()).getCurrentTabSpec().getTag());
		calendar = (CalendarView) PriceBoardTest.shown(tab);

		ListAdapter rows = search(2013, 5, 10);
		assertEquals("2013-06-10", ((TextView) calendar.findViewById(R.id.caltime)).getText().toString());
		assertEquals(4, rows.getCount());
		View first = rows.getView(0, null, null);
		assertEquals("美国", ((TextView) first.findViewById(R.id.calcountry)).getText().toString());
		assertEquals("5月非农就业人数(万)", ((TextView) first.findViewById(R.id.calitem)).getText().toString());
		assertEquals("17.5", ((TextView) first.findViewById(R.id.calactual)).getText().toString());
		// The first row's item is red (ARGB 0xFFFF0000), while the third row's is white
		// (0xFFFFFFFF).
		assertEquals(0xFFFF0000, ((TextView) first.findViewById(R.id.calitem)).getCurrentTextColor());
		assertEquals(0xFFFFFFFF, ((TextView) rows.getView(2, null, null).findViewById(R.id.calitem)).getCurrentTextColor());
		assertNull(ShadowToast.getTextOfLatestToast());

		rows = search(2013, 5, 12);
		// A day with no rows leaves the list empty and shows a toast instead.
		assertEquals(0, rows.getCount());
		assertEquals("今日无重要数据公布", ShadowToast.getTextOfLatestToast());
	}
}
