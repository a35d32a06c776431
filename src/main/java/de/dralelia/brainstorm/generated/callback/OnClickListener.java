/*
 * Adapts Android's View.OnClickListener to the Listener interface. Each click is forwarded
 * together with the fixed sourceId given at construction, so one listener can tell its click
 * sources apart.
 */
package de.dralelia.brainstorm.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {

    public final Listener listener;
    public final int sourceId;

    public OnClickListener(Listener listener, int clickArgument) {
        this.listener = listener;
        this.sourceId = clickArgument;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not passed on; only sourceId reaches the listener.
        listener._internalCallbackOnItemClick(sourceId);
    }

    public interface Listener {

        void _internalCallbackOnItemClick(int sourceId);
    }
}
