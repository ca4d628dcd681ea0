package joey.present.trade.ui;

import java.io.IOException;

/**
 * Sends the order packet off the UI thread; an IOException is only printed, so the waiting dialog
 * stays until the timeout.
 */
final class SubmitOrderThread2 extends Thread {
    /** Holds the value of field owner. */
    final OrderClickListener2 owner;

    /**
     * Constructs a SubmitOrderThread2.
     * @param owner OrderClickListener2
     */
    SubmitOrderThread2(final OrderClickListener2 owner) {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {

        try {
            owner.view.sendModifyRequest();
        } catch (final IOException e) {
            e.printStackTrace();
        }


    }
}
