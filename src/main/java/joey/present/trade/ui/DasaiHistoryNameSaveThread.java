/*
 * Background thread that DasaiMessageHandler starts on message code 101. It copies the contest
 * account field's text into "historyName" in both userPrefs and userPrefs_mine and commits both.
 * It then calls the owner's sendLogin.
 */
package joey.present.trade.ui;

import android.content.SharedPreferences;

import java.io.IOException;

import joey.present.util.AppLogger;

final class DasaiHistoryNameSaveThread extends Thread {
	final DasaiMessageHandler handler;

	DasaiHistoryNameSaveThread(DasaiMessageHandler paramDasaiMessageHandler, String paramString) {
		super(paramString);
		handler = paramDasaiMessageHandler;
	}

	public final void run() {
		try {
			SharedPreferences.Editor localEditor1 = handler.owner.userPrefs.edit();
			SharedPreferences.Editor localEditor2 = handler.owner.userPrefs_mine.edit();
			localEditor1.putString("historyName", handler.owner.etAuthorize.getText().toString());
			localEditor2.putString("historyName", handler.owner.etAuthorize.getText().toString());
			AppLogger localAppLogger = handler.owner.logger;
			String str = "historyName ->" + handler.owner.etAuthorize.getText().toString();
			AppLogger.log();
			// Both commits finish before sendLogin, so the name is stored even when the login call
			// throws IOException, which is only printed.
			localEditor1.commit();
			localEditor2.commit();
			handler.owner.sendLogin();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
	}
}
