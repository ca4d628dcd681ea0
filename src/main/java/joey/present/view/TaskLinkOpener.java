/*
 * Button listener for VersionCheckTask's status-"1" dialog. It opens owner.owner.versionResult,
 * minus its first two characters, through an ACTION_VIEW intent started from the SystemView.
 */
package joey.present.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class TaskLinkOpener implements DialogInterface.OnClickListener {
    
	TaskLinkOpener(VersionCheckTask owner) {
        this.owner = owner;
    }

    
    public final void onClick(DialogInterface dialog, int i) {
        String response = owner.owner.versionResult;
        // VersionCheckTask reads the first character as the status; the text from the third
        // character onward is taken as the URL.
        String url = response.substring(2, response.length());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        owner.owner.startActivity(intent);
    }
    
    
    
    
    final VersionCheckTask owner;
}
