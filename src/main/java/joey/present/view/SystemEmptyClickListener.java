/*
 * Dialog click listener tied to a SystemView whose onClick takes no action for any button index.
 */
package joey.present.view;

import android.content.DialogInterface;

final class SystemEmptyClickListener implements DialogInterface.OnClickListener {
    
	SystemEmptyClickListener(SystemView owner) {
        this.owner = owner;
    }

    
    public final void onClick(DialogInterface dialog, int i) {}
    
    
    
    
    final SystemView owner;
}
