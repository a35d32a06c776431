/*
 * Runnable with two uses, picked by kind: 0 runs tick on a BaseTimerPlayingFragment, and any other
 * value resets an ImageView's Y rotation to 0.
 */
package de.dralelia.brainstorm.ui.memo;

import android.widget.ImageView;

public final class MemoRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind, because run casts it unchecked; a mismatch throws
     * ClassCastException.
     */
    public MemoRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BaseTimerPlayingFragment) this.target).tick();
                return;
            default:
                ((ImageView) this.target).setRotationY(0.0F);
                return;
        }
    }
}
