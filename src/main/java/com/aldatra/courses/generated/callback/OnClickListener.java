package com.aldatra.courses.generated.callback;

import android.view.View;

/**
 * A click listener that forwards clicks to a {@link Listener} together with a callback id.
 */
public final class OnClickListener implements View.OnClickListener {
    /**
     * Exposed so the binding can reuse this listener across calls.
     */
    public final Listener listener;
    public final int callbackId;

    /**
     * Creates a new click listener that reports the callback id 1 when clicked.
     *
     * @param   listener the listener to be called when clicked
     */
    public OnClickListener(Listener  listener) {
        this.listener = listener;
        // Fixed at 1 whatever the caller passes, so every instance reports the same id.
        this.callbackId = 1;
    }
    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(callbackId);
    }

    /**
     * This little interface is meant to behave like
     * {@link android.view.View.OnClickListener#onClick(android.view.View)} but have an extra parameter for the
     * callbackId.
     */
    public interface Listener  {

        /**
         * Called when the view is clicked.
         *
         * @param callbackId the callback id
         */
        void _internalCallbackOnClick(int  callbackId);

    }
}
