/*
 * Reacts to contest-login messages, keyed by the int "total" in the message data. Code 1 delivers
 * a login result: the loading dialog is dismissed. A serviceCode of 0 then opens TradingJY with
 * the user id. Listed failure codes show an error dialog, and any nonzero code stops the TCP
 * service. Code 101 starts DasaiHistoryNameSaveThread, which saves the name and calls sendLogin.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import joey.present.util.AppLogger;

/**
 * Contest counterpart of ModelMessageHandler: same "total" codes, using serviceCode and the
 * initialized flag.
 */
final class DasaiMessageHandler extends Handler {
	final ModelJY_Dasai owner;

	DasaiMessageHandler(ModelJY_Dasai paramModelJY_Dasai) {
		owner = paramModelJY_Dasai;
	}

	public final void handleMessage(Message paramMessage) {
		// A bundle without "total" yields 0, which matches neither branch, so the message is
		// ignored.
		int i = paramMessage.getData().getInt("total");
		if (i == 1) {
			owner.connection.dismiss();
			// Clearing initialized turns the pending 60 s timeout into a no-op.
			ModelJY_Dasai.initialized = false;
			Intent localIntent;
			Bundle localBundle;
			// Only codes 1 to 6, 8, 18, 32, 38 and 54 get a dialog; another nonzero code such as 7
			// shows nothing but still stops the service below.
			if (owner.serviceCode == 0) {
				localIntent = new Intent();
				localIntent.setClass(owner, TradingJY.class);
				localBundle = new Bundle();
				localBundle.putString("username", owner.userId);
				localIntent.putExtras(localBundle);
				owner.startActivityForResult(localIntent, 1);
			} else if (owner.serviceCode == 1) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 2) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 3) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 4) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 5) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 6) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 8) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 18) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 32) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 38) {
				owner.showErrorDialog(owner.serviceCode);
			} else if (owner.serviceCode == 54) {
				owner.showErrorDialog(owner.serviceCode);
			}
			// The service keeps running only after a successful login; nulling tcpServiceIntent
			// makes the timeout retry path skip its own stopService call.
			if ((owner.serviceCode != 0) && (owner.tcpServiceIntent != null)) {
				owner.stopService(owner.tcpServiceIntent);
				owner.tcpServiceIntent = null;
			}
		}
		if (i == 101) {
			AppLogger localAppLogger = owner.logger;
			AppLogger.log();
			new DasaiHistoryNameSaveThread(this, "loginButton").start();
		}
	}
}
