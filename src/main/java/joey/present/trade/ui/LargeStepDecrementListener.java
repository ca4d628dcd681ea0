/*
 * Each click lowers the lot in lotEdit by five lot steps, floored at minLot, and posts the result
 * as a total 3 message so the handler writes it back. If the field is empty or holds only a point,
 * the click instead sets the dialog title from minLot and maxLot and shows the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class LargeStepDecrementListener implements View.OnClickListener {

	LargeStepDecrementListener(JYTsjcView tsjcView, Dialog dialog) {
        this.tsjcView = tsjcView;
        this.dialog = dialog;
    }
	
	@Override
	public void onClick(View view) {
		if(tsjcView.lotEdit.getText().toString() != null && !"".equals(tsjcView.lotEdit.getText().toString()) && !".".equals(tsjcView.lotEdit.getText().toString()))
        {
            // Example: a field of 2.0 with lotStep 0.1 gives 1.5. With minLot 1.0, a field of 1.2
            // gives 0.7, which is raised to 1.0.
            Double lotCurrent = Double.valueOf(tsjcView.lotEdit.getText().toString()) - 5F * tsjcView.lotStep;
            if(lotCurrent.doubleValue() <= tsjcView.minLot)
            	lotCurrent = Double.valueOf(tsjcView.minLot);
            Message message = tsjcView.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("total", 3);
            bundle.putDouble("change", lotCurrent.doubleValue());
            message.setData(bundle);
            tsjcView.uiHandler.sendMessage(message);
        } else
        {
            tsjcView.dialogTitle.setText("\u5355\u7B14\u4EA4\u6613\u7684\u6709\u6548\u624B\u6570\u8303\u56F4\u662F" + tsjcView.minLot + "-" + tsjcView.maxLot + "\u3002\u9519\u8BEF\u53F710119");
            dialog.show();
        }
	}

	final JYTsjcView tsjcView;
	private final Dialog dialog;
	
}
