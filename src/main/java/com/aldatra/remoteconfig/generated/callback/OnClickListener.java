/*
 * Adapts a Listener to View.OnClickListener: each click, from whatever view, calls onClick3 with
 * the fixed id 1 set in the constructor.
 */
package com.aldatra.remoteconfig.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener listener;
    public final int viewId;

    public OnClickListener(Listener listener) {
        this.listener = listener;
        viewId = 1;
    }

    @Override
    public final void onClick(View arg0) {
            listener.onClick3(viewId);
    }

    public interface Listener {
        void onClick3(int viewId);
    }
}
