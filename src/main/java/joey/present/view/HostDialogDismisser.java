/*
 * Dialog button listener that closes its dialog on click, whatever button index is passed.
 */
package joey.present.view;

import android.content.DialogInterface;

final class HostDialogDismisser implements DialogInterface.OnClickListener {

    HostDialogDismisser(UpdateCheckTask owner) {
        this.owner = owner;
    }


    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
    
    
    
    
    final UpdateCheckTask owner;
}
