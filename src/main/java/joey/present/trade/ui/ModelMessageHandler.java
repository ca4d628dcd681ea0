/*
 * Handles login messages for the simulated-trading screen, keyed by the int "total" in the message
 * data. A result (1) opens TradingJY with the account when resultCode is 0, shows an error dialog
 * for the listed failure codes, and stops the TCP service on any nonzero code. Code 101 starts
 * HistoryNameSaveThread, which saves the account name and sends the login request. Other values,
 * including the 0 read when the key is missing, are ignored.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import joey.present.util.AppLogger;

final class ModelMessageHandler extends Handler {
	final ModelJY owner;

	ModelMessageHandler(ModelJY paramModelJY) {
		owner = paramModelJY;
	}

	public final void handleMessage(Message paramMessage) {
		int i = paramMessage.getData().getInt("total");
		// 1 means a login result arrived: hide the loading dialog and clear loginInProgress so the 60 s
		// timeout check does nothing.
		if (i == 1) {
			owner.loadingTask.dismiss();
			ModelJY.loginInProgress = false;
			Intent localIntent;
			Bundle localBundle;
			// Success hands the account name to TradingJY under "username" and starts it with
			// request code 1.
			if (owner.resultCode == 0) {
				localIntent = new Intent();
				localIntent.setClass(owner, TradingJY.class);
				localBundle = new Bundle();
				localBundle.putString("username", owner.account);
				localIntent.putExtras(localBundle);
				owner.startActivityForResult(localIntent, 1);
			} else if (owner.resultCode == 1) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 2) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 3) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 4) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 5) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 6) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 8) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 18) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 32) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 38) {
				owner.showErrorDialog(owner.resultCode);
			} else if (owner.resultCode == 54) {
				owner.showErrorDialog(owner.resultCode);
			}
			// Nulling tcpServiceIntent makes LoginTimeoutRetryListener skip its own stopService
			// call later.
			if ((owner.resultCode != 0) && (owner.tcpServiceIntent != null)) {
				owner.stopService(owner.tcpServiceIntent);
				owner.tcpServiceIntent = null;
			}
		}
		if (i == 101) {
			AppLogger localAppLogger = owner.logger;
			AppLogger.log();
			new HistoryNameSaveThread(this, "loginButton").start();
		}
	}
}
