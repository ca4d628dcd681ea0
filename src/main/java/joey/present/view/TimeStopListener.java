package joey.present.view;

import android.view.View;

/**
 * Click listener that hides secondButton (GONE), shows firstButton (VISIBLE), then calls
 * removeOptionalCode on its TimeDataView.
 */
final class TimeStopListener implements android.view.View.OnClickListener {

    TimeStopListener(TimeDataView owner) {
        this.owner = owner;
    }

    
    public final void onClick(View view) {
        owner.secondButton.setVisibility(8);
        owner.firstButton.setVisibility(0);
        owner.removeOptionalCode();
    }
    
    
    
    
    final TimeDataView owner;
}
