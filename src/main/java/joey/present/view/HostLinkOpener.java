/*
 * Dialog button listener that starts an ACTION_VIEW activity for the URL held in
 * startView.updateResult from its third character onward.
 */
package joey.present.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class HostLinkOpener implements DialogInterface.OnClickListener {

    HostLinkOpener(UpdateCheckTask owner) {
        this.owner = owner;
    }


    public final void onClick(DialogInterface dialog, int i) {
        String response = owner.startView.updateResult;
        // A response shorter than two characters makes substring throw; exactly two characters
        // gives an empty URL.
        String url = response.substring(2, response.length());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        owner.startView.startActivity(intent);
    }
    
    
    
    
    final UpdateCheckTask owner;
}
