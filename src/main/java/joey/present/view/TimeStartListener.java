package joey.present.view;

import android.view.View;

/**
 * Click listener that hides firstButton (GONE), shows secondButton (VISIBLE), then calls
 * addOptionalCode on its TimeDataView.
 */
final class TimeStartListener implements android.view.View.OnClickListener {

    TimeStartListener(TimeDataView owner) {
        this.owner = owner;
    }

    
    public final void onClick(View view) {
        owner.firstButton.setVisibility(8);
        owner.secondButton.setVisibility(0);
        owner.addOptionalCode();
    }
    
    
    
    
    final TimeDataView owner;
}
