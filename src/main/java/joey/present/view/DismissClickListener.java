/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button that is.
 */
package joey.present.view;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	final CalendarView calendarView;
	DismissClickListener(CalendarView cParent)
	{
		calendarView = cParent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
