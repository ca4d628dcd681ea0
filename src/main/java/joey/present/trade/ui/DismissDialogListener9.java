package joey.present.trade.ui;

import android.content.DialogInterface;

// dismisses the dialog when its button is pressed
final class DismissDialogListener9 implements DialogInterface.OnClickListener {

    final JjwtkcView_xg owner;

    DismissDialogListener9(JjwtkcView_xg target) {
        owner = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses whichever dialog the button belongs to; the owner is not used.
        dialog.dismiss();
    }
}
