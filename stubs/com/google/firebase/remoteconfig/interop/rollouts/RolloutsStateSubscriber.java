// Stand-in for the Firebase Remote Config rollouts interop: the listener for rollouts state changes.
package com.google.firebase.remoteconfig.interop.rollouts;

import androidx.annotation.NonNull;

public interface RolloutsStateSubscriber {
    void onRolloutsStateChanged(@NonNull RolloutsState rolloutsState);
}
