/*
 * Raises the lot amount by one step, capped at lotText, and posts code 3 with the new value to the
 * UI handler; empty input instead shows the range error dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class TradeAmountClickListener implements View.OnClickListener{
	private final Dialog dialog;
	final JYZdtdpcView view;
	
	TradeAmountClickListener(JYZdtdpcView view, Dialog exitDialog) {
		this.view = view;
		dialog = exitDialog;
	}
	
	@Override
	public void onClick(View v) {
		
		// Blank text or a lone "." cannot be parsed, so the dialog shows the valid range
		// rangeLimit to lotSize instead.
		if(view.lotEdit.getText().toString()==null || "".equals(view.lotEdit.getText().toString()) ||".".equals(view.lotEdit.getText().toString()) ){
			view.dialogTitleView.setText("单笔交易的有效手数范围是"+view.rangeLimit+"-"+view.lotSize+"。错误号10119");
			dialog.show();
		
		} else {
			double tmp = Double.valueOf(view.lotEdit.getText().toString());
			// With "2" entered and stepSize 1, tmp becomes 3.0.
			tmp += 1.0f * view.stepSize;
			// If lotText is "2.5", that 3.0 is cut to 2.5, so the amount never goes above lotText.
			if(tmp >= Double.parseDouble(view.lotText)){
				tmp = Double.parseDouble(view.lotText);
			}
			
			Message msgUpdata = view.uiHandler.obtainMessage();
			Bundle databundle = new Bundle();
			databundle.putInt("total", 3);
			databundle.putDouble("change", tmp);
			msgUpdata.setData(databundle);
			view.uiHandler.sendMessage(msgUpdata);
		}
	}
}
