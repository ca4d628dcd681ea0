/*
 * Dialog button listener for SystemView dialogs that dismisses the dialog on click, ignoring which
 * button index arrives.
 */
package joey.present.view;

import android.content.DialogInterface;

final class SystemDismissListener implements DialogInterface.OnClickListener {
    
	SystemDismissListener(SystemView owner) {
        this.owner = owner;
    }
    
	
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
    
    
    
    
    final SystemView owner;
}
