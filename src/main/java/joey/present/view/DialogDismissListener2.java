/*
 * Button handler for the TransHandler error alert. onClick does nothing, so the AlertDialog's own
 * dismissal on button click is what closes the alert.
 */
package joey.present.view;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
	final TransHandler handler;

	DialogDismissListener2(TransHandler transhandler) {
		super();
		handler = transhandler;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
