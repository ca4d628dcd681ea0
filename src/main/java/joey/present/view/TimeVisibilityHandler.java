/*
 * Handler that switches which of TimeDataView's two buttons is visible. Message what 0 shows
 * firstButton and hides secondButton, what 1 does the reverse, and any other value changes
 * nothing. Unlike the click listeners, it never calls addOptionalCode or removeOptionalCode.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class TimeVisibilityHandler extends Handler {

    TimeVisibilityHandler(TimeDataView owner) {
        this.owner = owner;
    }


    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) 
        {
        case 0:
        	owner.secondButton.setVisibility(8);
            owner.firstButton.setVisibility(0);
            break;                                   
        case 1:
        	owner.firstButton.setVisibility(8);
            owner.secondButton.setVisibility(0);
            break;
        }
    }                      
    
    
    
    
    final TimeDataView owner;
}
