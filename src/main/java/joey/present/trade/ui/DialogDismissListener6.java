/*
 * Click handler for the confirm button of the message dialog built by TradeButtonClickListener; a
 * click dismisses that dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener6 implements View.OnClickListener {
		private final Dialog dialog;
		
		final TradeButtonClickListener owner;
		
		DialogDismissListener6(TradeButtonClickListener tradeButtonClickListener,  final Dialog dialog) {
			owner=tradeButtonClickListener;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
