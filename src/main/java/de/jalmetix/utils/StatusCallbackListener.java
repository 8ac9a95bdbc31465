/*
 * Passes StatusCallback's cancel and completion events on to the StatusReceiver given to the
 * constructor.
 */
package de.jalmetix.utils;

import de.jalmetix.scarpedAPI.StatusCallback;

public class StatusCallbackListener extends StatusCallback {
    private StatusReceiver mStatusReceiver;
    public StatusCallbackListener(StatusReceiver receiver) {
        super();
        this.mStatusReceiver = receiver;
    }

    @Override
    public void onCanceled() {
        mStatusReceiver.onCanceled();
    }

    @Override
    public void onCompleted() {
        mStatusReceiver.onCompleted();
    }

}
