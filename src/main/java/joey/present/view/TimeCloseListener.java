/*
 * View click listener that ends its TimeDataView by calling finish().
 */
package joey.present.view;

import android.view.View;

final class TimeCloseListener implements android.view.View.OnClickListener {

    TimeCloseListener(TimeDataView owner) {
        this.owner = owner;
    }

    
    public final void onClick(View view) {
        owner.finish();
    }
    
    
    
    
    final TimeDataView owner;
}
