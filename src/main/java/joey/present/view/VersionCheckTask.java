/*
 * Checks for an app update. onPreExecute shows a non-cancelable progress dialog on SystemView,
 * doInBackground fetches the update response over HTTP into owner.versionResult, and onPostExecute
 * closes the dialog and reacts to the response's first character. Status "1" or "2" shows an alert
 * whose button opens the link in the rest of the response, and "0" shows an alert whose button
 * only dismisses it. A null, empty or other response shows nothing.
 */
package joey.present.view;

import android.app.AlertDialog;
import android.os.AsyncTask;

import joey.present.trade.conn.ConnectingDialog;

final class VersionCheckTask extends AsyncTask {
    
	VersionCheckTask(SystemView owner) {
        this.owner = owner;
    }
    
	
    protected final Object doInBackground(Object params[]) {
        // The query carries the platform and the app version string. The result stays in
        // versionResult so the link listeners can read it later.
        owner.versionResult = owner.network.httpGet(("http://update.example:3357/gw_app_update.xml?os=android&version=" + "2.0.3"));
        return null;
    }

    
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Void)obj);
        owner.progressDialog.dismiss();
        if (owner.versionResult == null || owner.versionResult.length() == 0)
            return;
        String status = owner.versionResult.substring(0, 1);
        if ("1".equals(status)) 
        {
            AlertDialog.Builder b = new AlertDialog.Builder(owner);
            b.setMessage("\u7248\u672C\u9700\u8981\u66F4\u65B0!");
            b.setTitle("\u63D0\u793A");
            b.setPositiveButton("\u66F4\u65B0", new TaskLinkOpener(this));
            b.create().show();
            return;
        }
        if ("0".equals(status)) 
        {
            AlertDialog.Builder b1 = new AlertDialog.Builder(owner);
            b1.setMessage("\u5F53\u524D\u7248\u672C\u4E3A\u6700\u65B0\u7248\u672C!");
            b1.setTitle("\u63D0\u793A");
            b1.setPositiveButton("\u597D", new TaskDismissListener(this));
            b1.create().show();
            return;
        }
        if ("2".equals(status)) 
        {
            AlertDialog.Builder b2 = new AlertDialog.Builder(owner);
            b2.setMessage("\u8BF7\u66F4\u65B0\u5230\u6700\u65B0\u7248\u4F7F\u7528\uFF01");
            b2.setTitle("\u63D0\u793A");
            b2.setPositiveButton("\u66F4\u65B0", new TaskLinkOpener2(this));
            b2.create().show();
        }
    }

    
    protected final void onPreExecute() {
        super.onPreExecute();
        owner.progressDialog = ConnectingDialog.create(owner);
        owner.progressDialog.show();
        owner.progressDialog.setCancelable(false);
    }
    
    
    
    
    final SystemView owner;
}
