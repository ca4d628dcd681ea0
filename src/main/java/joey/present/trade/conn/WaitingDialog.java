/*
 * Builds a centered dialog whose ImageView background animation is started on every window focus
 * change.
 */
package joey.present.trade.conn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import joey.present.R;

public final class WaitingDialog extends Dialog {

	private static WaitingDialog instance = null;
	private Context context = null;
	
	private WaitingDialog(Context context) {
		super(context, 2131361794);
	}
	
	/**
	 * Each call builds a new dialog and overwrites the static instance used by
	 * onWindowFocusChanged.
	 */
	public static WaitingDialog create(Context context) {
		instance = new WaitingDialog(context);
		instance.setContentView(2130903046);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) return;

        ImageView imageView = (ImageView) instance.findViewById(R.id.dialog_loading_view);
        // The cast assumes the view's background is an AnimationDrawable.
        AnimationDrawable avDrawable = (AnimationDrawable) imageView.getBackground();
        avDrawable.start();
    }
}
