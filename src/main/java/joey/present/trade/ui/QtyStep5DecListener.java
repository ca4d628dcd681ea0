/*
 * Handles the five-step minus click: the lot in lotEdit drops by 5 × unitValue, is held at
 * minVolume or above and reaches the field only through uiHandler.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Lowers the lot by five steps, never below minVolume (the smallest lot). The result goes to uiHandler as code 3.
 */
final class QtyStep5DecListener implements View.OnClickListener {
	final JjwtkcView view;
	private final Dialog dialog;

	QtyStep5DecListener(JjwtkcView panel, Dialog dialog) {
		this.view = panel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		String text = view.lotEdit.getText().toString();
		// A blank field or a lone "." opens the 10119 dialog.
		if (!"".equals(text) && !".".equals(text)) {
			// Example: "1" with unitValue 0.1 gives 0.5; with minVolume 0.5 or more the result
			// becomes minVolume.
			double lot = Double.parseDouble(text) - 5 * view.unitValue;
			if (lot <= view.minVolume)
				lot = view.minVolume;
			Message msg = view.uiHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("total", 3);
			data.putDouble("change", lot);
			msg.setData(data);
			view.uiHandler.sendMessage(msg);
		} else {
			view.messageView.setText("单笔交易的有效手数范围是" + view.minVolume + "-" + view.maxVolume + "。错误号10119");
			dialog.show();
		}
	}
}
