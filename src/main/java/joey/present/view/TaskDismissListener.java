/*
 * Button listener for the dialog VersionCheckTask shows when the status character is "0"; a click
 * only dismisses that dialog.
 */
package joey.present.view;

import android.content.DialogInterface;

final class TaskDismissListener implements DialogInterface.OnClickListener {

    TaskDismissListener(VersionCheckTask owner) {
        this.owner = owner;
    }


    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
    
    
    
    
    final VersionCheckTask owner;
}
