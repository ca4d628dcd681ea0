/*
 * Background thread that ModelMessageHandler starts on message code 101. It copies the account
 * field's text into "historyName" in both simulatedPrefs and userPrefs and commits both. It then
 * calls the owner's sendLoginRequest.
 */
package joey.present.trade.ui;

import android.content.SharedPreferences;

import java.io.IOException;

import joey.present.util.AppLogger;

final class HistoryNameSaveThread extends Thread {
	final ModelMessageHandler handler;

	HistoryNameSaveThread(ModelMessageHandler paramModelMessageHandler, String paramString) {
		super(paramString);
		handler = paramModelMessageHandler;
	}

	public final void run() {
		try {
			SharedPreferences.Editor localEditor1 = handler.owner.simulatedPrefs.edit();
			SharedPreferences.Editor localEditor2 = handler.owner.userPrefs.edit();
			localEditor1.putString("historyName", handler.owner.accountInput.getText().toString());
			localEditor2.putString("historyName", handler.owner.accountInput.getText().toString());
			AppLogger localAppLogger = handler.owner.logger;
			String str = "historyName ->" + handler.owner.accountInput.getText().toString();
			AppLogger.log();
			// Both commits finish before sendLoginRequest, so the name is stored even when the
			// request throws IOException, which is only printed.
			localEditor1.commit();
			localEditor2.commit();
			handler.owner.sendLoginRequest();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
	}
}
