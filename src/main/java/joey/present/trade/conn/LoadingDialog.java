/*
 * Builds a centered dialog around an ImageView whose animated background starts each time the
 * window gains or loses focus.
 */
package joey.present.trade.conn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import joey.present.R;

public final class LoadingDialog extends Dialog {

	private static LoadingDialog instance = null;
	private Context context = null;
	
	private LoadingDialog(Context context) {
		super(context, 2131361793);
	}
	
	/**
	 * Each call makes a fresh dialog and replaces the static instance that the focus handler looks
	 * up.
	 */
	public static LoadingDialog create(Context context) {
		instance = new LoadingDialog(context);
		instance.setContentView(2130903045);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) return;

        ImageView imageView = (ImageView) instance.findViewById(R.id.dialog_loading_view);
        // The background must be an AnimationDrawable or this cast fails.
        AnimationDrawable avDrawable = (AnimationDrawable) imageView.getBackground();
        avDrawable.start();
    }
}
