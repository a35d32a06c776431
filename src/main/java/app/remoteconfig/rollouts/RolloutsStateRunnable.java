/*
 * Wraps the delivery of a RolloutsState to a RolloutsStateSubscriber in a Runnable, so the
 * notification can run on whatever executor the caller hands it to. Both $r8$classId values call
 * onRolloutsStateChanged with the stored state.
 */
package app.remoteconfig.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateRunnable implements Runnable {
    public final int $r8$classId;
    public final RolloutsStateSubscriber f$0;
    public final RolloutsState f$1;

    public RolloutsStateRunnable(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
        this.$r8$classId = i;
        this.f$0 = rolloutsStateSubscriber;
        // The state is fixed at construction, so the subscriber receives this object even if a
        // newer state exists when run is called.
        this.f$1 = rolloutsState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                RolloutsState rolloutsState = this.f$1;
                this.f$0.onRolloutsStateChanged(rolloutsState);
                return;
            default:
                this.f$0.onRolloutsStateChanged(this.f$1);
                return;
        }
    }
}
